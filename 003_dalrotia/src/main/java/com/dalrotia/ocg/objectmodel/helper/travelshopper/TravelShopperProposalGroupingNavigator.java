/*
 * Composite navigator that asks a fixed chain of three navigators, in order, for a container's
 * children. It returns the first non-null iterator, or null when none of them handles the
 * container.
 */
package com.dalrotia.ocg.objectmodel.helper.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.DefaultProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;

import java.util.Iterator;

public class TravelShopperProposalGroupingNavigator implements AvailabilityProposalGroupingNavigator {

	private AvailabilityProposalGroupingNavigator[] knownNavigators;
	
	
	/**
	 * Constructor.
	 * @param productsRestriction optional list of product type to consider when navigating. When null, no restriction occurs.
	 */
	public TravelShopperProposalGroupingNavigator(ProductTypeEnum[] productsRestriction){
		// Order matters: the default navigator is tried first, then the product navigator with the
		// given restriction, then the availability output one. A navigator that returns an
		// iterator hides the later ones for that container.
		knownNavigators = new AvailabilityProposalGroupingNavigator[] {
				new DefaultProposalGroupingNavigator(),
				new ProductAvailabilityGroupingNavigator(productsRestriction),
				new AvailabilityOutputGroupingNavigator(),
		};
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator#getChildrenIterator(com.dalrotia.ocg.objectmodel.Entity)
	 */
	@SuppressWarnings("rawtypes")
	public Iterator getChildrenIterator(Entity container) {
		// The first navigator that knows the container wins.
		for (int i = 0; i < knownNavigators.length; i++) {
			AvailabilityProposalGroupingNavigator navigator = knownNavigators[i];
			Iterator result = navigator.getChildrenIterator(container);
			// Null means this navigator does not know the container, so the next one in the array
			// is tried.
			if (result != null) {
				return result;
			}
		}
		
		return null;
	}

}
