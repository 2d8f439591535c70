/*
 * Overrides the itinerary pricing requester's execute so that it only logs and returns a new
 * PriceItineraryTripResponse built with a null argument; the fare context is not read.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.util.log.Log;

/**
 * Returns an empty itinerary pricing response without calling any command.
 */
public class FakeItineraryPricingRequest extends ItineraryPricingRequester
{
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
        Log.info(this, "execute()");

        // A new response object is built on every call, so two callers never share one instance.
        return new PriceItineraryTripResponse(null);
    }
}
