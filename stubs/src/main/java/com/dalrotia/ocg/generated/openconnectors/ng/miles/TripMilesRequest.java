// Stand-in for the generated client class TripMilesRequest of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * TripMilesRequest of the miles provider web service message, as read and filled by its callers.
 */
public class TripMilesRequest implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private List<BoundWithSegments> bound;
    private List<TravellerTypeCount> travellerTypesCount;
    private String frequentFlyerID;
    private String officeID;
    private XMLGregorianCalendar pnrCreationDate;
    private List<String> externalIDs;

    /** @return the live list of bound, created empty when first read */
    public List<BoundWithSegments> getBound() { if (bound == null) { bound = new ArrayList<BoundWithSegments>(); } return bound; }

    /** @return the live list of travellerTypesCount, created empty when first read */
    public List<TravellerTypeCount> getTravellerTypesCount() { if (travellerTypesCount == null) { travellerTypesCount = new ArrayList<TravellerTypeCount>(); } return travellerTypesCount; }

    /** @return the frequentFlyerID */
    public String getFrequentFlyerID() { return frequentFlyerID; }
    /** @param frequentFlyerID the frequentFlyerID */
    public void setFrequentFlyerID(String frequentFlyerID) { this.frequentFlyerID = frequentFlyerID; }

    /** @return the officeID */
    public String getOfficeID() { return officeID; }
    /** @param officeID the officeID */
    public void setOfficeID(String officeID) { this.officeID = officeID; }

    /** @return the pnrCreationDate */
    public XMLGregorianCalendar getPnrCreationDate() { return pnrCreationDate; }
    /** @param pnrCreationDate the pnrCreationDate */
    public void setPnrCreationDate(XMLGregorianCalendar pnrCreationDate) { this.pnrCreationDate = pnrCreationDate; }

    /** @return the live list of externalIDs, created empty when first read */
    public List<String> getExternalIDs() { if (externalIDs == null) { externalIDs = new ArrayList<String>(); } return externalIDs; }
}
