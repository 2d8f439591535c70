/*
 * Variant of the calendar ticket-changer stub that overrides only the fare options fragment. It
 * writes one pricingTicketing entry per type of fare and adds a CFF price type to each entry when
 * the search asks for fare families to be combined only within the same CFF.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class MockCalendarTicketChangerRequestWithSameCFF extends MockCalendarTicketChangerRequest
{

	public MockCalendarTicketChangerRequestWithSameCFF (final TravellerGroup aTravellerGroup, final Search aSearch, final RequestOptions aRequestOptions, final RequestSpecificOptions aRequestSpecificOptions, final TripList aBookedTripList, final PnrInfo aPnrInfo,
		final String requestedDefaultADTOrCPT)
	{
		super (aTravellerGroup, aSearch, aRequestOptions, aRequestSpecificOptions, aBookedTripList, aPnrInfo, requestedDefaultADTOrCPT);
	}

	@Override
	protected String getFareOptions(){
		String aRequest = "<fareOptions>";
		// With zero fare types the result is an empty fareOptions element, the same as the
		// parent's default.
		if( getNumberOfTypeOfFares() > 0 ){
            aRequest += "<pricingTickInfo>";
			for( int i = 0; i < getNumberOfTypeOfFares(); ++i ){
				aRequest	+= "<pricingTicketing>" +
					"<priceType>" + getTypeOfFare(i) + "</priceType>";
				getTypeOfFare(i);
				// The flag is read from the inherited search once per fare type. Each entry then
				// holds two priceType elements: the fare type, then CFF.
				if( m_search.isFareFamiliesCombinedOnlyWithinSameCff() ){
					aRequest	+= "<priceType>CFF</priceType>";
				}
				aRequest	+= "</pricingTicketing>";
			}
            aRequest += "</pricingTickInfo>";
		}
		aRequest += "</fareOptions>";

		return aRequest;
	}
}
