// Stand-in for the generated client class MilesCalculator of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Calendar;

/**
 * Port of the open connector miles calculator service: one method per operation, taking the
 * fields of its request in order.
 */
public interface MilesCalculator {

    /** @return the miles of the given trip */
    TotalMilesInfo getTripMiles(BoundWithSegments[] bound, TravellerTypeCount[] travellerTypesCount,
            String frequentFlyerID, String officeID, Calendar pnrCreationDate, String[] promotionCodeID,
            String[] externalIDs) throws _MilesProcessingException, _NotImplementedException;

    /** @return the minimum miles per fare family of the given bounds */
    TotalMilesInfo getMinimumMilesForFareFamily(String[] farePartition, Bound[] bound,
            TravellerTypeCount[] travellerTypesCount, String frequentFlyerID, String[] externalIDs)
            throws _MilesProcessingException, _NotImplementedException;

    /** @return the minimum miles per cabin of the given bounds */
    TotalMilesInfo getMinimumMilesForCabin(String[] farePartition, Bound[] bound,
            TravellerTypeCount[] travellerTypesCount, String frequentFlyerID, String[] externalIDs)
            throws _MilesProcessingException, _NotImplementedException;
}
