package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalListNavigator;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalNavigator;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalSplitter;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Helper class to navigate through AvailabilityProposalLists.
 */
public abstract class ProposalNavigationHelper {
	
	/**
	 * Interface to be used by classes to intercept the navigation.
	 * It allows altering the proposals encountered during navigation.
	 */
	public static interface ProposalInterceptor {

		/**
		 * This method is called by ProposalNavigationHelper for each AvailabilityProposal found.
		 */
		public AvailabilityProposal intercept(AvailabilityProposal i_proposal);
	}
	
	/**
	 * Container class to hold the proposals found under each leaf node,
	 * and their respective contexts
	 */
	public static class ProposalsFound {
		/**
		 * Context of leaf.
		 */
		private List m_context;

		/**
		 * Proposals under leaf.
		 */
		private Collection m_proposals;
		
		/**
		 * Constructor
		 */
		protected ProposalsFound(final List i_context, final Collection i_proposals) {
			m_context = i_context;
			m_proposals = i_proposals;
		}
		
		public List getContext() {
			return m_context;
		}
		
		public Collection getProposals() {
			return m_proposals;
		}
	}

	/**
	 * Navigates the given grouping and its children.
	 * For each leaf node, finds all the AvailabilityProposal objects under it and splits them according to the proposals dispatched to it.
	 * @return the proposals found, or null if none
	 * @throws AvailabilityProposalModellingException 
	 */
	public static Collection navigate(final Entity i_roots, final List i_groupingContext,
			final AvailabilityProposalGroupingNavigator i_groupingNavigator, final AvailabilityProposalSplitter i_splitter, final ProposalInterceptor i_proposalInterceptor) throws AvailabilityProposalModellingException {
		
		/* create a context for navigation that includes the current root */
		ArrayList newContext = new ArrayList(i_groupingContext.size() + 1);
		// A fresh list per call keeps sibling subtrees from seeing each other's roots; it ends
		// with the current root.
		newContext.addAll(i_groupingContext);
		newContext.add(i_roots);
		
		Collection result = null;
		
		if (i_roots instanceof AvailabilityProposalList) {
			/* navigate the current node */
			ProposalsFound found = navigateLeaf((AvailabilityProposalList) i_roots, newContext, i_splitter, i_proposalInterceptor);
		
			// A leaf with no proposals adds nothing, so result stays null unless something is
			// found.
			if (found != null) {
				result = new LinkedList();
				result.add(found);
			}
		}
		
		/* navigate children */
		final Iterator it = i_groupingNavigator.getChildrenIterator(i_roots);
		
		// A null children iterator marks a node without children.
		if (it != null) {
			while (it.hasNext()) {
				Collection newResult = navigate((Entity) it.next(), newContext, i_groupingNavigator, i_splitter, i_proposalInterceptor);
				if (newResult != null) {
					if (result == null) {
						result = new LinkedList();
					}
					
					// Results come depth first: a node's own leaf entry precedes those of its
					// children.
					result.addAll(newResult);
				}
			}
		}
		
		return result;
	}

	/**
	 * Finds the AvailabilityProposal objects under an AvailabilityProposalList leaf.
	 * @return the proposals found with their context, or null if none
	 * @throws AvailabilityProposalModellingException 
	 */
	public static ProposalsFound navigateLeaf(final AvailabilityProposalList i_leaf, final List i_context, final AvailabilityProposalSplitter i_splitter, final ProposalInterceptor i_proposalInterceptor) throws AvailabilityProposalModellingException {
		final AvailabilityProposalNavigator proposalNavigator = new AvailabilityProposalListNavigator();
		
		final Iterator proposalIterator = proposalNavigator.getProposalIterator(i_leaf);

		// A leaf with no proposal iterator yields nothing.
		if (proposalIterator == null) {
			return null;
		}
		
		Collection proposals = new LinkedList();
		while (proposalIterator.hasNext()) {
			AvailabilityProposal proposal = (AvailabilityProposal) proposalIterator.next();
			
			/* handle interceptor */
			if (i_proposalInterceptor != null) {
				// The interceptor may replace a proposal, or return null to drop it.
				proposal = i_proposalInterceptor.intercept(proposal);
			}
			
			if (proposal == null) {
				/* no proposal to split */
				continue;
			}
			
			/* split proposal */
			i_splitter.setSplittingContext(i_context);
			// The same splitter serves every leaf of the navigation, so its context is reset to
			// this leaf's before each split. A null split contributes nothing.
			Collection split = i_splitter.split(proposal);
			if (split != null) {
				/* add split proposals to existing ones */
				proposals.addAll(split);
			}
		}
		
		// An empty result is reported as null, never as an empty container.
		if (proposals.size() == 0) {
			/* no proposals dispatched, nothing to do */
			return null;
		}
		
		return new ProposalsFound(i_context, proposals);
	}
}
