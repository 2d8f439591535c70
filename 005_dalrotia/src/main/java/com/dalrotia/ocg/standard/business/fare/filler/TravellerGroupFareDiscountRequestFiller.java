/*
 * Fills a create-discount request for a whole traveller group by running the per-traveller
 * discount filler on each traveller that the group yields for the request's discount code. One
 * shared instance serves all callers. The entity must be a TravellerGroup and the request a
 * CreateFareDiscountRequest, or the casts throw ClassCastException.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Fill request to create discount.
 */
public class TravellerGroupFareDiscountRequestFiller extends RequestFiller {
    /**
     * Built eagerly when the class loads, and it has no instance fields, so concurrent callers can
     * share it.
     */
    private static final TravellerGroupFareDiscountRequestFiller m_instance = new TravellerGroupFareDiscountRequestFiller();

    /**
     * Constructor.
     */
    private TravellerGroupFareDiscountRequestFiller() {
        // The constructor is private, so getInstanceOf is the only way to reach this filler.
        super();
    }

    /**
     * @return the instance.
     */
    public static TravellerGroupFareDiscountRequestFiller getInstanceOf() {
        return m_instance;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(FareContext, Request, Entity)
     */
    public void fillRequest(final FareContext fareContext, final Request request, final Entity entity) throws FareBaseException {
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");

        TravellerGroup travellerGroup = (TravellerGroup) entity;
        CreateFareDiscountRequest createFareDiscountRequest = (CreateFareDiscountRequest) request;
        // The iterator is chosen by the request's discount code, so only the travellers the group
        // returns for that code are filled. If it yields none, the request is left as it was.
        for (Iterator i = travellerGroup.travellerTypeIterator(createFareDiscountRequest.getDiscountCode()); i.hasNext();) {
            Traveller traveller = (Traveller) i.next();
            // The per-traveller filler is also a shared singleton, so fetching it inside the loop
            // returns the same object each time.
            TravellerFareDiscountRequestFiller travellerFareDiscountRequestFiller = TravellerFareDiscountRequestFiller
                    .getInstanceOf();
            // Each traveller's fill writes into the same request object, in the order the iterator
            // yields them.
            travellerFareDiscountRequestFiller.fillRequest(fareContext, request, traveller);
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(FareContext, Response, Entity)
     */
    public void updateFromResponse(final FareContext fareContext, final Response response, final Entity entity) throws FareBaseException {
    }
}
