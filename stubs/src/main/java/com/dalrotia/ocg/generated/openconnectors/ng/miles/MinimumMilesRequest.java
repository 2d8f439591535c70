// Stand-in for the generated client class MinimumMilesRequest of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;

/**
 * MinimumMilesRequest of the miles provider web service message, as read and filled by its callers.
 */
public class MinimumMilesRequest implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private List<String> farePartition;
    private List<Bound> bound;
    private List<TravellerTypeCount> travellerTypesCount;
    private String frequentFlyerID;
    private List<String> externalIDs;

    /** @return the live list of farePartition, created empty when first read */
    public List<String> getFarePartition() { if (farePartition == null) { farePartition = new ArrayList<String>(); } return farePartition; }

    /** @return the live list of bound, created empty when first read */
    public List<Bound> getBound() { if (bound == null) { bound = new ArrayList<Bound>(); } return bound; }

    /** @return the live list of travellerTypesCount, created empty when first read */
    public List<TravellerTypeCount> getTravellerTypesCount() { if (travellerTypesCount == null) { travellerTypesCount = new ArrayList<TravellerTypeCount>(); } return travellerTypesCount; }

    /** @return the frequentFlyerID */
    public String getFrequentFlyerID() { return frequentFlyerID; }
    /** @param frequentFlyerID the frequentFlyerID */
    public void setFrequentFlyerID(String frequentFlyerID) { this.frequentFlyerID = frequentFlyerID; }

    /** @return the live list of externalIDs, created empty when first read */
    public List<String> getExternalIDs() { if (externalIDs == null) { externalIDs = new ArrayList<String>(); } return externalIDs; }
}
