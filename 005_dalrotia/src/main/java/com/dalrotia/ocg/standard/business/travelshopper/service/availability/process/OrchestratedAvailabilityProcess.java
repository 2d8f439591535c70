/*
 * Runs travel-shopper availability searches by letting an AvailabilityOrchestrator decide which
 * inputs to run and how to shape output, while a CoreProcessor executes the commands and a Cache
 * keeps per-ticket inputs, request IDs and request state IDs. process initializes the
 * orchestrator, optionally validates the whole request first, then drains the orchestrator's input
 * queue and sends each input to the initial, subsequent or polling path. Each path writes into the
 * orchestrator's current output and reports failure back through failedRequest. Subsequent and
 * polling inputs look up the initial input stored for their referenced ticket, so they depend on
 * state left by earlier calls on this instance. Short-listing retrieves referenced proposals,
 * hands them to the orchestrator, and then runs process on the embedded availability input.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping;
import com.dalrotia.ocg.objectmodel.travelshopper.AvailabilityProposalEntry;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ShortListAvailabilityProposalsInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailBiasingParameter;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ConfigurationException;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityOrchestratorInitializationParameters;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.InvalidReferenceException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CommandResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.IDManager;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.TravelShopperIDManager;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.cache.Cache;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.shortlist.TravelShopperAvailabilityProposalEntry;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.SpecialCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityPollingValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.SubsequentAvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.SearchParameters;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals.RetrieveAvailabilityProposalsCoreProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals.RetrieveProposalSearchParameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Default Availability process implementation.
 * 
 */
public final class OrchestratedAvailabilityProcess implements AvailabilityProcess {

	/**
	 * Fixed so that serialized instances stay compatible with this class definition.
	 */
	private static final long serialVersionUID = 4048579043236693165L;

	/**
	 * One ID manager is shared by every aggregator built in processRequest and
	 * processPollingRequest and by putConnectorReferenceIDs, so connector reference IDs recorded
	 * through it persist across requests on this instance.
	 */
	private IDManager m_IDManager = new TravelShopperIDManager();

	/**
	 * Stays null until a process call receives a non-null factory; callOrchestrator checks for
	 * this, and paths that pass a null factory reuse whatever orchestrator an earlier call left
	 * here.
	 */
	private AvailabilityOrchestrator m_orchestrator;

	/**
	 * Holds request states and tickets across calls; it is passed to the validators, and
	 * getCleaningStrategy queries it for pollable states.
	 */
	private CoreProcessor m_coreProcessor = new CoreProcessor();
	
	/**
	 * Per-ticket store filled by actualize after commands are built and again after a successful
	 * core response; subsequent, polling and lookup methods read from it.
	 */
	private Cache m_cache = new Cache();
	
	/**
	 * Constructor.
	 */
	public OrchestratedAvailabilityProcess() {
		super();
	}
	
	/**
	 * The factory receives the current orchestrator and may return it or a new one. With a null
	 * factory the existing orchestrator is reinitialized, so that case requires one set by an
	 * earlier call. A null parameters object passes null transaction parameters.
	 */
	private void actualizeOrchestrator(Configuration config, Input request, AvailabilityOrchestratorFactory orchestratorFactory, AvailabilityOrchestratorInitializationParameters orchestratorParameters) {
		if (orchestratorFactory != null) {
			m_orchestrator = orchestratorFactory.create(m_orchestrator);
		}
		m_orchestrator.initializeAvailabilityTransaction(request, config, orchestratorParameters != null ? orchestratorParameters.getTxInitParams() : null);
	}
	
