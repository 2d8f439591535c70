package com.dalrotia.ocg.standard.business.faredisplay.air.aggregate;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;

/**
 * The API of an aggregator, i.e. a class that aggregates output coming from sub-services into one output, which will be
 * the one returned by faredisplay.
 */
public interface Aggregator {

    /**
     * Aggregate a given output and errors with another output and errors.
     * 
     * @param heapResponse
     *            The output and errors we aggregate information to. It is the one that will constitute the service
     *            output, so every info to be returned must be updated in this one too.
     * @param toBeAggregatedOutput
     *            The output got from a service and that will contain info to be aggregated.
     * @param toBeAggregatedErrors
     *            The errors got from a service and that will contain errors to be aggregated.
     * @param finalize
     *            If the aggregation must be finalized on the result output.
     */
    void aggregate(FareDisplayResponse heapResponse, FareDisplayOutput toBeAggregatedOutput,
            ErrorList toBeAggregatedErrors, boolean finalize);

    /**
     * Overload of {@link #aggregate(FareDisplayResponse, FareDisplayOutput, ErrorList, boolean)}.
     * 
     * @param heapResponse
     *            The response we aggregate information to. It is the one that will constitute the service output, so
     *            every info to be returned must be updated in this one too.
     * @param toBeAggregatedResponse
     *            The response got from a service and that will contain info to be aggregated.
     * @param finalize
     *            If the aggregation must be finalized on the result output.
     */
    void aggregate(FareDisplayResponse heapResponse, FareDisplayResponse toBeAggregatedResponse, boolean finalize);

}
