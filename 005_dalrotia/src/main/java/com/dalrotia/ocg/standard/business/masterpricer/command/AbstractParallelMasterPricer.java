package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessProcessCall;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessProcessCallException;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessRequest;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareApiConnectionException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.AbstractFareAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenMessageInfo;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Base class for MasterPricer. Launches availability queries in parallel,
 * and handles timeouts. Subclasses implement the actual work to do before
 * and after execution of multiple queries.
 */
public abstract class AbstractParallelMasterPricer implements CommandProcessInterface {

	/**
	 * ERROR_API_TIMEOUT
	 */
	public static final int ERROR_API_TIMEOUT = 77;
	/**
	 * ERROR_API_GENERAL_EXCEPTION
	 */
	public static final int ERROR_API_GENERAL_EXCEPTION = 88;
	/**
	 * Concurrent process type used when the context defines none
	 */
	public static final String DEFAULT_CONCURENT_PROCESS_TYPE = "JMS"; //$NON-NLS-1$

	/**
	 * Indicator for full trip mode within segment index.
	 */
	protected static final byte SEGMENT_INDEX_FULL_TRIP_INDICATOR = -1;
	
	/**
	 * Class logger
	 */
	protected static final Logger s_logger = LoggerFactory.getLogger(ParallelMasterPricer.class);

	/**
	 * @see com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface#process(com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.objectmodel.common.response.Output, com.dalrotia.ocg.standard.business.middleware.context.CommandContext)
	 */
	@Override
	public void process(Input input, Output output,
			CommandContext commandContext) throws Exception{
		// The casts require availability input and output. The three steps run in order, so
		// updateFromResponses sees only the wrapped successful responses.
		AvailabilityInput availInput = (AvailabilityInput) input;
		AvailabilityOutput availOutput = (AvailabilityOutput) output;

		// Transform input into a list of access wrapper requests.
		List requests = buildRequests(availInput, commandContext);
		// Invoke the master pricer with the created requests.
		List responses = process(requests, commandContext);
		// Update output with the results.
		updateFromResponses(availOutput, responses, commandContext);
	}

	/**
	 * Builds requests for the master pricer.
	 * @param input the availability input
	 * @param commandContext the context
	 * @return a list of requests
	 * @throws Exception if something goes wrong
	 */
	public abstract List buildRequests(Input input, CommandContext commandContext)
		throws Exception;

