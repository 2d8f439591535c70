// Stand-in for the generated client class TyPointOfSalesData of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyPointOfSalesData of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyPointOfSalesData implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyUserIdentification userIdentification;
    private TyUserPreferences preferences;
    private TySystemDetailsInfoShort systemDetails;

    /** @return the userIdentification */
    public TyUserIdentification getUserIdentification() { return userIdentification; }
    /** @param userIdentification the userIdentification */
    public void setUserIdentification(TyUserIdentification userIdentification) { this.userIdentification = userIdentification; }

    /** @return the preferences */
    public TyUserPreferences getPreferences() { return preferences; }
    /** @param preferences the preferences */
    public void setPreferences(TyUserPreferences preferences) { this.preferences = preferences; }

    /** @return the systemDetails */
    public TySystemDetailsInfoShort getSystemDetails() { return systemDetails; }
    /** @param systemDetails the systemDetails */
    public void setSystemDetails(TySystemDetailsInfoShort systemDetails) { this.systemDetails = systemDetails; }
}
