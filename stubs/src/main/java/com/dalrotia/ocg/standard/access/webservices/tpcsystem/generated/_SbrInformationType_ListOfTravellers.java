// Stand-in for the generated client class _SbrInformationType_ListOfTravellers of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * _SbrInformationType_ListOfTravellers of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _SbrInformationType_ListOfTravellers implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyTravellerItem[] travellerItem;

    /** Sets the travellerItem at the index. */
    public void setTravellerItem(int i, TyTravellerItem value) { travellerItem[i] = value; }
    /** @return the travellerItem */
    public TyTravellerItem[] getTravellerItem() { return travellerItem; }
    /** @param travellerItem the travellerItem */
    public void setTravellerItem(TyTravellerItem[] travellerItem) { this.travellerItem = travellerItem; }
}
