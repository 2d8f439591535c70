/*
 * Runs a progressive availability search as a transaction of several requests: an initial
 * availability input, later polling inputs and subsequent inputs that carry a delta on a previous
 * one, all sharing one ProgressiveTransactionHandler. The transaction is opened by
 * _initializeAvailabilityTransaction, then hasNextInput, interceptInput and getAggregator hand
 * each request's input and aggregator over to the handler. prepareConnectorsRequests reshapes or
 * validates the connector commands according to the current transaction type, and polling requests
 * drop requested transportation elements that no panel refers to. finalizeOutput stores each
 * aggregator under its output ticket, and finalizeAvailabilityTransaction closes the transaction
 * only if it was set up correctly.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.helper.travelshopper.request.AvailabilityPollingInputHelper;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.AsynchronousCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.CommandBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.OrchestratedTicketCleaningStrategy;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityInputValidatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPreProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 *  The orchestration implementation for the progressive process (Progressive search).
 * </p>
 */
public class ProgressiveOrchestrator extends BasicOrchestrator {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2398789610858721790L;

	/** The Constant AVAILABILITY_CONNECTOR_ID. */
	private static final String AVAILABILITY_CONNECTOR_ID = "AVAILABILITY";

	/**
	 * Kept in addition to passing it to the superclass, because the ProgressiveTransactionHandler
	 * is built from it when the first availability input arrives.
	 */
	TransactionalAggregatorFactory m_aggregatorFactory;

	/** The m progressive transaction handler. */
	private ProgressiveTransactionHandler m_progressiveTransactionHandler;

	///////////////////////////
	//// INNER CLASS

	/**
	 * A factory for creating ProgressiveOrchestrator objects.
	 */
	public static final class Factory implements AvailabilityOrchestratorFactory {

		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = 4924753073669680558L;
		
		/** The m aggregator factory. */
		TransactionalAggregatorFactory m_aggregatorFactory;
		
		/** The m validator factory. */
		AvailabilityInputValidatorFactory m_validatorFactory;

		/**
		 * Instantiates a new factory.
		 * 
		 * @param aggregatorFactory the aggregator factory
		 */
		public Factory(TransactionalAggregatorFactory aggregatorFactory) {
			// With this constructor the validator factory stays null, and create passes that null
			// on to the two-argument orchestrator constructor.
			m_aggregatorFactory = aggregatorFactory;
		}

		/**
		 * Instantiates a new factory.
		 * 
		 * @param aggregatorFactory the aggregator factory
		 * @param validatorFactory the validator factory
		 */
		public Factory(TransactionalAggregatorFactory aggregatorFactory, AvailabilityInputValidatorFactory validatorFactory) {
			this(aggregatorFactory);
			m_validatorFactory = validatorFactory;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory#create(com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator)
		 */
		@Override
		public AvailabilityOrchestrator create(AvailabilityOrchestrator previousOrchestrator) {
			// previousOrchestrator is ignored, so each call yields a new orchestrator with no
			// transaction handler yet.
			return new ProgressiveOrchestrator(m_aggregatorFactory, m_validatorFactory);
		}
	}

	///////////////////////////
	//// CONSTRUCTOR

	/**
	 * Instantiates a new progressive orchestrator.
	 * 
	 * @param aggregatorFactory the aggregator factory
	 */
	public ProgressiveOrchestrator(TransactionalAggregatorFactory aggregatorFactory) {
		// Falls back to the standard availability validator factory when none is given.
		super(aggregatorFactory, new AvailabilityValidator.Factory());
		m_aggregatorFactory = aggregatorFactory;
	}

	/**
	 * Instantiates a new progressive orchestrator.
	 * 
	 * @param aggregatorFactory the aggregator factory
	 * @param validatorFactory the validator factory
	 */
	public ProgressiveOrchestrator(TransactionalAggregatorFactory aggregatorFactory, AvailabilityInputValidatorFactory validatorFactory) {
		super(aggregatorFactory, validatorFactory);
		m_aggregatorFactory = aggregatorFactory;
	}

