/*
 * Parses one fare element at a time into a Fare object. openElement starts a fresh Fare, and the
 * pricingMessage and monetaryInformation children are handed to child handlers. closeElement then
 * appends the finished Fare to m_list. Subclasses choose which handler reads pricingMessage.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractFareHandler extends BaseElementHandler {
	/**
	 * Collects every Fare closed by this handler, in document order; nothing here ever clears it.
	 */
	protected List m_list = null;

	public AbstractFareHandler() {
		super();
		m_list = new LinkedList();
		m_elementTag = "fare";
	}

	private Fare m_currentFare = null;

	protected void openElement(String uri) {
		super.openElement(uri);
		m_currentFare = new Fare();
	}

	protected void dispatchInnerElements(String tag) {
		if (("pricingMessage" == tag) || ("pricingMessage".equals(tag))) {
			dispatchInnerNextElement(getPricingMessageHandler(), tag);
		} else if (("monetaryInformation" == tag)
				|| ("monetaryInformation".equals(tag))) {
			dispatchInnerNextElement(new MonetaryInformationHandler(), tag);
		}
	}

	protected abstract ElementHandler getPricingMessageHandler();

	protected void closeElement(String uri) {
		// The Fare is added before super.closeElement runs and the field is nulled afterwards, so
		// currentResponseElement returns null between fares.
		m_list.add(m_currentFare);
		m_currentFare = null;
		super.closeElement(uri);
	}

	public Object currentResponseElement() {
		return m_currentFare;
	}
}
