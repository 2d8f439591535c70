/*
 * Runs a fare-driven availability command: preferences are split, the subclass builds requests,
 * the requests are sent, the request mapping is refreshed, the subclass folds responses into the
 * output, and the same split helper then updates PTCs and merges panels. The helper calls must
 * stay in this order, since updateRequestMapping follows sending and mergePanels follows
 * updateFromResponses. One request is executed in-process by instantiating its resolved command
 * class reflectively; two or more are sent through ConcurrentAccessProcessCall in parallel
 * stateless mode. Functional errors, per-request technical errors and timeouts are stored as
 * message info on the matching request context instead of stopping the command, while connection
 * and reflection problems are thrown as FareApiConnectionException.
 */
package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessProcessCall;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessProcessCallException;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessRequest;
import com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareApiConnectionException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.HasLog;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.AbstractFareAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenMessageInfo;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Parallel Abstract Fare Driven command.
 * 
 * Executes several Fare APIs in parallel
 * 
 */
public abstract class AbstractParallelFareDriven extends HasLog 
implements CommandProcessInterface
{
	/**
	 * Error code placed in the message given to each request context that received no response
	 * after a timeout.
	 */
	public static final int ERROR_API_TIMEOUT = 77;

	/**
	 * Error code placed in the message when a parallel request fails with a non-functional
	 * exception.
	 */
	public static final int ERROR_API_GENERAL_EXCEPTION = 88;

	/**
	 * Used when the command context supplies no concurrent process type.
	 */
	public final static String DEFAULT_CONCURENT_PROCESS_TYPE = "JMS";	
	
	protected AbstractParallelFareDriven()
	{
		// The static logger is already initialised here, because static fields are set before any
		// instance is created.
		this(s_AbstractFareDriven_logger);
	}

	protected AbstractParallelFareDriven(Logger logger)
	{
		super(logger);
	}
	
	protected static Logger s_AbstractFareDriven_logger = LoggerFactory
	.getLogger(AbstractParallelFareDriven.class.getName());	
	
	protected static final byte SEGMENT_INDEX_FULL_TRIP_INDICATOR = -1;
		
	/**
	 * {@inheritDoc}
	 */
	public void process(Input input, Output output, CommandContext commandContext)
	throws Exception
	{		
		// Both casts throw ClassCastException if the command is wired to other input or output
		// types.
		AvailabilityInput availInput = (AvailabilityInput)input;
		AvailabilityOutput availOutput = (AvailabilityOutput)output;
		
		SplitProductPreferenceHelper splitHelper = new SplitProductPreferenceHelper();
		// Split the product preferences before building the requests
		availInput = splitHelper.splitProductPreferences(availInput, commandContext);
		
		List requests = buildRequests(availInput, commandContext);

		// Returns only the successful responses; failed requests leave messages on their contexts
		// instead.
		List responses = process(requests,commandContext);
		splitHelper.updateRequestMapping(commandContext);
		
		updateFromResponses(availOutput, responses, commandContext);
		splitHelper.updatePTCs(availOutput);
		splitHelper.mergePanels(availOutput);		       
	}

	/**
	 * Build request list from AvailabilityInput inputCopy
	 * 
	 * @throws Exception
	 */
	public abstract List buildRequests(Input input, CommandContext commandContext) throws Exception;

	/**
	 * Sends a list of request message to MasterPricer in parallel.
	 * 
	 * @param requests
	 * @return the output results from MasterPricer
	 * @throws FareApiConnectionException
	 */
	public List<AbstractFareAccessWrapperResponse> process(
			List<CommonFareDrivenRequest> requests, CommandContext commandContext)
	throws FareApiConnectionException {
		List<AbstractFareAccessWrapperResponse> result = null;

		if (isInfoEnabled() && requests != null){
			info(requests.size() +" MasterPricer requests to invoke in parallel.");
		}
		FareDrivenCommandContext context = (FareDrivenCommandContext) commandContext; 
		if (requests != null && !requests.isEmpty()) {
			// The parallel stateless flag is written into the context's shared API parameters map,
			// so it stays set for later users of that map.
			if (requests.size() > 1) {
				DataMap verbHandlerConfiguration = (DataMap) commandContext.getApiParameters();
				verbHandlerConfiguration.put("USE_PARALLEL_MODE_STATELESS", Boolean.TRUE);
				result = sendConcurrentRequests(requests, commandContext, context);				
			} else {
				result = sendSingleRequest(requests, commandContext, context);
			}
		} else {
			// no built request
			result = new LinkedList<AbstractFareAccessWrapperResponse>();
		}
		return result;
	}

	/**
	 * @param requests
	 * @param commandContext
	 * @param context
	 * @throws FareApiConnectionException
	 */
	private List<AbstractFareAccessWrapperResponse> sendSingleRequest(
			List<CommonFareDrivenRequest> requests,
			CommandContext commandContext, FareDrivenCommandContext context)
					throws FareApiConnectionException {
		
		// Only called when the list holds exactly one request, so the first element is the whole
		// batch.
		CommonFareDrivenRequest request = requests.get(0); // only one request in list
		String targetCommandForRequest = resolveTargetCommand(request);
		
		VerbHandler verbHandler = null;
		
		List<AbstractFareAccessWrapperResponse> result = new LinkedList<AbstractFareAccessWrapperResponse>();
		try {
			//Invoke the API command class according to the request
			Class targetCommandClass = Class.forName(targetCommandForRequest);
			// The resolved class needs an accessible no-argument constructor; reflection failures
			// are rethrown as FareApiConnectionException.
			CommonFareDrivenCommand targetCommandObject = (CommonFareDrivenCommand) targetCommandClass.newInstance();
			// Obtained only after the command object is built, and released in the finally block
			// once it exists.
			verbHandler = VerbHandlerFactory.getHandler((DataMap) commandContext.getApiParameters(), commandContext.getVerbHandlerType());
			CommonFareDrivenResponse response = executeRequest(request, verbHandler,
					targetCommandObject);
			
			AbstractFareAccessWrapperResponse wrappedResponse = buildAccessWrapperResponse(commandContext,response);
			result.add(wrappedResponse);// only one response in list

	    } catch (ClassNotFoundException e) {
            throw new FareApiConnectionException("Problem in resolving command class", e);
        } catch (ApiException e) {
            throw new FareApiConnectionException(e);
        } catch (InstantiationException e) {
            throw new FareApiConnectionException("Problem in resolving command class", e);
        } catch (IllegalAccessException e) {
            throw new FareApiConnectionException("Problem in resolving command class", e);
		} catch (FunctionalException e) {
			// No response is added here, so the returned list is empty and the failure survives
			// only as message info on the request's context.
			handleFunctionalException(e, request.getRequestId(),context);
		} catch (CommandException e) {
            throw new FareApiConnectionException(e);
		} finally {
			if (verbHandler != null && verbHandler != null) {
				// Release errors are only logged, so they cannot replace the result or the
				// exception already being thrown.
				try {
					verbHandler.release();	
				} catch (Exception exc) {
					s_AbstractFareDriven_logger.info("Error releasing verbhandler");
				}
			}
		}
		return result;
	}

	/**
	 * @param request
	 * @param verbHandler
	 * @param targetCommandObject
	 * @throws CommandException
	 */
	protected CommonFareDrivenResponse executeRequest(
			CommonFareDrivenRequest request, 
			VerbHandler verbHandler,
			CommonFareDrivenCommand targetCommandObject) throws CommandException {

        // The command class resolved for the request must implement FareDrivenCommand, or this
        // cast fails.
        return ((FareDrivenCommand)targetCommandObject).execute(request, verbHandler);
    }

	/**
	 * @param request
	 * @return
	 */
	private String resolveTargetCommand(CommonFareDrivenRequest request) {
		String targetCommandForRequest = getTargetCommandForRequest(request);
		if (targetCommandForRequest == null){
			// Falls back to the subclass default when no per-request command is given.
			targetCommandForRequest = getTargetCommand();
		}
		return targetCommandForRequest;
	}

	/**
	 * @param requests
	 * @param commandContext
	 * @param context
	 * @throws FareApiConnectionException
	 */
	private List<AbstractFareAccessWrapperResponse> sendConcurrentRequests(
			List<CommonFareDrivenRequest> requests, CommandContext commandContext,
			FareDrivenCommandContext context) throws FareApiConnectionException {

		List<ConcurrentAccessResponse> responses = null;
		try {
			String concurrentProcessType = context.getConcurrentProcessType() != null ? 
					context.getConcurrentProcessType() : 
						DEFAULT_CONCURENT_PROCESS_TYPE;
			
			ConcurrentAccessProcessCall concurrentaccessProcessCall  = 
				new ConcurrentAccessProcessCall(concurrentProcessType);

			if (requests != null) {					
				for (Iterator<CommonFareDrivenRequest> it = requests.iterator(); it.hasNext(); ) {					
					CommonFareDrivenRequest request = it.next();
					String targetCommandForRequest = resolveTargetCommand(request);
					// Each request is queued with its own resolved command class, so one batch can
					// mix command classes.
					concurrentaccessProcessCall.addQuery(request, context.getApiParameters(),context.getVerbHandlerType() ,
							targetCommandForRequest);
				}
			}				
			concurrentaccessProcessCall.executeQueries();
			responses = concurrentaccessProcessCall.getResponses();
			
		} catch (ConcurrentAccessProcessCallException concurrentException) {
			if (concurrentException.getInitialException() instanceof TimeOutException) {
				// On timeout the partial responses carried by the TimeOutException are kept; only
				// when none are carried does the whole call fail.
				responses = ((TimeOutException)
						concurrentException.getInitialException()).getResponses();
				if (responses == null) {
					throw new FareApiConnectionException(
							"TimeOutException Exception. No responses returned", 
							concurrentException);	
				} else {
					int timeoutLength = responses.size();
					// Contexts whose request has no response receive a timeout message, and the
					// responses that did arrive are processed below.
					handleTimeOutException(responses, context, timeoutLength);
				}
			} else {	
				throw new FareApiConnectionException(
						"ConcurrentAccessProcessCall Exception", 
						concurrentException);
			}									
		}
		List<AbstractFareAccessWrapperResponse> result = new ArrayList<AbstractFareAccessWrapperResponse>();
		if (responses != null){
			for (int i=0 ; i<responses.size() ; i++){

				ConcurrentAccessResponse concurrentResponse = responses.get(i);
				Exception ex = concurrentResponse.getException();
				// Responses carrying an exception add nothing to the result, so the result can be
				// shorter than the request list.
				if (ex == null){
					AbstractFareAccessWrapperResponse wrappedResponse = 
						buildAccessWrapperResponse(commandContext,
								(CommonFareDrivenResponse)concurrentResponse.getResponse());
					result.add(wrappedResponse);	

				} else {
					ConcurrentAccessRequest concurrentAccessRequest = 
						(ConcurrentAccessRequest) concurrentResponse.getRequest().getRequest();

					CommonFareDrivenRequest request = (CommonFareDrivenRequest) concurrentAccessRequest.getRequest();					
					if (request == null){
						// Without the request its id cannot be found, so the failure cannot be
						// attached to a context and aborts the call.
						throw new FareApiConnectionException("Exception occured and request can't be retrieved", ex);
					} else if (ex instanceof FunctionalException) {
						handleFunctionalException((FunctionalException) ex,request.getRequestId(),context);
					} else {
						handleException(ex, request.getRequestId(), context);
					}
				}					
			}
		}
		return result;
	}

	public abstract
	void updateFromResponses(Output output, List responses, CommandContext commandContext)
	throws FareSystemException, FareInvalidConfigException;

	/**
	 * Handle FunctionalException raised by the Fare API. The message is
	 * logged with its text only, without any exception stack trace, and is
	 * included in the request context.
	 * 
	 * @param funcException
	 * @param requestId
	 * @param commandContext
	 */
	protected static void handleFunctionalException(FunctionalException funcException,
			Integer requestId, FareDrivenCommandContext commandContext) {
		// The message status is logged as text only and attached to the request's context, looked
		// up by id in the master pricer request mapping.
		Message message = funcException.getMessageStatus();
		FunctionalLogger.log(AbstractParallelFareDriven.class,
				11,
				null,
				-1,
				"FunctionalException caught for request having id "
				+ requestId.toString() + ": [" + message.toString()
				+ "].");
		FareDrivenMessageInfo messageInfo = new FareDrivenMessageInfo(message);
		FareDrivenSingleRequestContext reqContext = commandContext
				.getMasterPricerRequestMapping().getFareDrivenSingleRequestContext(
						requestId);
		reqContext.setMessageInfo(messageInfo);
	}

	/**
	 * 
	 * @param ex
	 * @param requestId
	 * @param context
	 */
	protected void handleException(Exception ex,
			Integer requestId,
			FareDrivenCommandContext context) {

		// Logged with the stack trace, unlike functional exceptions; the message stored on the
		// context carries ERROR_API_GENERAL_EXCEPTION and the exception text.
		error(
				"Technical exception in MasterPricer. "
				+ "Process will keep going nevertheless.",
				ex);	

		Message timeOutMessage = new Message(
				2,
				ERROR_API_GENERAL_EXCEPTION,
				ex.getMessage()
		);
		FareDrivenMessageInfo messageInfo = new FareDrivenMessageInfo(
				timeOutMessage
		);
		context
		.getMasterPricerRequestMapping()
		.getFareDrivenSingleRequestContext(requestId) 
		.setMessageInfo(messageInfo);                		

	}

	/**
	 * @param successfulResponses
	 * @param context
	 * @param numberOfRequests
	 */
	protected void handleTimeOutException(List successfulResponses,
			FareDrivenCommandContext context, int numberOfRequests) {

		error(
				"TimeOutException occurred in MasterPricer. "
				+ "Retrieved " + successfulResponses.size() 
				+ " responses out of "
				+ numberOfRequests
				+ ". Process will keep going nevertheless."
		);
		
		// Any returned response counts as answered here, even one holding an exception, which the
		// caller handles separately.
		Set successfulRequestIds = new HashSet();			
		for (int i=0 ; i<successfulResponses.size() ; i++){					
			ConcurrentAccessResponse concurrentResponse = 
				(ConcurrentAccessResponse)successfulResponses.get(i);				
			ConcurrentAccessRequest concurrentAccessRequest = 
				(ConcurrentAccessRequest) concurrentResponse.getRequest().getRequest();
			int requestId = ((CommonFareDrivenRequest) concurrentAccessRequest.getRequest()).getRequestId();
			successfulRequestIds.add(requestId);	
		}

		//ensure exception messages are generated for remaining requests 				
		Iterator singleRequstContextIterator = context.getRequestMapping().iterator();
		while (singleRequstContextIterator.hasNext()){
			FareDrivenSingleRequestContext ctx = 
				(FareDrivenSingleRequestContext)singleRequstContextIterator.next();				
			if (!successfulRequestIds.contains(ctx.getRequestId())){
				FunctionalLogger.log(this,
						11,
						null,
						-1,
						"Request id: " + ctx.getRequestId() + " hasn't been returned due to " +
				"TimeOutException.");

				Message timeOutMessage = new Message(
						2,
						ERROR_API_TIMEOUT,
						"API response not returned due to TimeOutException"
				);
				FareDrivenMessageInfo messageInfo = new FareDrivenMessageInfo(
						timeOutMessage
				);
				ctx.setMessageInfo(messageInfo);
			}
		}

	}	
	
	/**
	 * Returns the class name of the master pricer to use at process call.
	 * 
	 * @return the class name
	 */
	protected abstract String getTargetCommand();

    /**
     * @param request
     * @return null by default
     */
    protected String getTargetCommandForRequest(CommonFareDrivenRequest request) {
        // Subclasses override this to route individual requests to another command class.
        return null;
    }
	
    /**
     * Called once per successful response to wrap the raw API response for updateFromResponses.
     */
    protected abstract 
    AbstractFareAccessWrapperResponse buildAccessWrapperResponse(CommandContext context, 
            CommonFareDrivenResponse response);
}
