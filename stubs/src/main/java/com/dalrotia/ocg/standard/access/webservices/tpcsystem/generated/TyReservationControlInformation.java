// Stand-in for the generated client class TyReservationControlInformation of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyReservationControlInformation of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyReservationControlInformation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private _tyReservationControlInformation_Reservation[] reservation;

    /** @return the reservation */
    public _tyReservationControlInformation_Reservation[] getReservation() { return reservation; }
    /** @param reservation the reservation */
    public void setReservation(_tyReservationControlInformation_Reservation[] reservation) { this.reservation = reservation; }
}
