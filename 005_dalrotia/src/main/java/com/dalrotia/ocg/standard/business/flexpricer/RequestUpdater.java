/*
 * Copies begin and end location lists from a flex pricer response map onto the request map's
 * destinations, matched by position.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RequestUpdater {
	
	private final DataMap m_UpdateData;
	
	/**
	 * The constructor keeps the data used to update the request locations.
	 * @param flexPricerResponseDM the Flex Pricer response Data Map
	 */
	public RequestUpdater(DataMap flexPricerResponseDM) {
		m_UpdateData = flexPricerResponseDM;
	}
	
	public void update(DataMap request) {
		DataList destinationList = m_UpdateData.getDataList("LIST_DESTINATION");
		DataList requestDestinationList = request.getDataList("LIST_DESTINATION");
		// Bounded by the response list, so the request needs at least as many destinations;
		// entries lacking either location list are left unchanged.
		for (int i = 0; i < destinationList.size(); i++) {
			DataMap dMap = destinationList.getDataMapAt(i);
			DataMap requestDataMap = requestDestinationList.getDataMapAt(i);
			if (dMap.isThere("LIST_E_LOCATION") && dMap.isThere("LIST_B_LOCATION")) {
				requestDataMap.put("LIST_B_LOCATION", dMap.get("LIST_B_LOCATION"));
				requestDataMap.put("LIST_E_LOCATION", dMap.get("LIST_E_LOCATION"));
			}
		}
	}

}
