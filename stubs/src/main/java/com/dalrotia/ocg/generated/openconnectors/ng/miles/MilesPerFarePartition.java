// Stand-in for the generated client class MilesPerFarePartition of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;

/**
 * MilesPerFarePartition of the miles provider web service message, as read and filled by its callers.
 */
public class MilesPerFarePartition implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String farePartition;
    private Integer totalMiles;
    private List<MilesPerTravellerType> milesDetail;

    /** @return the farePartition */
    public String getFarePartition() { return farePartition; }
    /** @param farePartition the farePartition */
    public void setFarePartition(String farePartition) { this.farePartition = farePartition; }

    /** @return the totalMiles */
    public Integer getTotalMiles() { return totalMiles; }
    /** @param totalMiles the totalMiles */
    public void setTotalMiles(Integer totalMiles) { this.totalMiles = totalMiles; }

    /** @return the live list of milesDetail, created empty when first read */
    public List<MilesPerTravellerType> getMilesDetail() { if (milesDetail == null) { milesDetail = new ArrayList<MilesPerTravellerType>(); } return milesDetail; }
}
