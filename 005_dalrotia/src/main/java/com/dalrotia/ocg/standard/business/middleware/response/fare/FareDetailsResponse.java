/*
 * Response type for fare details, whose added accessor returns the result typed as
 * FareDetailsOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * FareDetailsResponse
 */
public interface FareDetailsResponse extends ServiceResponse {
    public FareDetailsOutput getFareDetailsOutput();
}
