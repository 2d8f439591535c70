/*
 * Builds a fresh ConversionRate each time the "conversionRate" element opens and hands each inner
 * "conversionRateDetail" to its own ConversionRateDetailsHandler. On completion it stores the rate
 * on the parent's functional response.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * Reads "conversionRate" into the {@link ConversionRate} of the functional response; its details
 * are read by a {@link ConversionRateDetailsHandler}.
 */
public class ConversionRateHandler extends BaseElementHandler {

	/** The conversion rate read. */
	protected ConversionRate m_conversionRate = null;

	public ConversionRateHandler() {
		m_elementTag = "conversionRate";
	}

	protected void openElement(String tag) {
		super.openElement(tag);
		// A new object is made on every opening, so a rate from an earlier element is never
		// reused.
		m_conversionRate = new ConversionRate();
	}

	protected void dispatchInnerElements(String tag) {
		// Any other inner tag gets no handler here.
		if ("conversionRateDetail".equals(tag)) {
			dispatchInnerNextElement(new ConversionRateDetailsHandler(), tag);
		}
	}

	/** Sets the conversion rate on the functional response. */
	public void complete() {
		((AbstractFunctionalResponse) m_father.responseElement()).setConversionRate(m_conversionRate);
	}

	/** {@inheritDoc} */
	public Object currentResponseElement() {
		// Null until the element has first been opened.
		return m_conversionRate;
	}
}
