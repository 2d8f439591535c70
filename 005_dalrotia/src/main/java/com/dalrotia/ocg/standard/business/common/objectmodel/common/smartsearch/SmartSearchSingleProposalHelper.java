/*
 * Finds the requested element of the request input that a smart-search proposal's pricing stands
 * for at a given element index. The public method looks at the proposal's pricing. When a
 * combining pricing holds several solutions, the index picks a solution. Otherwise the index is
 * applied inside the requested element sets of one pricing solution's product. Each product is
 * found through the pricing solution's product preference id.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.helper.common.Iterators;
import com.dalrotia.ocg.objectmodel.helper.common.request.InputHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.List;

public class SmartSearchSingleProposalHelper {

	public static RequestedElement getRequestedElement(Input input, SmartSearchSingleProposal recommendation,
			int elementIndex) {
		AbstractPricingSolution pricing = recommendation.getPricing();
		RequestedElement result = null;
		if (pricing instanceof CombiningPricingSolution) {
			CombiningPricingSolution combiningPricingSolution = (CombiningPricingSolution) pricing;
			// With several combined solutions, elementIndex selects the solution and only the
			// first element of its product's first set is returned; for example, index 1 gives
			// solution 1, set 0, element 0.
			if (combiningPricingSolution.getPricingSolutionsSize() > 1) {
				PricingSolution pricingSolution = combiningPricingSolution.getPricingSolutionAt(elementIndex);
				List<RequestedElementSet> requestedElementSets = getRequestedElementSets(input, pricingSolution
						.getProductPreferenceId());
				result = requestedElementSets.get(0).getElementAt(0).getElement();
			} else {
				PricingSolution pricingSolution = combiningPricingSolution.getPricingSolutionAt(0);
				result = getRequestedElementOfPricingSolution(input, pricingSolution, elementIndex);
			}
		} else {
			// Pricing that is not combining is cast directly, so any other AbstractPricingSolution
			// subtype fails with ClassCastException.
			result = getRequestedElementOfPricingSolution(input, (PricingSolution) pricing, elementIndex);
		}
		return result;
	}

	private static RequestedElement getRequestedElementOfPricingSolution(Input input, PricingSolution pricingSolution,
			int elementIndex) {
		RequestedElement result;
		List<RequestedElementSet> requestedElementSets = getRequestedElementSets(input, pricingSolution
				.getProductPreferenceId());
		// With a single set, the index counts elements inside it. When the first of several sets
		// holds one element, the index picks the set instead: with 3 one-element sets, index 2
		// gives set 2, element 0.
		if (requestedElementSets.size() == 1) {
			result = requestedElementSets.get(0).getElementAt(elementIndex).getElement();
		} else if (requestedElementSets.get(0).getElementsSize() == 1) {
			result = requestedElementSets.get(elementIndex).getElementAt(0).getElement();
		} else {
			// Several sets whose first set has more than one element fall back to indexing the
			// first set only.
			result = requestedElementSets.get(0).getElementAt(elementIndex).getElement();
		}
		return result;
	}

	private static List<RequestedElementSet> getRequestedElementSets(Input input, Integer productId) {
		ProductPreference product = InputHelper.getProductById(input, productId);
		return Iterators.toList(product.getRequestedElementSetsIterator());
	}

}
