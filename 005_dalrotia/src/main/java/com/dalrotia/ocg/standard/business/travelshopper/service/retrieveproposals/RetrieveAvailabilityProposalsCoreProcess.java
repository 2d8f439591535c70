/*
 * Turns each requested proposal reference into a matching search object: schedule-driven
 * references become schedule searches and fare-driven ones become fare searches. It then runs the
 * shared retrieve step over them, using the request's ticket and the availability process from the
 * context. The same search objects are returned afterwards, now carrying whatever retrieve
 * recorded in them through finalize.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.retrieveproposals;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposalReference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.retrieve.RetrieveProcess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetrieveAvailabilityProposalsCoreProcess {
	/**
	 * Default constructor
	 */
	public RetrieveAvailabilityProposalsCoreProcess() {
		super();
	}

	/**
	 * Process the retrieve availability proposals.
	 * 
	 * @param processContext
	 *            process context.
	 * @param input
	 *            input of the request.
	 * @param needProposalContexts
	 *            whether the searches keep the proposal contexts.
	 * @return the searches.
	 */
	public List<RetrieveProposalSearchParameters> process(ProcessContext processContext,
			RetrieveAvailabilityProposalsInput input, boolean needProposalContexts) {

		// Build searches
		List<RetrieveProposalSearchParameters> searches = buildSearches(input, needProposalContexts);

		// Retrieve the searches
		RetrieveProcess retrieveProc = new RetrieveProcess(processContext.getAvailability());
		// retrieve fills the searches in place and returns nothing, so the list built above is the
		// result.
		retrieveProc.retrieve(input.getTicket(), searches);
		return searches;
	}

	private List<RetrieveProposalSearchParameters> buildSearches(RetrieveAvailabilityProposalsInput input,
			boolean needProposalContexts) {
		// Capacity is the number of requested references; a reference of neither known type gets
		// no search, so the list can be shorter than the request and positions need not match.
		List<RetrieveProposalSearchParameters> result = new ArrayList<RetrieveProposalSearchParameters>(input.getRequestedProposalsSize());
		for (Iterator<AvailabilityProposalReference> it = input.getRequestedProposalsIterator(); it.hasNext();) {
			AvailabilityProposalReference ref = it.next();
			if (ref instanceof ScheduleDrivenAvailabilityProposalReference) {
				result.add(new RetrieveScheduleProposalSearchParameters((ScheduleDrivenAvailabilityProposalReference) ref, needProposalContexts));
			} else if (ref instanceof FareDrivenAvailabilityProposalReference) {
				result.add(new RetrieveFareProposalSearchParameters((FareDrivenAvailabilityProposalReference) ref, needProposalContexts));
			}
		}
		return result;
	}
}
