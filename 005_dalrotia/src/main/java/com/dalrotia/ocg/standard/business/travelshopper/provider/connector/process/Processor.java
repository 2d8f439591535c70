/*
 * Runs a batch of processor commands against the back end and returns each request paired with its
 * response. Commands become requests through ProcessorRequestFactory; emulated requests stay in
 * the synchronous batch with a pre-send fake command, and asynchronous requests are split into new
 * availability requests and polling requests. The configured sending strategy decides whether the
 * new asynchronous requests go out before or after the synchronous batch. Asynchronous replies
 * without a response are replaced by simulated availability outputs whose panels ask for later
 * polling. One ProcessorContext is shared by the request factory, the ResponseProcessor and both
 * processors until release() frees it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.ServiceTransaction;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProcessingModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.air.availability.util.TransactionalContextUtil;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityPollingCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.CommandSendingStrategy;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.EmulatedCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ConnectorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.EmulatedRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequestFactory;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.AsynchronousResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ConnectorServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Process commands through the synchronous and asynchronous processors.<br>
 * The whole processing is managed by a {@link ProcessorContext};
 * {@link #release()} releases the processors and the context.
 */
public class Processor implements Serializable {

	private static final long serialVersionUID = -6454219336907284916L;

	private static Logger s_logger = LoggerFactory.getLogger(Processor.class);

	/**
	 * Created in the constructor and passed to the request factory, the ResponseProcessor and both
	 * processors; release() hands it to each processor and then releases it.
	 */
	private ProcessorContext m_context;
	
	public Processor() {
		m_context = new ProcessorContext();
	}
	
	protected ProcessorContext getContext() {
		return m_context;
	}
	
