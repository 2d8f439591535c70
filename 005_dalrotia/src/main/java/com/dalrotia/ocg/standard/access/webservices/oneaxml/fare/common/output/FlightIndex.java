/*
 * Builds a requested segment's reference and its groups of flights from a DataMap, and stores the
 * group count at construction.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The flights proposed for one requested segment.
 */
public class FlightIndex extends ResponseElement {

	public RefODR requestedSegmentRef = null;

	public int numberOfGroupOfFlights = 0;

	public GroupOfFlights[] groupOfFlights = null;

	public FlightIndex() {
	}

	FlightIndex(DataMap dataMap) {
		if (dataMap != null) {
			requestedSegmentRef = new RefODR(dataMap.getDataMap("requestedSegmentRef"));
			groupOfFlights = (GroupOfFlights[]) buildArray(dataMap, "groupOfFlights", GroupOfFlights.class);
			// Computed once here, so replacing the public array later does not update it; without
			// a map it stays 0.
			numberOfGroupOfFlights = size(groupOfFlights);
		}
	}
}
