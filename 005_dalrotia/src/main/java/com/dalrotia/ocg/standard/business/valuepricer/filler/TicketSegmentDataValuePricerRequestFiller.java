/*
 * Adapts the common ticket-segment filler to value-pricer responses. updateFromResponse runs the
 * inherited update and then sets the fare break point. The protected getters supply the values
 * that the inherited code asks for, each read at the response's current traveller, recommendation,
 * recommended-segment and flight-segment indexes. Fare basis and baggage allowance come from the
 * infant or the passenger data depending on the response's current-infant flag. Ticket designator,
 * connection type, PTC and corporate code are not read from the response and come back as null.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.ValuePricerTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketSegmentDataCommonPricingRequestFiller;

/**
 * <p>
 * Fares_Flight segments fare basis, rbd etc.
 * </p>
 * <p>
 * Class that implements the filler for ticket segment data in Value_Pricer
 * mode.
 * </p>
 */
public class TicketSegmentDataValuePricerRequestFiller extends TicketSegmentDataCommonPricingRequestFiller {
    /**
     * Unique object of this <code>TicketSegmentDataValuePricerRequestFiller
     * </code> class.
     */
    private static final TicketSegmentDataValuePricerRequestFiller m_instance = new TicketSegmentDataValuePricerRequestFiller();

    /**
     * Constructor
     */
    private TicketSegmentDataValuePricerRequestFiller() {
        // singleton
    }

    /**
     * Get the instance of this class
     *
     * @return instance
     */
    public static TicketSegmentDataValuePricerRequestFiller getInstanceOf() {
        // No instance fields are declared, so one shared instance serves all callers.
        return m_instance;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.access.Response,
     *     Entity)
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) {
        // The inherited update runs first, so the fare break point below is written after the
        // common fields.
        super.updateFromResponse(fareContext, response, entity);
        // This cast requires the response to be a ValuePricerTripResponse and the entity to be a
        // TicketSegmentData; any other type throws ClassCastException.
        setFareBreakPoint((TicketSegmentData) entity, (ValuePricerTripResponse) response);
    }

    /**
     * set the "fareBreakPoint" value from the response.
     *
     * @param tsd
     *            TicketSegmentData
     * @param vpTripResponse
     *            response
     */
    private void setFareBreakPoint(TicketSegmentData tsd, ValuePricerTripResponse vpTripResponse) {
        // The flag is true when this flight segment is the last one related to its fare info, for
        // the current traveller and position. That marks where one fare component ends.
        Boolean fareBreakPoint = vpTripResponse.isFareInfoFlightSegmentLastRelatedSegment(vpTripResponse
                .getCurrentTravellerIndex(), vpTripResponse.getCurrentRecommendationIndex(), vpTripResponse
                .getCurrentRecommendedSegmentIndex(), vpTripResponse.getCurrentFlightSegmentIndex());
        // A null result leaves the segment data's existing fare break point unchanged.
        if (fareBreakPoint != null) {
            tsd.setFareBreakPoint(fareBreakPoint.booleanValue());
        }
    }

    @Override
    protected String getCurrentRbd(TripListResponse tripListResponse) {
        // The booking class is always read from the passenger data; unlike fare basis and baggage
        // allowance, this getter has no infant branch.
        return tripListResponse.getPassengerClassOfService(tripListResponse.getCurrentTravellerIndex(),
                tripListResponse.getCurrentRecommendationIndex(), tripListResponse.getCurrentRecommendedSegmentIndex(),
                tripListResponse.getCurrentFlightSegmentIndex());
    }

    @Override
    protected String getCurrentFareBasis(TripListResponse tripListResponse) {
        String currentFareBasis;
        // The infant flag is set by the caller before the update. The traveller group filler sets
        // it to false for an infant when the group has a PTC discount code, so such infants get
        // the passenger fare basis.
        if (tripListResponse.isCurrentTravellerAnInfant()) {
            currentFareBasis = tripListResponse.getInfantFareBasis(tripListResponse.getCurrentTravellerIndex(),
                    tripListResponse.getCurrentRecommendationIndex(), tripListResponse
                            .getCurrentRecommendedSegmentIndex(), tripListResponse.getCurrentFlightSegmentIndex());
        } else {
            currentFareBasis = tripListResponse.getPassengerFareBasis(tripListResponse.getCurrentTravellerIndex(),
                    tripListResponse.getCurrentRecommendationIndex(), tripListResponse
                            .getCurrentRecommendedSegmentIndex(), tripListResponse.getCurrentFlightSegmentIndex());
        }
        return currentFareBasis;
    }

    @Override
    protected String getCurrentTicketDesignator(TripListResponse tripListResponse) {
        return null;
    }

    @Override
    protected String getCurrentConnexionType(TripListResponse tripListResponse) {
        return null;
    }

    @Override
    protected String getCurrentBaggageAllowance(TripListResponse tripListResponse) {
        String currentBaggageAllowance;
        if (tripListResponse.isCurrentTravellerAnInfant()) {
            // This uses the same infant/passenger split as getCurrentFareBasis, with the same four
            // indexes.
            currentBaggageAllowance = tripListResponse.getInfantBaggageAllowance(tripListResponse
                    .getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), tripListResponse
                    .getCurrentRecommendedSegmentIndex(), tripListResponse.getCurrentFlightSegmentIndex());
        } else {
            currentBaggageAllowance = tripListResponse.getPassengerBaggageAllowance(tripListResponse
                    .getCurrentTravellerIndex(), tripListResponse.getCurrentRecommendationIndex(), tripListResponse
                    .getCurrentRecommendedSegmentIndex(), tripListResponse.getCurrentFlightSegmentIndex());
        }
        return currentBaggageAllowance;
    }

    /**
     * Get the current PTC.
     *
     * @param tripListResponse
     *            tripListResponse
     * @return null
     */
    protected String getCurrentPTC(TripListResponse tripListResponse) {
        return null;
    }

    @Override
    protected String getPseudoCityCode(TripListResponse tripListResponse) {
        String currentPseudoCityCode = null;
        // Only a ValuePricerTripResponse carries the private fares office; any other response type
        // yields null. The office is keyed by traveller and recommendation only, so every segment
        // of a recommendation gets the same value.
        if (tripListResponse instanceof ValuePricerTripResponse) {
            ValuePricerTripResponse vptr = (ValuePricerTripResponse) tripListResponse;
            currentPseudoCityCode = vptr.getPassengerPrivateFaresOffice(vptr.getCurrentTravellerIndex(), vptr
                    .getCurrentRecommendationIndex());
        }
        return currentPseudoCityCode;
    }

    @Override
    protected String getCorporateCode(TripListResponse tripListResponse) {
        return null;
    }
}
