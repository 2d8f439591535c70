/*
 * Pins the overridable hooks of TravellerGroupPricingRequestFiller to constant answers so its
 * inherited logic can be driven without real sub-fillers: the ticket image lookup ignores all its
 * arguments and returns 1, and both the infant and the non-infant filler getters return null.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

/**
 * Extended class of TravellerGroupPricingRequestFiller used by the unit tests.
 */
class ExtendedTravellerGroupPricingRequestFiller extends TravellerGroupPricingRequestFiller
{
    @Override
    protected int getTicketImageIndex(int currentIndex, TripListResponse tripListResponse, Traveller traveller)
    {
        return 1;
    }

    @Override
    protected RequestFiller getInfantFiller()
    {
        return null;
    }

    @Override
    protected RequestFiller getNonInfantFiller(TravellerGroup travellerGroup)
    {
        return null;
    }
}