	/**
	 * Entry point for all request kinds. When the orchestrator asks for early validation, the
	 * whole request is validated once and true is passed to each handler so it skips its own
	 * validation; otherwise every handler validates its own input.
	 */
	public AvailabilityOutput process(ProcessContext context, Input request, AvailabilityOrchestratorFactory orchestratorFactory, AvailabilityOrchestratorInitializationParameters orchestratorParameters) {
		actualizeOrchestrator(context.getConfiguration(), request, orchestratorFactory, orchestratorParameters);
		
		// Fetched before validation so early-validation errors land in an output object that the
		// failure branch and finalization can still use.
		AvailabilityOutput output = m_orchestrator.getAvailabilityOutput();
		boolean doEarlyValidation = m_orchestrator.doEarlyValidation(request);
		
		// Short-circuit: when early validation is off, earlyValidation is never called and the
		// input loop runs directly.
		if (!doEarlyValidation || earlyValidation(request, output, context)) {
			while (m_orchestrator.hasNextInput()) {
				Input input = m_orchestrator.nextInput();
				
				// Output is fetched again for each input because the orchestrator may hand out a
				// different output per input; initializeOutput prepares it before the handler
				// writes into it.
				output = m_orchestrator.getAvailabilityOutput();
				m_orchestrator.initializeOutput(input, output);
				
				boolean succeed;
				if (input instanceof AvailabilityInput) {
					succeed = processRequest((AvailabilityInput) input, output, context, doEarlyValidation);
				} else if (input instanceof SubsequentAvailabilityInput) {
					succeed = processSubsequentRequest((SubsequentAvailabilityInput) input, output, context, doEarlyValidation);
				} else if (input instanceof AvailabilityPollingInput) {
					succeed = processPollingRequest((AvailabilityPollingInput) input, output, context, doEarlyValidation);
				} else {
					// An input of any other type counts as a failure, so the orchestrator still
					// hears about it through failedRequest.
					succeed = false;
				}
				if(!succeed) {
					m_orchestrator.failedRequest(input, output);
				}
			}
		} else {
			m_orchestrator.failedRequest(request, output);
		}
		// Finalization receives the output of the last processed input, or the pre-loop output if
		// no input ran; smart-search ranking is then applied to the finalized result.
		AvailabilityOutput finalizedAvailabilityOutput = m_orchestrator.finalizeAvailabilityTransaction(output);
		SmartSearchOrchestratorUtils.establishSmartSearchRanking(context, m_orchestrator, finalizedAvailabilityOutput);
		return finalizedAvailabilityOutput;
	}
	
	/**
	 * Dispatches on the request's runtime type; a request of any other type passes, because
	 * succeed starts as true.
	 */
	private boolean earlyValidation(Input request, AvailabilityOutput output, ProcessContext context) {
		boolean succeed = true;
		
		if (request instanceof AvailabilityInput) {
			succeed = validateAvailabilityInput((AvailabilityInput) request, output, context);
		} else if (request instanceof SubsequentAvailabilityInput) {
			succeed = SubsequentAvailabilityValidator.validate((SubsequentAvailabilityInput) request, this, m_coreProcessor, output);
		} else if (request instanceof AvailabilityPollingInput) {
			succeed = AvailabilityPollingValidator.validate((AvailabilityPollingInput) request, this,  m_coreProcessor, output);			
		}
		
		return succeed;
	}
	
	/**
	 * Returns null when no orchestrator has been set yet; otherwise the parameters and the current
	 * configuration go straight to the orchestrator's custom call.
	 */
	public Serializable callOrchestrator(ProcessContext context, Serializable[] parameters) {
		if (m_orchestrator == null) {
			return null;
		}
		return m_orchestrator.customCall(parameters, context.getConfiguration());
	}
	
	///////////////////////////////////////////////////////
	////////////////////// Initial request processing
	///////////////////////////////////////////////////////
	
	private boolean processRequest(AvailabilityInput input, AvailabilityOutput output, ProcessContext context, boolean validationAlreadyDone) {
		// Initial searches reference no earlier ticket and pass -1, whereas
		// processSubsequentRequest passes the ticket taken from its input.
		return processRequest(input, output, context, (byte) -1, validationAlreadyDone);
	}

