/*
 * Holds a pricing review output and a map of internal parameters together for display
 * customization. Both are stored exactly as given and returned without copying.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.customize;

import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;

import java.io.Serializable;
import java.util.Map;

public class DisplayCustomizerRequest implements Serializable
{
	private static final long serialVersionUID = -3354753418511383241L;

	private PricingReviewOutput m_output;

	/**
	 * Raw Map, so its keys and values are unchecked and null is accepted.
	 */
	private Map m_internalParameters;

	public DisplayCustomizerRequest(PricingReviewOutput output, Map internalParameters)
	{
		m_output = output;
		m_internalParameters = internalParameters;
	}

	public PricingReviewOutput getOutput()
	{
		return m_output;
	}

	public Map getInternalParameters()
	{
		return m_internalParameters;
	}
}