    /**
     * Processes the list of CommonFareDrivenRequest, returns a list of
     * AbstractFareAccessWrapperResponses.
     * In case of a functional or technical exception a message is added and the
     * workflow is continued. Parameter requests can contain one or more
     * requests.
     * @param requests a list of CommonFareDrivenRequests
     * @param commandContext the command context
     * @return a list of AbstractFareAccessWrapperResponses
     * @throws FareApiConnectionException if the concurrent call fails, or a timeout returns no responses
     */
	@SuppressWarnings("unchecked")
	public List process(List requests, CommandContext commandContext)
			throws FareApiConnectionException {

		if (s_logger.isInfoEnabled()) {
            s_logger.info(requests.size() + " MasterPricer requests to invoke in parallel."); //$NON-NLS-1$
        }

		// The command context must be a FareDrivenCommandContext; the cast fails otherwise.
		FareDrivenCommandContext context = (FareDrivenCommandContext) commandContext;

		List responses = null;

		try {
            // The "JMS" default is used when the context names no process type.
            String concurrentProcessType = (context.getConcurrentProcessType() != null)
                    ? context.getConcurrentProcessType()
                    : DEFAULT_CONCURENT_PROCESS_TYPE;

			ConcurrentAccessProcessCall concurrentProcessCall =
					new ConcurrentAccessProcessCall(concurrentProcessType);

			// A null request list adds no queries, but executeQueries still runs.
			if (requests != null) {
				Iterator it = requests.iterator();
				while (it.hasNext()) {
					CommonFareDrivenRequest request = (CommonFareDrivenRequest)it.next();
					concurrentProcessCall.addQuery(
						request, context.getApiParameters(),
						context.getVerbHandlerType(), getTargetCommand(context));
				}
			}

			concurrentProcessCall.executeQueries();

			responses = concurrentProcessCall.getResponses();
		} catch (ConcurrentAccessProcessCallException concurrentException) {
			// Only a timeout is recovered from, by keeping its partial responses; any other
			// concurrent failure aborts the whole call.
			if (!(concurrentException.getInitialException() instanceof TimeOutException)) {
				throw new FareApiConnectionException("ConcurrentAccessProcessCall Exception", //$NON-NLS-1$
						concurrentException);
			} else {
				responses = ((TimeOutException)concurrentException.getInitialException()).getResponses();
				// A timeout that does not even carry a partial list aborts as well.
				if (responses == null) {
					throw new FareApiConnectionException("TimeOutException Exception. No responses returned", //$NON-NLS-1$
							concurrentException);
				} else {
					// Requests that did not answer get a timeout message before the partial
					// responses are wrapped below. The request count is used only in the log.
					handleTimeOutException(responses, context,
							requests != null ? requests.size() : 0);
				}
			}
		}

        // Holds only the wrapped successful responses, in the order returned, so it can be shorter
        // than the request list or empty. Failures are recorded on the matching request context
        // instead.
        List result = new ArrayList();
        if (responses != null) {
    		CommonFareDrivenResponse realResponse;
    		for (int i = 0; i < responses.size(); i++) {
    			ConcurrentAccessResponse concurrentResponse =
    					(ConcurrentAccessResponse)responses.get(i);
    			// A null exception means the response is usable; otherwise the exception is routed
    			// by request id.
    			Exception ex = concurrentResponse.getException();

                if (ex == null) {
                	// Grab the response
                	realResponse = (CommonFareDrivenResponse)concurrentResponse.getResponse();
            		AbstractFareAccessWrapperResponse wrappedResponse =
                		buildAccessWrapperResponse(realResponse, context);
            		// Add the wrapped response to the collection
        			result.add(wrappedResponse);
                } else {
                	// Grab the request
    				ConcurrentAccessRequest concurrentAccessRequest =
   						(ConcurrentAccessRequest)concurrentResponse.getRequest().getRequest();
    				// Grab the inner request
    				CommonFareDrivenRequest innerRequest = 	(CommonFareDrivenRequest)concurrentAccessRequest.getRequest();

    				// Without the inner request there is no request id to attach the message to,
    				// so the whole call fails.
    				if (innerRequest == null) {
    					String exceptionMessage = "Exception occured and request can't be retrieved"; //$NON-NLS-1$
    					throw new FareApiConnectionException(exceptionMessage, ex);
    				}
                    // A functional error keeps the service's own message; any other exception gets
                    // ERROR_API_GENERAL_EXCEPTION.
                    if (ex instanceof FunctionalException) {
                    	handleFunctionalException((FunctionalException) ex,
                        		innerRequest.getRequestId(), context);
                    } else {
                    	handleException(ex, innerRequest.getRequestId(), context);
                    }
                }
    		}

        }
		// Returns an empty list, not null, when there are no responses.
		return result;
	}


	/**
	 * Updates the output from the responses of the queries
	 * @param output
	 * @param responses
	 * @param commandContext
	 * @throws FareSystemException
	 * @throws FareInvalidConfigException
	 */
	public abstract void updateFromResponses(Output output,
		List responses, CommandContext commandContext)
		throws FareSystemException, FareInvalidConfigException;

	/**
	 * Handles the situation where a functional exception occurred in the
	 * MasterPricer. Adds the messages from the exception to the
	 * FareDrivenMessageInfo object in the correct
	 * FareDrivenSingleRequestContext.
	 * @param funcException the thrown exception
	 * @param requestId the requestId
	 * @param commandContext the command context
	 */
	protected void handleFunctionalException(FunctionalException funcException,
            Integer requestId, FareDrivenCommandContext commandContext) {
		Message message = funcException.getMessageStatus();
		FareDrivenMessageInfo messageInfo = new FareDrivenMessageInfo(message);
		FareDrivenSingleRequestContext reqContext =
			commandContext.getMasterPricerRequestMapping()
			.getFareDrivenSingleRequestContext(requestId);
		// Replaces any message info already set on that request context.
		reqContext.setMessageInfo(messageInfo);
	}

