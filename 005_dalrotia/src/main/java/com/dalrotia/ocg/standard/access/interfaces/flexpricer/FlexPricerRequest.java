/*
 * Assembles a flex pricer request from the fare-driven base and elements for trip duration, fare
 * families, money cabins, frequent traveller, mileage accrual, waitlist and PTC, then adds mode
 * flags such as calendar, family panel, miles and cash, and easy round trip.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;

public interface FlexPricerRequest
	extends FareDrivenRequest, RequestedSegmentTripDurationRequestElement, 
		FareFamiliesRequestElement, MonetaryCabinInfoRequestElement,
		FrequentTravellerInfoRequestElement,
		MileageAccrualRequestElement, WaitlistRequestElement, PTCRequestElement
{
	boolean isLightCalendarRequest();

	boolean isLightFamilyPanelRequest();

	boolean isRequestServiceLevel();

	boolean isOneWayDisplay();

	boolean isMilesAndCash();

	@Override
	String getMilesPublishingCarrier();
	
	boolean isEasyRoundTrip();
	
	boolean isFindMoreFlightsRequest();
}
