// Stand-in for the generated client class TyUserPreferences of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyUserPreferences of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyUserPreferences implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String codedCountry;

    /** @return the codedCountry */
    public String getCodedCountry() { return codedCountry; }
    /** @param codedCountry the codedCountry */
    public void setCodedCountry(String codedCountry) { this.codedCountry = codedCountry; }
}
