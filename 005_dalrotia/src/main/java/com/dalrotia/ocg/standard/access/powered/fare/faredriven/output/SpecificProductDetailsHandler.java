/*
 * Collects specificProductDetails elements in a sorted map keyed by the first paxFareNum of each
 * element's product references. On completion it lays them out in the parent SpecificRecDetails
 * array by that number. Product references and fare context details are read by child handlers.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SpecificProductDetailsHandler extends BaseElementHandler {

	public SpecificProductDetailsHandler() {
		this.m_elementTag = "specificProductDetails";
		this.m_specificProductDetailsList = new TreeMap();
	}

	@Override
	protected void openElement(final String qName) {
		super.openElement(qName);
		this.m_currentSpecificProductDetails = new SpecificProductDetails();
	}

	@Override
	protected void dispatchInnerElements(final String qName) {
		if ("productReferences".equals(qName)) {
			this.dispatchInnerNextElement(new ProductReferencesHandler(), qName);
		} else if ("fareContextDetails".equals(qName)) {
			this.dispatchInnerNextElement(new FareContextDetailsHandler(), qName);
		}
	}

	@Override
	protected void closeElement(final String qName) {
		// A later element with the same first paxFareNum replaces the earlier one.
		this.m_specificProductDetailsList.put(this.m_currentSpecificProductDetails.productReferences.paxFareNum[0],
				this.m_currentSpecificProductDetails);
		this.m_currentSpecificProductDetails = null;
		super.closeElement(qName);
	}

	@Override
	public void complete() {
		final int speProDetailsLen = this.m_specificProductDetailsList.size();
		final SpecificRecDetails pc = (SpecificRecDetails) this.m_father.responseElement();

		pc.numberOfSpecificProductDetails = speProDetailsLen;
		// last key is the biggest one
		final Integer lastKey = (Integer) this.m_specificProductDetailsList.lastKey();
		// The array length is the largest key, not the entry count: keys 1 and 3 give a length of
		// 3, slot 1 stays null, while the count is 2.
		pc.specificProductDetails = new SpecificProductDetails[lastKey.intValue()];
		for (final Iterator it = this.m_specificProductDetailsList.entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			final int key = ((Integer) entry.getKey()).intValue();
			final SpecificProductDetails spd = (SpecificProductDetails) entry.getValue();
			pc.specificProductDetails[key - 1] = spd; // array starts at 0 and keys at 1
		}
	}

	@Override
	public Object currentResponseElement() {
		return this.m_currentSpecificProductDetails;
	}

	private TreeMap m_specificProductDetailsList = null;
	protected SpecificProductDetails m_currentSpecificProductDetails = null;

}
