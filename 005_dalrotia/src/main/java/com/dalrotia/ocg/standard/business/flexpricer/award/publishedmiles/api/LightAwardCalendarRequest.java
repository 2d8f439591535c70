/*
 * Award form of the light calendar request. It builds the inherited calendar request state from
 * the same arguments, then initialises frequent traveller details from the sponsor info. It
 * answers command lookups by asking the command factory for the award calendar command. It also
 * exposes itself as an availability request to code that only holds the award interface.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.CommandFactory;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.util.api.VerbHandler;

public class LightAwardCalendarRequest extends LightCalendarRequest implements FlexPricerAwardRequest {
	
	/**
	 * Default constructor.
	 * @param travellerGroup the traveller group
	 * @param search the search
	 * @param requestOptions the request options
	 * @param requestSpecificOptions the request specific options
	 * @param frequentTravellerInfo the frequent traveller information
	 */
	public LightAwardCalendarRequest(TravellerGroup travellerGroup, Search search,
			RequestOptions requestOptions,
			RequestSpecificOptions requestSpecificOptions,
			TravelSponsorInfo frequentTravellerInfo) {
		super(travellerGroup, search, requestOptions, requestSpecificOptions, frequentTravellerInfo);
       	// The same sponsor info object goes both to the superclass constructor and to this
       	// inherited initialiser. Nothing here checks it for null first.
       	initFrequentTravellerDetails(frequentTravellerInfo);
    }
    
    /**
     * {@inheritDoc}
     */
	public FareDrivenCommand getCommand(final CommandFactory commandFactory, final VerbHandler version) {
    	// Builds the command from this request and its pricing type through the factory's award
    	// calendar method. The version handler parameter is not used in this override.
    	return commandFactory.getFlexPricerAwardCalendarCommand(this, getPricingType());
    }
    
    /**
     * {@inheritDoc}
     */
	public AbstractFlexPricerAvailabilityRequest castToAbstractFlexPricerAvailabilityRequest() {
		// Returns this same object, upcast. Callers that only know the award request interface can
		// then use the availability request API without casting themselves.
		return this;
	}
}
