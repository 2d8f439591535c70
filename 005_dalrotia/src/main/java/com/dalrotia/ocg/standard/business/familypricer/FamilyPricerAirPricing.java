package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.AirPricing;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FamilyPricerAirPricing extends AirPricing {

    /**
     * The parent constructor takes its arguments in a different order: command implementation
     * first, then the itinerary list.
     */
    public FamilyPricerAirPricing(DataList listItinerary,
            FareCommandsCommon fareCommandImplementation, TripList tripList) {
        super(fareCommandImplementation, listItinerary, tripList, false);
    }

    public void determineItineraryPricingRequester(DataMap requestInput, SiteContext siteContext)
            throws FareBaseException {

        // Initializes common objects
        init(requestInput, null, null, null, siteContext);
        // init must run first. Only the request and site context are passed, and the other inputs
        // stay null.
        fillItineraryPricingRequester(requestInput);
    }

}
