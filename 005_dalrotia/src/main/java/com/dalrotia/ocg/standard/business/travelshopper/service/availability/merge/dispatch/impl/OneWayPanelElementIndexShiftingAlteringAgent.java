/*
 * Shifts the element index of Panel groupings by a fixed byte offset. isInterested accepts only
 * Panel instances, and alter casts to Panel without its own check, so alter relies on being called
 * only for groupings that isInterested accepted.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl;

import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.AvailabilityProposalGroupingAlteringAgent;

/**
 * AvailabilityProposalGroupingAlteringAgent to shift the element index of a Panel grouping.
 */
public class OneWayPanelElementIndexShiftingAlteringAgent implements AvailabilityProposalGroupingAlteringAgent {

	/**
	 * Value by which to shift the element index.
	 */
	private final byte m_offset;

	/**
	 * Constructor
	 */
	public OneWayPanelElementIndexShiftingAlteringAgent(final byte i_offset) {
		m_offset = i_offset;
	}
	
	/**
	 * See AvailabilityProposalGroupingAlteringAgent.isInterested(AvailabilityProposalGrouping)
	 */
	@Override
	public boolean isInterested(final AvailabilityProposalGrouping i_grouping) {
		if (!(i_grouping instanceof Panel)) {
			/* not a Panel */
			return false;
		}

		return true;
	}

	/**
	 * See AvailabilityProposalGroupingAlteringAgent.alter(AvailabilityProposalGrouping)
	 */
	@Override
	public void alter(final AvailabilityProposalGrouping i_grouping) {
		final Panel panel = (Panel) i_grouping;
		
		// A missing element index counts as 0, so with an offset of 2 a null index becomes 2 and
		// an index of 3 becomes 5.
		byte basis = (byte) 0;
		if (panel.getElementIndex() != null) {
			basis = panel.getElementIndex().byteValue();
		}
		
		// The sum is computed as int and cast back to byte, so it wraps past the byte range; for
		// example 127 plus 1 gives -128.
		panel.setElementIndex((byte) (basis + m_offset));
	}
}
