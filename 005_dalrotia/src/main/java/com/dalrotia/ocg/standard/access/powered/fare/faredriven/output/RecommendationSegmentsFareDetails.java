package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * It provides some fare principles at segment level
 * </p>
 * 
 */
public class RecommendationSegmentsFareDetails extends ResponseElement {

	private static final long serialVersionUID = 1L;

	RefODR recommendationSegRef = null;

	MonetaryInformation segmentMonetaryInformation = null;

	/** constructor */
	RecommendationSegmentsFareDetails() {
	}

	/** constructor */
	RecommendationSegmentsFareDetails(DataMap recSegFarDetBlk) {
		if (recSegFarDetBlk != null) {
			// The reference is read from the recommendationSegRef sub-map, while the monetary information comes
			// from its segmentMonetaryInformation sub-map. A null block leaves both null.
			recommendationSegRef = new RefODR(recSegFarDetBlk.getDataMap("recommendationSegRef"));
			segmentMonetaryInformation = new MonetaryInformation(recSegFarDetBlk.getDataMap("segmentMonetaryInformation"));
		}
	}
}
