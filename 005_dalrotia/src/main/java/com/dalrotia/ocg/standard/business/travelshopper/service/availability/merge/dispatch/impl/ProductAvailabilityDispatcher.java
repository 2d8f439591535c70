/*
 * Merges ProductAvailability groupings by product type under a key. dispatch takes the first
 * ProductAvailability from the grouping context, reuses or creates the target with the same
 * product type among the sub-groupings kept for the key, and forwards the proposals to the next
 * dispatcher keyed by that target. init loads existing ProductAvailabilities into those
 * sub-groupings and recursively initialises the next dispatcher with each one's proposal
 * groupings. putSubGroupings attaches child groupings to a ProductAvailability, skipping those
 * already in it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl;

import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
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
 * Dispatcher to group AvailabilityProposalGroupings under the corresponding ProductAvailability.
 */
public class ProductAvailabilityDispatcher extends AbstractIntermediateDispatcher {

	/**
	 * Default serialVersionUID
	 */
	private static final long serialVersionUID = 3818591141522338140L;

	/**
	 * Constructor
	 */
	public ProductAvailabilityDispatcher(final Dispatcher i_nextDispatcher) {
		super(i_nextDispatcher);
	}
	
	/**
	 * See Dispatcher.dispatch(List, Collection, Serializable)
	 */
	@Override
	public void dispatch(final List i_groupingContext, final Collection i_proposals, final Serializable i_key) throws DispatchException, AvailabilityProposalModellingException  {
		/* find product in grouping context */
		ProductAvailability productSource = null;
		Iterator it = i_groupingContext.iterator();
		while (productSource == null && it.hasNext()) {
			// Context elements up to the first product must be AvailabilityProposalGroupings, or
			// this cast throws ClassCastException; elements after it are not examined.
			AvailabilityProposalGrouping g = (AvailabilityProposalGrouping) it.next();
			if (g instanceof ProductAvailability) {
				/* found product */
				productSource = (ProductAvailability) g;
			}
		}
		
		// Without a ProductAvailability in the context nothing is forwarded; the exception message
		// names the missing information as 'product'.
		if (productSource == null) {
			/* no product, cannot dispatch */
			throw new MissingInfoToDispatchException("product");
		}
		
		// Only the product type decides the target; no other data of the source product is copied
		// onto it.
		ProductTypeEnum productType = productSource.getProductType();
		
		/* check if a product exists for that product type */
		Collection products = getOrCreateSubGroupings(i_key);
		ProductAvailability productTarget = null;
		Iterator it2 = products.iterator();
		while (productTarget == null && it2.hasNext()) {
			ProductAvailability p = (ProductAvailability) it2.next();
			// Each existing product must have a non-null type, or equals throws
			// NullPointerException; a null type from the source matches none of them and leads to
			// a new target.
			if (p.getProductType().equals(productType)) {
				productTarget = p;
			}
		}
		
		// For example, two sources of the same type dispatched under one key share one target,
		// while a source of another type gets a second target.
		if (productTarget == null) {
			/* if no ProductAvailability was found, create one */
			productTarget = new ProductAvailability();
			productTarget.setProductType(productType);
			products.add(productTarget);
		}
		
		/* dispatch to next dispatcher */
		m_nextDispatcher.dispatch(i_groupingContext, i_proposals, productTarget);
	}
	
	/**
	 * See AbstractIntermediateDispatcher.putSubGroupings(AvailabilityProposalGrouping, Collection)
	 */
	@Override
	protected void putSubGroupings(final AvailabilityProposalGrouping i_grouping, final Collection i_subGroupings) {
		// Every sub-grouping is cast to AvailabilityProposalGrouping and the target to
		// ProductAvailability, so other types throw ClassCastException.
		Iterator it = i_subGroupings.iterator();
		while (it.hasNext()) {
			AvailabilityProposalGrouping g = (AvailabilityProposalGrouping) it.next();
			// Groupings that containsReference finds already in the product are skipped, so
			// calling this again with the same groupings adds nothing.
			if (ObjectHelper.containsReference(((ProductAvailability) i_grouping).getProposalGroupingsIterator(), g)) {
				/* the proposal grouping is already in the product */
				continue;
			}
			
			((ProductAvailability) i_grouping).addProposalGrouping(g);
		}
	}
	
	/**
	 * See AbstractIntermediateDispatcher.init(Iterator, Serializable)
	 */
	@Override
	public void init(final Iterator i_existingGroupingIterator, final Serializable i_key) {
		// A null iterator means there are no existing products to load, and the sub-groupings for
		// the key are not created here.
		if (i_existingGroupingIterator == null) {
			return;
		}
		
		final Collection groupings = getOrCreateSubGroupings(i_key);
		
		while (i_existingGroupingIterator.hasNext()) {
			final ProductAvailability grouping = (ProductAvailability) i_existingGroupingIterator.next();
			groupings.add(grouping);
			// Each loaded product becomes the key for the next dispatcher, the same object
			// dispatch passes on when it later reuses this product as target.
			m_nextDispatcher.init(grouping.getProposalGroupingsIterator(), grouping);
		}
	}
}
