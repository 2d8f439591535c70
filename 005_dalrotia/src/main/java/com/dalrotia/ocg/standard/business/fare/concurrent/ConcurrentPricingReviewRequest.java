/*
 * Payload that pairs one PricingInput with its site context; the receiver reads both to run the
 * pricing review, and the call class uses the input as the mapping value.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;

public class ConcurrentPricingReviewRequest extends ConcurrentFaringRequest
{
	protected PricingInput m_pricingInput = null;

	public ConcurrentPricingReviewRequest(PricingInput pricingInput, SiteContext siteContext)
	{
		super(siteContext);
		m_pricingInput = pricingInput;
	}

	public PricingInput getPricingInput()
	{
		return m_pricingInput;
	}

	public void setPricingInput(PricingInput pricingInput)
	{
		m_pricingInput = pricingInput;
	}
}
