/*
 * Deprecated orchestrator that runs a progressive availability search as a series of transactions
 * over one handler. _initializeAvailabilityTransaction classifies each input as an availability,
 * polling or subsequent transaction and registers it with the handler. The handler is created on
 * the first availability input, so that call must come first with an AvailabilityInput before
 * other methods dereference it. The loop methods hand aggregator lookup, next input and stop
 * conditions to the handler. prepareConnectorsRequests validates the original search once through
 * the connectors, marks availability requests as validated and can wrap commands for asynchronous
 * execution. Finalization stores aggregators by ticket, and ticket cleaning spares tickets whose
 * aggregators are still in use.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.deprecated;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.DeltaReplacementStrategyEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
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
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.CommandBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.OrchestratedTicketCleaningStrategy;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.ProgressiveAvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.ProgressiveAvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive.ProgressiveProcessingException;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPreProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Deprecated
public class ProgressiveOrchestrator extends BasicOrchestrator
{
	private static final long serialVersionUID = 2398789610858721790L;
	/**
	 * Passed to the handler when it is created on the first availability input.
	 */
	TransactionalAggregatorFactory m_aggregatorFactory;
	/**
	 * Created lazily and kept for the orchestrator's life; every later aggregator, ticket and
	 * progress query goes through it.
	 */
	private ProgressiveTransactionHandler m_progressiveTransactionHandler;
	/**
	 * Provider connector ID whose commands get the original search swapped in during first-request
	 * validation.
	 */
	private static final String AVAILABILITY_CONNECTOR_ID = "AVAILABILITY";

	public static final class Factory implements AvailabilityOrchestratorFactory
	{
		private static final long serialVersionUID = 4924753073669680558L;
		TransactionalAggregatorFactory m_aggregatorFactory;

		public Factory(TransactionalAggregatorFactory aggregatorFactory)
		{
			m_aggregatorFactory = aggregatorFactory;
		}
		/**
		 * Returns a fresh orchestrator with no handler; previousOrchestrator is not consulted, so
		 * no progressive state carries over from it.
		 */
		public AvailabilityOrchestrator create(AvailabilityOrchestrator previousOrchestrator)
		{
			return new ProgressiveOrchestrator(m_aggregatorFactory);
		}
	}

	public ProgressiveOrchestrator(TransactionalAggregatorFactory aggregatorFactory)
	{
		super(aggregatorFactory, new AvailabilityValidator.Factory());
		m_aggregatorFactory = aggregatorFactory;
	}

	/**
	 * Returns the input itself; the only changes are the REMOVE_OTHER strategy on a subsequent
	 * delta and the rewritten ticket on a polling input. Input of any other type leaves
	 * transactionType null, and that null is still passed to newTransaction.
	 */
	public com.dalrotia.ocg.objectmodel.common.request.Input _initializeAvailabilityTransaction (Input input, Configuration config,
			Serializable[] params)
	{

		ProgressiveTransactionHandler.TransactionTypeEnum transactionType = null;
		Byte referencedTicket = null;

		if (input instanceof AvailabilityInput)
		{
			transactionType = ProgressiveTransactionHandler.TransactionTypeEnum.AVAILABILITY;
		}
		else
		{
			if (input instanceof AvailabilityPollingInput)
			{
				transactionType = ProgressiveTransactionHandler.TransactionTypeEnum.POLLING;
			}
			else
			{
				if (input instanceof SubsequentAvailabilityInput)
				{
					transactionType = ProgressiveTransactionHandler.TransactionTypeEnum.SUBSEQUENT;
					SubsequentAvailabilityInput subInput = (SubsequentAvailabilityInput) input;
					CoreAvailabilityInputDelta coreAvailInputDelta = subInput.getChangesOnPreviousInput();
					
					referencedTicket = subInput.getTicket(); // this ticket identifies the aggregator to retrieve 
					// A missing delta is allowed; only a present one is switched to REMOVE_OTHER,
					// which changes the caller's input object.
					if (coreAvailInputDelta != null)
					{
						coreAvailInputDelta.setDeltaReplacementStrategy(DeltaReplacementStrategyEnum.REMOVE_OTHER);
					}
				}
			}
		}
		// Only an availability input may start the search; any other first input goes to the
		// assertion handler and the handler stays null.
		if (m_progressiveTransactionHandler == null)
		{			
			if (ProgressiveTransactionHandler.TransactionTypeEnum.AVAILABILITY.equals(transactionType))
			{ // we create our progress tracker here.
				m_progressiveTransactionHandler = new ProgressiveTransactionHandler((AvailabilityInput) input, m_aggregatorFactory, config);
			}
            else
            {
                AssertionFailedHandler.shouldNeverHappen(this);
            }
		}
		// The polling ticket goes through alterTicket and is written back into the input, so this
		// input and newTransaction both see the altered ticket.
		if (ProgressiveTransactionHandler.TransactionTypeEnum.POLLING.equals(transactionType))
		{
			AvailabilityPollingInput pollInput = (AvailabilityPollingInput) input;
			referencedTicket = m_progressiveTransactionHandler.alterTicket (true, pollInput.getTicket ());
			pollInput.setTicket (referencedTicket);
		}
		m_progressiveTransactionHandler.newTransaction (transactionType, referencedTicket);
		return input;
	}

	public boolean doPreValidation ()
	{
		// True only while the handler exists and has not started processing.
		if (m_progressiveTransactionHandler != null && m_progressiveTransactionHandler.hasNotStartedProcessing ()) { return true; }
		return false;
	}

	public boolean hasNextInput ()
	{
		// Each call tells the handler a new request has begun, even when false is returned, so
		// every call is a state change on the handler and not just a query.
		m_progressiveTransactionHandler.newRequestWithinTransaction ();
		// m_txOK is inherited; a failed transaction stops the loop whatever the handler says.
		return m_txOK && m_progressiveTransactionHandler.needMoreProcessing ();
	}

	protected Input interceptInput (Input input)
	{
		// While the current step is still running the same input is sent again; only a finished
		// step lets the handler supply the next one.
		if (m_progressiveTransactionHandler.isCurrentStepFinished ())
		{
			input = m_progressiveTransactionHandler.getNextInput (input);
		}
		return input;
	}

	public AvailabilityOutput getAvailabilityOutput ()
	{
		return new ProgressiveAvailabilityOutput ();
	}

	protected TransactionalAggregator getAggregator (Input request)
	{
		return m_progressiveTransactionHandler.getAggregator (request);
	}

	public void prepareConnectorsRequests (Input input, Aggregator aggregator, CommandBuilder.Response commandBuilderResponse) throws ValidationFailedException,
			ConnectorPreProcessFatalError, ProcessException
	{

		// Validation of the original search runs only on the handler's first request. Each
		// AVAILABILITY command has its request temporarily replaced by a middleware
		// AvailabilityInput copied from the original input, its common part plus every request,
		// and the replaced requests are saved in iteration order.
		if (m_progressiveTransactionHandler.isFirstRequest ())
		{
            AvailabilityInput originalInput = m_progressiveTransactionHandler.getOriginalInput();
            if(originalInput != null)
            {
                com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput middlewareAvailInput = new com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput ();
                middlewareAvailInput.setCommon (originalInput.getCommon ());
                for (int i = 0; i < originalInput.getRequestsSize (); i++)
                {
                    middlewareAvailInput.addRequest (originalInput.getRequestAt (i));
                }
                Collection commands = commandBuilderResponse.commands;
                Command command;
                Collection oldCommandRequests = new ArrayList ();
                for (Iterator it = commands.iterator (); it.hasNext ();)
                {
                    ConnectorCommand connectorCommand = (ConnectorCommand) it.next ();
                    if (AVAILABILITY_CONNECTOR_ID.equals (connectorCommand.getProviderConnectorID ()))
                    {
                        command = connectorCommand.getCommand ();
                        oldCommandRequests.add (command.getRequest ());
                        command.setRequest (middlewareAvailInput);
                    }
                }
                List connectorCommands = new ArrayList (commandBuilderResponse.commands);
                Map errorMap = new HashMap ();
                // The configuration must be a SiteContextConfiguration, or the cast throws
                // ClassCastException; errorMap is read below as a map of ErrorList values when
                // preProcess reports failure.
                boolean success = CoreProcessor.preProcess ((byte) 1, connectorCommands, null, ((SiteContextConfiguration)m_progressiveTransactionHandler.getConfiguration ()).getSiteContext (), errorMap);
                Command anotherCommand;
                // Restoration walks commands in the same order as the swap, pairing each
                // AVAILABILITY command with its saved request, and happens before the success
                // check so the commands carry their own requests again whether or not validation
                // passed.
                Iterator oldRequestIt = oldCommandRequests.iterator ();
                for (Iterator it = commands.iterator (); it.hasNext ();)
                {
                    ConnectorCommand connectorCommand = (ConnectorCommand) it.next ();
                    if (AVAILABILITY_CONNECTOR_ID.equals (connectorCommand.getProviderConnectorID ()))
                    {
                        anotherCommand = connectorCommand.getCommand ();
                        anotherCommand.setRequest ((Serializable) oldRequestIt.next ());
                    }
                }
                // All error lists from errorMap are merged into one and thrown;
                // setInputCompletelyValidated is reached only when preProcess succeeded.
                if (success == false)
                {
                    ErrorList errors = new ErrorList ();
                    ErrorList errorList;
                    for (Iterator itErrorList = errorMap.values ().iterator (); itErrorList.hasNext ();)
                    {
                        errorList = (ErrorList) itErrorList.next ();
                        errors.add (errorList, true);
                    }
                    throw new ValidationFailedException (errors);
                }
                m_progressiveTransactionHandler.setInputCompletelyValidated (true);
            } else if (TravelShopperLog.isErrorEnabled())
            {
                TravelShopperLog.error("Original input is null in method " + 
                                       getClass().getName() + 
                                       ".prepareConnectorsRequest(...) " +
                                       "It means that the connector validation for the original input will not be run.");
            }
		}
		ProgressiveTransactionHandler.TransactionTypeEnum transactionType = m_progressiveTransactionHandler.getCurrentTransactionType ();
		// Once the original search is validated, availability and polling requests are rewrapped
		// as ProgressiveAvailabilityInput flagged validated, with the same common part and each
		// request at the same position; subsequent transactions and requests of other types keep
		// theirs.
		if ((ProgressiveTransactionHandler.TransactionTypeEnum.AVAILABILITY.equals (transactionType) || ProgressiveTransactionHandler.TransactionTypeEnum.POLLING.equals (transactionType))
				&& m_progressiveTransactionHandler.isInputCompletelyValidated ())
		{
			Collection commands = commandBuilderResponse.commands;
			for (Iterator it = commands.iterator (); it.hasNext ();)
			{
				ConnectorCommand connectorCommand = (ConnectorCommand) it.next ();
				Command command = connectorCommand.getCommand ();
				Serializable request = command.getRequest ();
				if (request instanceof com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput)
				{
					ProgressiveAvailabilityInput progrAvailInput = new ProgressiveAvailabilityInput ();
					com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput availInput = (com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput) request;
					for (int i = 0, n = availInput.getRequestsSize (); i < n; i++)
					{
						progrAvailInput.addRequestAt (i, availInput.getRequestAt (i));
					}
					progrAvailInput.setCommon (availInput.getCommon ());
					progrAvailInput.setValidated (true);
					command.setRequest (progrAvailInput);
				}
			}
		}
		// Asynchronous processing replaces the command collection with one AsynchronousCommand per
		// ConnectorCommand, in the same order; it runs last, after requests have been rewritten.
		if (m_progressiveTransactionHandler.processAsynchronous ())
		{
			Collection commands = commandBuilderResponse.commands;
			Collection newCommands = new ArrayList ();
			for (Iterator it = commands.iterator (); it.hasNext ();)
			{
				ConnectorCommand connectorCommand = (ConnectorCommand) it.next ();
				newCommands.add (new AsynchronousCommand (connectorCommand));
			}
			commandBuilderResponse.commands = newCommands;
		}
	}

	public void finalizeOutput (Aggregator aggregator, AvailabilityOutput output)
	{
		// The aggregator is stored under this output's ticket; a storage failure is logged and
		// mapped onto the output instead of being thrown.
		byte ticket = output.getAvailabilityOutput ().getTicket ();
		try
		{
			m_progressiveTransactionHandler.storeAggregator (aggregator, ticket);
		}
		catch (ProgressiveProcessingException ex)
		{
			if (TravelShopperLog.isErrorEnabled ())
			{
				TravelShopperLog.error ("Problem when trying to store the aggregator in context", ex);
			}
			ErrorMapper.map (output, ex);
		}
	}

	public AvailabilityOutput finalizeAvailabilityTransaction (AvailabilityOutput output)
	{
		// A failed transaction returns the output untouched, without the handler's finalization.
		if (m_txOK == false) { return output; }
		return m_progressiveTransactionHandler.finalizeTransaction (output);
	}

	/**
	 * Edits the caller's collection in place through Iterator.remove, so it must support removal;
	 * tickets that still resolve to an aggregator are kept out of cleaning.
	 */
	public void filterTicketsToClean(Collection ticketsToClean)
	{
		for (Iterator it = ticketsToClean.iterator (); it.hasNext ();)
		{
			Byte ticket = (Byte) it.next ();
			// tickets which still have an aggregator are not cleaned
			if (m_progressiveTransactionHandler.getAggregator (ticket) != null)
			{
				it.remove ();
			}
		}
	}
	
	@Override
	public OrchestratedTicketCleaningStrategy getOrchestratedTicketCleaningStrategy()
	{
		// Protected and removed tickets never overlap, and a subsequent-context ticket that is the
		// current transaction lands in neither list. Example: ticket 1 not used in subsequent
		// context, ticket 2 used and current, ticket 3 used and not current give protect [1] and
		// remove [3].
		OrchestratedTicketCleaningStrategy ticketCleaningStrategy = new OrchestratedTicketCleaningStrategy();
		ticketCleaningStrategy.setTicketsToProtect(getTicketsToProtect());
		ticketCleaningStrategy.setTicketsToRemove(getTicketsToRemove());
		return ticketCleaningStrategy;
	}
	
	private Collection getTicketsToProtect()
	{
		Collection protectedTickets = new ArrayList();
		// With no handler yet there are no tickets and an empty list is returned. Every listed
		// ticket must have an aggregator context, since its flag is read without a null check.
		Collection allTickets = m_progressiveTransactionHandler != null ? m_progressiveTransactionHandler.getAggregatorTickets() : null;
		if (allTickets != null)
		{
			for (Iterator it = allTickets.iterator(); it.hasNext();)
			{
				Byte ticket = (Byte) it.next();
				ProgressiveTransactionHandler.AggregatorContext aggregatorContext = m_progressiveTransactionHandler.getAggregatorContext(ticket);
				if (! aggregatorContext.isUsedInSubsequentContext)
				{
					protectedTickets.add(ticket);
				}
			}
		}
		return protectedTickets;
	}
	private Collection getTicketsToRemove()
	{
		Collection ticketsToRemove = new ArrayList();
		Collection allTickets = m_progressiveTransactionHandler != null ? m_progressiveTransactionHandler.getAggregatorTickets() : null;
		if (allTickets != null)
		{
			for (Iterator it = allTickets.iterator(); it.hasNext();)
			{
				Byte ticket = (Byte) it.next();
				ProgressiveTransactionHandler.AggregatorContext aggregatorContext = m_progressiveTransactionHandler.getAggregatorContext(ticket);
				// A subsequent-context ticket is removed only when it is not the current
				// transaction.
				if (aggregatorContext.isUsedInSubsequentContext && ! m_progressiveTransactionHandler.isCurrentTransaction(ticket))
				{
					ticketsToRemove.add(ticket);
				}
			}
		}
		return ticketsToRemove;
	}
	

	/**
	 * Early validation applies only to an initial AvailabilityInput, not to polling or subsequent
	 * inputs.
	 */
	public boolean doEarlyValidation (Input input)
	{
		return (input instanceof AvailabilityInput);
	}
}