	/**
	 * Processes the commands; on a {@link ProcessException} the processor
	 * is released before the exception is rethrown.
	 */
	public List<Pair<ProcessorRequest, ProcessorResponse>> process(Configuration cfg, Collection<ProcessorCommand> commands, CallbackTarget callbackTarget, boolean parallelProcessing) throws ProcessException {
		// Only a ProcessException triggers the release here; after a normal return or a runtime
		// exception the context stays open and the caller has to call release().
		try {
			return _process(cfg, commands, callbackTarget, parallelProcessing);
		} catch (ProcessException e) {
			release();
			throw e;
		}
	}

	
	private List<Pair<ProcessorRequest, ProcessorResponse>> _process(Configuration cfg, Collection<ProcessorCommand> commands, CallbackTarget callbackTarget, boolean parallelProcessing) throws ProcessException {
		// A null command collection or a null callback target skips all processing: an error is
		// logged and null is returned, not an empty list.
		if (commands != null && callbackTarget != null) {
			
			long start = new Date().getTime();

			// Create the ProcessorRequest objects from the commands:
			Collection<ProcessorRequest> requests = buildProcessorRequests(commands);
			
			// Prepare data (seperate synchronous and asynchronous requests):
			LinkedList<EmulatedCommand> fakeCommands = new LinkedList<EmulatedCommand>();
			LinkedList<AsynchronousRequest> asynchRequests = new LinkedList<AsynchronousRequest>();
			
			Iterator<ProcessorRequest> it = requests.iterator();
			while (it.hasNext()) {
				ProcessorRequest request = it.next();
				// Emulated requests stay in the synchronous batch; each fake command gets the
				// current list size as its index, so the first gets 0, the second 1, and so on.
				if (request instanceof EmulatedRequest) {
					fakeCommands.add(((EmulatedRequest) request).preSendCommand(fakeCommands.size()));
				} else if (request instanceof AsynchronousRequest) {
					asynchRequests.add((AsynchronousRequest) request);
					// Removing through the iterator takes the asynchronous request out of the
					// synchronous batch without a ConcurrentModificationException.
					it.remove();
				}
			}
			// Without an asynchronous processor each asynchronous request falls back to its
			// embedded request in the synchronous batch, and clearing the list makes every later
			// asynchronous step skip.
			if (!ProcessorFactory.hasAsynchronousProcessor()) { // send the embedded requests synchronously instead
				Iterator<AsynchronousRequest> it1 = asynchRequests.iterator();
				while (it1.hasNext()) {
					AsynchronousRequest req = it1.next();
					requests.add(req.getEmbeddedRequest());
				}
				asynchRequests.clear();
			}
			ResponseProcessor responseProcessor = new ResponseProcessor(callbackTarget, m_context, fakeCommands);

			List<Pair<AsynchronousRequest,Serializable>> asynchTokens = null;
			AsynchronousProcessor asynchProcessor = null; 
			// The asynchronous processor is obtained only when there is asynchronous work; the
			// sends and the check below rely on it being set whenever asynchRequests is not empty.
			if (!asynchRequests.isEmpty()) {
				asynchProcessor = ProcessorFactory.newAsynchronousProcessor();
			}
			
			// split asynchronous requests into new availability requests and polling requests
			LinkedList<AsynchronousRequest> newAsynchRequests = new LinkedList<AsynchronousRequest>();
			LinkedList<AsynchronousRequest> asynchPollingRequests = new LinkedList<AsynchronousRequest>();
			if (!asynchRequests.isEmpty()) {
				Iterator<AsynchronousRequest> it1 = asynchRequests.iterator();
				while (it1.hasNext()) {
					AsynchronousRequest req = it1.next();
					ConnectorRequest creq = (ConnectorRequest) req.getEmbeddedRequest();
					Command command = creq.getProviderConnectorCommand().getCommand();
					// Only new availability requests are sent to obtain tokens; polling requests
					// are not sent, and their tokens are rebuilt from their polling input further
					// down.
					if (command instanceof AvailabilityCommand) {
						newAsynchRequests.add(req);
					} else if (command instanceof AvailabilityPollingCommand) {
						asynchPollingRequests.add(req);
					} else {
						AssertionFailedHandler.shouldNeverHappen(this);
					}
				}
			}

			// Send to back end:
			CommandSendingStrategy commandSendingStrategy = cfg.getCommandSendingStrategy();
			// With ASYNCHRONOUS_THEN_SYNCHRONOUS the new asynchronous requests are sent before the
			// synchronous batch, and their responses are checked after it.
			if (CommandSendingStrategy.ASYNCHRONOUS_THEN_SYNCHRONOUS.equals(commandSendingStrategy)) {
				// asynchronous:
				if (!newAsynchRequests.isEmpty()) {
					asynchTokens = asynchProcessor.send(newAsynchRequests, callbackTarget, m_context);
				}
			}
			// synchronous:
			List<Pair<ProcessorRequest, ProcessorResponse>> responses = null;
			if (!requests.isEmpty()) {
				// Parallel sending needs both the caller's flag and the configuration's
				// permission; the ResponseProcessor is handed to the synchronous processor
				// together with the shared context.
				responses = ProcessorFactory.newSynchronousProcessor().send(requests, responseProcessor, parallelProcessing && cfg.isParallelProcessingAllowed(), m_context);
			}
			boolean checkAsynchBack = true;
			// With SYNCHRONOUS_THEN_ASYNCHRONOUS the new requests are sent after the synchronous
			// batch and their results are not checked; when there were no new requests
			// checkAsynchBack stays true, so the polling tokens are still checked.
			if (CommandSendingStrategy.SYNCHRONOUS_THEN_ASYNCHRONOUS.equals(commandSendingStrategy)) {
				// asynchronous:
				if (!newAsynchRequests.isEmpty()) {
					asynchTokens = asynchProcessor.send(newAsynchRequests, callbackTarget, m_context);
					checkAsynchBack = false; // asynchronous responses are not checked
				}
			}
			
			// receive from back end (asynchronous):
			if (!asynchRequests.isEmpty()) {
				if (asynchTokens == null) {
					asynchTokens = new LinkedList<Pair<AsynchronousRequest,Serializable>>();
				}
				// Polling tokens are appended after the tokens of the newly sent requests, and the
				// responses below keep that order.
				asynchTokens.addAll(getAsynchTokensFromPollingRequests(asynchPollingRequests));
				List<Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse>> asynchResponses = null;
				// Each token gets an AsynchronousResponse holding no response, which makes the
				// next step build a simulated polling output for every one of them.
				if (!checkAsynchBack) { // empty responses: pollings are simulated for all of them
					asynchResponses = createEmptyAsynchResponses(asynchTokens, asynchResponses);
				} else {
					asynchResponses = asynchProcessor.check(asynchTokens, m_context);
				}
				simulatePollingForAsynchOrProcessResponse(asynchResponses, responseProcessor);
				
				// transform Pair<AsynchronousRequest,Serializable> to ProcessorRequest for uniform method:
				if (responses == null) {
					responses = new ArrayList<Pair<ProcessorRequest,ProcessorResponse>>(asynchResponses.size());
				}
				Iterator<Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse>> it1 = asynchResponses.iterator();
				while (it1.hasNext()) {
					Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse> pair = it1.next();
					Pair<AsynchronousRequest, Serializable> pair2 = pair.getOne();
					// The request in the result pair is the AsynchronousRequest wrapper itself,
					// whereas the ResponseProcessor was given its embedded request.
					Pair<ProcessorRequest, ProcessorResponse> finalPair = new Pair<ProcessorRequest, ProcessorResponse>(pair2.getOne(), pair.getSecond());
					responses.add(finalPair);
				}
			}

			// Still null only when there were neither synchronous nor asynchronous requests, so
			// the caller gets an empty list rather than null.
			if (responses == null) {
				responses = new LinkedList<Pair<ProcessorRequest,ProcessorResponse>>();
			}
			
			// check for fatal outputs:
			if (responseProcessor.isConnectorException()) {
				Collection<Throwable> errors = responseProcessor.getConnectorExceptions();
				if (errors.size() == 1) {
					throw new FatalProcessException("Fatal error during connector processing", errors.iterator().next());					
				} else {
					throw new FatalProcessException(errors);
				}
			}
			
			// Process remaining responses:
			responseProcessor.processFinally(responses);
			
			long end = new Date().getTime();
			
			if (TravelShopperLog.isDebugEnabled()) {
				TravelShopperLog.debug("Provider Connector Processor time: "+(end-start)+"ms.");
			}
			
			return responses;
		} else {
			if (s_logger.isErrorEnabled()) {
				s_logger.error("Invalid input parameters");
			}
		}
		return null;
	}

