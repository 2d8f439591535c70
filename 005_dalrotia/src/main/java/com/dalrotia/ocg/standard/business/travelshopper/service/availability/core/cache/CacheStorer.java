/*
 * Stores connector availability responses into the cache's request states and hands each
 * per-request piece to the core callback. A connector command's response goes through these steps:
 * it is split into one piece per request, run through the connector's post processors, and passed
 * on, with earlier polling results to merge when the merger asks for them. When the connector
 * requires backup, the piece is then saved or appended on its request state. Replayed cache
 * commands only have their stored errors forwarded. Each handled command adds a CommandResponse
 * listing the state ids it filled; getCommandResponses exposes these, and clean uses them to
 * release the states of those commands that no response names.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.ProviderAvailabilityOutputHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.AvailabilityCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.PostProcessorConfig;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.EmulatedCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ConnectorServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.ResponseMergerCriteria;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.DispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorInvalidResponseException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Callback target that receives the processed commands of one ticket and records their results in
 * the cache buckets of that ticket.
 */
public class CacheStorer extends CallbackTarget {
	private static Logger s_logger = LoggerFactory.getLogger(CacheStorer.class);

	private Cache cache;
	/**
	 * Buckets of the ticket being processed; their commands map is keyed by command ID and
	 * supplies the request states that responses are written into.
	 */
	private Cache.CacheBuckets cacheBuckets;
	private CoreCallbackTarget callback;
	private ResponseMergerCriteria merger;
	/**
	 * Ticket used to find similar earlier request states for the post processors.
	 */
	private byte refTicket;

	/**
	 * One entry per handled command, in arrival order; read by getCommandResponses and clean.
	 */
	private Collection<CommandResponse> responses = new LinkedList<CommandResponse>();
	/**
	 * Cast to SiteContextConfiguration whenever post processors run, so it must be of that type
	 * once any are configured.
	 */
	private Configuration config;

	/**
	 * Definition levels understood by getPostProcessors; process always asks for
	 * CONNECTOR_AND_SERVICE_LEVEL.
	 */
	public static final int CONNECTOR_LEVEL = 0;
	public static final int SERVICE_LEVEL = 1;
	public static final int CONNECTOR_AND_SERVICE_LEVEL = 2;

	CacheStorer(
		Cache cache,
		CoreCallbackTarget callback,
		ResponseMergerCriteria merger,
		Cache.CacheBuckets cacheBuckets,
		byte refTicket,
		Configuration config)
		{
		this.cache = cache;
		this.cacheBuckets = cacheBuckets;
		this.callback = callback;
		this.merger = merger;
		this.refTicket = refTicket;
		this.config = config;
	}

	/**
	 * Gets the provider results previously stored in the cache for the given ticket and connector.
	 * The resulting availability input and output are built as if the transaction had been done once.
	 *
	 * Note that the items are not merged : some duplicates may occur if the same offer has
	 * been returned for different requests of the transaction.
	 *
	 * @param refTicket the referenced ticket
	 * @param connectorId the connector id
	 * @return the availability input and output of the previous transaction, null if not found
	 */
	public PreviousTransactionInformation getPreviousTransactionForConnector(byte refTicket, String connectorId) {
		// A state must pass both filters, so only states of this ticket and this connector are
		// gathered.
		RequestStateFilter.LinkedFilter chainOfFilters = new RequestStateFilter.LinkedFilter();
		chainOfFilters.add(new RequestStateFilter.ByReferencedTicket(refTicket));
		chainOfFilters.add(new RequestStateFilter.ByConnector(connectorId));

		Collection<RequestState> requestStates = cache.getRequestStates(chainOfFilters);
		if (!requestStates.isEmpty()) {
			AvailabilityInput globalAvailInput = new AvailabilityInput();
			AvailabilityOutput globalAvailOutput = new AvailabilityOutput();
			boolean firstIteration = true;
			for (Iterator<RequestState> itReqState = requestStates.iterator(); itReqState.hasNext();) {
				RequestState requestState = itReqState.next();
				ProviderAvailabilityInput providerInput = requestState.getInput();
				// The common core input comes from the first state only; each later state adds
				// just its product preference as a further request.
				if (firstIteration) {
					globalAvailInput.setCommon(providerInput.getCoreInput());
					firstIteration = false;
				}
				globalAvailInput.addRequest(providerInput.getProductPreference());
				ProviderAvailabilityResponse providerResponse = requestState.getResponse();
				// A state with no stored response still adds its request, so the rebuilt input can
				// hold more requests than the output holds responses.
				if (providerResponse != null) {
					ProviderAvailabilityOutput previousResponse = providerResponse.getProviderAvailabilityOutput();
					globalAvailOutput.addResponse(previousResponse);
				}
			}

			return new PreviousTransactionInformation(globalAvailInput, globalAvailOutput);
		} else {
			return null;
		}
	}

