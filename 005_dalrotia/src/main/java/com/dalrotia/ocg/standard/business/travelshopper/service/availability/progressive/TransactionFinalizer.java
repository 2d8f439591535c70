/*
 * Finalizes the output of one progressive availability transaction. getOutputAggregator chooses
 * the aggregator context that owns the output and records on it whether more polling is needed.
 * For polling and subsequent transactions that is the state manager's current context. Otherwise
 * it is the first unfinished context in the aggregators map that fits the transaction.
 * finalizeTransaction then lets that aggregator complete its step into the output, attaches the
 * original search for availability transactions, sorts the panels of every pollable transaction
 * and drops error 66311.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel.PanelComparator;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Class which finalizes the transactions.
 * For polling and subsequent transactions the current aggregator is finalized.
 * Otherwise we look for the first aggregator which is not finished, store the aggregator status, and then
 * pick the results.
 */
public class TransactionFinalizer
{

	/**
	 * Convenience overload that passes an empty requested-elements list to the full method.
	 */
	public AvailabilityOutput finalizeTransaction (AvailabilityOutput output, AvailabilityInput originalAvailInput, ProgressiveStateManager stateManager,
			TransactionContext transactionContext, Configuration configuration) throws ProgressiveProcessingException
	{
		return finalizeTransaction(output, originalAvailInput, Collections.EMPTY_LIST, stateManager, transactionContext, configuration);
	}

	/**
	 * @param output
	 * @param originalAvailInput
	 * @param requestedElements
	 * @param stateManager
	 * @param transactionContext
	 * @param configuration
	 * @return The output of the current transaction
	 * @throws ProgressiveProcessingException in case no output aggregator can be found, which is not supposed to occur, and is a real issue to fix
	 */
	public AvailabilityOutput finalizeTransaction (AvailabilityOutput output, AvailabilityInput originalAvailInput, List requestedElements, ProgressiveStateManager stateManager,
			TransactionContext transactionContext, Configuration configuration) throws ProgressiveProcessingException 
	{
		// The lookup also sets isFinished on the chosen context as a side effect, before the
		// aggregator finishes its step.
		ProgressiveStateManager.AggregatorContext outputAggregatorContext = getOutputAggregator(transactionContext, stateManager);
		// A null context, or a context without an aggregator, leaves nothing to write the output,
		// so the method fails with ProgressiveProcessingException instead of returning a partial
		// result.
		if (outputAggregatorContext == null || outputAggregatorContext.aggregator == null)
		{
			throw new ProgressiveProcessingException("Could not find an output aggregator in the progressive process, this is a serious error which needs to be investigated.");
		}
		outputAggregatorContext.aggregator.finalizeAggregationStep(output, configuration);

		// Only the initial availability transaction gets the original input set as search data;
		// polling and subsequent outputs are left as the aggregator produced them.
		if (	ProgressiveTransactionHandler.TransactionTypeEnum.AVAILABILITY.equals( transactionContext.getCurrentTransactionType() ) )
		{
			output.getAvailabilityOutput().setSearchData(originalAvailInput);
		}
		
		// Processing information is optional; when present, the panels of every pollable
		// transaction are put into PanelComparator order.
		ProcessInformation processInfo = output.getAvailabilityOutput().getProcessingInformation();
		if (processInfo != null)
		{
			Iterator<AvailabilityTransactionPolling> it = processInfo.getPollableTransactionsIterator();
			while (it.hasNext())
			{
				AvailabilityTransactionPolling pollingTransact = it.next();
				pollingTransact.sortPanels(PanelComparator.getInstance());
			}
		}
		
		// error 66311 is dropped from the finalized output
		output.getErrorList().remove(66311);
		
		return output;
	}
	
	
	private ProgressiveStateManager.AggregatorContext getOutputAggregator (TransactionContext transactionContext, ProgressiveStateManager stateManager) throws ProgressiveProcessingException
	{
		ProgressiveStateManager.AggregatorContext outputAggregatorContext = null;
		ProgressiveTransactionHandler.TransactionTypeEnum transactionType = transactionContext.getCurrentTransactionType();
		// Polling and subsequent transactions continue the aggregator already in progress, so they
		// reuse the current context without searching the map.
		if (        ProgressiveTransactionHandler.TransactionTypeEnum.POLLING_TRAVELSHOPER.equals(transactionType)
			     ||	ProgressiveTransactionHandler.TransactionTypeEnum.SUBSEQUENT.equals(transactionType) )
		{
			outputAggregatorContext = stateManager.currentAggregatorContext;
		}
		else
		{
			// The first context in the map's iteration order that passes the test wins; if none
			// passes, null is returned and the caller throws.
			for (Iterator it = stateManager.aggregators.keySet().iterator(); it.hasNext();)
			{
				ProgressiveStateManager.AggregatorContext aggregatorContext = (ProgressiveStateManager.AggregatorContext) stateManager.aggregators.get(it.next());
				// A context qualifies when it is not finished, when it is not asynchronous unless
				// this is at least the second transaction, and, for subsequent transactions, when
				// it is marked for subsequent use. Example: with transaction counter 1, an
				// unfinished asynchronous context is skipped; with counter 2 it can be chosen.
				if (        (aggregatorContext.isUsedInAsynchContext == false || transactionContext.getTransactionCounter() > 1)
					     &&	aggregatorContext.isFinished == false 
					     &&	(       transactionType.equals( ProgressiveTransactionHandler.TransactionTypeEnum.SUBSEQUENT ) == false 
						 	     ||	aggregatorContext.isUsedInSubsequentContext == true) )
				{
					outputAggregatorContext = aggregatorContext;
					break;
				}
			}
		}
		if (outputAggregatorContext != null)
		{
			// A context whose aggregator needs no further polling is marked finished, so later
			// searches through the map move past it.
			outputAggregatorContext.isFinished = outputAggregatorContext.aggregator.isPollingNeeded() == false;
		}
		return outputAggregatorContext;		
	}
}
