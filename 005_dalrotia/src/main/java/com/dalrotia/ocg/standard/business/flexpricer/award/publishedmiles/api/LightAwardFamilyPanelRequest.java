/*
 * Award form of the light family panel request. Construction first sets up the inherited family
 * panel state, then initialises frequent traveller details from the same sponsor info. Command
 * lookup goes to the factory's award family panel method rather than to the non-award one. The
 * object can hand itself back as an availability request for callers holding only the award
 * interface.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.CommandFactory;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightFamilyPanelRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Request object for Flex Pricer.
 */
public class LightAwardFamilyPanelRequest extends LightFamilyPanelRequest implements FlexPricerAwardRequest {

	/**
	 * Default constructor.
	 * @param travellerGroup the traveller group
	 * @param search the search
	 * @param requestOptions the request options
	 * @param requestSpecificOptions the request specific options
	 * @param frequentTravellerInfo the frequent traveller information
	 */
    public LightAwardFamilyPanelRequest(final TravellerGroup travellerGroup, final Search search, final RequestOptions requestOptions, final RequestSpecificOptions requestSpecificOptions, TravelSponsorInfo frequentTravellerInfo) {
        super(travellerGroup, search, requestOptions, requestSpecificOptions, frequentTravellerInfo);
        // Runs after the superclass constructor has received the same sponsor info, so both steps
        // read one object. Nothing here checks it for null first.
        initFrequentTravellerDetails(frequentTravellerInfo);
    }
    
    public FareDrivenCommand getCommand(final CommandFactory commandFactory, final VerbHandler version) {
    	// Passes this request and its pricing type to the factory. The version handler argument is
    	// ignored here.
    	return commandFactory.getFlexPricerAwardFamilyPanelCommand(this, getPricingType());
    }

	public AbstractFlexPricerAvailabilityRequest castToAbstractFlexPricerAvailabilityRequest() {
    	// No new object is made; the method returns this request, upcast to its availability
    	// request supertype.
    	return this;
	}
    
}