	private List<Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse>> createEmptyAsynchResponses(List<Pair<AsynchronousRequest, Serializable>> asynchTokens,
			List<Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse>> asynchResponses) {
		// Builds a fresh list with one AsynchronousResponse holding no response per token, in
		// token order.
		asynchResponses = new ArrayList<Pair<Pair<AsynchronousRequest,Serializable>,AsynchronousResponse>>();
		Iterator<Pair<AsynchronousRequest, Serializable>> it = asynchTokens.iterator();
		while (it.hasNext()) {
			Pair<AsynchronousRequest, Serializable> asynchReq = it.next();
			asynchResponses.add(new Pair(asynchReq, new AsynchronousResponse(null)));
		}
		return asynchResponses;
	}
	
	// Creates the ProcessorRequest:
	private Collection<ProcessorRequest> buildProcessorRequests(Collection<ProcessorCommand> commands) throws ProcessException {
		// Each command becomes one request in command order; a ProcessException from the factory
		// aborts the whole batch before anything is sent.
		Collection<ProcessorRequest> requests = new ArrayList<ProcessorRequest>(commands.size());
		Iterator<ProcessorCommand> it = commands.iterator();
		while (it.hasNext()) {
			ProcessorCommand command = it.next();
			requests.add(ProcessorRequestFactory.createRequest(command, m_context));
		}
		return requests;
	}

