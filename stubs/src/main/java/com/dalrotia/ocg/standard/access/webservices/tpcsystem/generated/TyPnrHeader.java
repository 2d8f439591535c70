// Stand-in for the generated client class TyPnrHeader of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyPnrHeader of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyPnrHeader implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyReservationControlInformation listOfReservationInfo;
    private TyPointOfSalesData sbrUpdatorPosDetails;

    /** @return the listOfReservationInfo */
    public TyReservationControlInformation getListOfReservationInfo() { return listOfReservationInfo; }
    /** @param listOfReservationInfo the listOfReservationInfo */
    public void setListOfReservationInfo(TyReservationControlInformation listOfReservationInfo) { this.listOfReservationInfo = listOfReservationInfo; }

    /** @return the sbrUpdatorPosDetails */
    public TyPointOfSalesData getSbrUpdatorPosDetails() { return sbrUpdatorPosDetails; }
    /** @param sbrUpdatorPosDetails the sbrUpdatorPosDetails */
    public void setSbrUpdatorPosDetails(TyPointOfSalesData sbrUpdatorPosDetails) { this.sbrUpdatorPosDetails = sbrUpdatorPosDetails; }
}
