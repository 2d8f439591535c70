/*
 * Response type for fare rules, whose accessor returns the result typed as FareNotesOutput.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * FareRulesResponse
 */
public interface FareRulesResponse extends ServiceResponse {
    public FareNotesOutput getFareNotesOutput();
}
