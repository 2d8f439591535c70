/*
 * Response type for itinerary informative quotation. Beyond the ServiceResponse contract it
 * declares one accessor returning the result as an ItineraryInformativeQuotationOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * ItineraryInformativeQuotationResponse
 */
public interface ItineraryInformativeQuotationResponse extends ServiceResponse {
    
	public ItineraryInformativeQuotationOutput getItineraryInformativeQuotationOutput();
	



}
