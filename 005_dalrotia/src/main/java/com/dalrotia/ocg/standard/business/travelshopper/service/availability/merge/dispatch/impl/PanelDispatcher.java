/*
 * Merges Panels from incoming grouping contexts into one Panel per type and element index under a
 * given key, then forwards the proposals to the next dispatcher with that Panel as its key.
 * dispatch takes the first Panel in the context, reuses or creates the matching target among the
 * sub-groupings the base class keeps for the key, and copies backend transaction data and the
 * polling flag onto it. init loads existing Panels into those sub-groupings and recursively
 * initialises the next dispatcher with each Panel's tabs, so that later dispatch calls find and
 * reuse them. putSubGroupings adds DayProposal tabs to a Panel.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.AbstractIntermediateDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.Dispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.DispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.MissingInfoToDispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Dispatcher to group Panels together.
 */
public class PanelDispatcher extends AbstractIntermediateDispatcher {

	/**
	 * Default serialVersionUID
	 */
	private static final long serialVersionUID = -4266616476104151389L;

	/**
	 * Constructor
	 */
	public PanelDispatcher(final Dispatcher i_nextDispatcher) {
		super(i_nextDispatcher);
	}
	
	/**
	 * See AbstractIntermediateDispatcher.putSubGroupings(AvailabilityProposalGrouping, Collection)
	 */
	@Override
	protected void putSubGroupings(final AvailabilityProposalGrouping i_grouping, final Collection i_subGroupings) {
		final Panel panel = (Panel) i_grouping;
		
		Iterator it = i_subGroupings.iterator();
		while (it.hasNext()) {
			// Every sub-grouping must be a DayProposal, or this cast throws ClassCastException.
			final DayProposal tab = (DayProposal) it.next();
			// Skipping tabs that containsReference reports as already held keeps repeated calls
			// from adding the same tab to the panel twice.
			if (ObjectHelper.containsReference(panel.getTabsIterator(), tab)) {
				/* if tab is already in panel, don't add */
				continue;
			}
			
			panel.addTab(tab);
		}
	}
	
	/**
	 * See Dispatcher.dispatch(List, Collection, Serializable)
	 */
	@Override
	public void dispatch(final List i_groupingContext, final Collection i_proposals, final Serializable i_key) throws DispatchException, AvailabilityProposalModellingException  {
		/* find panel in grouping context */
		Panel panelSource = null;
		Iterator it = i_groupingContext.iterator();
		// The loop stops at the first Panel, so when the context holds several, the earliest one
		// is the source.
		while (panelSource == null && it.hasNext()) {
			Entity entity = (Entity) it.next();
			if (entity instanceof Panel) {
				/* found panel */
				panelSource = (Panel) entity;
			}
		}
		
		// Without a Panel in the context nothing is forwarded; the exception message names the
		// missing information as 'panel'.
		if (panelSource == null) {
			/* no panel, cannot dispatch */
			throw new MissingInfoToDispatchException("panel");
		}
		
		/* check if a panel exists for that type and element index */
		Collection panels = getOrCreateSubGroupings(i_key);
		Panel panelTarget = null;
		Iterator it2 = panels.iterator();
		while (panelTarget == null && it2.hasNext()) {
			Panel panel = (Panel) it2.next();
			// A match needs both type and element index to agree under equalsOrBothNull; the first
			// existing Panel that matches becomes the target.
			if (!ObjectHelper.equalsOrBothNull(panelSource.getType(), panel.getType())
				|| !ObjectHelper.equalsOrBothNull(panelSource.getElementIndex(), panel.getElementIndex())) {
				/* different type or element index, keep looking */
				continue;
			}
			
			panelTarget = panel;
		}
		
		if (panelTarget == null) {
			/* if no Panel was found, create one */
			panelTarget = new Panel();
			// A new target copies only type and element index from the source; the source Panel
			// itself is not stored in the sub-groupings.
			panelTarget.setType(panelSource.getType());
			panelTarget.setElementIndex(panelSource.getElementIndex());
			panels.add(panelTarget);
		}
		
		/* pass additional data */
		panelTarget.setBackendTransactionData(panelSource.getBackendTransactionData());
		panelTarget.setPollingNeeded(panelSource.getPollingNeeded());
		
		/* dispatch to next dispatcher */
		m_nextDispatcher.dispatch(i_groupingContext, i_proposals, panelTarget);
	}
	
	/**
	 * See AbstractIntermediateDispatcher.init(Iterator, Serializable)
	 */
	@Override
	public void init(final Iterator i_existingGroupingIterator, final Serializable i_key) {
		// A null iterator means there are no existing Panels to load, and the sub-groupings for
		// the key are not created here.
		if (i_existingGroupingIterator == null) {
			return;
		}
		
		final Collection groupings = getOrCreateSubGroupings(i_key);
		
		while (i_existingGroupingIterator.hasNext()) {
			final Panel grouping = (Panel) i_existingGroupingIterator.next();
			groupings.add(grouping);
			// Each loaded Panel becomes the key for the next dispatcher, the same object dispatch
			// passes on when it later reuses this Panel as target.
			m_nextDispatcher.init(grouping.getTabsIterator(), grouping);
		}
	}
}