	/**
	 * Steps run in a fixed order: validate, apply smart-search updates, set search data, detect a
	 * special case, build and cache commands, execute, copy decorations, check errors, cache the
	 * result, finalize, then clean tickets. Every failure returns false after writing errors into
	 * output.
	 */
	private boolean processRequest(AvailabilityInput input, AvailabilityOutput output, ProcessContext context, byte refTicket, boolean validationAlreadyDone) {
		if (!validationAlreadyDone && !validateAvailabilityInput(input, output, context)) {
			return false;
		}
		// Smart search may change the input or reject it; on rejection nothing is built or
		// executed.
		if(!SmartSearchOrchestratorUtils.smartSearchAvailabilityInputUpdates(input, output, context)) {
			return false;		
		}
		// Search data is set before execution so it is already present in output if a later step
		// fails.
		output.getAvailabilityOutput().setSearchData(m_orchestrator.getSearchData(input, output.getAvailabilityOutput().getSearchData()));		
		
		CommandOrchestrator orchestrator = null;
		// A special case may rewrite the input and supply its own CommandOrchestrator; without
		// one, null is passed to the core processor.
		SpecialCase specialCase = m_orchestrator.getSpecialCase(input,  context.getConfiguration());
		if (specialCase != null) {
			if (TravelShopperLog.isDebugEnabled()) {
				TravelShopperLog.debug("Special case detected: " + specialCase.getClass().getName());
			}
			specialCase.updateInitialInput(input, context.getConfiguration());
			orchestrator = specialCase.getOrchestrator();
		}
		
		try {
			TransactionalAggregator aggregator = m_orchestrator.getAggregator(input, output);
			
			if (aggregator == null) {
				// no aggregator returned.
				throw new TravelShopperException("The AvailabilityOrchestrator returned a null aggregator !");
			}
			
			// The aggregator is started with the possibly rewritten input and then given the
			// shared ID manager before any command runs.
			aggregator.startRequest(input);

			aggregator.setIDManager(m_IDManager);
			
			// The callback is built with the aggregator and cache; the errors it gathers during
			// core processing are checked below to decide success.
			AvailabilityCallback callback = new AvailabilityCallback(aggregator, m_cache, (byte) 0, true, context.getConfiguration());

			// Commands are built from the input, the cache and the referenced ticket, so a
			// subsequent search can reuse what the cache holds for that ticket.
			CommandBuilder.Response commandBuilderResponse = 
				CommandBuilder.build(context, input, m_cache, m_coreProcessor, refTicket); 
			
			// The orchestrator may adjust connector requests against the built commands before
			// they are cached and run.
			m_orchestrator.prepareConnectorsRequests(input, aggregator, commandBuilderResponse);
			
			// The built commands are recorded in the cache under refTicket and the input before
			// execution, so the per-ticket input lookups used by later polling and subsequent
			// requests can find them.
			m_cache.actualize(commandBuilderResponse, refTicket, input);
			
			callback.updateEmulations(commandBuilderResponse);
			
			// The core processor runs the commands and returns a result carrying the new ticket
			// and the per-command responses used below.
			CoreProcessor.Result coreResponse =
			m_coreProcessor.processAvailability(
					context,
					commandBuilderResponse.commands, orchestrator, callback, null, 
					refTicket, (byte) -1
					);			

			// Decorations and bias information are copied before the error check, so they reach
			// output even when the request then fails.
			OrchestratedAvailabilityProcess.addDecorationFromCoreResponse(output, coreResponse);
			OrchestratedAvailabilityProcess.addBiasAvailInfoFromCoreResponse(output, coreResponse);
			
			// The new ticket is set on output even on failure, so callers can still see the ticket
			// this run produced.
			output.getAvailabilityOutput().setTicket(coreResponse.ticket);
			
			// Every collected error is mapped before returning false; in that case the core
			// response is not cached, the output is not finalized, and no tickets are cleaned.
			if (callback.getErrors().size() > 0) {
				for (TravelShopperException e : callback.getErrors()) {
					ErrorMapper.map(output, e);
				}
				return false;
			}

			// Only a successful core response is recorded in the cache.
			m_cache.actualize(coreResponse);
			
			// finalize output
			m_orchestrator.finalizeOutput(aggregator, output);
			// The cache chooses which tickets on the same level as refTicket and the new ticket to
			// drop, using the current cleaning strategy; the core processor then releases exactly
			// those tickets.
			Collection<Byte> ticketsToClean = m_cache.cleanSameLevel(refTicket, coreResponse.ticket, getCleaningStrategy(context));
			m_coreProcessor.cleanTickets(ticketsToClean);
		} catch (ValidationFailedException e) {
			// Validation errors are appended to the error list as they come, without going through
			// ErrorMapper.
			output.getErrorList().add(e.getErrors(),true);
			return false;
		} catch (ProcessException e) {
			// Core processing failures are logged when error logging is enabled, then mapped into
			// output like any other exception.
			if (TravelShopperLog.isErrorEnabled()) {
				TravelShopperLog.error("TravelShopper command core processing error", e);
			}
			ErrorMapper.map(output, e);
			return false;
		} catch (TravelShopperException e) {
			ErrorMapper.map(output, e);
			return false;
		}
		return true;
	}
	
	/**
	 * Copies every decoration grouping of every provider response into the travel-shopper output.
	 * It does nothing when the output, its inner availability output or the provider output is
	 * null.
	 */
	private static void addProviderDecorationsToTravelShopperOutput(AvailabilityOutput output,
			com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput out) {
		
		if(output!=null&& output.getAvailabilityOutput()!=null&&out!=null){
			Iterator<ProviderAvailabilityOutput> responses= out.getResponsesIterator();
			while(responses.hasNext()){
				ProviderAvailabilityOutput respOutput= responses.next();
				Iterator<DecorationGrouping> decorationGroupingsIterator = respOutput.getDecorationGroupingsIterator();
				while(decorationGroupingsIterator.hasNext()){
					output.getAvailabilityOutput().addDecorationGrouping(decorationGroupingsIterator.next());
				}
			}
		}
	}

