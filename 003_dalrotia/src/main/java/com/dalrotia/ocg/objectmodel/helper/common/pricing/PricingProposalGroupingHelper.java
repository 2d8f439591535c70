package com.dalrotia.ocg.objectmodel.helper.common.pricing;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalList;
import com.dalrotia.ocg.objectmodel.common.pricing.ProductPricingProposalGrouping;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * @see {@link PricingProposalGrouping}
 */
public class PricingProposalGroupingHelper {

	
	/**
	 * Constructor
	 */
	private PricingProposalGroupingHelper() {
		// hiding the constructor from public usage
	}
	
	/**
	 * Gets the leaf groups ({@link PricingProposalList}s) of the PricingProposalGrouping.
	 * @param group PricingProposalGrouping
	 * @see PricingProposalGrouping
	 * @return a List of PricingProposalGrouping
	 */
	public static List getLeafGroups(PricingProposalGrouping group) {
		List result = new LinkedList();
		// A PricingProposalList is added as a leaf, and its sub groups are still searched. A null
		// group passes neither instanceof check and yields an empty list.
		if (group instanceof PricingProposalList) {
			result.add(group);
		}
		// The walk is depth-first, so leaves come back in pre-order: a node's own entry comes
		// before any leaves found beneath it.
		for(Iterator i = getSubGroups(group).iterator(); i.hasNext();) {
			result.addAll(getLeafGroups((PricingProposalGrouping)i.next()));
		}
		return result;
	}

	/**
	 * Gets the list of sub groupings.
	 * @param group PricingProposalGrouping
	 * @see PricingProposalGrouping
	 * @return a List of PricingProposalGrouping
	 */
	public static List getSubGroups(PricingProposalGrouping group) {
		List result = new LinkedList();
		// Any other grouping type, and null, has no sub groups and gives an empty list.
		if (group instanceof ProductPricingProposalGrouping) {
			for(Iterator i = ((ProductPricingProposalGrouping)group).
				getPricingProposalGroupingsIterator();i.hasNext();) {
				result.add(i.next());
			}
		}
		return result;
	}
}
