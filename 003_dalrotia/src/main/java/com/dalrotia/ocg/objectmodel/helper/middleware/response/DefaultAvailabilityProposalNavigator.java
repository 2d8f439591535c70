/*
 * Walks any entity down to its availability proposals. An AvailabilityProposalList yields its
 * proposals directly. Any other entity is expanded through the grouping navigator, and each child
 * is resolved by calling getProposalIterator again, so nested groupings flatten into one stream of
 * proposals.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;

import java.util.Iterator;

public class DefaultAvailabilityProposalNavigator implements AvailabilityProposalNavigator {

	public DefaultAvailabilityProposalNavigator(AvailabilityProposalGroupingNavigator grouping) {
		this.m_groupingNavigator = grouping;
		this.m_proposalNavigator = new AvailabilityProposalListNavigator();
	}

	public Iterator getProposalIterator(Entity origin) {

		if (origin instanceof AvailabilityProposalList) {
			return m_proposalNavigator.getProposalIterator(origin);
		}
		else {
			// When the grouping navigator returns null, the iterator below reports no elements
			// rather than failing.
			return new DefaultIterator(m_groupingNavigator.getChildrenIterator(origin));
		}

	}

	private class DefaultIterator implements Iterator {
        Iterator itGroup;

		public DefaultIterator(Iterator givenIt) {
		    itGroup = givenIt;
		    // Positioning in the constructor lets hasNext depend on currentIterator alone.
		    goToNext();
		}
        
        private Iterator currentIterator = null;

		private void goToNext() {
			if (currentIterator != null && currentIterator.hasNext()) return;
			if (itGroup != null && itGroup.hasNext()) {
				Entity entity = (Entity) itGroup.next();
				currentIterator = getProposalIterator(entity);
				// Children with no proposals are skipped by recursing to the next child.
				if (currentIterator == null || !currentIterator.hasNext()) {
					goToNext();
				}
			}
		}

		public boolean hasNext() {
			if (itGroup == null) return false;
			if (currentIterator != null && currentIterator.hasNext()) return true;
			return false;
		}

		public Object next() {
			Object result = currentIterator.next();
			goToNext();
		    return result;
		}

		public void remove() {
		    throw new UnsupportedOperationException();
		}
	}

	private final AvailabilityProposalGroupingNavigator m_groupingNavigator;
	private final AvailabilityProposalListNavigator m_proposalNavigator;

}
