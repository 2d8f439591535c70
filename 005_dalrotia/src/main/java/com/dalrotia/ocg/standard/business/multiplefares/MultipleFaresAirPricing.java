/*
 * Prices itineraries for multiple fares on top of AirPricing. determineItineraryPricingRequester
 * builds a new requester, initialises from the request data, lets the pricing command solver
 * choose a fare command, may override that choice for open segments, and then fills the requester.
 * The override reads a site parameter and the segments' SHUTTLE flag. When best price was
 * requested but is not enabled for open segments, it resets the solver's command to the default.
 * The solver, held in the inherited m_pricingCommandSolver, is also returned by
 * getFareCommandsImplementation.
 */
package com.dalrotia.ocg.standard.business.multiplefares;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.AirPricing;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.DiscountPaxSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MultipleFaresAirPricing extends AirPricing
{
    /**
     * Path to the per-segment SHUTTLE flag, which is read as the open segment indicator.
     */
    private final static String XPATH_OPEN_SEGMENT_FLIGHT_INDICATOR = "/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/SHUTTLE";

    public MultipleFaresAirPricing(final DataList listItinerary,
                                   final FareCommandsCommon fareCommandImplementation,
                                   final TripList tripList, final boolean isBooking) {
        // Passes the command implementation first to AirPricing, which is a different argument
        // order from this constructor's.
        super(fareCommandImplementation ,listItinerary, tripList, isBooking);
    }

    public void determineItineraryPricingRequester(final DataMap dataIn,
                                                   final TravellerGroup travellerGroup,
                                                   final Itinerary itinerary, final PnrInfo pnrInfo,
                                                   final FareContext fareContext,
                                                   final FareOptions fareOptions)
                                                   throws FareBaseException {
        // A new requester is created on each call, so state from an earlier call is not carried
        // over.
        m_pricingRequester = new ItineraryPricingRequester();

        init(dataIn, travellerGroup, itinerary, pnrInfo, fareContext
                .getSiteContext());
        DiscountPaxSolver discountPaxSolver = new DiscountPaxSolver(travellerGroup);
        FareCommandInInterface dataInInterface = new FareCommandInImpl(dataIn, 0, travellerGroup);
        // The override below must run after this call, because it reads the command chosen here.
        m_pricingCommandSolver.solve(dataInInterface, fareContext, false, false, discountPaxSolver);

        overrideFareCommandOpenSegment(dataIn, fareContext);

        // Runs last, after any override, so a command change is already in place when the
        // requester is filled.
        fillItineraryPricingRequester(dataIn);
    }


    /**
     * Falls back from the best price command to the default command when open
     * segments are present and best price on open segments is not enabled for the site.
     *
     * @param dataIn
     * @param fareContext
     */
    protected void overrideFareCommandOpenSegment(final DataMap dataIn, FareContext fareContext) {
        // Boolean.FALSE is passed as the default value for the site parameter.
        boolean bestPriceOpenSegmentsEnabled = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_BEST_PRICE_OPENSEG", Boolean.FALSE);
        
        // This needs a solver. Per the method's doc, command value 1 is the best price request.
        boolean bestPriceOpenSegmentsRequested = m_pricingCommandSolver != null && m_pricingCommandSolver.getFareCommand() == 1;

        boolean hasOpenSegments = false;
        Object obj = dataIn.getByXPath(XPATH_OPEN_SEGMENT_FLIGHT_INDICATOR, true);
        // The value found at the path is unboxed as a Boolean; when nothing is found,
        // hasOpenSegments stays false.
        if (obj != null && (Boolean)obj) {
            hasOpenSegments = true; 
        }

        // Example: command 1 with the parameter false and SHUTTLE true gives command 0. If the
        // parameter is true, or no segment is open, the command is kept.
        if (bestPriceOpenSegmentsRequested && !bestPriceOpenSegmentsEnabled && hasOpenSegments) {
            m_pricingCommandSolver.setFareCommand(0);
        }
 }


    /**
     * @return the fare commands implementation
     */
    public FareCommandsCommon getFareCommandsImplementation() {
        // Returns the same solver instance used for the command choice, so it reflects any
        // override.
        return this.m_pricingCommandSolver;
    }


}
