/*
 * Navigator that returns the proposal groupings of an AvailabilityOutput container and null for
 * any other container, so a chain of navigators can pass over it.
 */
package com.dalrotia.ocg.objectmodel.helper.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;

import java.util.Iterator;

public class AvailabilityOutputGroupingNavigator implements AvailabilityProposalGroupingNavigator {

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator#getChildrenIterator(com.dalrotia.ocg.objectmodel.Entity)
	 */
	@SuppressWarnings("rawtypes")
	public Iterator getChildrenIterator(Entity container) {
		if (container instanceof AvailabilityOutput) {
			return ((AvailabilityOutput)container).getProposalGroupingsIterator();
		}
		
		// Null tells a calling chain that this navigator does not handle the container.
		return null;
	}

}