	/**
	 * Runs the validator that the orchestrator picks for this input and configuration. Search data
	 * is set on both failure branches so an error response still carries it; a configuration error
	 * is mapped and reported as a failed validation.
	 */
	private boolean validateAvailabilityInput(AvailabilityInput input, AvailabilityOutput output, ProcessContext context) {
		try {
			if (!m_orchestrator.getAvailabilityInputValidator(input, context.getConfiguration()).validate(input, output, context)) {
				output.getAvailabilityOutput().setSearchData(m_orchestrator.getSearchData(input, output.getAvailabilityOutput().getSearchData()));	
				return false;
			}
			return true;
		} catch (ConfigurationException e) {
			output.getAvailabilityOutput().setSearchData(m_orchestrator.getSearchData(input, output.getAvailabilityOutput().getSearchData()));	
			ErrorMapper.map(output, e);
			return false;
		}
	}

	///////////////////////////////////////////////////////
	////////////////////// Subsequent request processing
	///////////////////////////////////////////////////////

	public boolean processSubsequentRequest(SubsequentAvailabilityInput input, AvailabilityOutput output, ProcessContext context, boolean validationAlreadyRun) {
		// Skips validation when it already ran; otherwise the validator checks the input against
		// this process and the core processor.
		if (!(validationAlreadyRun || SubsequentAvailabilityValidator.validate(input, this, m_coreProcessor, output))) {
			return false;
		}
		
		// The referenced ticket selects the initial search this request builds on.
		byte referencedTicket = input.getTicket();
		
		// compare the ticket to retrieve the availability input
		AvailabilityInput initialAvailInput = m_orchestrator.getSubsequentOriginalInput(referencedTicket);
		// The orchestrator's original input takes precedence; the cache is consulted only when the
		// orchestrator returns null.
		if(initialAvailInput == null) {
			initialAvailInput = m_cache.getAvailabilityInput(referencedTicket);
		}
		

		// Transform the request according to the initial request and the unique filters to generate the same treatment
		AvailabilityInput availInput = AvailabilityRequestBuilder.build(input, initialAvailInput);
		
		// Reuses the initial-request path with the referenced ticket, so command building, caching
		// and same-level ticket cleaning all refer to the earlier search; if validation did not
		// run yet, the rebuilt input is validated there too.
		return processRequest(availInput, output, context, referencedTicket, validationAlreadyRun);
	}
	
	public boolean processPollingRequest(AvailabilityPollingInput input, AvailabilityOutput output, ProcessContext context, boolean validationAlreadyRun) {
		// Validation is skipped when it already ran; otherwise the polling validator checks the
		// ticket against this process and the core processor.
		if (!validationAlreadyRun  && !AvailabilityPollingValidator.validate(input, this, m_coreProcessor, output)) {
			return false;
		}
		
		byte ticket = input.getTicket();
				
		// Polling keeps the polled ticket on output instead of producing a new one.
		output.getAvailabilityOutput().setTicket(ticket);
		
		// Unlike the subsequent path, the initial input is read only from the cache, then used to
		// rebuild search data for the polling response.
		AvailabilityInput initialAvailInput = m_cache.getAvailabilityInput(ticket);
		
		// required for the polling
		output.getAvailabilityOutput().setSearchData(m_orchestrator.getSearchData(initialAvailInput, output.getAvailabilityOutput().getSearchData()));
		
		try {
			// The aggregator is obtained for the polling input and gets the same shared ID manager
			// as initial requests.
			TransactionalAggregator aggregator = m_orchestrator.getAggregator(input, output);
			aggregator.setIDManager(m_IDManager);
			
			// The callback is built for the polled ticket with the flag false, where initial
			// requests use ticket 0 and true.
			AvailabilityCallback callback = 
				new AvailabilityCallback(aggregator, m_cache, ticket, false, context.getConfiguration());
			
			//////////////////////////////////////////////////////
			// Builds commands for the polled ticket
			//////////////////////////////////////////////////////
			
			CommandBuilder.Response commandBuilderResponse = 
				CommandBuilder.build(context, input, m_cache, m_coreProcessor);

			// The orchestrator may adjust connector requests for the polled commands before
			// execution.
			m_orchestrator.prepareConnectorsRequests(input, aggregator, commandBuilderResponse);
			
			callback.updateEmulations(commandBuilderResponse);
			
			//////////////////////////////////////////////////////
			// Execute !!
			//////////////////////////////////////////////////////

			Map<Byte, Collection<Integer>> requestStateIDsByCommand =  
				new HashMap<Byte, Collection<Integer>>(commandBuilderResponse.commandTxTSRefsOrStateIDs.size());
			// Copies the raw-typed map into a typed map keyed by command, with capacity preset to
			// its size; the values are used as request state ID collections with no element check.
			for (Map.Entry<Byte, Collection> entry : commandBuilderResponse.commandTxTSRefsOrStateIDs.entrySet()) {
				requestStateIDsByCommand.put(entry.getKey(), entry.getValue());
			}
			
			// processPolling runs the commands for the polled ticket and the listed request
			// states; its result is read afterwards through a separate getter.
			m_coreProcessor.processPolling(
					context, 
					ticket, commandBuilderResponse.commands, callback, null, 
					requestStateIDsByCommand);

			CoreProcessor.Result coreResponse =
				m_coreProcessor.getAndResetLastPollingResultForPolicies();
			
			// Polling copies decorations only: no bias information, no cache update and no ticket
			// cleaning follow, unlike the initial path.
			OrchestratedAvailabilityProcess.addDecorationFromCoreResponse(output, coreResponse);			
			
			// Any collected error fails the poll after all errors are mapped, and the output is
			// not finalized.
			if (callback.getErrors().size() > 0) {
				for (TravelShopperException e : callback.getErrors()) {
					ErrorMapper.map(output, e);
				}
				return false;
			}

			// finalize output
			m_orchestrator.finalizeOutput(aggregator, output);
			
		} catch (ProcessException e) {
			// Core processing errors are logged here without the level check used in
			// processRequest.
			TravelShopperLog.error("TravelShopper command processing error", e);
			ErrorMapper.map(output, e);
			return false;
		} catch (ValidationFailedException e) {
			output.getErrorList().add(e.getErrors(),true);
			return false;
		} catch (TravelShopperException e) {
			ErrorMapper.map(output, e);
			return false;
		}

		return true;
	}

