/*
 * Type-dispatching helpers for AvailabilityProposal. Most methods test for
 * ScheduleDrivenAvailabilityProposal or FareDrivenAvailabilityProposal and route to a typed
 * overload, treating any other subtype as a no-op, null or empty result. Solution-level work
 * (element views, reco and combination counts, element lists) is forwarded to
 * AvailabilitySolutionHelper. A schedule-driven proposal holds its source and internal id on
 * itself, while a fare-driven one spreads them over its PricingSolutions. The fare-driven getters
 * therefore collect distinct values across pricings and report a single value only when exactly
 * one exists. InternalIDAllocator lets callers decide how ids are assigned.
 */
package com.dalrotia.ocg.objectmodel.helper.common.journey.availability;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ScheduleDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AvailabilityProposalHelper {

	/**
	 * Returns null, not an empty collection, for any other proposal type, so callers must check
	 * for null.
	 */
	public static Collection expand(AvailabilityProposal availabilityProposal) {
		if (availabilityProposal instanceof FareDrivenAvailabilityProposal) {
			return FareDrivenAvailabilityProposalHelper.expand(((FareDrivenAvailabilityProposal) availabilityProposal));
		} else if (availabilityProposal instanceof ScheduleDrivenAvailabilityProposal) {
			return ScheduleDrivenAvailabilityProposalHelper.expand(((ScheduleDrivenAvailabilityProposal) availabilityProposal));
		} else {
			return null;
		}
	}
	
	/**
	 * Update the cached elements view in all the ElementsDictionary of the availabilityProposal.
	 * This method must be called after any modification of the elements an ElementDictionary holds.
	 * @param availabilityProposal the availabilityProposal
	 */
	public static void updateAvailabilityProposalElementView(AvailabilityProposal availabilityProposal) {
	    updateElementDictionaryForAvailabilityProposal(availabilityProposal);
	}
	
    private static void updateElementDictionaryForAvailabilityProposal(AvailabilityProposal availabilityProposal) {
        AvailabilitySolutionHelper.updateElementDictionaryForAvailabilitySolution(availabilityProposal.getSolution());
    }
    
    public static int countNumberOfRecos(AvailabilityProposal availabilityProposal) {
        return AvailabilitySolutionHelper.countNumberOfRecos(availabilityProposal.getSolution());
    }
    
    public static int countMaxNumberOfCombinations(AvailabilityProposal availabilityProposal) {
        return AvailabilitySolutionHelper.countMaxNumberOfCombinations(availabilityProposal.getSolution());
    }
    
    /** Return the collection of elements used in the availability proposal
     * @param proposal
     * @return collection of elements
     */
    public static Collection getElements(AvailabilityProposal proposal) {
        return AvailabilitySolutionHelper.getElements(proposal.getSolution());
    }
    
    public static Collection getElements(AvailabilityProposal proposal, int elementIndex) {
        return AvailabilitySolutionHelper.getElements(proposal.getSolution(), elementIndex);
    }
    
	/**  Return the elements grouped by bound
	 * @param proposal
	 * @return List of list of elements
	 */
    public static List getElementsByBound(AvailabilityProposal proposal) {
	    return AvailabilitySolutionHelper.getElementsByBound(proposal.getSolution());
	}
	
    /**
     * A schedule-driven proposal gets the source directly, a fare-driven one on each of its
     * pricings, and any other type is left unchanged.
     */
    public static void setSource(AvailabilityProposal proposal, SourceSystemPath source) {
    	if (proposal instanceof ScheduleDrivenAvailabilityProposal) {
    		setSource((ScheduleDrivenAvailabilityProposal) proposal, source);
    	} else if (proposal instanceof FareDrivenAvailabilityProposal) {
        	setSource((FareDrivenAvailabilityProposal) proposal, source);
    	} else {
    		// Don't do anything
    	}
    }
	
    public static void setSource(ScheduleDrivenAvailabilityProposal proposal, SourceSystemPath source){
    	proposal.setSource(source);
    }
    
    public static void setSource(FareDrivenAvailabilityProposal proposal, SourceSystemPath source) {
    	// With no pricings nothing is written, so getSource on the same proposal afterwards
    	// returns null.
    	if (!proposal.isPricingsEmpty()) {
    		for (Iterator it = proposal.getPricingsIterator(); it.hasNext();) {
    			PricingSolution pricing = (PricingSolution) it.next();
    			PricingSolutionHelper.setSource(pricing, source);
    		}
    	}
    }

    public static SourceSystemPath getSource(AvailabilityProposal proposal) {
    	if (proposal instanceof ScheduleDrivenAvailabilityProposal) {
    		return getSource((ScheduleDrivenAvailabilityProposal) proposal);
    	} else if (proposal instanceof FareDrivenAvailabilityProposal) {
        	return getSource((FareDrivenAvailabilityProposal) proposal);
    	} else {
    		return null;
    	}
    }
    
    public static SourceSystemPath getSource(ScheduleDrivenAvailabilityProposal proposal){
    	return proposal.getSource();
    }
    
    /**
     * Null when there are no sources or when the pricings disagree. Sources A, A, B collect to [A,
     * B], size 2, giving null; A, A collect to [A], and A is returned.
     */
    public static SourceSystemPath getSource(FareDrivenAvailabilityProposal proposal) {
    	Collection sources = getSources(proposal);
    	if (sources.size() != 1) {
    		return null;
    	} else {
    		return (SourceSystemPath) sources.iterator().next();
    	}
    }
    
    /**
     * Keeps first-seen order, skips null sources and de-duplicates with contains, which relies on
     * SourceSystemPath's equals.
     */
    public static Collection /* SourceSystemPath */ getSources(FareDrivenAvailabilityProposal proposal) {
    	LinkedList result = new LinkedList();
    	if (!proposal.isPricingsEmpty()) {
    		for (Iterator it = proposal.getPricingsIterator(); it.hasNext();) {
    			PricingSolution pricing = (PricingSolution) it.next();
    			SourceSystemPath source = PricingSolutionHelper.getSource(pricing);
    			if (source != null) {
					if (!result.contains(source)) {
						result.add(source);
					}
				}
    		}
    	}
    	
    	return result;
    }
    
	
    
    public static void setInternalId(AvailabilityProposal proposal, InternalIDAllocator allocator) {
    	if (proposal instanceof ScheduleDrivenAvailabilityProposal) {
    		setInternalId((ScheduleDrivenAvailabilityProposal) proposal, allocator);
    	} else if (proposal instanceof FareDrivenAvailabilityProposal) {
        	setInternalId((FareDrivenAvailabilityProposal) proposal, allocator);
    	} else {
    		// Don't do anything
    	}
    }
	
    public static void setInternalId(ScheduleDrivenAvailabilityProposal proposal, InternalIDAllocator allocator){
    	// Proposal-level id: the allocator is called with a null pricing, and its result is stored
    	// on the proposal itself.
    	setInternalId(proposal, allocator.allocate(proposal, null));
    }
    
    public static void setInternalId(ScheduleDrivenAvailabilityProposal proposal, Integer Id){
    	proposal.setInternalId(Id);
    }
    
    public static void setInternalId(FareDrivenAvailabilityProposal proposal, InternalIDAllocator allocator) {
    	if (!proposal.isPricingsEmpty()) {
    		for (Iterator it = proposal.getPricingsIterator(); it.hasNext();) {
    			PricingSolution pricing = (PricingSolution) it.next();
    			// One allocator call per pricing, each given the owning proposal and that pricing.
    			// No id is set on the proposal object in this path.
    			pricing.setInternalId(allocator.allocate(proposal, pricing));
    		}
    	}
    }

    public static Integer getInternalId(AvailabilityProposal proposal) {
    	if (proposal instanceof ScheduleDrivenAvailabilityProposal) {
    		return getInternalId((ScheduleDrivenAvailabilityProposal) proposal);
    	} else if (proposal instanceof FareDrivenAvailabilityProposal) {
        	return getInternalId((FareDrivenAvailabilityProposal) proposal);
    	} else {
    		return null;
    	}
    }
    
    public static Integer getInternalId(ScheduleDrivenAvailabilityProposal proposal){
    	return proposal.getInternalId();
    }
    
    /**
     * Same single-value rule as getSource: returns null unless at least one pricing has an id and
     * all non-null pricing ids are equal.
     */
    public static Integer getInternalId(FareDrivenAvailabilityProposal proposal) {
    	Collection ids = getInternalIds(proposal);
    	if (ids.size() != 1) {
    		return null;
    	} else {
    		return (Integer) ids.iterator().next();
    	}
    }
    
    /**
     * Distinct non-null pricing ids in first-seen order, compared with Integer equals.
     */
    public static Collection getInternalIds(FareDrivenAvailabilityProposal proposal) {
    	LinkedList result = new LinkedList();
    	if (!proposal.isPricingsEmpty()) {
    		for (Iterator it = proposal.getPricingsIterator(); it.hasNext();) {
    			PricingSolution pricing = (PricingSolution) it.next();
    			Integer id = pricing.getInternalId();
    			if (id != null) {
					if (!result.contains(id)) {
						result.add(id);
					}
				}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Unlike the fare-driven form, a null internal id is still added, giving a one-element list
     * that contains null.
     */
    public static Collection getInternalIds(ScheduleDrivenAvailabilityProposal proposal) {
		Collection result = new ArrayList(1);
		result.add(proposal.getInternalId());
    	return result;
    }
    
    public static Collection getInternalIds(AvailabilityProposal proposal) {
    	if (proposal instanceof ScheduleDrivenAvailabilityProposal) {
    		return getInternalIds((ScheduleDrivenAvailabilityProposal) proposal);
    	} else if (proposal instanceof FareDrivenAvailabilityProposal) {
        	return getInternalIds((FareDrivenAvailabilityProposal) proposal);
    	} else {
    		return new ArrayList(0);
    	}
    }
    
    /**
     * Published ids are the pricings' backend ids read through PricingSolutionHelper,
     * de-duplicated by equals and kept in first-seen order.
     */
    public static Collection getPublishedIds(FareDrivenAvailabilityProposal proposal) {
    	LinkedList result = new LinkedList();
    	if (!proposal.isPricingsEmpty()) {
    		for (Iterator it = proposal.getPricingsIterator(); it.hasNext();) {
    			PricingSolution pricing = (PricingSolution) it.next();
    			String id = PricingSolutionHelper.getBackendId(pricing);
    			if (id != null) {
					if (!result.contains(id)) {
						result.add(id);
					}
				}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Yields zero or one entry: empty when no backend id is set.
     */
    public static Collection getPublishedIds(ScheduleDrivenAvailabilityProposal proposal) {
		Collection result = new ArrayList(1);
		String backendId = proposal.getBackendId();
		if (backendId != null) {
			result.add(backendId);
		}
    	return result;
    }
    
    public static Collection getPublishedIds(AvailabilityProposal proposal) {
    	if (proposal instanceof ScheduleDrivenAvailabilityProposal) {
    		return getPublishedIds((ScheduleDrivenAvailabilityProposal) proposal);
    	} else if (proposal instanceof FareDrivenAvailabilityProposal) {
        	return getPublishedIds((FareDrivenAvailabilityProposal) proposal);
    	} else {
    		return new ArrayList(0);
    	}
    }
    
    /**
     * When AvailabilitySolutionHelper hands back the very same solution object, the input proposal
     * is returned as is. Otherwise the converted solution is set on a shallow clone rather than on
     * the input.
     */
    public static AvailabilityProposal getAsCombiningAvailabilitySolution(AvailabilityProposal proposal) {
        AvailabilitySolution solution = proposal.getSolution();
        CombiningAvailabilitySolution newSolution = AvailabilitySolutionHelper.getAsCombiningAvailabilitySolution(solution);
        if (solution == newSolution) return proposal; 
        // Only a shallow clone of the proposal is made
        AvailabilityProposal retProposal = (AvailabilityProposal)proposal.shallowClone();
        retProposal.setSolution(newSolution);
        return retProposal;
    }

	/**
	 * Callback used by setInternalId. It receives the proposal and either the pricing being
	 * numbered (fare-driven) or null (schedule-driven), and the returned Integer is stored as
	 * given.
	 */
	public interface InternalIDAllocator {
		Integer allocate(AvailabilityProposal proposal, PricingSolution pricing);
	}

}