	///////////////////////////
	//// ORCHESTRATING METHODS

	@Override
	public Input _initializeAvailabilityTransaction(Input input, Configuration config, Serializable[] params) {
		// We initialize every time the m_txOK variable
		m_txOK = true;

		// Determine the Transaction type
		ProgressiveTransactionHandler.TransactionTypeEnum transactionType = null;
		// Only a subsequent input sets this ticket, which tells the handler which earlier
		// transaction the delta applies to.
		Byte referencedTicket = null;
		if (input instanceof AvailabilityInput) {
			transactionType = ProgressiveTransactionHandler.TransactionTypeEnum.AVAILABILITY;
			// The handler is created only once, by the first availability input, so polling and
			// subsequent inputs require an earlier availability input on this orchestrator;
			// otherwise the call below fails with a NullPointerException.
			if (m_progressiveTransactionHandler == null) {
				m_progressiveTransactionHandler = new ProgressiveTransactionHandler((AvailabilityInput) input, m_aggregatorFactory, config);
			}
		} else if (input instanceof AvailabilityPollingInput) {
			transactionType = ProgressiveTransactionHandler.TransactionTypeEnum.POLLING_TRAVELSHOPER;
		} else if (input instanceof SubsequentAvailabilityInput) {
			transactionType = ProgressiveTransactionHandler.TransactionTypeEnum.SUBSEQUENT;
			SubsequentAvailabilityInput subInput = (SubsequentAvailabilityInput) input;
			CoreAvailabilityInputDelta coreAvailInputDelta = subInput.getChangesOnPreviousInput();
			referencedTicket = subInput.getTicket();

			// Initialize the replacement strategy of the delta input
			if (coreAvailInputDelta != null) {
				// Forces the delta to replace the previous input's content with REMOVE_OTHER,
				// whatever strategy the caller supplied.
				coreAvailInputDelta.setDeltaReplacementStrategy(DeltaReplacementStrategyEnum.REMOVE_OTHER);
			}
		}
		// An input of none of the three types reaches the handler with a null transaction type.
		m_progressiveTransactionHandler.newTransaction(transactionType, input, referencedTicket);

		return input;
	}

