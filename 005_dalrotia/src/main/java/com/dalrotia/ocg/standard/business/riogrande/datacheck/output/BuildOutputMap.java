/*
 * Assembles the echo of a recommendation request into the results map. Sort and filter settings
 * come from the sort/filter criteria map, while distance unit, trip type, cabin, destinations and
 * travellers come from the decoded input map. build only adds entries and never removes any, so it
 * can run on a resultsMap that already holds results.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds the output map for a recommendation request
 * 
 */
public class BuildOutputMap {

	/**
	 * The Constructor
	 */
	public BuildOutputMap() {
	}
	
	/**
	 * @param 	decodedInMap
	 * @param	sortFilterCriteriaMap
	 * @param 	resultsMap
	 */
	public void build(DataMap decodedInMap, DataMap sortFilterCriteriaMap, DataMap resultsMap) {			
		// Every key follows the same pattern: the value is written only when the source lookup
		// returns non-null. A missing criterion therefore leaves whatever resultsMap already holds
		// under that key instead of clearing it.
		String sortByStr = sortFilterCriteriaMap.getString("SORT_BY");
		if (sortByStr != null) {
			resultsMap.put("SORT_BY", sortByStr);
		}
		Integer maxConnect = sortFilterCriteriaMap.getInteger("MAX_CONNECTIONS");
		if (maxConnect != null) {
			resultsMap.put("MAX_CONNECTIONS", maxConnect);
		}
		String distUnitStr = decodedInMap.getString("DISTANCE_UNIT");
		if (distUnitStr != null) {
			resultsMap.put("DISTANCE_UNIT", distUnitStr);
		}
		String numRecommReqStr = sortFilterCriteriaMap.getString("NUM_RECOMM_REQ");
		if (numRecommReqStr != null) {
			resultsMap.put("NUM_RECOMM_REQ", numRecommReqStr);
		}
		String airlineFiltStr = sortFilterCriteriaMap.getString("AIRLINE_FILTER");
		if (airlineFiltStr != null) {
			resultsMap.put("AIRLINE_FILTER", airlineFiltStr);
		}
		String stopsFiltStr = sortFilterCriteriaMap.getString("STOPS_FILTER");
		if (stopsFiltStr != null) {
			resultsMap.put("STOPS_FILTER", stopsFiltStr);
		}
		String timeWinFiltStr = sortFilterCriteriaMap.getString("TIME_WIN_FILTER");
		if (timeWinFiltStr != null) {
			resultsMap.put("TIME_WIN_FILTER", timeWinFiltStr);
		}
		String flightDurFiltStr = sortFilterCriteriaMap.getString("FLIGHT_DURATION_FILTER");
		if (flightDurFiltStr != null) {
			resultsMap.put("FLIGHT_DURATION_FILTER", flightDurFiltStr);
		}

		String tripType = decodedInMap.getString("TRIP_TYPE");
		if (tripType != null) {
			resultsMap.put("TRIP_TYPE", tripType);
		}
		DataMap cabinMap = decodedInMap.getDataMap("CABIN_OUT");
		if (cabinMap != null) {
			resultsMap.put("CABIN_OUT", cabinMap);
		}
		DataList destList = decodedInMap.getAsDataList("LIST_DESTINATION_OUT");
		if (destList != null) {
			resultsMap.put("LIST_DESTINATION_OUT", destList);
		}
		// Travellers are the one key where resultsMap takes priority. The decoded input list is
		// copied only when resultsMap has no LIST_TRAVELLER yet, so a list already placed there is
		// never overwritten.
		DataList travList = resultsMap.getAsDataList("LIST_TRAVELLER");
		if (travList == null) {
			travList = decodedInMap.getAsDataList("LIST_TRAVELLER");
			if (travList != null) {
				resultsMap.put("LIST_TRAVELLER", travList);
			}
		}
		
		return;
	}
}
