/*
 * Response type for itinerary award quotation, adding one accessor that returns the result typed
 * as AwardQuotationOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * ItineraryAwardQuotationResponse
 */
public interface ItineraryAwardQuotationResponse extends ServiceResponse {
    
	public AwardQuotationOutput getBookedItineraryAwardOutput();
	



}
