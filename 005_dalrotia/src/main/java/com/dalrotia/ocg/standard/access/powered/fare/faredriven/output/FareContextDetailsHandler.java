/*
 * Gathers each fareContextDetails element into a TreeMap keyed by its requested segment reference,
 * then places them by position in the parent SpecificProductDetails. Children requestedSegmentInfo
 * and cnxContextDetails are parsed by their own handlers into the current object before it closes.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class FareContextDetailsHandler extends BaseElementHandler {

	/**
	 * Sorted by segRef, so lastKey gives the largest reference; a repeated segRef replaces the
	 * earlier entry.
	 */
	private TreeMap m_fareContextDetailsList = null;

	protected FareContextDetails m_currentFareContextDetails = null;

	public FareContextDetailsHandler() {
		super();
		m_elementTag = "fareContextDetails";
		m_fareContextDetailsList = new TreeMap();
	}

	protected void openElement(String element) {
		super.openElement(element);
		m_currentFareContextDetails = new FareContextDetails();
	}

	protected void dispatchInnerElements(String element) {
		if ("requestedSegmentInfo"
				.equals(element))
			dispatchInnerNextElement(new RequestedSegmentInfoHandler(), element);
		else if ("cnxContextDetails"
				.equals(element))
			dispatchInnerNextElement(new CnxContextDetailsHandler(), element);
	}

	protected void closeElement(String element) {
		// Requires requestedSegmentInfo to be filled by the time the element closes, since its
		// segRef is the key.
		m_fareContextDetailsList.put(
				m_currentFareContextDetails.requestedSegmentInfo.segRef,
				m_currentFareContextDetails);
		m_currentFareContextDetails = null;
		super.closeElement(element);
	}

	public void complete() {
		int size = m_fareContextDetailsList.size();
		SpecificProductDetails father = (SpecificProductDetails) m_father
				.responseElement();
		father.numberOfFareContextDetails = size;
		Integer maxSegRef = (Integer) m_fareContextDetailsList
				.lastKey();
		// Example: segRefs 1 and 3 give numberOfFareContextDetails 2 but an array of length 3,
		// with index 1 left null.
		father.fareContextDetails = new FareContextDetails[maxSegRef
				.intValue()];
		// segment references are 1-based
		Iterator it = m_fareContextDetailsList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entryFCD = (Map.Entry) it.next();
			Integer key = (Integer) entryFCD.getKey();
			father.fareContextDetails[key.intValue() - 1] = (FareContextDetails) entryFCD.getValue();
		}

	}

	public Object currentResponseElement() {
		return m_currentFareContextDetails;
	}
}
