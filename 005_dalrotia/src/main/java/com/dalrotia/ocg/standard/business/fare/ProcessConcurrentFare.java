package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessCallException;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentPricingReviewProcessCall;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Those processes treat a pricing review annd use a concurrent system to do
 * it. It mainly consist in split an input into a set of query and send all
 * queries in the system and get as quickly as possible each answer.
 */
public class ProcessConcurrentFare extends
        com.dalrotia.ocg.standard.business.farecommon.Process {
    private static Logger s_logger = LoggerFactory.getLogger(ProcessConcurrentFare.class);
    private static final String SINGLEVIEW_MGDS_NAMESPACE = "SingleView_MGDS";


    /**
     * Sends all pricing inputs concurrently and returns the responses in the
     * order of the inputs.
     * 
     * @param pricingInput
     *            the inputs to price
     * @param siteContext
     *            the site context
     * @return the responses, null where a request failed
     * @throws ConcurrentFareProcessCallException
     *             if the concurrent call fails
     */
    public MiddlewarePricingResponse[] processPricingReview(
            PricingInput[] pricingInput, SiteContext siteContext)
            throws ConcurrentFareProcessCallException {
        if (s_logger.isInfoEnabled()) {
            s_logger
                    .info("processPricingReview(PricingInput[] pricingInput, SiteContext siteContext)");
        }

        // A null array and an empty array both give an empty result, not null, and nothing is
        // sent.
        int numberOfRequests = pricingInput != null ? pricingInput.length : 0;
        if (numberOfRequests == 0) {
            // nothing to send
            return new MiddlewarePricingResponse[0];
        }

        // first step is to initialize a table to easy access responses in the
        // order.
        Map<PricingInput, Integer> requestToIndexMapping = createRequestToIndexMapping(pricingInput);

        // Create concurrent call and send queries.
        ConcurrentPricingReviewProcessCall concurrentCall = new ConcurrentPricingReviewProcessCall(
                "concurrent_fare_threaded");

        // this feature will allow to keep results even if timeout is reached.
        concurrentCall.setDiscardAvailableResponsesOnTimeout(false);
        
        // Adding queries
        for (int i = 0; i < pricingInput.length; i++) {
            // One query is added per input, in array order.
            concurrentCall.addQuery(pricingInput[i], siteContext);
        }

        // Sending queries

        // ***************************************************
        // Here is the concurrent processing nested in
        // executeQueries.
        // ***************************************************
        concurrentCall.executeQueries();

        // Once process is over, one can retrieve results and build output
        Map<MiddlewarePricingResponse, PricingInput> responseToRequestMapping = concurrentCall.getResponseToRequestMapping();
        
        // one can also retrieve a mapping of exception, but process will keep
        // going even if exception occurs.
        Map<Exception, PricingInput> exceptionMapping = concurrentCall.getExceptionToRequestMapping();
        // Exceptions are only logged; a failed request has no entry in the response mapping, so
        // its slot in the result stays null.
        handleExceptions(exceptionMapping);
        
        // Ok, let's build the array based result.
        MiddlewarePricingResponse[] processResponse = buildProcessResponse(
                responseToRequestMapping, requestToIndexMapping);
        // A repeated input gets the response stored at its mapped position.
        for (int i = 0; i < pricingInput.length; i++) {
            processResponse[i] = processResponse[requestToIndexMapping.get(pricingInput[i])];
        }

        return processResponse;
    }


    /**
     * Convert response to request mapping into an arry of response which matches
     * request array same positionned.
     * 
     * allow also to fill null for request which produced an exception so these
     * cases can be handled afterward.
     * 
     * @param responseToRequestMapping
     *            result of the query.
     * @param requestToIndexMapping
     *            mapping between request and position.
     * @return responses sorted as requests.
     */
    protected MiddlewarePricingResponse[] buildProcessResponse(
            Map responseToRequestMapping,
            Map<PricingInput, Integer> requestToIndexMapping) {
        // The array length is one more than the highest index in the index mapping.
        int numberOfSentRequests = 0;
        for (Integer idx : requestToIndexMapping.values()) {
            numberOfSentRequests = Math.max(numberOfSentRequests, idx + 1);
        }

        MiddlewarePricingResponse[] processResponse = new MiddlewarePricingResponse[numberOfSentRequests];

        // initialize responses to null
        // this will allow exceptions to be handled by return parsing
        for (int i = 0; i < processResponse.length; i++) {
            processResponse[i] = null;
        }
        // The raw map is read as response-to-request entries, the shape returned by the concurrent
        // call.
        Iterator<Map.Entry<MiddlewarePricingResponse, PricingInput>> respIter = responseToRequestMapping
                .entrySet().iterator();

        while (respIter.hasNext()) {
            Map.Entry<MiddlewarePricingResponse, PricingInput> responseEntry = respIter
                    .next();
            PricingInput theRelatedRequest = responseEntry.getValue();
            // Every request in the response mapping must be a key in the index mapping; a missing
            // key gives a null Integer and unboxing it throws NullPointerException.
            int arrayIdx = requestToIndexMapping.get(theRelatedRequest);
            processResponse[arrayIdx] = responseEntry.getKey();
        }
        return processResponse;
    }


    private Map<PricingInput, Integer> createRequestToIndexMapping(
            PricingInput[] pricingInputs) {
        Map<PricingInput, Integer> requestToIndexMapping = new HashMap<PricingInput, Integer>(
                pricingInputs.length);
        for (int piIdx = 0; piIdx < pricingInputs.length; piIdx++) {
            // A repeated input overwrites its earlier index, so it keeps the position of its last
            // occurrence, e.g. inputs [a, b, a] map to {a=2, b=1}.
            requestToIndexMapping.put(pricingInputs[piIdx], piIdx);
        }
        return requestToIndexMapping;
    }


    /**
     * Exception logging feature to allow identification of failed requests
     * of a concurrent call.
     * 
     * @param exceptionToRequestMapping
     *            exceptions mapped to the requests that raised them
     */
    protected void handleExceptions(
            Map<Exception, PricingInput> exceptionToRequestMapping) {
        Iterator<Map.Entry<Exception, PricingInput>> iter = exceptionToRequestMapping
                .entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Exception, PricingInput> entry = iter.next();
            Exception exception = entry.getKey();
            
            // working assumption for current pricingInput = list of request
            PricingInput input = entry.getValue();
            // Only the first request of an input is used to identify it; a null input or one with
            // no requests logs the placeholder.
            PricingRequest request = (input != null && input.getRequestsSize() > 0 ? input
                    .getRequestAt(0)
                    : null);
            String requestIdentifier = (request != null ? request.getId()
                    .toString() : "<unable to identify>");

            // Each failure is logged at error level and not rethrown, so the other responses are
            // still returned.
            s_logger
                    .error(
                            new StringBuilder(
                                    "Failed to process request '").append(
                                            requestIdentifier).append(
                                                    "' due to exception during concurrent processing.").append(
                                                            "Process will keep going nevertheless.")
                                    .toString(), exception);
        }
    }
}
