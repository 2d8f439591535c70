// Stand-in for the generated client class SbrInformationType of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * SbrInformationType of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class SbrInformationType implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyPnrHeader pnrHeader;
    private _SbrInformationType_ListOfTravellers listOfTravellers;
    private _SbrInformationType_ListOfItineraries listOfItineraries;
    private _SbrInformationType_ListOfDataElements listOfDataElements;

    /** @return the pnrHeader */
    public TyPnrHeader getPnrHeader() { return pnrHeader; }
    /** @param pnrHeader the pnrHeader */
    public void setPnrHeader(TyPnrHeader pnrHeader) { this.pnrHeader = pnrHeader; }

    /** @return the listOfTravellers */
    public _SbrInformationType_ListOfTravellers getListOfTravellers() { return listOfTravellers; }
    /** @param listOfTravellers the listOfTravellers */
    public void setListOfTravellers(_SbrInformationType_ListOfTravellers listOfTravellers) { this.listOfTravellers = listOfTravellers; }

    /** @return the listOfItineraries */
    public _SbrInformationType_ListOfItineraries getListOfItineraries() { return listOfItineraries; }
    /** @param listOfItineraries the listOfItineraries */
    public void setListOfItineraries(_SbrInformationType_ListOfItineraries listOfItineraries) { this.listOfItineraries = listOfItineraries; }

    /** @return the listOfDataElements */
    public _SbrInformationType_ListOfDataElements getListOfDataElements() { return listOfDataElements; }
    /** @param listOfDataElements the listOfDataElements */
    public void setListOfDataElements(_SbrInformationType_ListOfDataElements listOfDataElements) { this.listOfDataElements = listOfDataElements; }
}
