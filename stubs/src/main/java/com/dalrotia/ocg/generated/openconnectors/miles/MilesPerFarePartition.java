// Stand-in for the generated client class MilesPerFarePartition of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Arrays;
import java.util.Objects;

/**
 * MilesPerFarePartition of the open connector miles message, as read and filled by its callers.
 */
public class MilesPerFarePartition implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String farePartition;
    private Integer totalMiles;
    private MilesPerTravellerType[] milesDetail;

    /** @return the farePartition */
    public String getFarePartition() { return farePartition; }
    /** @param farePartition the farePartition */
    public void setFarePartition(String farePartition) { this.farePartition = farePartition; }

    /** @return the totalMiles */
    public Integer getTotalMiles() { return totalMiles; }
    /** @param totalMiles the totalMiles */
    public void setTotalMiles(Integer totalMiles) { this.totalMiles = totalMiles; }

    /** @return the milesDetail */
    public MilesPerTravellerType[] getMilesDetail() { return milesDetail; }
    /** @param milesDetail the milesDetail */
    public void setMilesDetail(MilesPerTravellerType[] milesDetail) { this.milesDetail = milesDetail; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof MilesPerFarePartition)) {
            return false;
        }
        MilesPerFarePartition other = (MilesPerFarePartition) obj;
        return Objects.equals(farePartition, other.farePartition)
            && Objects.equals(totalMiles, other.totalMiles)
            && Arrays.equals(milesDetail, other.milesDetail);
    }

    public int hashCode() {
        return Objects.hash(farePartition, totalMiles, Arrays.hashCode(milesDetail));
    }
}