	/**
	 * When output, its inner output and the core response are all present, a new biasing parameter
	 * is always installed, and its flag is set to true if any provider response reports tier-level
	 * biasing. For example, with three responses of which one is biased, the flag ends true; with
	 * none biased it keeps the parameter's default.
	 */
	protected static void addBiasAvailInfoFromCoreResponse(AvailabilityOutput output,CoreProcessor.Result coreResponse) {
		if(output!=null && output.getAvailabilityOutput()!=null &&coreResponse!=null) {
			output.getAvailabilityOutput().setAvailBiasingParameter(new AvailBiasingParameter());
			Collection<CommandResponse> coreCommandResponses=coreResponse.commandResponses;
			if(coreCommandResponses!=null){
				CommandResponse coreCommandResponse=null;
				for(Iterator<CommandResponse> itCoreCommandResponses=coreCommandResponses.iterator();itCoreCommandResponses.hasNext();){
					coreCommandResponse=itCoreCommandResponses.next();		
					if(coreCommandResponse.getResponse()!=null){
						com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput out=coreCommandResponse.getResponse().getAvailabilityOutput();
						if(out!=null && out.getIsAvailBiasedByTierLevel()){
							output.getAvailabilityOutput().getAvailBiasingParameter().setIsAvailBiasedByTierLevel(true);
						}
					} else{
						if(TravelShopperLog.isDebugEnabled()) {
							TravelShopperLog.debug("Bias Information for tier level not added to TravelShopper output");
						}
					}
	
				}
			}
		}
	}	
	
	/**
	 * Adds into the output the decorations from the policies.
	 * @param output the TravelShopper AvailabilityOutput object
	 * @param coreResponse the aggregated response from the connectors
	 */
	private static void addDecorationFromCoreResponse(AvailabilityOutput output,CoreProcessor.Result coreResponse) {
		// Walks every command response and merges each provider's decoration groupings into
		// output; responses with a null body are skipped with a debug message.
		if(output!=null &&coreResponse!=null){
			Collection<CommandResponse> coreCommandResponses=coreResponse.commandResponses;
			if(coreCommandResponses!=null){
				CommandResponse coreCommandResponse=null;
				for(Iterator<CommandResponse> itCoreCommandResponses=coreCommandResponses.iterator();itCoreCommandResponses.hasNext();){
					coreCommandResponse=itCoreCommandResponses.next();		
					if(coreCommandResponse.getResponse()!=null){
						com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput out=coreCommandResponse.getResponse().getAvailabilityOutput();
						addProviderDecorationsToTravelShopperOutput(output, out);
					} else{
						if(TravelShopperLog.isDebugEnabled()) {
							TravelShopperLog.debug("Empty response - Associated Policy decoration not added to TravelShopper output.");
						}
					}
	
				}
			}
		}
	}

