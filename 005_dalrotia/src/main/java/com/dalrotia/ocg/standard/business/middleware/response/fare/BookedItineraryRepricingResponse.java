/*
 * Response type for booked itinerary repricing, whose only added method returns the output typed
 * as BookedItineraryRepricingOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * BookedItineraryRepricingResponse
 */
public interface BookedItineraryRepricingResponse extends ServiceResponse {
    
	public BookedItineraryRepricingOutput getBookedItineraryRepricingOutput();

}
