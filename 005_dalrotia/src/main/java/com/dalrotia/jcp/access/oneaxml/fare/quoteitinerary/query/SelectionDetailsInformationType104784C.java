/*
 * Holds a fee type or fee-processing code together with an option code, both plain strings that
 * stay null until set.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Fee type (OB) or fee processing (FIN, FEX), with an option (EX).
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class SelectionDetailsInformationType104784C {
    private String type;
    /**
     * Option code for the type, for example EX; left null when no option is given.
     */
    private String optionInformation;

    /** @param type the type code */
    public void setType(String type) { this.type = type; }

    /** @param optionInformation the option information */
    public void setOptionInformation(String optionInformation) { this.optionInformation = optionInformation; }
}
