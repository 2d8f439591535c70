/*
 * Fills a value-pricer request from a trip list and, after the response, gathers the trip list's
 * summary sets. fillRequest copies site parameters, search settings and fare options onto the
 * request. It then hands the same request to the itinerary and traveller-group fillers.
 * updateFromResponse creates the airline, fare-partition and fare-type sets when markup and
 * discount come from rules, then lets the superclass update run; tripExtraProcess merges each
 * trip's sets into them. A single shared instance serves all callers.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.filler.TripListPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.Log;

/**
 * Value Pricer Request Filler for TripList.
 */
public class TripListValuePricerRequestFiller extends TripListPricingRequestFiller {

    /** Singleton. */
    private static final TripListValuePricerRequestFiller m_instance = new TripListValuePricerRequestFiller();

    /**
     * private Constructor.
     */
    private TripListValuePricerRequestFiller() {
        super();
    }

    /**
     * Singleton.
     *
     * @return an instance of the filler.
     */
    public static TripListValuePricerRequestFiller getInstanceOf() {
        // Returns the instance created when the class loads. This class declares no other fields,
        // so per-request data travels only through the method arguments.
        return m_instance;
    }

    /** {@inheritDoc} */
    @Override
    protected RequestFiller getTravellerGroupFiller() {
        // This hook returns the value-pricer traveller-group singleton, the same filler that
        // fillRequest calls directly.
        return TravellerGroupValuePricerRequestFiller.getInstanceOf();
    }

    /** {@inheritDoc} */
    @Override
    protected RequestFiller getTripFiller() {
        // The trip-level filler's fillRequest does nothing, so all request content comes from the
        // trip list, its itinerary and its traveller group.
        return TripValuePricerRequestFiller.getInstanceOf();
    }