	@Override
	public void _processIntermediate(CommandProcessingResponse response) {
		// A null response is ignored and records no CommandResponse.
		if (response == null) {
			return;
		}

		// Only connector commands and emulated commands are handled; any other command type is
		// dropped without a trace.
		if (response.getCommand() instanceof ConnectorCommand) {
			long start = new Date().getTime();
			byte id = ((ConnectorCommand) response.getCommand()).getID();
			// The bucket is looked up by the command's ID; process reads its states both for
			// polling splits and to map each split response to a state.
			Cache.CacheBuckets.Command cmdBucket = cacheBuckets.commands.get(id);
			process(
				(ConnectorCommand) response.getCommand(),
				(ConnectorServiceResponse) response.getResponse(),
				cacheBuckets.ticket,
				cmdBucket);
			long end = new Date().getTime();
			if (TravelShopperLog.isDebugEnabled()) {
				TravelShopperLog.debug(
					"Total Cache Callback processing time: " + (end - start) + "ms.");
			}
		} else if (response.getCommand() instanceof EmulatedCommand) {
			processEmulated(response);
		}
	}

	private void process(
		ConnectorCommand command,
		ConnectorServiceResponse response,
		byte ticket,
		Cache.CacheBuckets.Command commandBucket) {
		if (TravelShopperLog.isDebugEnabled()) {
			TravelShopperLog.debug(
				"Response received from " + command.getProviderConnectorID());
		}

		// Ids of the request states filled so far; on an exception this keeps only those completed
		// before it.
		List<Integer> statesIDs = new LinkedList<Integer>();

		try {
			// Currency and exchange rates come from the connector-level output and are shared by
			// every split response of this command.
			CodeDescriptor mainCurrency = null;
			List<ExchangeRate> exchangeRates = null;
			MiddlewareAvailabilityResponse connectorResponse =
				(MiddlewareAvailabilityResponse) response.getResponse();
			if (connectorResponse != null) {
				AvailabilityOutput output =
					connectorResponse.getAvailabilityOutput();
				if (output != null) {
					mainCurrency = output.getGlobalCurrency();
					if (output.getExchangeRatesSize() > 0) {
						exchangeRates = new LinkedList<ExchangeRate>();
						Iterator<ExchangeRate> it = output.getExchangeRatesIterator();
						while (it.hasNext())
							exchangeRates.add(it.next());
						// The list stays null rather than empty when the iterator yields nothing,
						// so callers see null whenever there are no rates.
						if (exchangeRates.size() == 0)
							exchangeRates = null;
					}
				}
			}

			// first, split the response into one response for each ocg std request held in the command
			if (TravelShopperLog.isDebugEnabled()) {
				TravelShopperLog.debug("Splitting response...");
			}
			long t1 = new Date().getTime();
			Collection<ConnectorResponseSplitter.Response> responses;
			// A first availability call is split by the requests held in the command; a polling
			// call needs the bucket's states to place each piece.
			if (command.getCommand() instanceof AvailabilityCommand) {
				responses = ConnectorResponseSplitter.splitAvailabilityResponse(command, response);
			} else { // polling
				responses =
					ConnectorResponseSplitter.splitPollingResponse(
						command,
						response,
						commandBucket.states);
			}
			long t2 = new Date().getTime();
			if (TravelShopperLog.isDebugEnabled()) {
				TravelShopperLog.debug("Response splitter processing time: " + (t2 - t1) + "ms.");
			}

			String connectorID = command.getProviderConnectorID();
			ProductTypeEnum productType;
			try {
				productType =
					ConnectorManager.getInstance().getProductTypeByConnector(connectorID);
			} catch (UnknownConnectorException e) {
				// should never happen
				AssertionFailedHandler.shouldNeverHappen(this, e);
				// This return skips the tail of the method, so no CommandResponse is recorded for
				// this command.
				return;
			}

			ConnectorDescriptor connDescriptor;
			try {
				connDescriptor =
					ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID);
			} catch (UnknownConnectorException e) {
				AssertionFailedHandler.shouldNeverHappen(CacheStorer.class, e);
				return;
			}

			// Errors keyed by the object they are bound to; used both for the error forwarding at
			// the end and to split errors per response.
			Map<ErrorBindable, ErrorList> allNestedErrors = null;
			if (connectorResponse != null) {
				allNestedErrors = connectorResponse.getAllNestedErrors();
			}
			// Position of the split response, also used as the index into the bucket's states, so
			// splitter output order must match state order.
			int iResponse = 0;
			for (Iterator<ConnectorResponseSplitter.Response> it = responses.iterator(); it.hasNext();) {
				if (TravelShopperLog.isDebugEnabled()) {
					TravelShopperLog.debug(
						"Computing response number " + (iResponse + 1));
				}
				ConnectorResponseSplitter.Response resp = it.next();
				ProviderAvailabilityOutput output = resp.getResponse().getProviderAvailabilityOutput();

				// mark the request state of this response with the ticket
				RequestState state = commandBucket.getState(iResponse);
				state.putTicket(ticket);

				// Execute the post processing (if any)
				List<PostProcessor> postProcessors =
					getPostProcessors(connectorID, command.getService(), CONNECTOR_AND_SERVICE_LEVEL);
				if (postProcessors != null && postProcessors.size() > 0) {
					// Prepare the current and previous transactions for the post processing
					PostProcessor.Transaction current = new PostProcessor.Transaction(resp.getInput(), output);
					// Earlier states under refTicket with the same TS system and a similar core
					// input; the current state is skipped by id below so it is not its own
					// history.
					Collection<RequestState> states = cache.getRequestStates(new RequestStateFilter.ByTSSystemAndSimilarRequestedElement(refTicket, resp.getTSSystem(), resp.getInput().getCoreInput()));
					Collection<PostProcessor.Transaction> previousTransactions = new ArrayList<PostProcessor.Transaction>(states.size());
					Iterator<RequestState> itState = states.iterator();
					while (itState.hasNext()) {
						RequestState st = itState.next();
						if (st.id == state.id) {
							continue;
						}
						previousTransactions.add(
							new PostProcessor.Transaction(
								st.getInput(),
								st.response != null ? st.response.getProviderAvailabilityOutput() : null));
					}


					// Loop on the post processors to call them
					for (int ppIdx = 0; ppIdx < postProcessors.size(); ppIdx++) {
						PostProcessor postProcessor = postProcessors.get(ppIdx);
						ErrorList postProcessingErrorList = new ErrorList();

						if (TravelShopperLog.isDebugEnabled()) {
							TravelShopperLog.debug("Post processing response with postprocessor '"
								+ postProcessor.getClass().getName() + "'");
						}
						t1 = new Date().getTime();
						// A failing post processor is only logged; the remaining ones still run
						// and the response goes on.
						try {
							postProcessor.postProcess(
								current,
								previousTransactions,
								postProcessingErrorList,
								((SiteContextConfiguration) config).getSiteContext());
						} catch (Exception t) {
							if (s_logger.isErrorEnabled()) {
								s_logger.error(
									"The post processor '" + postProcessor.getClass().getName() + "' of connector '" + connectorID + "' threw an exception.", t);
							}
						}
						t2 = new Date().getTime();
						if (TravelShopperLog.isDebugEnabled()) {
							TravelShopperLog.debug(
								"Post processing time for postprocessor '" + postProcessor.getClass().getName() + "': " + (t2 - t1) + "ms.");
						}
					}
				}

				// Previous polling responses to merge
				Collection<RequestState> previousResultsToMerge = null;
				// Computed after post processing, so a post processor that changes the output
				// affects the polling decision.
				boolean isPollingNeeded =
					ProviderAvailabilityOutputHelper.isPollingNeeded(resp.getResponse().getProviderAvailabilityOutput());
				// Earlier results are merged only if a merger exists, more polling is expected and
				// the merger asks for it; otherwise null is passed.
				if (merger != null && isPollingNeeded) {
					if (merger.mergeNeededWhilePollable()) {
						previousResultsToMerge = merger.getResponsesToMerge(resp.getInput(),
							cache.getRequestStates(
								new RequestStateFilter.ByTSSystem(resp.getTSSystem())));
					}
				}

				t1 = new Date().getTime();
				// The final false marks a live provider response; CommandFromCache passes true for
				// replayed results.
				callback.processIntermediate(
					resp.getCommandID(),
					resp.getRequestIndex(),
					productType,
					resp.getResponse(),
					mainCurrency,
					exchangeRates,
					previousResultsToMerge,
					state.id,
					false);
				t2 = new Date().getTime();
				if (TravelShopperLog.isDebugEnabled()) {
					TravelShopperLog.debug("Process intermediate time: " + (t2 - t1) + "ms.");
				}

				// Saved on the state so a later replay through CommandFromCache can restore the
				// polling flag, currency and rates.
				state.pollingNeeded = isPollingNeeded;
				state.globalCurrency = mainCurrency;
				state.exchangeRates = exchangeRates;
				statesIDs.add(state.id);

				// Append response
				if (connDescriptor.getAvailabilityService().isBackupRequired()) {
					ErrorList providerAvailabilityOutputNestedErrors = null;
					if (allNestedErrors != null) {
						// Errors bound to this output object become the response's own errors.
						// Errors bound to other ProviderAvailabilityOutput objects are left out
						// below, so each stored response keeps only its own output's errors.
						providerAvailabilityOutputNestedErrors = allNestedErrors.get(output);
					}
					ProviderAvailabilityResponseImpl providerResponse = new ProviderAvailabilityResponseImpl(output, providerAvailabilityOutputNestedErrors);
					if (allNestedErrors != null) {
						for (Map.Entry<ErrorBindable, ErrorList> allNestedErrorsEntry : allNestedErrors.entrySet()) {
							ErrorBindable errorBindable = allNestedErrorsEntry.getKey();
							if (!(errorBindable instanceof ProviderAvailabilityOutput)) {
								providerResponse.addNestedErrors(errorBindable, allNestedErrorsEntry.getValue());
							}
						}
					}
					if (state.response == null) {
						state.response = providerResponse;
					} else {
						// First append results to previous ones
						AppendResults.appendResults(state.response, providerResponse);
						// Then copy the polling flag and the backend transaction contextual data
						state.response.getProviderAvailabilityOutput().setPollingNeeded(providerResponse.getProviderAvailabilityOutput().getPollingNeeded());
						state.response.getProviderAvailabilityOutput().setBackendTransactionContextualData(providerResponse.getProviderAvailabilityOutput().getBackendTransactionContextualData());
					}
				}
				// if backup is not required, we still need to keep the backend polling transaction contextual data
				else {
					// Without backup, only the backend contextual data is kept, and only while
					// polling is still needed, so the next polling call can go on.
					if (state.pollingNeeded && output.getBackendTransactionContextualData() != null) {
						state.backendPollingTransactionContextualData = output.getBackendTransactionContextualData();
					}
				}
				if (TravelShopperLog.isDebugEnabled()) {
					TravelShopperLog.debug(
						"response number " + (iResponse + 1) + " computed.");
				}
				iResponse++;
			}

			// General and nested errors are forwarded once per command, after all split responses
			// have been handled.
			processErrors(connectorID, productType, connectorResponse != null ? connectorResponse.getErrorList() : null, allNestedErrors);

		} catch (ConnectorInvalidResponseException e) {
			// Invalid responses are signalled with false and written to the functional log; the
			// dispatch and modelling failures below are signalled with true.
			callback.signalIntermediateException(command.getProviderConnectorID(), e, false);

			String logEntry =
				"Unable to process the provider response received from '"
					+ command.getProviderConnectorID()
					+ "': "
					+ e.getMessage()
					+ ".";
			FunctionalLogger.log(this, 23, "TravelShopper", -1, logEntry);
		} catch (DispatchException e) {
			if (s_logger.isErrorEnabled()) {
				s_logger.error(
					"Unable to dispatch the provider response received from '"
						+ command.getProviderConnectorID()
						+ "' to the cache.",
					e);
			}
			callback.signalIntermediateException(command.getProviderConnectorID(), e, true);
		} catch (AvailabilityProposalModellingException e) {
			if (s_logger.isErrorEnabled()) {
				s_logger.error(
					"Unable to append the provider polling response received from '"
						+ command.getProviderConnectorID()
						+ "' to the existing results in the cache.",
					e);
			}
			callback.signalIntermediateException(command.getProviderConnectorID(), e, true);
		}

