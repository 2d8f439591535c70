package com.dalrotia.cdp.adapters.airfare;

/**
 * <P>
 * Class Name : AirlineCodes <BR>
 * Comment : Holds an airline code and its remove code.
 * </P>
 *
 */
public class AirlineCodes {
    /**
     * Holds the code of an airline.
     */
    private String code = "";
    /**
     * Holds the remove code.
     */
    private String removeCode = "";

    /**
     * @return the code
     */
    public String getCode() {
        // Starts as an empty string, so this is null only after setCode(null).
        return code;
    }

    /**
     * @param inCode
     * the code
     */
    public void setCode(final String inCode) {
        this.code = inCode;
    }

    /**
     * @return the removeCode
     */
    public String getRemoveCode() {
        // Starts as an empty string, so this is null only after setRemoveCode(null).
        return removeCode;
    }

    /**
     * @param inRemoveCode
     * the removeCode to set
     */
    public void setRemoveCode(final String inRemoveCode) {
        this.removeCode = inRemoveCode;
    }

}