	/**
	 * Rebuilds a token for each polling request from the back-end data of the first transaction in
	 * its polling input; an input without transactions yields no token, so that request gets no
	 * response at all.
	 */
	private List<Pair<AsynchronousRequest,Serializable>> getAsynchTokensFromPollingRequests(List<AsynchronousRequest> pollingRequests) {
		LinkedList<Pair<AsynchronousRequest, Serializable>> result = new LinkedList<Pair<AsynchronousRequest,Serializable>>();
		Iterator<AsynchronousRequest> itRequest = pollingRequests.iterator();
		while (itRequest.hasNext()) {
			AsynchronousRequest req = itRequest.next();
			ConnectorRequest creq = (ConnectorRequest) req.getEmbeddedRequest();
			AvailabilityPollingCommand command = (AvailabilityPollingCommand) creq.getProviderConnectorCommand().getCommand();
			AvailabilityPollingInput input = command.getAvailabilityPollingInput();
			if (input.getRequestsSize() != 0) {
				AvailabilityTransactionPolling transaction = (AvailabilityTransactionPolling) input.getRequestAt(0);
				Pair<AsynchronousRequest, Serializable> pair = new Pair<AsynchronousRequest, Serializable>(req, TransactionalContextUtil.createToken(transaction.getBackendTransactionContextualData()));
				result.add(pair);
			}
		}
		return result;
	}
	
	private void simulatePollingForAsynchOrProcessResponse(List<Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse>> responses, ResponseProcessor responseProcessor) {
		
		// process asynch responses:
		Iterator<Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse>> it = responses.iterator();
		while (it.hasNext()) {
			
			Pair<Pair<AsynchronousRequest, Serializable>, AsynchronousResponse> pair = it.next();
			Pair<AsynchronousRequest, Serializable> requestPair = pair.getOne();
			AsynchronousRequest request;
			Serializable token;
			{
				request = requestPair.getOne();
				token = requestPair.getSecond();
			}
			AsynchronousResponse response = pair.getSecond();
			// simulate pollings:
			if (response.getResponse() == null) {
				// simulate polling
				simulatePolling(request, response, token, responseProcessor);
			} else {
				// process response normally
				responseProcessor.processResponse(request.getEmbeddedRequest(), response.getResponse());
			}
		}
	}

