package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxFareDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * Defines the pricing and/or ticketing conditions to which the passenger types
 * are subject, see pricingTicketing within paxFareDetail.
 * </p>
 */
public class PricingTicketingHandler extends BaseElementHandler {

	/** price types read for the current element */
	private List<String> m_currentPriceTypeList;

	private PricingTicketing m_pricingTicketing;

	/** constructor */
	public PricingTicketingHandler() {
		super();
		m_elementTag = "pricingTicketing";
	}

	protected void openElement(String name) {
		super.openElement(name);
		m_pricingTicketing = new PricingTicketing();
		// A new holder and list per element, so complete always works on this element's values.
		m_currentPriceTypeList = new LinkedList<String>();
	}

	/**
	 * <p>
	 * only the "priceType" element is read
	 */
	protected void dispatchInnerElements(String name) {

		// Only priceType is handed to the base for reading; other children are ignored.
		if ("priceType".equals(name)) {
			super.dispatchInnerElements(name);
		}
	}

	/** <p>parse the element content at the end of each PriceType element
	 *
	 *  @param name  the tag name
	 */
	protected void endInnerElement(String name) {
		if ("priceType".equals(name)) {
			// The buffer is taken before the base end runs, e.g. three priceType elements give a
			// list of three in document order.
			m_currentPriceTypeList.add(getBuffer());
		}
		super.endInnerElement(name);
	}

	protected void closeElement(String name) {
		// The father is restored before the base close runs.
		m_father.restore();
		super.closeElement(name);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#complete()
	 */
	public void complete() {

		// The father must be a PaxFareDetail. Afterwards the list is null, so complete must not
		// run again until openElement creates a new one.
		m_pricingTicketing.setPriceType(m_currentPriceTypeList.toArray(new String[m_currentPriceTypeList.size()]));
		((PaxFareDetail) m_father.responseElement()).pricingTicketing = m_pricingTicketing;

		// dealloc
		m_currentPriceTypeList.clear();
		m_currentPriceTypeList = null;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#currentResponseElement()
	 */
	public Object currentResponseElement() {
		return m_pricingTicketing;
	}
}