	/**
	 * Nothing is held that needs releasing; the cache and core processor live as long as this
	 * instance.
	 */
	@Override
	public void release() {
	}

	/**
	 * Polling goes through the general process with a null factory, so the orchestrator left by an
	 * earlier call is reused.
	 */
	@Override
	public AvailabilityOutput polling(ProcessContext context, AvailabilityPollingInput input) {		
		return process(context, input, null, null);
	}

	/**
	 * Same as polling: a null factory reuses the existing orchestrator, whose input queue then
	 * feeds processSubsequentRequest.
	 */
	@Override
	public AvailabilityOutput processSubsequent(ProcessContext context,
			SubsequentAvailabilityInput input) {
		return process(context, input, null, null);
	}

	@Override
	public AvailabilityOutput processShortListAvailabilityProposals(
			ProcessContext context,
			ShortListAvailabilityProposalsInput shortListProposalsInput) {
		// The orchestrator's retrieval context decides whether proposals must be fetched and
		// whether converted references replace the request's own.
		AvailabilityOrchestrator.ShortListRetrieveProposalsContext retrievalContext = m_orchestrator.getRetrieveProposalsContext();
		
		Iterator<AvailabilityProposal> proposals = null;
		Iterator<SearchParameters.ProposalContext> proposalContexts = null;
		// Without retrieval, both proposal iterators stay null and empty iterators are used, so
		// every entry carries only its reference.
		if (retrievalContext.retrieveRequired) {
			if (retrievalContext.proposalsReferencesConverted) {
				// Converted references must exist and match the short list in count, otherwise the
				// call aborts with a standalone error output.
				if (retrievalContext.convertedShortListedProposalsReferences == null || 
					retrievalContext.convertedShortListedProposalsReferences.size() != shortListProposalsInput.getShortListedProposalsSize()) {
					return abortShortListAvailabilityProposals(new TravelShopperException("The Orchestrator returned an invalid converted references list."));	
				}
			}
			
			// References are consumed here to fill the retrieve request; the ticket of the
			// short-list input identifies the search to retrieve from.
			RetrieveAvailabilityProposalsInput retrieveRequest = createRetrieveAvailabilityProposalsInput(
					getRefsIterator(shortListProposalsInput, retrievalContext), shortListProposalsInput.getTicket());
			
			// Retrieval must return one finished search per short-listed proposal, otherwise the
			// call aborts without touching the orchestrator.
			List<RetrieveProposalSearchParameters> searches = new RetrieveAvailabilityProposalsCoreProcess().process(context, retrieveRequest, true);
			
			if (searches == null || searches.size() != shortListProposalsInput.getShortListedProposalsSize() || !isAvailabilityProposalRetrievalSuccessful(searches.iterator())) {
				return abortShortListAvailabilityProposals(new TravelShopperException("Availability proposals retrieval failed."));
			}
			
			// Two separate iterators over the same list advance independently, so the n-th
			// proposal and the n-th context come from the same search.
			proposals = new ProposalsFromRetrieveProposalSearchParameters(new RetrieveProposalSearchParametersIterator(searches.iterator()));
			proposalContexts = new ProposalContextsFromRetrieveProposalSearchParameters(new RetrieveProposalSearchParametersIterator(searches.iterator()));
		}

		// getRefsIterator is called again because the first iterator was used up by the retrieve
		// request.
		m_orchestrator.shortListAvailabilityProposals(createOrchestratorShortListAvailabilityProposalsInput(
			shortListProposalsInput.getShortListedProposalsSize(), 
			getRefsIterator(shortListProposalsInput, retrievalContext),
			proposals != null ? proposals : EmptyIterator.<AvailabilityProposal>getInstance(),
			proposalContexts != null ? proposalContexts : EmptyIterator.<SearchParameters.ProposalContext>getInstance()
		));
		
		// After the orchestrator has the short list, the embedded availability input runs through
		// process with a null factory.
		return process(context,	shortListProposalsInput.getAvailabilityInput(), null, null);
	}
	
