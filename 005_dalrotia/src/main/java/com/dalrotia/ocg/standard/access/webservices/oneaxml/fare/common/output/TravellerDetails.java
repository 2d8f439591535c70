/*
 * Holds the reference number of one traveller. The constructor reads a map that must not be null;
 * PaxRefInfo builds these through buildArray from the maps of its list.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A traveller covered by a service.
 */
public class TravellerDetails extends ResponseElement {

	String referenceNumber = null;

	TravellerDetails(DataMap dataMap) {
		referenceNumber = dataMap.getString("referenceNumber");
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}
}
