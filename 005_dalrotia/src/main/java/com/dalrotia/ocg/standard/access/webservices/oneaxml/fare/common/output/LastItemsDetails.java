/*
 * Holds the leg reference of a covered leg, read from "refOfLeg"; the map must not be null, since
 * it is read without a check.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A leg of a bound covered by a service.
 */
public class LastItemsDetails extends ResponseElement {

	String refOfLeg = null;

	LastItemsDetails(DataMap dataMap) {
		refOfLeg = dataMap.getString("refOfLeg");
	}

	public String getRefOfLeg() {
		return refOfLeg;
	}
}
