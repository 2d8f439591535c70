// Stand-in for the generated client class TyTravellerInformation of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyTravellerInformation of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyTravellerInformation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyTravellerSurnameInformation traveller;
    private TyPassengerDetails[] passenger;

    /** @return the traveller */
    public TyTravellerSurnameInformation getTraveller() { return traveller; }
    /** @param traveller the traveller */
    public void setTraveller(TyTravellerSurnameInformation traveller) { this.traveller = traveller; }

    /** @return the passenger */
    public TyPassengerDetails[] getPassenger() { return passenger; }
    /** @param passenger the passenger */
    public void setPassenger(TyPassengerDetails[] passenger) { this.passenger = passenger; }
}