	/**
	 * Checks if availability proposal retrieval was successful.
	 * 
	 * @param itSearches the retrieved searches
	 * @return true if every search is finished
	 */
	private static boolean isAvailabilityProposalRetrievalSuccessful(Iterator<RetrieveProposalSearchParameters> itSearches) {
		// A null iterator counts as failure; an empty one counts as success because no search is
		// unfinished.
		if (itSearches == null) {
			return false;
		}
		while (itSearches.hasNext()) {
			if (!itSearches.next().isFinished()) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Drops the remove capability of the iterator implementation
	 * 
	 */
	private static class RetrieveProposalSearchParametersIterator implements Iterator<RetrieveProposalSearchParameters> {
		/**
		 * Underlying iterator to which hasNext and next are delegated.
		 */
		private Iterator<RetrieveProposalSearchParameters> retrieveProposalSearchParameters;
		
		public RetrieveProposalSearchParametersIterator(Iterator<RetrieveProposalSearchParameters> retrieveProposalSearchParameters) {
			this.retrieveProposalSearchParameters = retrieveProposalSearchParameters;
		}
		
		@Override
		public boolean hasNext() {
			return retrieveProposalSearchParameters.hasNext();
		}

		@Override
		public RetrieveProposalSearchParameters next() {
			return retrieveProposalSearchParameters.next();
		}

		@Override
		public void remove() {
			// Removal is refused so consumers cannot alter the retrieved search list through this
			// view.
			throw new UnsupportedOperationException(this.getClass() +
					" Iterator implementation does not support the remove operation.");
		}
	}	
	
	/**
	 * Proposal iterator that iterates over core output
	 * 
	 */
	private static class ProposalsFromRetrieveProposalSearchParameters implements Iterator<AvailabilityProposal> {
		private RetrieveProposalSearchParametersIterator m_retrieveProposalSearchParametersIterator;
		
		public ProposalsFromRetrieveProposalSearchParameters(RetrieveProposalSearchParametersIterator retrieveProposalSearchParametersIterator) {
			m_retrieveProposalSearchParametersIterator = retrieveProposalSearchParametersIterator;
		}
		
		@Override
		public boolean hasNext() {
			return m_retrieveProposalSearchParametersIterator.hasNext();
		}

		@Override
		public AvailabilityProposal next() {
			// Each proposal is built on demand from its search when next is called.
			return m_retrieveProposalSearchParametersIterator.next().buildProposal();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException(this.getClass() +
					" Iterator implementation does not support the remove operation.");
		}
	}

	/**
	 * ProposalContext iterator that iterates over core output
	 * 
	 */
	private static class ProposalContextsFromRetrieveProposalSearchParameters implements Iterator<SearchParameters.ProposalContext> {
		private RetrieveProposalSearchParametersIterator m_retrieveProposalSearchParametersIterator;
		
		public ProposalContextsFromRetrieveProposalSearchParameters(RetrieveProposalSearchParametersIterator retrieveProposalSearchParametersIterator) {
			m_retrieveProposalSearchParametersIterator = retrieveProposalSearchParametersIterator;
		}
		
		@Override
		public boolean hasNext() {
			return m_retrieveProposalSearchParametersIterator.hasNext();
		}

		@Override
		public SearchParameters.ProposalContext next() {
			// Only the first proposal context of each search is used.
			return m_retrieveProposalSearchParametersIterator.next().getProposalContexts().get(0);
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException(this.getClass() +
					" Iterator implementation does not support the remove operation.");
		}
	}	

	/**
	 * Returns references iterator depending on retrieval status/context.
	 * 
	 * @param shortListProposalsInput the short list request
	 * @param retrievalContext the retrieval context given by the orchestrator
	 * @return the references iterator
	 */
	private static Iterator<AvailabilityProposalReference> getRefsIterator(
		ShortListAvailabilityProposalsInput shortListProposalsInput,
		AvailabilityOrchestrator.ShortListRetrieveProposalsContext retrievalContext) 
	{
		// The converted list is used when the context says references were converted; otherwise
		// the request's own short-listed references are iterated.
		return retrievalContext.proposalsReferencesConverted? 
				retrievalContext.convertedShortListedProposalsReferences.iterator() : 
					shortListProposalsInput.getShortListedProposalsIterator();
	}
	
	/**
	 * Builds an error output from the given exception.
	 * 
	 * @param exception the cause of the abort
	 * @return the error output
	 */
	private static AvailabilityOutput abortShortListAvailabilityProposals(TravelShopperException exception) {
		// A fresh output is used, not the orchestrator's, because the failure happens before
		// process runs.
		AvailabilityOutput errorOutput = new AvailabilityOutput();
		ErrorMapper.map(errorOutput, exception);
		return errorOutput;
	}
	
	private static Collection<AvailabilityProposalEntry> createOrchestratorShortListAvailabilityProposalsInput(
			int entriesSize,
			Iterator<AvailabilityProposalReference> refs,
			Iterator<AvailabilityProposal> proposals,
			Iterator<SearchParameters.ProposalContext> proposalContexts) 
	{
		// Capacity is preset to the expected number of short-listed entries.
		Collection<AvailabilityProposalEntry> shortList = new ArrayList<AvailabilityProposalEntry>(entriesSize);
		AvailabilityProposalEntry shortListedProposal = null;
		
		while(refs.hasNext()) {
			// When contexts remain, the entry holds reference, proposal and context; the proposal
			// iterator comes from the same search list, so it has an element too. With empty
			// iterators each entry holds just its reference.
			if (proposalContexts.hasNext()) {
				shortListedProposal = new TravelShopperAvailabilityProposalEntry(
					refs.next(), proposals.next(), proposalContexts.next());
			} else {
				shortListedProposal = new AvailabilityProposalEntry();
				shortListedProposal.setReference(refs.next());
				if (proposals.hasNext()) {
					shortListedProposal.setProposal(proposals.next());
				}
			}

			shortList.add(shortListedProposal);
		}
		
		return shortList;
	}

	/**
	 * Builds the retrieve request for the given references.
	 * 
	 * @param refs the proposal references
	 * @param ticket the ticket of the availability
	 * @return the retrieve request
	 */
	private static RetrieveAvailabilityProposalsInput createRetrieveAvailabilityProposalsInput(
		Iterator<AvailabilityProposalReference> refs, byte ticket) 
	{
		RetrieveAvailabilityProposalsInput request = new RetrieveAvailabilityProposalsInput();
		
		// The ticket is always set; with null references the request carries no proposals.
		request.setTicket(ticket);
		
		if (refs != null) {
			while(refs.hasNext()) {
				request.addRequestedProposal(refs.next());
			}
		}
		
		return request;
	}	
	
	@Override
	public Collection<RequestState> getCachedRequestState(byte ticket, 	
		int requestID, TargetSystemPath TSSystem) {
	
		// The cache maps ticket, request ID and target system to state IDs, and the core processor
		// resolves them to request states with no filter.
		Collection<Integer> requestStateIDs = 
			m_cache.getRequestStateIDs(ticket, requestID, TSSystem);
			
		return m_coreProcessor.getRequestStates(requestStateIDs, null);
	}

	@Override
	public Collection<RequestState> getCachedRequestState(
		byte ticket, TargetSystemPath TSSystem) 
	{
		// Uses the request ID the cache holds for the ticket, then delegates to the overload
		// above.
		return getCachedRequestState(ticket, 
			m_cache.getRequestID(ticket), TSSystem);
	}
	
	@Override
	public void putConnectorReferenceIDs(String connectorID, JourneyReference journey,
			byte ticket, EntityPath path) throws InvalidReferenceException {
		// Records the connector's reference IDs in the shared ID manager used by all aggregators
		// of this instance.
		m_IDManager.putConnectorReferenceIDs(connectorID, journey, ticket, path);
	}

	@Override
	public boolean isValidTicket(byte ticket) {
		// Ticket validity is decided solely by the cache.
		return m_cache.isValidTicket(ticket);
	}
	
	@Override
	public AvailabilityInput getAvailabilityInput(byte ticket) {
		// Returns the input cached for the ticket, the same lookup the polling path uses.
		return m_cache.getAvailabilityInput(ticket);
	}

	/**
	 * Intentionally empty; there is no context size to report here.
	 */
	@Override
	public void debugContextSize() {
	}
	
	@Override
	public Collection<Integer> getRequestStateIDs(byte ticket) {
		// Returns all request state IDs the cache holds for the ticket.
		return m_cache.getRequestStateIDs(ticket);
	}

	@Override
	public Collection<AvailabilityTransactionReference> getAvailabilityTransactionReferences(
			byte ticket, Collection<RequestState> requestStates) {
		// The cache resolves the transaction references for the given ticket and request states.
		return m_cache.getAvailabilityTransactionReferences(ticket, requestStates);
	}
	
	/**
	 * Builds the cache's cleaning strategy from the orchestrator's strategy, the request states
	 * the core processor reports as pollable, and the site context. The configuration is cast to
	 * SiteContextConfiguration, so the context must carry that type or a ClassCastException is
	 * thrown.
	 */
	protected TicketCleaningStrategy getCleaningStrategy(ProcessContext context) {
		Collection<RequestState> pollableRequestStates = m_coreProcessor.getRequestStates(new RequestStateFilter.Pollable());
		
		// The strategy is an inner class of the cache, so it is bound to this process's cache
		// instance.
		return m_cache.new CacheTicketCleaningStrategy(
				m_orchestrator.getOrchestratedTicketCleaningStrategy(), pollableRequestStates, 
				((SiteContextConfiguration) context.getConfiguration()).getSiteContext());
	}

}
