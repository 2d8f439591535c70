package com.dalrotia.ocg.objectmodel.helper.travelshopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;

import java.util.Iterator;

public class ProductAvailabilityGroupingNavigator implements AvailabilityProposalGroupingNavigator {

	private ProductTypeEnum[] m_productsRestriction;
	
	/**
	 * Constructor.
	 * @param productsRestriction optional list of product type to consider when navigating. When null, no restriction occurs.
	 */
	public ProductAvailabilityGroupingNavigator(ProductTypeEnum[] productsRestriction) {
		m_productsRestriction = productsRestriction;
	}
	
	/**
	 * @see com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator#getChildrenIterator(com.dalrotia.ocg.objectmodel.Entity)
	 */
	@SuppressWarnings("rawtypes")
	public Iterator getChildrenIterator(Entity container) {
		// Returns null both for non-ProductAvailability containers and for products excluded by
		// the restriction.
		if (container instanceof ProductAvailability && !isForbidden((ProductAvailability)container)) {
			return ((ProductAvailability)container).getProposalGroupingsIterator();
		}
		
		return null;
	}
	
	/**
	 * Determines if product is in restriction.
	 * @param product To test.
	 * @return true when product is forbidden.
	 */
	private boolean isForbidden(ProductAvailability product) {
		// No restriction: never forbidden!
		if (m_productsRestriction == null) return false;
		
		// Have to match at least one type.
		ProductTypeEnum type = product.getProductType();
		// When a restriction is set, a product without a type can never match it.
		if (type == null) return true;
		
		// An empty array forbids every product, while a null array forbids none. Entries must not
		// be null, since equals is called on them.
		for (int i = 0; i < m_productsRestriction.length; i++) {
			if (m_productsRestriction[i].equals(type)) {
				return false;
			}
		}
		
		// Not found.
		return true;
	}

}
