/*
 * Reads one priced recommendation from a value-pricer response into a Trip. No request data is
 * filled at trip level. updateFromResponse takes the recommendation id and corporate number from
 * the response's current recommendation and traveller indexes. It builds a fresh itinerary through
 * the itinerary filler, attaches it, then lets the superclass update run. When markup and discount
 * come from rules, the trip also gathers airlines and, per PNR ticket set, fare partitions and
 * fare types.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.filler.TripPricingRequestFiller;
import com.dalrotia.ocg.util.log.Log;

/**
 * Value Pricer Request Filler for Trip.
 */
public class TripValuePricerRequestFiller extends TripPricingRequestFiller {

    /** Singleton. */
    private static final TripValuePricerRequestFiller m_instance = new TripValuePricerRequestFiller();

    /**
     * private constructor.
     */
    private TripValuePricerRequestFiller() {
        super();
    }

    /**
     * Singleton.
     *
     * @return an instance of the filler.
     */
    public static TripValuePricerRequestFiller getInstanceOf() {
        return m_instance;
    }

    /** {@inheritDoc} */
    @Override
    public void fillRequest(FareContext ctx, Request request, Entity entity) throws FareBaseException {
        // nothing to do
    }

    /** {@inheritDoc} */
    @Override
    protected int getTicketImageIndex(TripListResponse tripListResponse, int currentTripIndex, Traveller traveller) {
        // The ticket image index is the trip's own position whatever the traveller; for example,
        // trip index 3 gives 3.
        return currentTripIndex;
    }

    /** {@inheritDoc} */
    @Override
    public void updateFromResponse(FareContext ctx, Response response, Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");
        Trip trip = (Trip) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        // Update recommendation Id
        trip.setRecommendationId(tripListResponse.getCurrentRecommendationIndex());

        // The corporate code is looked up by the response's current recommendation index and
        // current traveller index.
        trip.setTargetedCorporateNumber(tripListResponse.getPassengerCorporateCode(tripListResponse
                .getCurrentRecommendationIndex(), tripListResponse.getCurrentTravellerIndex()));

        // fill the itinerary
        Itinerary itinerary = new Itinerary();
        // A new Itinerary is filled from the response on each call and replaces any itinerary the
        // trip held before.
        ItineraryValuePricerRequestFiller filler = ItineraryValuePricerRequestFiller.getInstanceOf();
        filler.updateFromResponse(ctx, tripListResponse, itinerary);
        trip.setItinerary(itinerary);

        // The airline set is added only when markup and discount come from rules; the trip-list
        // filler later merges it into the list-wide set.
        if (ctx.settings().isMarkupAndDiscountFromRules()) {
            trip.addAirlinesSet(itinerary.getAirlinesSet());
        }

        // The superclass runs last, after the recommendation id, corporate code and new itinerary
        // are set on the trip.
        super.updateFromResponse(ctx, response, entity);
    }

    /** {@inheritDoc} */
    @Override
    protected void pnrTicketsExtraProcess(FareContext ctx, Trip trip, PnrTickets pnrTickets) {
        // Fare partitions and fare types from each PNR ticket set accumulate on the trip, under
        // the same setting as the airline set.
        if (ctx.settings().isMarkupAndDiscountFromRules()) {
            trip.addFarePartitionsSet(pnrTickets.getFarePartitionsSet());
            trip.addFareTypesSet(pnrTickets.getFareTypesSet());
        }
    }

}
