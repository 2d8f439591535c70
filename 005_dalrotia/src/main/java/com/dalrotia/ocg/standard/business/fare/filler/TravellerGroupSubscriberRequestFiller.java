/*
 * Copies subscriber data from a traveller group into a create-subscriber request, and after the
 * call copies data from the response back. The fill runs the per-traveller subscriber filler on
 * each non-infant, then sets the airline and card number from the group's sponsor award account
 * when there is one. The update walks the same non-infants and hands each of them the whole
 * response.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateSubscriberRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Fill the subscriber information from the business model to the API request
 * (and retrieve changes from response).
 */
public class TravellerGroupSubscriberRequestFiller extends RequestFiller {
    /**
     * A single eagerly built instance with no instance fields, shared by all callers.
     */
    private static final TravellerGroupSubscriberRequestFiller m_instance = new TravellerGroupSubscriberRequestFiller();

    /**
     * Constructor.
     */
    private TravellerGroupSubscriberRequestFiller() {
        super();
    }

    /**
     * @return the instance.
     */
    public static TravellerGroupSubscriberRequestFiller getInstanceOf() {
        return m_instance;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(FareContext, Request, Entity)
     */
    public void fillRequest(final FareContext fareContext, final Request request, final Entity entity) throws FareBaseException {
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");

        TravellerGroup travellerGroup = (TravellerGroup) entity;
        // The request must be a CreateSubscriberRequest and the entity a TravellerGroup; any other
        // type throws ClassCastException.
        CreateSubscriberRequest createSubscriberRequest = (CreateSubscriberRequest) request;
        // Only non-infants are visited, so infants add nothing to the request.
        for (Iterator i = travellerGroup.nonInfantIterator(); i.hasNext();) {
            NonInfant traveller = (NonInfant) i.next();
            TravellerSubscriberRequestFiller travellerSubscriberRequestFiller = TravellerSubscriberRequestFiller.getInstanceOf();
            travellerSubscriberRequestFiller.fillRequest(fareContext, createSubscriberRequest, traveller);
        }

        // The sponsor info is used without a null check, so the group must carry it. Only the
        // award account inside it may be absent.
        AwardAccount awardAccount = travellerGroup.getTravelSponsorInfo().getAwardAccount();
        // With no award account, the airline and card number on the request stay as they were.
        if (awardAccount != null) {
            createSubscriberRequest.setAirline(awardAccount.getAccountCompanyCode());
            createSubscriberRequest.setCardNumber(awardAccount.getAccountNumber());
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(FareContext, Response, Entity)
     */
    public void updateFromResponse(final FareContext fareContext, final Response response, final Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");
        TravellerGroup travellers = (TravellerGroup) entity;
        // This walks only the non-infants of the group, as the fill does, and casts each one to
        // NonInfant. Infants take nothing from the response.
        for (Iterator i = travellers.nonInfantIterator(); i.hasNext();) {
            NonInfant traveller = (NonInfant) i.next();
            TravellerSubscriberRequestFiller travellerSubscriberRequestFiller = TravellerSubscriberRequestFiller.getInstanceOf();
            // Every non-infant receives the same response. The per-traveller update accepts only
            // exactly one subscriber and reads index 0, so each non-infant is set from that one
            // subscriber.
            travellerSubscriberRequestFiller.updateFromResponse(fareContext, response, traveller);
        }

    }
}
