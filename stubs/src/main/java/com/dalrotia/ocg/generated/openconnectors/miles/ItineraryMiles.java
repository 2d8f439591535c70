// Stand-in for the generated client class ItineraryMiles of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Arrays;
import java.util.Objects;

/**
 * ItineraryMiles of the open connector miles message, as read and filled by its callers.
 */
public class ItineraryMiles implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String farePartition;
    private int totalMiles;
    private MilesPerTravellerType[] milesPerTravellerType;
    private MilesPerBound[] milesInfoPerBound;

    /** @return the farePartition */
    public String getFarePartition() { return farePartition; }
    /** @param farePartition the farePartition */
    public void setFarePartition(String farePartition) { this.farePartition = farePartition; }

    /** @return the totalMiles */
    public int getTotalMiles() { return totalMiles; }
    /** @param totalMiles the totalMiles */
    public void setTotalMiles(int totalMiles) { this.totalMiles = totalMiles; }

    /** @return the milesPerTravellerType */
    public MilesPerTravellerType[] getMilesPerTravellerType() { return milesPerTravellerType; }
    /** @param milesPerTravellerType the milesPerTravellerType */
    public void setMilesPerTravellerType(MilesPerTravellerType[] milesPerTravellerType) { this.milesPerTravellerType = milesPerTravellerType; }

    /** @return the milesInfoPerBound */
    public MilesPerBound[] getMilesInfoPerBound() { return milesInfoPerBound; }
    /** @param milesInfoPerBound the milesInfoPerBound */
    public void setMilesInfoPerBound(MilesPerBound[] milesInfoPerBound) { this.milesInfoPerBound = milesInfoPerBound; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof ItineraryMiles)) {
            return false;
        }
        ItineraryMiles other = (ItineraryMiles) obj;
        return Objects.equals(farePartition, other.farePartition)
            && totalMiles == other.totalMiles
            && Arrays.equals(milesPerTravellerType, other.milesPerTravellerType)
            && Arrays.equals(milesInfoPerBound, other.milesInfoPerBound);
    }

    public int hashCode() {
        return Objects.hash(farePartition, totalMiles, Arrays.hashCode(milesPerTravellerType), Arrays.hashCode(milesInfoPerBound));
    }
}
