/*
 * Updates, in place, a criteria map that may already hold earlier sort, filter and paging entries,
 * using the values carried by one request map. WORKFLOW_NAME decides which groups are read. The
 * airline, connection, stop, time window and duration filters are skipped for sort, subset and
 * cancel-filter requests. SORT_BY is skipped for filter, subset and cancel-filter requests, and
 * the page indicator is read only for subsets. Paging counts and the availability date range are
 * read for every request. A cancel-filter request then removes the user filter entries.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class ParseSortFilterCriteria {

	/** Initialize logger. */
	private static Logger s_logger = LoggerFactory.getLogger(ParseSortFilterCriteria.class);

	/**
	 * Parse sort and filter criteria into data structure.
	 */
	public static void parse(DataMap inMap, DataMap currSortFilterCriteriaMap) {
		// Check to see if it's a filter, subset, sort or cancel filter request
		// (from the WORKFLOW_NAME node in the request).
		String workFlowName = inMap.getString("WORKFLOW_NAME");

		// At most one flag becomes true, and the match ignores case, so "rgsort" also counts. A
		// missing, empty or unknown name leaves all four false, so every group below except the
		// page indicator is read.
		boolean filterRequest = false;
		boolean subsetRequest = false;
		boolean sortRequest = false;
		boolean cancelFilterRequest = false;
		if ((workFlowName != null) && !workFlowName.equalsIgnoreCase("") && workFlowName.equalsIgnoreCase("RGFILTER")) {
			filterRequest = true;
		} else if ((workFlowName != null) && !workFlowName.equalsIgnoreCase("")
				&& workFlowName.equalsIgnoreCase("RGSUBSET")) {
			subsetRequest = true;
		} else if ((workFlowName != null) && !workFlowName.equalsIgnoreCase("") && workFlowName.equalsIgnoreCase("RGSORT")) {
			sortRequest = true;
		} else if ((workFlowName != null) && !workFlowName.equalsIgnoreCase("")
				&& workFlowName.equalsIgnoreCase("RGCANCELFILTER")) {
			cancelFilterRequest = true;
		}

		String airlineFilterStr = null;
		if (!sortRequest && !subsetRequest && !cancelFilterRequest) {
			airlineFilterStr = inMap.getString("AIRLINE_FILTER");

			if (airlineFilterStr != null) {

				// Only a code of one to three characters is stored. A single code and the airline
				// list never coexist, since storing one removes the list. An empty string or
				// "ABCD" (length 4) removes both entries.
				if (airlineFilterStr.length() > 0 && airlineFilterStr.length() < 4) {
					currSortFilterCriteriaMap.put("AIRLINE_FILTER", airlineFilterStr);
					currSortFilterCriteriaMap.remove("LIST_USER_INCL_AIRLINE");
				} else {
					currSortFilterCriteriaMap.remove("AIRLINE_FILTER");
					currSortFilterCriteriaMap.remove("LIST_USER_INCL_AIRLINE");
				}

			} else {
				// Null items are dropped from the list. If every item is null, or the list is
				// absent, any earlier list stays in the map unchanged.
				DataList inclAirlineList = inMap.getDataList("LIST_USER_INCL_AIRLINE");
				if (inclAirlineList != null && !inclAirlineList.isEmpty()) {
					DataList myInclAirlineList = new DataList();
					for (int i = 0; i < inclAirlineList.size(); i++) {

						String inclAirStr = inclAirlineList.getStringAt(i);
						if (inclAirStr != null) {
							myInclAirlineList.add(inclAirStr);
						}

					}
					if (myInclAirlineList.size() > 0) {
						currSortFilterCriteriaMap.put("LIST_USER_INCL_AIRLINE", myInclAirlineList);
					}
				}
				
			}

		}

		String stopsStr = null;
		if (!sortRequest && !subsetRequest && !cancelFilterRequest) {
			Integer maxConnect = inMap.getInteger("MAX_CONNECTIONS");
			if (maxConnect != null) {
				// A zero or missing MAX_CONNECTIONS leaves any earlier value in place rather than
				// clearing it.
				if (maxConnect.intValue() != 0) {
					currSortFilterCriteriaMap.put("MAX_CONNECTIONS", maxConnect);
				}
			}
			stopsStr = inMap.getString("STOPS_FILTER");
			if (stopsStr != null) {
				currSortFilterCriteriaMap.put("STOPS_FILTER", stopsStr);
			} else {
				currSortFilterCriteriaMap.remove("STOPS_FILTER");
			}
		}

		String timeWinStr = null;
		if (!sortRequest && !subsetRequest && !cancelFilterRequest) {
			timeWinStr = inMap.getString("TIME_WIN_FILTER");

			if (timeWinStr != null) {
				int timeWin = 0;
				boolean badNumber = false;
				try {
					timeWin = Integer.parseInt(timeWinStr);
				} catch (NumberFormatException ex) {
					badNumber = true;
				}
				// A failed parse leaves timeWin at 0 and sets badNumber, so "abc", "0" and "-5"
				// all clear both window entries. A value such as "12" is stored as the original
				// string.
				if ((timeWin > 0) && !badNumber) {
					currSortFilterCriteriaMap.put("TIME_WIN_FILTER", timeWinStr);
					currSortFilterCriteriaMap.remove("B_USER_TIME_WINDOW");
				} else {
					currSortFilterCriteriaMap.remove("TIME_WIN_FILTER");
					currSortFilterCriteriaMap.remove("B_USER_TIME_WINDOW");
				}
			} else {

				// Collect the per-segment user time windows, indexed from 1
				DataList bUserTimeWinList = null;
				// Each entry records its segment position counted from 1. With three segments
				// where only the second carries a window, the list holds one map with INDEX 2 and
				// that window as VALUE.
				DataList destList = inMap.getDataList("LIST_DESTINATION_EJB");
				if (destList != null && !destList.isEmpty()) {
					bUserTimeWinList = new DataList();
					for (int i = 0; i < destList.size(); i++) {
						DataMap destListMap = destList.getDataMapAt(i);
						if (destListMap != null) {
							String userTimeWinStr = destListMap.getString("B_USER_TIME_WINDOW");
							if (userTimeWinStr != null) {
								DataMap userTimeWin = new DataMap();
								userTimeWin.put("INDEX", Integer.valueOf(i + 1));
								userTimeWin.put("VALUE", userTimeWinStr);
								bUserTimeWinList.add(userTimeWin);
							}
						}
					}
				}
				if (bUserTimeWinList != null && !bUserTimeWinList.isEmpty()) {
					currSortFilterCriteriaMap.put("B_USER_TIME_WINDOW", bUserTimeWinList);
				} else {
					currSortFilterCriteriaMap.remove("B_USER_TIME_WINDOW");
				}

			}
		}

		String flightDur = null;
		if (!sortRequest && !subsetRequest && !cancelFilterRequest) {
			flightDur = inMap.getString("FLIGHT_DURATION_FILTER");
			// Unlike the stops filter, an absent duration keeps the previous value.
			if (flightDur != null) {
				currSortFilterCriteriaMap.put("FLIGHT_DURATION_FILTER", flightDur);
			}
		}

		// Paging values are copied for every request type and are never removed when absent.
		String numRecReqStr = inMap.getString("NUM_RECOMM_REQ");
		if (numRecReqStr != null) {
			currSortFilterCriteriaMap.put("NUM_RECOMM_REQ", numRecReqStr);
		}

		String numRecPerPageStr = inMap.getString("NUM_RECOMM_PER_PAGE");
		if (numRecPerPageStr != null) {
			currSortFilterCriteriaMap.put("NUM_RECOMM_PER_PAGE", numRecPerPageStr);
		}

		if (subsetRequest) {
			String recPageIndicStr = inMap.getString("RECOMM_PAGE_INDICATOR");
			if (recPageIndicStr != null) {
				currSortFilterCriteriaMap.put("RECOMM_PAGE_INDICATOR", recPageIndicStr);
			}
		}

		if (!filterRequest && !subsetRequest && !cancelFilterRequest) {
			String sortBy = inMap.getString("SORT_BY");
			if (sortBy != null) {
				currSortFilterCriteriaMap.put("SORT_BY", sortBy);
			}
		}

		//look if one of segments requests range availability dates
		DataList segments =  inMap.getAsDataList("LIST_DESTINATION_EJB");
		// The first segment whose AVAIL_RANGE_POST_CHECK is true supplies the range, and the break
		// stops the loop once it is stored. If getDate throws ClassCastException, the warning is
		// logged and the loop tries the next segment.
		if(segments != null) {
			for(int i = 0; i < segments.size(); i++) {
				DataMap segment = segments.getDataMapAt(i);
				if(segment != null && segment.containsKey("AVAIL_RANGE_POST_CHECK") && Boolean.TRUE.equals(segment.getBoolean("AVAIL_RANGE_POST_CHECK"))) {
					try {
						DataMap availDates = new DataMap();
						Date minDate = segment.getDate("MIN_B_DATE");
						Date maxDate = segment.getDate("MAX_B_DATE");
						availDates.put("MIN_B_DATE", minDate);
						availDates.put("MAX_B_DATE", maxDate);
						currSortFilterCriteriaMap.put("AVAIL_RANGE_POST_CHECK", availDates);
						break;
					} catch (ClassCastException e) {
						s_logger.warn("Wrong date format in AVAILABILITY_RANGE_POST_CHECK filter intalling");
					}
				} 
			}
		}
		// This runs after every earlier block, and those blocks skipped the filter reads for this
		// request type. As a result only the listed filter entries are cleared. MAX_CONNECTIONS,
		// SORT_BY, the paging values and any date range stay.
		if (cancelFilterRequest) { // Allow to 'reset' user filter choice
			currSortFilterCriteriaMap.remove("AIRLINE_FILTER");
			currSortFilterCriteriaMap.remove("STOPS_FILTER");
			currSortFilterCriteriaMap.remove("TIME_WIN_FILTER");

			currSortFilterCriteriaMap.remove("FLIGHT_DURATION_FILTER");
			currSortFilterCriteriaMap.remove("B_USER_TIME_WINDOW");
			currSortFilterCriteriaMap.remove("LIST_USER_INCL_AIRLINE");

		}

	}
}