    /** {@inheritDoc} */
    @Override
    public void fillRequest(FareContext ctx, Request request, Entity entity)
            throws FareBaseException {
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");
        // Both casts throw ClassCastException unless the caller passes a ValuePricerRequest and a
        // TripList.
        ValuePricerRequest vpRequest = (ValuePricerRequest) request;
        TripList tripList = (TripList) entity;

        // The provider and the multi-airport flag come from site parameters, not from the trip
        // list.
        vpRequest.setProvider(FareDatabaseHandler.getStringParameter(ctx.getSiteContext(), "SITE_PASS_GDS"));
        vpRequest
                .setMultiAirport(FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_MULTI_AIRPORT"));
        vpRequest.setPriceToBeat(tripList.getPriceToBeat());
        // get requested cabin
        String cabin = tripList.getRequestedItinerary().getRequestedCabin();
        // The requested itinerary must be non-null by this point; its cabin is converted from
        // back-end to API codes before it is stored.
        vpRequest.setRequestedCabin(ApiCabin.convertInputCabinFromBe2api(cabin));
        // The three maximum durations are passed in this order: domestic connection, domestic
        // gateway, international gateway.
        vpRequest.setConnectionDurationFilters(tripList.getMaximumDomesticConnectionDuration(), tripList
                .getMaximumDomesticGatewayCnxDuration(), tripList.getMaximumInternationalGatewayCnxDuration());
        vpRequest.setDirectNonStop(tripList.isDirectNonStop());

        // fill the TripList parameters
        vpRequest.setPointOfSale(tripList.getFareOptions().getPointOfSale());
        vpRequest.setPointOfTicketing(tripList.getFareOptions().getPointOfTicketing());
        vpRequest.setPublishedFares(tripList.getFareOptions().isPublishedFare());
        vpRequest.setNegotiatedFares(tripList.getFareOptions().isNegotiatedFare());
        vpRequest.setCorporateFares(tripList.getFareOptions().isCorporateFare());
        vpRequest.setCorporateUnifares(tripList.getFareOptions().isCorporateUnifare());
        vpRequest.setUnifare(tripList.getFareOptions().isUniFare());
        vpRequest.setCorporateNumberList(tripList.getFareOptions().getCorporateNumberList());
        vpRequest.setDiscountCode(tripList.getFareOptions().getDiscountCode());
        vpRequest.setCrypticCommand(tripList.getFareOptions().getCrypticFareCommand());

        // A null PTC option means not set and is sent as false.
        Boolean forcePTC = tripList.getFareOptions().isPtc();
        if (forcePTC != null) {
            vpRequest.setPTC(forcePTC.booleanValue());
        } else {
            vpRequest.setPTC(false);
        }

        vpRequest.setCUS(tripList.getFareOptions().isCus());
        vpRequest.setCUC(tripList.getFareOptions().isCuc());
        vpRequest.setFareConversionCurrency(tripList.getFareOptions().getFareConversionCurrency());

        vpRequest.setCurrencyCode(tripList.getFareOptions().getCurrencyCode());
        vpRequest.setPrivateFares(tripList.getFareOptions().isPrivateFare());
        vpRequest.setPseudoCityCode(tripList.getFareOptions().getPseudoCityCode());
        vpRequest.setEnforceSameCarrier(tripList.getFareOptions().isEnforceSameCarrier());

        // Private fare codes are copied by index from zero to count minus one, so a count of zero
        // adds none.
        for (int index = 0; index < tripList.getFareOptions().getNumberOfPrivateFareCodes(); index++) {
            vpRequest.addPrivateFareCode(tripList.getFareOptions().getPrivateFareCode(index));
        }
        for (int index = 0; index < tripList.getFareOptions().getFareParametersList().size(); index++) {
            // Every fare parameter entry must be an Integer, or ClassCastException is thrown
            // partway through filling.
            vpRequest.addRestriction(tripList.getFareOptions().getFareParametersList().get(index));
        }
        vpRequest.setAllowMgdsMultiCabin(tripList.allowVPMgdsMultiCabin());

        // Fill the itinerary
        Itinerary itinerary = tripList.getRequestedItinerary();
        ItineraryValuePricerRequestFiller itinFiller = ItineraryValuePricerRequestFiller.getInstanceOf();
        // The itinerary and traveller-group fillers run after the trip-list-level fields and write
        // into the same request object.
        itinFiller.fillRequest(ctx, vpRequest, itinerary);

        // Fill the TravellerGroup
        TravellerGroup travellerGroup = tripList.getTravellerGroup();
        TravellerGroupValuePricerRequestFiller travellerGroupFiller = TravellerGroupValuePricerRequestFiller
                .getInstanceOf();
        travellerGroupFiller.fillRequest(ctx, vpRequest, travellerGroup);
    }

    /** {@inheritDoc} */
    @Override
    public void updateFromResponse(FareContext ctx, Response response, Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");
        // With markup and discount from rules on, the three sets are created before the superclass
        // update. tripExtraProcess adds to them under the same setting, so they must exist first.
        if (ctx.settings().isMarkupAndDiscountFromRules()) {
            TripList tripList = (TripList) entity;

            tripList.createAirlinesHomogenousSet();
            tripList.createFarePartitionsHomogenousSet();
            tripList.createFareTypeHomogenousSet();
        }

        super.updateFromResponse(ctx, response, entity);
    }

    /** {@inheritDoc} */
    @Override
    protected void tripExtraProcess(FareContext ctx, TripList tripList, Trip trip) {
        if (ctx.settings().isMarkupAndDiscountFromRules()) {

            // This merges the trip's airlines, fare partitions and fare types, which the trip
            // filler gathers from its itinerary and PNR tickets, into the trip-list-wide sets.
            // With the setting off, nothing is collected.
            tripList.getAirlinesHomogenousSet().addAll(trip.getAirlinesSet());
            tripList.getFarePartitionsHomogenousSet().addAll(trip.getFarePartitionsSet());
            tripList.getFareTypeHomogenousSet().addAll(trip.getFareTypesSet());
        }
    }
}
