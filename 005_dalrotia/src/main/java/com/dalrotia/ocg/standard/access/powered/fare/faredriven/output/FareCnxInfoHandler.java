/*
 * Parses a fareCnxInfo element into a FareCnxInfo. A fresh object is made on open, and
 * cabinProduct and contextDetails children go to their own handlers. complete() then stores the
 * result on the parent CnxContextDetails.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

public class FareCnxInfoHandler extends BaseElementHandler {

	protected FareCnxInfo m_currentFareCnxInfo = null;

	public FareCnxInfoHandler() {
		super();
		m_elementTag = "fareCnxInfo";
	}

	protected void openElement(String element) {
		super.openElement(element);
		m_currentFareCnxInfo = new FareCnxInfo();
	}

	protected void dispatchInnerElements(String element) {
		if ("cabinProduct".equals(element))
			dispatchInnerNextElement(new CabinProductHandler(), element);
		else if ("contextDetails"
				.equals(element))
			dispatchInnerNextElement(new ContextDetailsHandler(), element);
	}

	protected void closeElement(String element) {
		// Closing is yielded to the parent instead of going through the base closeElement.
		yeldToFatherClose(element);
	}

	public void complete() {
		CnxContextDetails father = (CnxContextDetails) m_father
				.responseElement();
		father.fareCnxInfo = m_currentFareCnxInfo;
		// Cleared after hand-off, so currentResponseElement returns null until the next open.
		m_currentFareCnxInfo = null;
	}

	public Object currentResponseElement() {
		return m_currentFareCnxInfo;
	}
}