	/**
	 * Handles a general exception that occurred in MasterPricer.
	 * Adds a message to the correct
	 * FareDrivenSingleRequestContext's message info with the
	 * general exception error code.
	 *
	 * @param ex the thrown exception
	 * @param requestId the requestId
	 * @param context the command context
	 */
	protected void handleException(Exception ex,
            Integer requestId, FareDrivenCommandContext context) {
		// Logged without rethrowing, so the remaining responses are still processed.
		s_logger.error("Technical exception in MasterPricer. Process will keep going nevertheless.", ex); //$NON-NLS-1$
		Message timeOutMessage = new Message(2,
				ERROR_API_GENERAL_EXCEPTION,
                ex.getMessage());
		FareDrivenMessageInfo messageInfo = new FareDrivenMessageInfo(timeOutMessage);

		// Replaces any earlier message info on that request context.
		context.getMasterPricerRequestMapping()
    		.getFareDrivenSingleRequestContext(requestId)
    		.setMessageInfo(messageInfo);
	}

	/**
	 * In case of a timeout, sets a timeout message on every request context
	 * of the mapping whose response was not returned.
	 * @param successfulResponses a list of successful responses. A successful response is a
	 * ConcurrentAccessResponse object, with it's getException() method returning null
	 * @param context a command context
	 * @param numberOfRequests number of requests for which responses were expected
	 */
	@SuppressWarnings("unchecked")
	protected void handleTimeOutException(List successfulResponses,
    		FareDrivenCommandContext context, int numberOfRequests) {
        // Only the requests that are missing are flagged; returned requests keep their context
        // unchanged.
        s_logger.error("TimeOutException occurred in MasterPricer. Retrieved " + //$NON-NLS-1$
				successfulResponses.size() + " responses out of " + //$NON-NLS-1$
				numberOfRequests + ". Process will keep going nevertheless."); //$NON-NLS-1$

        // Collect the ids of the requests that got a response
        ConcurrentAccessResponse concurrentResponse;
        int requestId;
        // The int ids are boxed to Integer in the set, so contains() below compares by value, and
        // a repeated id counts once.
        Set successfulRequestIds = new HashSet();

        for (int i = 0; i < successfulResponses.size(); i++) {
        	concurrentResponse =
                (ConcurrentAccessResponse)successfulResponses.get(i);
            requestId = ((CommonFareDrivenRequest)((ConcurrentAccessRequest)concurrentResponse.getRequest().getRequest()).getRequest()).getRequestId();
            // Successful requests mapping
            successfulRequestIds.add(requestId);
        }

        Iterator singleRequstContextIterator = context.getRequestMapping().iterator();
        FareDrivenSingleRequestContext ctx;
        FareDrivenMessageInfo messageInfo;
        while (singleRequstContextIterator.hasNext()) {
			ctx = (FareDrivenSingleRequestContext)singleRequstContextIterator.next();
			// Example: for requests with ids 1, 2 and 3 and responses for 1 and 3, only id 2 gets
			// the timeout message.
			if (!successfulRequestIds.contains(ctx.getRequestId())) {
				FunctionalLogger.log(this, 11, null,
						-1,
						"Request id: " + ctx.getRequestId() +  " hasn't been returned due to TimeOutException."); //$NON-NLS-1$   //$NON-NLS-2$
				Message timeOutMessage = new Message(2,
                        ERROR_API_TIMEOUT,
                        "API response not returned due to TimeOutException"); //$NON-NLS-1$
				messageInfo = new FareDrivenMessageInfo(timeOutMessage);
				// Overwrites any message already set on this context.
				ctx.setMessageInfo(messageInfo);
            }
        }
    }

	/**
	 * The target command is passed with every query; buildAccessWrapperResponse is called once for
	 * each response without an exception.
	 */
	protected abstract String getTargetCommand(FareDrivenCommandContext commandContext);
	protected abstract AbstractFareAccessWrapperResponse buildAccessWrapperResponse(
			CommonFareDrivenResponse response, FareDrivenCommandContext context);

}
