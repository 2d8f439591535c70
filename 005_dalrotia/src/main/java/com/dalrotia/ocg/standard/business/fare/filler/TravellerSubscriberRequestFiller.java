/*
 * Handles subscriber data for a single non-infant traveller. Filling the request adds nothing.
 * Reading the response copies the only subscriber's first and last name onto the traveller. The
 * group subscriber filler calls it once for each non-infant and passes the full response each
 * time.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.util.log.Log;

/**
 * Fill the subscriber information from the business model to the API request
 * (and retrieve changes from response).
 */
public class TravellerSubscriberRequestFiller extends RequestFiller {
    /**
     * Eagerly built, with no instance fields, so one object serves every caller.
     */
    private static final TravellerSubscriberRequestFiller m_instance = new TravellerSubscriberRequestFiller();

    /**
     * Constructor.
     */
    private TravellerSubscriberRequestFiller() {
        super();
    }

    /**
     * @return the instance.
     */
    public static TravellerSubscriberRequestFiller getInstanceOf() {
        return m_instance;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(FareContext, Request, Entity)
     */
    public void fillRequest(final FareContext fareContext, final Request request, final Entity entity) {
        // It only logs, so the request passes through unchanged.
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");

        // No other data to fill for Creation or Retrieve Subscriber Request.
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(FareContext, Response, Entity)
     */
    public void updateFromResponse(final FareContext fareContext, final Response response, final Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");

        // The entity must be a NonInfant and the response a CreateSubscriberResponse, or the casts
        // throw ClassCastException.
        NonInfant traveller = (NonInfant) entity;
        CreateSubscriberResponse createSubscriberResponse = (CreateSubscriberResponse) response;
        int nbSubscriber = createSubscriberResponse.getNumberOfSubscribers();
        // Only one subscriber in the response
        if (nbSubscriber != 1) {
            // A count of 0 or 2 throws here, before any name is set, so the traveller is left
            // untouched.
            throw new FareSystemException("Wrong number of subscribers");
        }
        // Once the count check has passed, index 0 is the only subscriber.
        String firstName = createSubscriberResponse.getSubscriberFirstName(0);
        // A null name keeps the traveller's current value, so the response may update only one of
        // the two names.
        if (firstName != null) {
            traveller.setFirstName(firstName);
        }
        String lastName = createSubscriberResponse.getSubscriberLastName(0);
        if (lastName != null) {
            traveller.setLastName(lastName);
        }
    }
}
