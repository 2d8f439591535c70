/*
 * Specialises AirPricing to set up the itinerary pricing requester for the family pricer. Each
 * call creates a fresh requester, initialises the shared pricing state, lets the command solver
 * pick the command and then fills the requester from the request.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.AirPricing;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.DiscountPaxSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FamilyPricerAirPricing extends AirPricing {

    /**
     * The parent constructor takes the command implementation before the itinerary list, the
     * reverse of this constructor's order, plus a fixed false flag.
     */
    public FamilyPricerAirPricing(DataList listItinerary,
            FareCommandsCommon fareCommandImplementation, TripList tripList) {
        super(fareCommandImplementation, listItinerary, tripList, false);
    }

    public void determineItineraryPricingRequester(DataMap requestInput, TravellerGroup travellerGroup,
            Itinerary itinerary, FareContext fareContext) throws FareBaseException {

        // Replaces any requester from an earlier call, so it holds only this itinerary's data.
        m_pricingRequester = new ItineraryPricingRequester();
        // Initializes common objects
        init(requestInput, travellerGroup, itinerary, null, fareContext.getSiteContext());
        // init must run first: the solver works on the state it sets up, and the requester is
        // filled with the command the solver chose.
        m_pricingCommandSolver.solve(new FareCommandInImpl(requestInput, 0, travellerGroup), fareContext, false, false,
                new DiscountPaxSolver(travellerGroup));
        fillItineraryPricingRequester(requestInput);
    }

}
