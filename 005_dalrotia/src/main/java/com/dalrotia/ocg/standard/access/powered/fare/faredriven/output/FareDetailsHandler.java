/*
 * Collects every fareDetails element into a list and hands them to the parent PaxFareProduct as a
 * count and an array. On open a fresh FareDetails is made, and its segmentRef, groupOfFares and
 * psgSegMonetaryInformation children fill it through their own handlers. On close it is appended
 * in document order.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

class FareDetailsHandler extends BaseElementHandler {
	private List m_list = null;
	private FareDetails m_currentFD = null;

	FareDetailsHandler() {
		m_list = new LinkedList();
		m_elementTag = "fareDetails";
	}

	protected void openElement(String element) {
		super.openElement(element);
		m_currentFD = new FareDetails();
	}

	protected void dispatchInnerElements(String element) {
		if("segmentRef".equals(element))
			dispatchInnerNextElement(new SegmentRefHandler(), element);
		else if("groupOfFares".equals(element))
			dispatchInnerNextElement(new GroupOfFaresHandler(), element);
		else if("psgSegMonetaryInformation".equals(element))
			dispatchInnerNextElement(new PsgSegMonetaryInformationHandler(), element);
	}

	protected void closeElement(String element) {
		m_list.add(m_currentFD);
		m_currentFD = null;
		super.closeElement(element);
	}
	public Object currentResponseElement() {
		return m_currentFD;
	}

	/**
	 * The parent's response element must be a PaxFareProduct; an empty list yields a count of 0
	 * and an empty array.
	 */
	public void complete() {
		int size = m_list.size();
		PaxFareProduct pfd = (PaxFareProduct) m_father
				.responseElement();
		pfd.numberOfFareDetails = size;
		pfd.fareDetails = (FareDetails[]) m_list
				.toArray(new FareDetails[size]);
	}

}
