/*
 * Picks the rebooking manager that drives a rebooking from the flags for partial and one-way
 * modification and the international mode setting in the fare context. createRebookingManager
 * branches on partial modification and international mode, and passes the one-way flag on to the
 * full-itinerary manager. deprecatedCreateRebookingManager instead inspects the booked itinerary,
 * checking whether it is a round trip and whether a single bound was given. Each call returns a
 * new manager.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.factory;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.FullItineraryModificationManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.InternaRoundTripOneModifiedManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.InternationalOneWayManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.InternationalPartialItineraryModificationManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.InternationalRoundTripBothModifiedManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.OneWayManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.PartialItineraryModificationManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.RoundTripBothModifiedManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.RoundTripOneModifiedManager;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

public class RebookingManagerFactory
{
    /**
     * Defines what AbstractRebookingManager has to be create.
     * 
     * @param p_isPartialModificationRequested
     * @param p_isOneWayModificationRequested
     * @param p_fareContext
     * @return
     */
    public static AbstractRebookingManager createRebookingManager(boolean p_isPartialModificationRequested,
                                                                  boolean p_isOneWayModificationRequested,
                                                                  FareContext p_fareContext)
    {
        Log.info(RebookingManagerFactory.class, "createRebookingManager(boolean p_isPartialModificationRequested, boolean p_isOneWayModificationRequested, FareContext fareContext)");
        // The international setting is read up front, but only the partial-modification branch
        // uses it.
        boolean l_isUseInternationalMode = p_fareContext.settings().isUseInternationalMode();

        // Partial modification takes priority: when it is true, the one-way flag plays no part in
        // the choice.
        if (p_isPartialModificationRequested)
        {
            if (l_isUseInternationalMode)
            {
                return new InternationalPartialItineraryModificationManager(p_fareContext);
            }

            return new PartialItineraryModificationManager(p_fareContext);

        }
        // Used for every non-partial request in both international and non-international mode; the
        // one-way flag travels into this manager instead of selecting a class.
        return new FullItineraryModificationManager(p_isOneWayModificationRequested, p_fareContext);
    }

    /**
     * This method define what is the concrete RebookingManager to be used in the Rebooking process.
     * 
     * @param fareContext
     * @param bookedTripList
     * @param singleModifiedBound
     * @return
     */
    public static AbstractRebookingManager deprecatedCreateRebookingManager(FareContext fareContext,
                                                                            TripList bookedTripList,
                                                                            Integer singleModifiedBound)
    {
        Log.info(RebookingManagerFactory.class, "createRebookingManager(FareContext fareContext, TripList bookedTripList, Integer singleModifiedBound)");

        // A booking whose requested itinerary is not a round trip gets a one-way manager
        // regardless of singleModifiedBound, and getRequestedItinerary must not return null here.
        boolean isCurrentBookingRoundTrip = bookedTripList.getRequestedItinerary().isRoundTrip();
        boolean isInternational = fareContext.settings().isUseInternationalMode();

        if (!isCurrentBookingRoundTrip)
        {

            if (isInternational)
            {
                return new InternationalOneWayManager(fareContext);
            }

            return new OneWayManager(fareContext);
        }

        // For a round trip, a null singleModifiedBound selects the both-modified managers, and any
        // non-null value, such as 0 or 1, is passed as the bound to the one-modified managers.
        if (singleModifiedBound == null)
        {

            if (isInternational)
            {
                return new InternationalRoundTripBothModifiedManager(fareContext);
            }

            return new RoundTripBothModifiedManager(fareContext);
        }

        if (isInternational)
        {
            return new InternaRoundTripOneModifiedManager(fareContext, singleModifiedBound);
        }

        return new RoundTripOneModifiedManager(fareContext, singleModifiedBound);
    }
}
