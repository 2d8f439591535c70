// Stand-in for the generated client class ItineraryMiles of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import java.util.ArrayList;
import java.util.List;

/**
 * ItineraryMiles of the miles provider web service message, as read and filled by its callers.
 */
public class ItineraryMiles implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String farePartition;
    private int totalMiles;
    private List<MilesPerTravellerType> milesPerTravellerType;
    private List<MilesPerBound> milesInfoPerBound;

    /** @return the farePartition */
    public String getFarePartition() { return farePartition; }
    /** @param farePartition the farePartition */
    public void setFarePartition(String farePartition) { this.farePartition = farePartition; }

    /** @return the totalMiles */
    public int getTotalMiles() { return totalMiles; }
    /** @param totalMiles the totalMiles */
    public void setTotalMiles(int totalMiles) { this.totalMiles = totalMiles; }

    /** @return the live list of milesPerTravellerType, created empty when first read */
    public List<MilesPerTravellerType> getMilesPerTravellerType() { if (milesPerTravellerType == null) { milesPerTravellerType = new ArrayList<MilesPerTravellerType>(); } return milesPerTravellerType; }

    /** @return the live list of milesInfoPerBound, created empty when first read */
    public List<MilesPerBound> getMilesInfoPerBound() { if (milesInfoPerBound == null) { milesInfoPerBound = new ArrayList<MilesPerBound>(); } return milesInfoPerBound; }
}
