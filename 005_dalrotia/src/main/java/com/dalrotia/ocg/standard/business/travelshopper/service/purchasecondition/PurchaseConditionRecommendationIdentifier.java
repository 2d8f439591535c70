/*
 * Adapts one purchase-condition request element to RecommendationIdentifier. The source comes
 * straight from the element, and the involved references are a single ElementReference that
 * carries the element's recommendation group ID as its pricing solution internal ID.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationIdentifier;

/**
 * RecommendationIdentifier implementation
 * for purchase condition recommendation
 */
public class PurchaseConditionRecommendationIdentifier implements RecommendationIdentifier
{
	/** Purchase condition recommendation element */
	private PurchaseConditionElement m_purchaseConditionsInputElement = null;

	/**
	 * Ctor
	 * @param purchaseConditionsInputElement PurchaseConditionElement instance
	 */
	public PurchaseConditionRecommendationIdentifier(PurchaseConditionElement purchaseConditionsInputElement)
	{
		// The element is stored as given, and both getters dereference it, so a null element makes
		// them throw NullPointerException.
		m_purchaseConditionsInputElement = purchaseConditionsInputElement;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationIdentifier#getSource()
	 */
	@Override
	public TargetSystemPath getSource()
	{
		return m_purchaseConditionsInputElement.getSource();
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationIdentifier#getInvolvedElementRefs()
	 */
	@Override
	public ElementReference[] getInvolvedElementRefs()
	{
		// Each call builds a new one-element array with a fresh reference, so a caller that
		// changes it does not affect later calls.
		ElementReference elementRef = new ElementReference();
		elementRef.setPricingSolutionInternalID(m_purchaseConditionsInputElement.getRecommendationGroupId());

		return new ElementReference[] { elementRef };
	}
}
