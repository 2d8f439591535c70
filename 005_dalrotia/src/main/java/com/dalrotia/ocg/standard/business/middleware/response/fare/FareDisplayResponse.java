/*
 * Response type for fare display, whose added accessor returns the result typed as
 * FareDisplayOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * FareDisplayResponse
 */
public interface FareDisplayResponse extends ServiceResponse {
    public FareDisplayOutput getFareDisplayOutput();
}
