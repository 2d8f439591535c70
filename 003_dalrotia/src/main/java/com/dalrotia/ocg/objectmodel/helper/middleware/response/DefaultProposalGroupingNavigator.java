/*
 * Asks each known grouping navigator in turn and returns the first non-null children iterator.
 * Panel is tried first, and null means no navigator recognised the entity.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;

import java.util.Iterator;

public class DefaultProposalGroupingNavigator implements
		AvailabilityProposalGroupingNavigator {

	private AvailabilityProposalGroupingNavigator[] knownNavigators = new AvailabilityProposalGroupingNavigator[] {
		new PanelGroupingNavigator(),
		new AvailabilityProposalListGroupingNavigator(),
	};

	public Iterator getChildrenIterator(Entity origin) {
		for (int i = 0; i < knownNavigators.length; i++) {
			AvailabilityProposalGroupingNavigator navigator = knownNavigators[i];
			Iterator result = navigator.getChildrenIterator(origin);
			if (result != null) {
				return result;
			}
		}

		return null;
	}



}
