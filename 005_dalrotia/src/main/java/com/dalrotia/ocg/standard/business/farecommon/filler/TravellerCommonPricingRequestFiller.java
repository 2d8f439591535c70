/*
 * Gives traveller pricing fillers the family-fare warning message ids and builds a PNR signature
 * from the booking classes of one recommendation. determinePnrSignature walks every flight segment
 * of every recommended segment in index order. It concatenates the class of service that
 * getClassOfService returns for the chosen traveller index.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;

public abstract class TravellerCommonPricingRequestFiller extends
    TravellerPricingRequestFiller
{

    @Override
    protected Integer getUpgradeFamilyWarningId()
    {
        return FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_FAMILY_FARE_WARNING;
    }

    @Override
    protected Integer getFamilyWarningId()
    {
        return FareMessages.FARE_FAMILY_FARE_WARNING;

    }

    @Override
    protected String determinePnrSignature(final TripListResponse response,
            int currentRecommendationIndex)
    {

        int currentTraveller = 0;
        // An infant uses its parent's index, at which getClassOfService reads the parent's booking
        // classes or, in the value pricer, the infant's own.
        if (response.isCurrentTravellerAnInfant())
        {
            currentTraveller = response.getCurrentInfantParentIndex();
        }
        else
        {
            currentTraveller = response.getCurrentTravellerIndex();
        }

        // Each rbd is appended with no separator. For example, recommended segments holding flight
        // segments Y and M, then B, give "YMB", and a null rbd appends the text "null".
        final StringBuffer pnrSignature = new StringBuffer();
        for (
            int elementIndex = 0; elementIndex < response.getNumberOfRecommendedSegments(currentRecommendationIndex); elementIndex++)
        {
            for (
                int segmentIndex = 0; segmentIndex < response.getNumberOfFlightSegments(currentRecommendationIndex, elementIndex); segmentIndex++)
            {
                final String rbd =
                    getClassOfService(response, currentTraveller, currentRecommendationIndex,
                        elementIndex, segmentIndex);
                pnrSignature.append(rbd);
            }
        }
        return pnrSignature.toString();
    }
}
