/*
 * Availability response wrapper. It counts as successful when the base check passes, or, failing
 * that, when any proposal grouping yields at least one proposal or the processing information
 * lists pollable transactions. This means a response that carries errors can still succeed if it
 * has results or something left to poll.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.response;

import com.dalrotia.ocg.objectmodel.helper.middleware.response.DefaultAvailabilityProposalNavigator;
import com.dalrotia.ocg.objectmodel.helper.travelshopper.TravelShopperProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;

import java.util.Iterator;

public class AvailabilityOutput extends ShopperOutput implements IAvailabilityOutput {

	private static final long serialVersionUID = 5879873996852783634L;

	public AvailabilityOutput()
	{
		// Starts from an empty model output and a new empty error list.
		super(new com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput(), new ErrorList());
	}

	public AvailabilityOutput(com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutput, ErrorList errorList)
	{
		super(availabilityOutput, errorList);
	}

	public com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput getAvailabilityOutput()
	{
		return (com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput)getOutput();
	}

	@Override
	public boolean isSuccess()
	{
		// A base success short-circuits, so the proposal scan and the pollable check run only when
		// the base check fails.
		if (super.isSuccess())
		{
			return true;
		}

		return hasResult() || isPollable();
	}

	public boolean hasResult()
	{
		boolean hasResults = false;

		// Check if we have some proposals
		if (getAvailabilityOutput() != null && !getAvailabilityOutput().isProposalGroupingsEmpty())
		{
			DefaultAvailabilityProposalNavigator navigator = new DefaultAvailabilityProposalNavigator(
					new TravelShopperProposalGroupingNavigator(null));
			// The scan stops at the first grouping whose proposal iterator has an element. With
			// three groupings where the first is empty and the second has proposals, the result is
			// true after the second, and the third is never visited.
			for (Iterator itGroup = getAvailabilityOutput().getProposalGroupingsIterator(); !hasResults && itGroup.hasNext();)
			{
				Iterator it = navigator.getProposalIterator((AvailabilityProposalGrouping)itGroup.next());
				if (it != null && it.hasNext())
				{
					hasResults = true;
				}
			}
		}

		return hasResults;
	}

	private boolean isPollable()
	{
		boolean isPollable = false;

		// A null output or null processing information counts as not pollable.
		if (getAvailabilityOutput() != null)
		{
			ProcessInformation processInfo = getAvailabilityOutput().getProcessingInformation();
			if (processInfo != null)
			{
				isPollable = !processInfo.isPollableTransactionsEmpty();
			}
		}

		return isPollable;
	}
}
