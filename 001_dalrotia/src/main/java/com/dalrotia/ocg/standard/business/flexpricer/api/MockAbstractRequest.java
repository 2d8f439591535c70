/*
 * Test stub of AbstractFlexPricerAvailabilityRequest. It passes every constructor argument
 * straight to the parent and answers each hook with a fixed value: it builds no command and
 * reports no day-interval or time-at-destination data for any segment.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.api.VerbHandler;

public class MockAbstractRequest extends AbstractFlexPricerAvailabilityRequest
{
	public MockAbstractRequest (TravellerGroup aTravellerGroup, Search aSearch, RequestOptions aRequestOptions, RequestSpecificOptions aRequestSpecificOptions, TravelSponsorInfo aFrequentTravellerInfo)
	{
		super (aTravellerGroup, aSearch, aRequestOptions, aRequestSpecificOptions, aFrequentTravellerInfo);
	}

	/**
	 * Returns null for any factory and verb handler, so no command object is ever created through
	 * this stub.
	 */
	@Override
	FareDrivenCommand getCommand (final CommandFactory aFactory, final VerbHandler aVerbHandler)
	{
		return null;
	}

	/**
	 * Answers false for every segment index, so the parent always sees segments without
	 * day-interval data.
	 */
	@Override
	public boolean hasRequestedSegmentDayIntervalInfo (int i)
	{
		return false;
	}

	public boolean hasTimeAtDestinationInformation (){
		return false;
	}
}