	/**
	 * Wraps the simulated output in a middleware response with an empty error list and passes it
	 * to the ResponseProcessor the same way as a real connector response.
	 */
	private void simulatePolling(AsynchronousRequest request, AsynchronousResponse response, Serializable token, ResponseProcessor responseProcessor) {
		ConnectorRequest req = (ConnectorRequest) request.getEmbeddedRequest();
		AvailabilityOutput availOutput = simulatePolling(req.getProviderConnectorCommand().getCommand(), token);
		MiddlewareAvailabilityResponseImpl availResponse = new MiddlewareAvailabilityResponseImpl(availOutput, new ErrorList());
		ConnectorServiceResponse resp = new ConnectorServiceResponse(availResponse);
		response.setResponse(resp);
		responseProcessor.processResponse(req, resp);
	}
	/**
	 * Dispatches on the command type: new availability requests are simulated from their
	 * preferences, and polling requests from their earlier panels; any other type goes to the
	 * assertion handler and yields null.
	 */
	private AvailabilityOutput simulatePolling(Command command, Serializable token) {
		if (command instanceof AvailabilityCommand) {
			return simulatePolling(((AvailabilityCommand) command).getAvailabilityInput(), token);
		} else if (command instanceof AvailabilityPollingCommand) {
			return simulatePolling(((AvailabilityPollingCommand) command).getAvailabilityPollingInput(), token);
		} else {
			AssertionFailedHandler.shouldNeverHappen(this);
			return null;
		}
	}
	/**
	 * Builds one provider output per target system of each preference; the loop counter only
	 * counts the systems down and is not used otherwise.
	 */
	private AvailabilityOutput simulatePolling(AvailabilityInput input, Serializable token) {
		AvailabilityOutput output = new AvailabilityOutput();
		int elementIndex = 0;
		Iterator<ProductPreference> itPref = input.getRequestsIterator();
		while (itPref.hasNext()) {
			ProductPreference pref = itPref.next();
			for (int i = pref.getTargetSystemsSize(); i > 0; i--) {
				ProviderAvailabilityOutput systemOutput = new ProviderAvailabilityOutput();
				// In continuous mode every requested element gets its own simulated panel;
				// otherwise the whole provider output is marked for polling and carries the token
				// as transaction data.
				if (ProcessingModeEnum.CONTINUOUS.equals(pref.getPanelProcessingMode())) {
					Iterator<RequestedElementSet> it = pref.getRequestedElementSetsIterator();
					while (it.hasNext()) {
						RequestedElementSet reqElemSet = it.next();
						Iterator<RequestedElementPreference> it2 = reqElemSet.getElementsIterator();
						while (it2.hasNext()) {
							RequestedElementPreference reqElemPref = it2.next();
							RequestedElement reqElement = reqElemPref.getElement();
							Byte requestedElementIndex = null;
							if (reqElement instanceof RequestedTransportationElement) {
								requestedElementIndex = ((RequestedTransportationElement) reqElement).getId();
							}
							// Elements without a transportation id take the next value of a
							// counter shared across all preferences and target systems: with two
							// target systems and two such elements, the first system gets indexes
							// 1 and 2 and the second 3 and 4; the byte cast wraps past 127, so 128
							// becomes -128.
							if (requestedElementIndex == null) {
								elementIndex++;
								requestedElementIndex = (byte) elementIndex;
							}
							systemOutput.addPanel(createSimulatedPanel(token, requestedElementIndex));
						}
					}
				} else { // WHOLE
					systemOutput.setPollingNeeded(Boolean.TRUE);
					// The cast needs the token to be a Token; any other Serializable fails here
					// with a ClassCastException.
					systemOutput.setBackendTransactionContextualData(TransactionalContextUtil.createAsynchronousTransactionContextualData((Token) token));
				}
				output.addResponse(systemOutput);
			}
		}
		return output;
	}
	/**
	 * Builds one provider output per polling transaction; transactions of other types add no
	 * output, so the result can hold fewer entries than the input has requests.
	 */
	private AvailabilityOutput simulatePolling(AvailabilityPollingInput input, Serializable token) {
		AvailabilityOutput output = new AvailabilityOutput();
		for (int i = 0; i < input.getRequestsSize(); i++) {
			ProviderAvailabilityOutput systemOutput = new ProviderAvailabilityOutput();
			ServiceTransaction serviceTransaction = input.getRequestAt(i);
			if (serviceTransaction instanceof AvailabilityTransactionPolling) {
				AvailabilityTransactionPolling pollingTransact = (AvailabilityTransactionPolling) serviceTransaction;
				// A transaction with panels is continuous: each panel is simulated again under its
				// own element index, so the next poll asks for the same elements.
				if (!pollingTransact.isPanelsEmpty()) { // continuous
					Iterator<Panel> it = pollingTransact.getPanelsIterator();
					while (it.hasNext()) {
						Panel p = it.next();
						systemOutput.addPanel(createSimulatedPanel(token, p.getElementIndex()));
					}
				} else { // whole
					systemOutput.setBackendTransactionContextualData(TransactionalContextUtil.createAsynchronousTransactionContextualData((Token) token));
					systemOutput.setPollingNeeded(Boolean.TRUE);
				}
				output.addResponse(systemOutput);
			}
		}
		return output;
	}
	/**
	 * Every simulated panel is detailed, flagged for polling and carries the token, cast to Token,
	 * as its back-end transaction data.
	 */
	private Panel createSimulatedPanel(Serializable token, Byte requestedElementIndex) {
		Panel panel = new Panel();
		panel.setType(PanelTypeEnum.DETAILED);
		panel.setElementIndex(requestedElementIndex);
		panel.setPollingNeeded(Boolean.TRUE);
		panel.setBackendTransactionData(TransactionalContextUtil.createAsynchronousTransactionContextualData((Token) token));
		return panel;
	}
	
	/**
	 * Releases the synchronous processor, then the asynchronous one only when the factory has one,
	 * and the shared context last, after both processors have released it.
	 */
	public void release() {
		ProcessorFactory.newSynchronousProcessor().release(m_context);
		if (ProcessorFactory.hasAsynchronousProcessor()) {
			ProcessorFactory.newAsynchronousProcessor().release(m_context);
		}
		m_context.release();
	}

}
