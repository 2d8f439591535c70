/*
 * Turns TripListPricingRequestFiller into a no-op. The traveller group and trip filler getters
 * return null, and the four-argument fillRequest override has an empty body, so calling it leaves
 * the request unchanged and never throws, even though it declares FareBaseException.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Extended class of TripListPricingRequestFiller used by the unit tests.
 */
class ExtendedTripListPricingRequestFiller extends TripListPricingRequestFiller
{
    @Override
    protected RequestFiller getTravellerGroupFiller()
    {
        return null;
    }

    public void getTravellerGroupFFiller()
    {
        // does nothing
    }

    public void fillRequest()
    {
        // does nothing
    }

    @Override
    public RequestFiller getTripFiller()
    {
        return null;
    }

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
            throws FareBaseException
    {
        // does nothing
    }
}
