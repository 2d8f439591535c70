package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyInterface;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.ArraysUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationIdentifier;

/**
 * Pricing Recommendation Identifier
 * 
 * 
 */
public class PricingRecommendationIdentifier implements RecommendationIdentifier {

	/** Request to create identifier for */
	private PricingRequest m_pricingRequest;

	/**
	 * Constructor
	 * 
	 * @param pricingRequest Request to create identifier for
	 */
	public PricingRecommendationIdentifier(PricingRequest pricingRequest) {
		this.m_pricingRequest = pricingRequest;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TargetSystemPath getSource() {
		// This returns the request's current path. CommandBuilder.build replaces that path with
		// the forwarded one, so the result depends on whether it is read before or after the
		// build.
		return this.m_pricingRequest.getTargetSystem();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationIdentifier#getInvolvedElementRefs()
	 */
	@Override
	public ElementReference[] getInvolvedElementRefs() {

		// the pricing request journey
		JourneyInterface journey = this.m_pricingRequest.getJourney();
		// Only a JourneyReference carries element references. Any other journey type, or no
		// journey, gives null.
		if (journey != null && journey instanceof JourneyReference) {

			// allocate space for elementReferences
			ElementReference[] involvedElementRefs = new ElementReference[((JourneyReference)journey).getElementRefsSize()];

			// fill the array
			ArraysUtil.fill(involvedElementRefs, ((JourneyReference)journey).getElementRefsIterator());

			// return the built elementRef array
			return involvedElementRefs;

		} else {
			// Callers get null here, not an empty array, and must check for it.
			return null;
		}

	}

}
