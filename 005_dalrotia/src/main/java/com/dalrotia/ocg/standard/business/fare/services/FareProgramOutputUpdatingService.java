/*
 * For each trip in the list, reads the fare programs carried by the trip's first pricing command
 * output and passes them to FareProgramMatcher, which checks them against the trip and updates it.
 * When at least one program matches, the same first pricing command output is flagged as needing
 * faring by fare class. Only that first output is ever consulted, through getPricingCommandOutput.
 * Trips with no pricing command output, or with no fare programs on it, are skipped and left
 * unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.fareprogram.FareProgramMatcher;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;

import java.util.List;

/**
 * Business Service to update fare engine output w.r.t configured fare programs.
 *
 */
public class FareProgramOutputUpdatingService implements BusinessPostProcessingService {
    public void postProcess(FareContext context, TripList tripList) throws FareBaseException {
        for ( int tripIdx=0; tripIdx<tripList.getNumberOfTrips(); tripIdx++ ) {
            Trip aTrip = tripList.getTripAt(tripIdx);
            /************************************************************************************************
             * Step 1: Find requested fare program
             ************************************************************************************************/
            List<FareProgram> requestedFarePrograms = getRequestedFarePrograms(aTrip);
            // A null list and an empty list both count as no request, so the matcher is never
            // called for such a trip.
            if (requestedFarePrograms == null || requestedFarePrograms.size() <= 0) {
                // Note: Skip to next trip if no requested fare programs found
                continue;
            }
            /************************************************************************************************
             * Step 2: Apply the requested fare program on the current trip
             ************************************************************************************************/
            List<FareProgram> matchingFarePrograms =
                FareProgramMatcher.checkAndUpdateTripWithFareProgram(aTrip,requestedFarePrograms);
            // A null result from the matcher is treated like an empty one: no match, and the trip
            // gets no fare class flag.
            boolean isAtLeastOneFareProgramMatched = matchingFarePrograms != null && matchingFarePrograms.size() > 0;
            /************************************************************************************************
             * Step 3: If matched, then update the trip to use FareBy FD
             ************************************************************************************************/
            if (isAtLeastOneFareProgramMatched) {
                // forceUseOfFareClass looks up index 0 again, which is the same output the
                // requested programs were read from, so the flag lands on the output that was
                // matched.
                forceUseOfFareClass(aTrip);
            }
        }
    }

    /**
     * Returns the first entry of the trip's pricing command outputs, or null when that list is
     * null or empty. Both other helpers go through this method, so they always work on the same
     * entry.
     */
    private static PricingCommandOutput getPricingCommandOutput(Trip trip) {
        PricingCommandOutput result = null;

        List<PricingCommandOutput> pricingCommandOutputs = trip.getListPricingCommandOutputs();
        if (pricingCommandOutputs != null && pricingCommandOutputs.size() > 0) {
            /**
             * Note: it is assumed that the first Pricing Command Output is
             * the only one which we are looking for.
             */
            result = pricingCommandOutputs.get(0);
        }

        return result;
    }

    private static List<FareProgram> getRequestedFarePrograms(Trip trip) {
        List<FareProgram> result = null;

        PricingCommandOutput requestedFareOptions = getPricingCommandOutput(trip);
        if (requestedFareOptions != null) {
            // This list may itself be null; postProcess treats null exactly like an empty list and
            // moves on to the next trip.
            result = requestedFareOptions.getListFareProgram();
        }

        return result;
    }

    private static void forceUseOfFareClass(Trip trip) {
        PricingCommandOutput pricingCommandOutput = getPricingCommandOutput(trip);
        if (pricingCommandOutput != null) {
            pricingCommandOutput.setFaringByFareClassNeeded(true);
        }
    }
}
