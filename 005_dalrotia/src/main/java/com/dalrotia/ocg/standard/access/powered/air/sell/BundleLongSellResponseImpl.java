/*
 * Wraps the sell reply map, passing the reply tag to the superclass. getAirSegmentList flattens
 * every segmentInformation entry of every itineraryDetails block into a new list on each call.
 */
package com.dalrotia.ocg.standard.access.powered.air.sell;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The reply of the sell (PoweredAir_SellFromRecommendationReply): the segments sold, each with its
 * status.
 */
public class BundleLongSellResponseImpl extends PoweredResponse implements BundleLongSellResponse {

	/**
	 * @param dataMap the reply
	 * @throws FunctionalException if the reply holds an error
	 */
	public BundleLongSellResponseImpl(DataMap dataMap) throws FunctionalException {
		super("PoweredAir_SellFromRecommendationReply", dataMap);
	}

	/**
	 * @return the segment information of each segment sold
	 */
	public DataList getAirSegmentList() {
		// A new list on each call; the segment maps it holds are the reply's own maps.
		DataList segments = new DataList();
		DataList itineraries = getDataMap().getAsDataList("itineraryDetails");
		// A missing itineraryDetails or segmentInformation gives an empty list rather than null.
		for (int i = 0; itineraries != null && i < itineraries.size(); i++) {
			DataList sold = itineraries.getDataMapAt(i).getAsDataList("segmentInformation");
			for (int j = 0; sold != null && j < sold.size(); j++) {
				segments.add(sold.getDataMapAt(j));
			}
		}
		return segments;
	}

	/**
	 * @return no segment: open segments are not sold
	 */
	public DataList getAirOpenSegmentList() {
		return new DataList();
	}
}
