package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.DayProposalHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.response.DateRestriction;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.AbstractLeafDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalMerger;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Dispatcher to group AvailabilityProposals by DayProposal.
 */
public class DayProposalDispatcher extends AbstractLeafDispatcher {

	/**
	 * Default serialVersionUID
	 */
	private static final long serialVersionUID = 3303522846130282004L;

	/**
	 * Constructor
	 */
	public DayProposalDispatcher(final AvailabilityProposalMerger i_merger) {
		super(i_merger);
	}

	/**
	 * See AbstractLeafDispatcher.getOrCreateGeneralGrouping
	 */
	@Override
	protected AvailabilityProposalList getOrCreateGeneralGrouping(final List i_groupingContext, final Collection i_groupings) {
		/* get DayProposal from grouping context */
		final Iterator it = i_groupingContext.iterator();
		// Only the first DayProposal in the context is used; later ones are ignored. Other entries
		// must be Entity instances or the cast fails.
		while (it.hasNext()) {
			final Entity context = (Entity) it.next();
			if (context instanceof DayProposal) {
				// Returns null when the context holds no DayProposal, leaving the proposal
				// ungrouped here.
				return getOrCreateGrouping((DayProposal) context, i_groupings);
			}
		}
		
		/* if grouping context does not have DayProposal info, exit */
		return null;
	}

	/**
	 * Checks for a DayProposal with the same dates as the given context.
	 * If DayProposal does not exist, creates it.
	 */
	private AvailabilityProposalList getOrCreateGrouping(final DayProposal i_context, final Collection i_groupings) {
		/* check if there is already a DayProposal */
		final Iterator it = i_groupings.iterator();
		while (it.hasNext()) {
			// Every existing grouping must be a DayProposal, otherwise this cast throws.
			DayProposal group = (DayProposal) it.next();
			// Matching is by dates only, so date restrictions play no part in picking an existing
			// group.
			if (DayProposalHelper.sameDates(group, i_context)) {
				return group;
			}
		}
				
		/* if no grouping was found, create one */
		DayProposal group = new DayProposal();
		
		// The new group takes the context's dates and restrictions, so later contexts with the
		// same dates find it.
		Iterator it2 = i_context.getDatesIterator();
		while (it2.hasNext()) {
			group.addDate((Date) it2.next());
		}
		
		Iterator it3 = i_context.getDateRestrictionsIterator();
		while (it3.hasNext()) {
			group.addDateRestriction((DateRestriction) it3.next());
		}
		
		// Registered before returning so the next call reuses it instead of creating a duplicate.
		i_groupings.add(group);
		return group;
	}

	/**
	 * Returns null for every leaf; the grouping comes from the context alone.
	 */
	@Override
	protected AvailabilityProposalList getOrCreateGrouping(final AvailabilityProposal i_leaf, final List i_groupingContext, final Collection i_groupings) {
		/* this method does nothing */
		return null;
	}
}
