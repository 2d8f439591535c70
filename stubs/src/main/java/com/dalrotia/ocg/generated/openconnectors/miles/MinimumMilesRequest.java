// Stand-in for the generated client class MinimumMilesRequest of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Arrays;
import java.util.Objects;

/**
 * MinimumMilesRequest of the open connector miles message, as read and filled by its callers.
 */
public class MinimumMilesRequest implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String[] farePartition;
    private Bound[] bound;
    private TravellerTypeCount[] travellerTypesCount;
    private String frequentFlyerID;
    private String[] externalIDs;

    /** @return the farePartition */
    public String[] getFarePartition() { return farePartition; }
    /** @param farePartition the farePartition */
    public void setFarePartition(String[] farePartition) { this.farePartition = farePartition; }

    /** @return the bound */
    public Bound[] getBound() { return bound; }
    /** @param bound the bound */
    public void setBound(Bound[] bound) { this.bound = bound; }

    /** @return the travellerTypesCount */
    public TravellerTypeCount[] getTravellerTypesCount() { return travellerTypesCount; }
    /** @param travellerTypesCount the travellerTypesCount */
    public void setTravellerTypesCount(TravellerTypeCount[] travellerTypesCount) { this.travellerTypesCount = travellerTypesCount; }

    /** @return the frequentFlyerID */
    public String getFrequentFlyerID() { return frequentFlyerID; }
    /** @param frequentFlyerID the frequentFlyerID */
    public void setFrequentFlyerID(String frequentFlyerID) { this.frequentFlyerID = frequentFlyerID; }

    /** @return the externalIDs */
    public String[] getExternalIDs() { return externalIDs; }
    /** @param externalIDs the externalIDs */
    public void setExternalIDs(String[] externalIDs) { this.externalIDs = externalIDs; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof MinimumMilesRequest)) {
            return false;
        }
        MinimumMilesRequest other = (MinimumMilesRequest) obj;
        return Arrays.equals(farePartition, other.farePartition)
            && Arrays.equals(bound, other.bound)
            && Arrays.equals(travellerTypesCount, other.travellerTypesCount)
            && Objects.equals(frequentFlyerID, other.frequentFlyerID)
            && Arrays.equals(externalIDs, other.externalIDs);
    }

    public int hashCode() {
        return Objects.hash(Arrays.hashCode(farePartition), Arrays.hashCode(bound), Arrays.hashCode(travellerTypesCount), frequentFlyerID, Arrays.hashCode(externalIDs));
    }
}
