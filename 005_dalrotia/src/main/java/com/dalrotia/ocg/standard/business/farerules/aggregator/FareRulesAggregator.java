package com.dalrotia.ocg.standard.business.farerules.aggregator;

import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.standard.business.farerules.process.ProcessRules;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;

/**
 * Subclasses decide how component fares merge into one fare. Recording the result in the response
 * is shared here.
 */
public abstract class FareRulesAggregator {

    /**
     * Process the response data from fare calculation for fare rules.
     * 
     * @param fareResponse Response to update after the FareRules calls.
     * @param fare Response data.
     * @param errorList List of errors encountered during FareRules processing.
     */
    public void aggregateFareResult(FareRulesResponse fareResponse, Fare fare, ErrorList errorList) {
        // The fare is added only when the error list reports success and a fare exists.
        if (ProcessRules.isResponseSuccess(errorList) && fare != null) {
            FareNotesOutput fareOutput = (FareNotesOutput) fareResponse.getFareNotesOutput();
            fareOutput.addFare(fare);
        }

        // Errors are merged into the response whether or not the call succeeded.
        ErrorList errList = fareResponse.getErrorList();
        errList.add(errorList, true);
    }

    /**
     * Aggregate fare for components.
     * 
     * @param finalFare IN/OUT Fare instance corresponding to the final Fare, which is the resulting aggregation of
     *        the fares for components. Consequently, this parameter is an output as well as an input.
     * @param fareForComponent Fare instance corresponding to a Fare Component for internal calculation within the Leg.
     */
    public abstract Fare aggregateFareComponent(Fare finalFare, Fare fareForComponent);

}
