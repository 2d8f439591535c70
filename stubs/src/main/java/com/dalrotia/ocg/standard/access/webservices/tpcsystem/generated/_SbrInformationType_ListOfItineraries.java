// Stand-in for the generated client class _SbrInformationType_ListOfItineraries of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * _SbrInformationType_ListOfItineraries of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _SbrInformationType_ListOfItineraries implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyItineraryItem[] itineraryItem;

    /** Sets the itineraryItem at the index. */
    public void setItineraryItem(int i, TyItineraryItem value) { itineraryItem[i] = value; }
    /** @return the itineraryItem */
    public TyItineraryItem[] getItineraryItem() { return itineraryItem; }
    /** @param itineraryItem the itineraryItem */
    public void setItineraryItem(TyItineraryItem[] itineraryItem) { this.itineraryItem = itineraryItem; }
}
