/*
 * Gathers everything a fare display query needs by combining many small request element interfaces
 * with the base Request. These cover segment locations and dates, itinerary filters for direction,
 * cabin, booking class and carriers, fare options for application, type, currencies, YY fares,
 * taxes, restrictions, ticketing date, travellers, fees, awards and pricing type. An
 * implementation must satisfy every parent, so adding a method to any one element changes what
 * each fare display request has to provide. On top of these it adds a return date, an end for the
 * departure range and an indexed list of fare request types.
 */
package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentLocationRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareApplicationTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareConversionCurrencyRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareRestrictionsRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareSelectionCurrencyRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FareTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.FeeOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.TaxOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.TicketingDateRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.TravelerInfoRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.YYCommonFareRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary.ItineraryBookingClassRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary.ItineraryCabinRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary.ItineraryGlobalDirectionIndicatorRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.itinerary.ItineraryIncludedCarrierRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentDateRequestElement;

import java.util.Date;

public interface FareDisplayRequest
	extends RequestedSegmentLocationRequestElement, RequestedSegmentDateRequestElement,
		ItineraryGlobalDirectionIndicatorRequestElement, ItineraryCabinRequestElement,
		ItineraryBookingClassRequestElement, ItineraryIncludedCarrierRequestElement, 
		FareApplicationTypeRequestElement, FareTypeRequestElement, FareConversionCurrencyRequestElement,
		FareSelectionCurrencyRequestElement, YYCommonFareRequestElement, TaxOptionRequestElement, 
		FareRestrictionsRequestElement, TicketingDateRequestElement, TravelerInfoRequestElement, 
		FeeOptionRequestElement, AwardOptionRequestElement, PricingTypeRequestElement,
		Request
{
	/**
	 * Return date of the trip, declared here beside the requested segment dates inherited from
	 * RequestedSegmentDateRequestElement.
	 */
	Date getReturnDate();

	/**
	 * Upper bound of the departure date range. Unlike the other accessors it has no get prefix, so
	 * JavaBean-style getter lookup does not pick it up.
	 */
	Date departureRangeEndDate();

	/**
	 * Count of fare request types carried by the request, giving the range of indexes for
	 * getFareRequestType.
	 */
	int getNumberOfFareRequestTypes();

	/**
	 * Returns the AirFareRequestTypeEnum at the given position, since one request can carry
	 * several fare request types.
	 */
	AirFareRequestTypeEnum getFareRequestType(int index);
}
