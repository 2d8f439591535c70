/*
 * Response type for booked itinerary pricing, giving typed access to its output and a way to push
 * TST values into it.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

import java.util.List;

/**
 * BookedItineraryPricingResponse
 */
public interface BookedItineraryPricingResponse extends ServiceResponse {
    
	public BookedItineraryPricingOutput getBookedItineraryPricingOutput();

	public void setTstList(List<Integer> tstList);
}
