/*
 * Response type for excess baggage rates, adding one accessor that returns the result typed as
 * ExcessBaggageRatesOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * ExcessBaggageRatesResponse
 */
public interface ExcessBaggageRatesResponse extends ServiceResponse {
    
	public ExcessBaggageRatesOutput getExcessBaggageRatesOutput();

}