	/**
	 * True only when a handler exists and its transaction has not started processing yet, so
	 * pre-validation runs once at the start of a transaction rather than on each request.
	 */
	public boolean doPreValidation() {
		if (m_progressiveTransactionHandler != null && m_progressiveTransactionHandler.hasNotStartedProcessing()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasNextInput() {
		// Each call opens a new request in the handler before asking whether more processing is
		// needed, so every loop iteration counts as one request even when the answer is false.
		m_progressiveTransactionHandler.newRequestWithinTransaction();
		// Must not continue our transaction if badly initialized
		return m_txOK && m_progressiveTransactionHandler.needMoreProcessing();
	}

	@Override
	protected Input interceptInput(Input input) {
		// The input actually processed for each request comes from the handler, which can replace
		// the caller's input with the one this step of the transaction needs.
		return m_progressiveTransactionHandler.getNextInput(input);
	}

	@Override
	public AvailabilityOutput getAvailabilityOutput() {
		// Gives the caller the progressive-specific output type in place of the basic one.
		return new ProgressiveAvailabilityOutput();
	}

	@Override
	protected TransactionalAggregator getAggregator(Input input) {
		// Aggregators are owned by the handler, so requests in the same transaction can go on with
		// an aggregator from an earlier request.
		return m_progressiveTransactionHandler.getAggregator(input);
	}

	@Override
	public void prepareConnectorsRequests(Input input, Aggregator aggregator, CommandBuilder.Response commandBuilderResponse) throws ValidationFailedException,
			ConnectorPreProcessFatalError, ProcessException {
		// Finalize preparation
		ProgressiveTransactionHandler.TransactionTypeEnum transactionType = m_progressiveTransactionHandler.getCurrentTransactionType();
		// Dispatches on the handler's current transaction type; a null type leaves the commands
		// untouched.
		if (ProgressiveTransactionHandler.TransactionTypeEnum.AVAILABILITY.equals(transactionType)) {
			preprocessAvailabilityInput(commandBuilderResponse);
		} else if (ProgressiveTransactionHandler.TransactionTypeEnum.POLLING_TRAVELSHOPER.equals(transactionType)) {
			preprocessPollingInput(aggregator, commandBuilderResponse);
		} else if (ProgressiveTransactionHandler.TransactionTypeEnum.SUBSEQUENT.equals(transactionType)) {
			preprocessSubsequentInput(commandBuilderResponse);
		}
	}

	/**
	 * Runs the availability connector validation on the original availability input.
	 * 
	 * @param commandBuilderResponse
	 *            the output commands
	 * @throws ValidationFailedException
	 *             the validation failed exception
	 * @throws ConnectorPreProcessFatalError
	 *             the connector pre process fatal error
	 * @throws ProcessException
	 *             the process exception
	 */
	private void preprocessAvailabilityInput(CommandBuilder.Response commandBuilderResponse)
			throws ValidationFailedException, ConnectorPreProcessFatalError, ProcessException {

		// we get the old original input
		AvailabilityInput originalInput = m_progressiveTransactionHandler.getOriginalInput();

		// Without the original input, no connector validation runs and the method returns after
		// logging, without throwing.
		if (originalInput != null) {

			// create a middleware request input from the original input
			com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput middlewareAvailInput = wrapInMiddlewareInput(originalInput);

			// get the request input connector
			Collection<ProcessorCommand> commands = commandBuilderResponse.commands;
			Serializable oldCommandInput = null;
			ConnectorCommand fakeCommand = null;
			for (ProcessorCommand processorCommand : commands) {

				ConnectorCommand connectorCommand = getConnectorCommand(processorCommand);

				if (connectorCommand != null) {

					if (AVAILABILITY_CONNECTOR_ID.equals(connectorCommand.getProviderConnectorID())) {

						// Only the first command whose connector ID is AVAILABILITY is swapped;
						// the loop breaks after it.
						com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.Command command = connectorCommand.getCommand();

						// change the connector request input
						oldCommandInput = command.getRequest();
						// The command's own request is saved and temporarily replaced so the
						// connector pre-processing validates the original availability input
						// instead of the request built for this step.
						command.setRequest(middlewareAvailInput);
						fakeCommand = connectorCommand;
						break;
					}
				}
			}

			// Validate connectors
			List<ProcessorCommand> fakeCommandHolder = new ArrayList<ProcessorCommand>(1);
			// Pre-processing gets a one-element list holding only the swapped command, so other
			// connectors are not validated here.
			fakeCommandHolder.add(fakeCommand);
			Map<Byte, ErrorList> errorMap = new HashMap<Byte, ErrorList>();
			// Requires the handler's configuration to be a SiteContextConfiguration, as the cast
			// fails otherwise; errors from pre-processing are collected into errorMap.
			boolean success = CoreProcessor.preProcess((byte) 1, fakeCommandHolder, null,
					((SiteContextConfiguration) m_progressiveTransactionHandler.getConfiguration()).getSiteContext(), errorMap);

			// put back the old original request input object
			if (fakeCommand != null) {
				ConnectorCommand connectorCommand = getConnectorCommand(fakeCommand);
				// Restores the saved request before the validation result is handled, so the
				// command keeps its own request even when handleValidationResult throws.
				connectorCommand.getCommand().setRequest(oldCommandInput);
			}

			// handle the result of the validation
			handleValidationResult(commands, errorMap, success);

		} else {

			if (TravelShopperLog.isErrorEnabled()) {
				TravelShopperLog.error("Original input is null in method " + getClass().getName() + ".prepareConnectorsRequest(...) "
						+ "It means that the connector validation for the original input will not be run.");
			}
		}
	}

	/**
	 * Handles the result of the availability request validation for the matching. Updates the validation status of the
	 * commands to be executed.
	 * 
	 * @param commands
	 *            the commands to be executed
	 * @param errorMap
	 *            the error map
	 * @param success
	 *            the success
	 * @throws ValidationFailedException
	 *             the validation failed exception
	 */
	private void handleValidationResult(Collection<ProcessorCommand> commands, Map<Byte, ErrorList> errorMap, boolean success)
			throws ValidationFailedException {

		if (success) {

			for (ProcessorCommand processorCommand : commands) {

				ConnectorCommand connectorCommand = getConnectorCommand(processorCommand);

				if (connectorCommand != null) {

					if (AVAILABILITY_CONNECTOR_ID.equals(connectorCommand.getProviderConnectorID())) {
						// On success every AVAILABILITY connector command in the list is marked
						// validated, not only the one that was swapped.
						connectorCommand.setValidated(true);
					}
				}
			}

		} else {

			// On failure the error lists from all map entries are merged into one list, which is
			// thrown so the request stops before any connector runs.
			ErrorList errors = new ErrorList();
			Iterator<ErrorList> itErrorList = errorMap.values().iterator();

			while (itErrorList.hasNext()) {
				ErrorList errorList = itErrorList.next();
				errors.add(errorList, true);
			}

			throw new ValidationFailedException(errors);
		}
	}

	/**
	 * Wraps the original availability input into a middleware availability input.
	 * 
	 * @param originalInput
	 *            the original availability input
	 * @return the middleware availability input
	 */
	private com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput wrapInMiddlewareInput(AvailabilityInput originalInput) {

		com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput middlewareAvailInput =
				new com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput();
		// Builds the middleware request from the original input's common part plus each of its
		// requests, added in the same order.
		middlewareAvailInput.setCommon(originalInput.getCommon());

		for (int i = 0; i < originalInput.getRequestsSize(); i++) {
			middlewareAvailInput.addRequest(originalInput.getRequestAt(i));
		}

		return middlewareAvailInput;
	}

	private void preprocessSubsequentInput(CommandBuilder.Response commandBuilderResponse) {
		Collection<ProcessorCommand> commands = commandBuilderResponse.commands;

		Collection<ProcessorCommand> newCommands = new ArrayList<ProcessorCommand>();

		for (ProcessorCommand processorCommand : commands) {
			ConnectorCommand connectorCommand = getConnectorCommand(processorCommand);

			if (connectorCommand == null) {
				continue;
			}
			// Keeps only connector commands, taking the embedded one out of asynchronous wrappers,
			// so any other processor command is dropped from the response.
			newCommands.add(connectorCommand);
		}

		commandBuilderResponse.commands = newCommands;
	}

	private void preprocessPollingInput(Aggregator aggregator, CommandBuilder.Response commandBuilderResponse) {
		Collection<ProcessorCommand> commands = commandBuilderResponse.commands;

		for (ProcessorCommand processorCommand : commands) {
			ConnectorCommand connectorCommand = getConnectorCommand(processorCommand);
			if (connectorCommand == null) {
				continue;
			}
			Command command = connectorCommand.getCommand();
			Serializable request = command.getRequest();
			// Only connector commands whose request is a middleware polling input are filtered;
			// each polling transaction in it is handled on its own.
			if (request instanceof com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput) {
				com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput pollInput =
					(com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput)request;
				int n = pollInput.getRequestsSize();
				for (int i = 0; i < n; i++) {
					AvailabilityTransactionPolling pollingTransact = (AvailabilityTransactionPolling)(Object)pollInput.getRequestAt(i);
					filterUnusedElements(pollingTransact, aggregator);
				}
			}
		}
	}

	/**
	 * Returns the command itself when it is a ConnectorCommand, the embedded command of an
	 * AsynchronousCommand, and null for any other type; an embedded command that is not a
	 * ConnectorCommand makes the cast fail.
	 */
	private ConnectorCommand getConnectorCommand(ProcessorCommand processorCommand) {
		ConnectorCommand connectorCommand = null;
		if (processorCommand instanceof ConnectorCommand) {
			connectorCommand = (ConnectorCommand)processorCommand;
		} else if (processorCommand instanceof AsynchronousCommand) {
			connectorCommand = (ConnectorCommand)((AsynchronousCommand)processorCommand).getEmbeddedCommand();
		}
		return connectorCommand;
	}

	private void filterUnusedElements(AvailabilityTransactionPolling pollingTransaction, Aggregator aggregator) {
		ProviderAvailabilityInput pollInput = pollingTransaction.getSearchData();
		CoreAvailabilityInput coreInput = pollInput.getCoreInput();
		boolean coreChanged = false;

		// @todo do for all the TIs and not only core elements
		int numElements = coreInput.getElementsSize();
		// Filtering happens only when there are panels and their count differs from the number of
		// core elements; with no panels, or one panel per element, every element is kept.
		if (!pollingTransaction.isPanelsEmpty() && pollingTransaction.getPanelsSize() != numElements) {
			// else keep all elements

			try {
				// The search data is deep-cloned and set back on the transaction before anything
				// is removed, so removals change only the clone and the object held before stays
				// whole.
				pollInput = (ProviderAvailabilityInput) pollInput.deepClone();
				pollingTransaction.setSearchData(pollInput);
				coreInput = pollInput.getCoreInput();
			} catch (DeepCloneException e) {
				AssertionFailedHandler.shouldNeverHappen(CommandBuilder.class, e); // Cheap unexpected exception converter
			}

			int n = coreInput.getElementsSize();
			for (int i = 0; i < n; i++) {
				RequestedElement element = coreInput.getElementAt(i);
				// Non-transportation elements, and transportation elements with a null ID below,
				// are always kept.
				if (!(element instanceof RequestedTransportationElement)) {
					continue;
				}
				RequestedTransportationElement reqElement = (RequestedTransportationElement) element;

				Byte reqElementId = reqElement.getId();
				if (reqElementId != null) {
					boolean removeElement = true;
					// an element is kept only if a panel refers to its ID
					int m = pollingTransaction.getPanelsSize();
					for (int j = 0; j < m; j++) {
						Panel p = pollingTransaction.getPanelAt(j);
						// An element survives only if some panel's element index equals its ID;
						// for example, with element IDs 0, 1, 2 and panels pointing at 0 and 2,
						// the element with ID 1 is removed.
						if (reqElementId.equals(p.getElementIndex())) {
							removeElement = false;
						}
					}
					if (removeElement) {
						coreInput.removeElementAt(i);
						coreChanged = true;
						// Removing shifts later elements down one slot, so the index and bound are
						// both decremented to look at the element that moved into slot i.
						i--;
						n--;
					}
				}
			}

			if (coreChanged) {
				// Product preferences are filtered only when an element was removed, using the
				// cloned input's preference so both stay consistent.
				filterProductPreference(pollInput.getProductPreference(), pollingTransaction);
			}
		}
	}

	private void filterProductPreference(ProductPreference prodPref, AvailabilityTransactionPolling transactPolling,
			AvailabilityPollingInput pollInput) {
		// Removes transportation element preferences whose element ID no longer has a panel,
		// checked against the polling transaction's panels when one is given and against the
		// polling input otherwise.
		for (Iterator<RequestedElementSet> it = prodPref.getRequestedElementSetsIterator(); it.hasNext();) {
			RequestedElementSet reqElemSet = it.next();

			for (int j = 0, n = reqElemSet.getElementsSize(); j < n; j++) {
				RequestedElementPreference reqElemPref = reqElemSet.getElementAt(j);
				RequestedElement reqElement = reqElemPref.getElement();

				// MUST NEVER REMOVE NON-TRANSPORTATION ELEMENTS
				if (reqElement instanceof RequestedTransportationElement) {
					RequestedTransportationElement reqTransElem = (RequestedTransportationElement) reqElement;

					// check if current element should be kept for search access by TI ID or by panel access by element ID
					// check method not called if segments were not removed
					boolean keepElement = transactPolling != null ?
						AvailabilityPollingInputHelper.panelIteratorContainsPanel(transactPolling.getPanelsIterator(), reqTransElem.getId()) :
						AvailabilityPollingInputHelper.pollingInputContainsPanel(pollInput, reqTransElem.getId());

					if (!keepElement) {
						reqElemSet.removeElementAt(j);
						// Steps back after a removal so the preference that shifted into slot j is
						// not skipped.
						j--;
						n--;
					}
				}
			}
		}
	}

	private void filterProductPreference(ProductPreference prodPref, AvailabilityTransactionPolling transactPolling) {
		// The transaction is always non-null here, so the panel-iterator check is used.
		filterProductPreference(prodPref, transactPolling, null);
	}

	@Override
	public void finalizeOutput(Aggregator aggregator, AvailabilityOutput output) {
		// The aggregator is stored under the ticket of this output so a later polling or
		// subsequent request can find it.
		byte ticket = output.getAvailabilityOutput().getTicket();
		try {
			m_progressiveTransactionHandler.storeAggregator(aggregator, ticket);
		} catch (ProgressiveProcessingException ex) {
			if (TravelShopperLog.isErrorEnabled()) {
				TravelShopperLog.error("Problem when trying to store the aggregator in context", ex);
			}

			// A storage failure is logged and mapped into the output as an error, not thrown.
			ErrorMapper.map(output, ex);
		}
	}

	@Override
	public AvailabilityOutput finalizeAvailabilityTransaction(AvailabilityOutput output) {
		// When the transaction was not set up correctly, the output is returned as is and the
		// handler's finalization is skipped.
		if (!m_txOK) {
			return output;
		}
		return m_progressiveTransactionHandler.finalizeTransaction(output);
	}

	///////////////////////////
	//// OTHER METHODS

	/**
	 * Removes tickets for aggregators that have already been associated to an orchestrator.
	 * 
	 * @param ticketsToClean
	 *            - the collection of tickets marked to be cleaned
	 */
	public void filterTicketsToClean(Collection<Byte> ticketsToClean) {
		// Uses the iterator's remove so the collection can be changed while it is walked; a ticket
		// stays in the collection only if the handler has no aggregator for it.
		Iterator<Byte> it = ticketsToClean.iterator();
		while (it.hasNext()) {
			Byte ticket = it.next();
			if (m_progressiveTransactionHandler.getAggregator(ticket) != null) {
				it.remove();
			}
		}
	}

	/**
	 * Returns data required for custom ticket cleaning within given stack : specifies tickets to be preserved.
	 * 
	 * @return - the tickets to be preserved
	 */
	@Override
	public OrchestratedTicketCleaningStrategy getOrchestratedTicketCleaningStrategy() {
		// The tickets to protect are the values of the latest-panel-ticket map; the set removes
		// duplicates, so two panels both mapped to ticket 5 give the single protected ticket 5.
		Map<Byte, Byte> latestPanelTicket = m_progressiveTransactionHandler.getLatestPanelTicket();
		OrchestratedTicketCleaningStrategy ticketCleaningStrategy = null;
		if (latestPanelTicket != null) {
			// If null there is nothing to clean at this time
			ticketCleaningStrategy = new OrchestratedTicketCleaningStrategy();
			ticketCleaningStrategy.setTicketsToProtect(new HashSet<Byte>(latestPanelTicket.values()));
		}
		// Null when the handler has no latest-panel-ticket map.
		return ticketCleaningStrategy;
	}

	@Override
	public boolean doEarlyValidation(Input input) {
		// orchestrators can be executed for other inputs in the same stack
		return input instanceof AvailabilityInput;
	}

	@Override
	public AvailabilityInput getSearchData(AvailabilityInput proposedSearchData, AvailabilityInput previousSearchData) {
		Input input = m_progressiveTransactionHandler.getCurrentInput();
		// Only a polling request narrows the proposed search data; for every other input type it
		// is returned unchanged.
		if (input instanceof AvailabilityPollingInput) {
			proposedSearchData = filterRequestedElements(proposedSearchData, (AvailabilityPollingInput) input);
		}
		return proposedSearchData;
	}

	/**
	 * Removes transportation elements that no panel of the polling input refers to; the proposed
	 * input and its core are cloned only once the first removal is needed, so when nothing is
	 * removed the caller's object comes back untouched.
	 */
	private AvailabilityInput filterRequestedElements(AvailabilityInput proposedSearchData, AvailabilityPollingInput pollInput) {
		boolean inputCloned = false;
		int offset = 0;
		CoreAvailabilityInput core = proposedSearchData.getCommon();
		CoreAvailabilityInput clonedCore = null;
		for (int i = 0, n = core.getElementsSize(); i < n; i++) {
			RequestedElement requestedElement = core.getElementAt(i);
			if (requestedElement instanceof RequestedTransportationElement) {
				RequestedTransportationElement reqTransElement = (RequestedTransportationElement) requestedElement;

				Byte reqElementId = reqTransElement.getId();
				if (!AvailabilityPollingInputHelper.pollingInputContainsPanel(pollInput, reqElementId)) {
					if (!inputCloned) {
						proposedSearchData = (AvailabilityInput) proposedSearchData.shallowClone();
						try {
							clonedCore = (CoreAvailabilityInput) core.deepClone();
						} catch (DeepCloneException ex) {
							AssertionFailedHandler.shouldNeverHappen(ex);
						}
						proposedSearchData.setCommon(clonedCore);
						inputCloned = true;
					}
					// offset counts the removals so far and maps an index in the original core to
					// the clone; for elements A, B, C with B and C removed, i=1 removes clone
					// index 1 leaving A, C, then i=2 removes index 2-1=1 leaving A.
					clonedCore.removeElementAt(i + offset);
					offset--;
				}
			}
		}
		if (inputCloned) {
			// After filtering, each remaining transportation element with an ID is swapped for the
			// element object of the original core with the same ID, so the result keeps the
			// original instances rather than deep copies.
			for (int i = 0, n = clonedCore.getElementsSize(); i < n; i++) {
				RequestedElement requestedElement = clonedCore.getElementAt(i);
				if (requestedElement instanceof RequestedTransportationElement) {
					RequestedTransportationElement reqTransElement = (RequestedTransportationElement) requestedElement;
					Byte id = reqTransElement.getId();
					if (id != null) {
						RequestedTransportationElement originalReqElement = getRequestedTransportationElement(core, id);
						if (originalReqElement != null) {
							clonedCore.addElementAt(i, originalReqElement);
							// The original element is inserted at i, which pushes the cloned one
							// to i+1, where it is removed; the size stays the same throughout the
							// loop.
							clonedCore.removeElementAt(i + 1);
						}
					}
				}
			}

		}

		return proposedSearchData;
	}

	// move to AvailabilityPollingInputHelper for reusability
	private RequestedTransportationElement getRequestedTransportationElement(CoreAvailabilityInput core, Byte id) {
		if (id != null) {
			// Fast path: first tries the slot whose index equals the ID, so ID 2 stored at index 2
			// is found without a scan; otherwise every element is scanned.
			if (id.byteValue() < core.getElementsSize()) {
				RequestedElement requestedElement = core.getElementAt(id.byteValue());
				if (requestedElement instanceof RequestedTransportationElement
						&& requestedTransportationElementMatches((RequestedTransportationElement) requestedElement, id)) {
					return (RequestedTransportationElement) requestedElement;
				}
			}
			for (int i = 0, n = core.getElementsSize(); i < n; i++) {
				RequestedElement requestedElement = core.getElementAt(i);
				if (requestedElement instanceof RequestedTransportationElement
						&& requestedTransportationElementMatches((RequestedTransportationElement) requestedElement, id)) {
					return (RequestedTransportationElement) requestedElement;
				}
			}
		}
		// Null when the ID is null or no transportation element has that ID.
		return null;
	}

	private boolean requestedTransportationElementMatches(RequestedTransportationElement requestedElement, Byte id) {
		return id.equals(requestedElement.getId());
	}

	@Override
	public AvailabilityInput getSubsequentOriginalInput(byte referencedTicket) {
		// Returns null for every referenced ticket.
		return null;
	}

}
