// Stand-in for the generated client class TyPassengerDetails of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyPassengerDetails of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyPassengerDetails implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String firstName;

    /** @return the firstName */
    public String getFirstName() { return firstName; }
    /** @param firstName the firstName */
    public void setFirstName(String firstName) { this.firstName = firstName; }
}
