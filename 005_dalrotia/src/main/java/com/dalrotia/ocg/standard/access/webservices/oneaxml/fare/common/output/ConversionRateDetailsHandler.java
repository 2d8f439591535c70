/*
 * Parser handler for conversionRateDetail elements. Each element opens a fresh detail, only its
 * currency is taken from the inner elements, and the closed detail joins a list. complete then
 * copies that list as an array onto the parent ConversionRate.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Reads each "conversionRateDetail" (its currency) and sets them all on the parent
 * {@link ConversionRate}.
 */
public class ConversionRateDetailsHandler extends BaseElementHandler {

	/** The detail being read. */
	protected ConversionRateDetail m_currentConversionRateDetail = null;

	/**
	 * Collects the details in reading order across all the elements handled.
	 */
	private final List m_list = new LinkedList();

	public ConversionRateDetailsHandler() {
		m_elementTag = "conversionRateDetail";
	}

	protected void openElement(String tag) {
		super.openElement(tag);
		m_currentConversionRateDetail = new ConversionRateDetail();
	}

	protected void dispatchInnerElements(String tag) {
		read(true);
	}

	protected void endInnerElement(String tag) {
		if ("currency".equals(tag)) {
			// Only the currency is read; the other fields of the detail stay null.
			m_currentConversionRateDetail.currency = getBuffer();
		}
		super.endInnerElement(tag);
	}

	protected void closeElement(String tag) {
		m_list.add(m_currentConversionRateDetail);
		// Cleared so that currentResponseElement returns null between elements.
		m_currentConversionRateDetail = null;
		super.closeElement(tag);
	}

	/** Sets the details read on the parent conversion rate. */
	public void complete() {
		((ConversionRate) m_father.responseElement()).setConversionRateDetails(
				(ConversionRateDetail[]) m_list.toArray(new ConversionRateDetail[m_list.size()]));
	}

	/** {@inheritDoc} */
	public Object currentResponseElement() {
		return m_currentConversionRateDetail;
	}
}