		// note that if an exception occurs in the try clause, the below new CommandResponse will
		// only contain the ids that were successfully added
		int[] ids = new int[statesIDs.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = statesIDs.get(i).intValue();
		}
		responses.add(new CommandResponse(command, (MiddlewareAvailabilityResponse) response.getResponse(), ids));
	}

	/**
	 * Return the post processors at connector level or service level or both
	 */
	private List<PostProcessor> getPostProcessors(String connectorID, Connector.Service service, int definitionLevel) {
		ConnectorDescriptor connDescriptor;
		try {
			connDescriptor =
				ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID);
		} catch (UnknownConnectorException e) {
			AssertionFailedHandler.shouldNeverHappen(CacheStorer.class, e);
			return null;
		}

		List<PostProcessor> postProcessors = new ArrayList<PostProcessor>();
		// Add the post processor defined at connector level
		if (definitionLevel == CONNECTOR_LEVEL || definitionLevel == CONNECTOR_AND_SERVICE_LEVEL) {
			try {
				// A new instance is created on each call; a null result means no connector-level
				// post processor is defined.
				PostProcessor connectorLevelPostProcessor = connDescriptor.newPostProcessor();
				if (connectorLevelPostProcessor != null) {
					postProcessors.add(connectorLevelPostProcessor);
				}
			} catch (Exception t) {
				if (s_logger.isErrorEnabled()) {
					s_logger.error("Unable to retrieve post processor instance at connector level for connector '" + connectorID + "'", t);
				}
			}
		}

		// Add the post processor defined at connector service level
		if (definitionLevel == SERVICE_LEVEL || definitionLevel == CONNECTOR_AND_SERVICE_LEVEL) {
			try {
				List<PostProcessorConfig> serviceLevelPostProcessorConfigs = connDescriptor.getService(service).getPostProcessors();
				if (serviceLevelPostProcessorConfigs != null && serviceLevelPostProcessorConfigs.size() > 0) {
					for (int ppIdx = 0; ppIdx < serviceLevelPostProcessorConfigs.size(); ppIdx++) {
						postProcessors.add(serviceLevelPostProcessorConfigs.get(ppIdx).getPostProcessor());
					}
				}
			} catch (Exception t) {
				if (s_logger.isErrorEnabled()) {
					s_logger.error("Unable to retrieve post processor instances at connector service level for connector '" + connectorID + "' and service '" + service.getName() + "'", t);
				}
			}

		}

		return postProcessors;
	}

	@Override
	public void _processFinally(Collection response) {
		// no-op
	}

	/**
	 * Returns the live collection rather than a copy, so callers see responses added later.
	 */
	public Collection<CommandResponse> getCommandResponses() {
		return responses;
	}

	/**
	 * Only replays built as CommandFromCache are handled. Errors are forwarded when the state
	 * holds a stored response, and the command is then recorded with its single state id.
	 */
	private void processEmulated(CommandProcessingResponse response) {
		if (response.getCommand() instanceof CommandFromCache) {
			CommandFromCache cfc = (CommandFromCache) response.getCommand();
			if (cfc.m_state.response != null) {
				String connectorID = cfc.m_originalCommand.getProviderConnectorID();
				ProductTypeEnum productType = cfc.m_productType;
				ErrorList errors = cfc.m_state.response.getErrorList();
				Map<ErrorBindable, ErrorList> nestedErrors = cfc.m_state.response.getAllNestedErrors();
				processErrors(connectorID, productType, errors, nestedErrors);
			}
			responses.add(new CommandResponse(cfc.m_originalCommand, cfc.createResponse(), new int[] { cfc.m_state.id }));
		}
	}

	/**
	 * Each callback is made only for a non-null, non-empty error set, so error-free responses
	 * trigger no call.
	 */
	private void processErrors(String connectorID, ProductTypeEnum productType, ErrorList errors, Map<ErrorBindable, ErrorList> nestedErrors) {
		if (errors != null && errors.getElementCount() > 0) {
			callback.processIntermediateGeneralErrors(connectorID, errors, productType);
		}
		if (nestedErrors != null && nestedErrors.size() > 0) {
			callback.processIntermediateNestedErrors(connectorID, nestedErrors, productType);
		}
	}

	/**
	 * Hands the request states of the handled commands that no response refers to over to the cache cleaning.
	 */
	public void clean() {
		Set<RequestState> notUsedStates = new HashSet<RequestState>();
		for (Iterator<CommandResponse> itResponse = responses.iterator(); itResponse.hasNext();) {
			CommandResponse response = itResponse.next();
			Cache.CacheBuckets.Command commandBucket = cacheBuckets.commands.get(response.getCommandID());
			if (commandBucket == null) {
				continue;
			}
			for (Iterator<RequestState> itState = commandBucket.states.iterator(); itState.hasNext();) {
				RequestState state = itState.next();
				boolean found = false;
				int[] ids = response.getRequestStatesIDs();
				for (int i = 0; !found && i < ids.length; i++) {
					if (ids[i] == state.id) {
						found = true;
					}
				}
				if (!found) {
					notUsedStates.add(state);
				}
			}
		}
		cache.cleanIfNeeded(notUsedStates);
	}
}
