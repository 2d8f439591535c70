package com.dalrotia.ocg.standard.business.riogrande.datacheck.output;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds the airline and flight duration filter boxes from the summary grid
 * 
 */
public class BuildSummaryInfo {

	/**
	 * The Constructor
	 */
	public BuildSummaryInfo() {
	}
	
	/**
	 * @param 	resultsOutMap
	 * @param	sortFilterCriteriaMap
	 * @param	ctx
	 */
	public void build(DataMap resultsOutMap, DataMap sortFilterCriteriaMap, SiteContext ctx) {			
		DataMap summaryGridMap = resultsOutMap.getDataMap("SUMMARY_GRID");
		// Both filter boxes need a summary grid and a site context; otherwise nothing is added.
		if ((summaryGridMap != null) && (ctx != null)){		
			DataList airlineFilterList = null;
			BuildAirlineFilter buildAirlineFilter = new BuildAirlineFilter(ctx);
			airlineFilterList = buildAirlineFilter.build(summaryGridMap);
			//Add it to the results map
			if ((airlineFilterList != null)&&(!airlineFilterList.isEmpty())) {
				// A null or empty list leaves the key absent instead of storing an empty list.
				resultsOutMap.put("LIST_AIRLINE_FILTER_BOX", airlineFilterList);
			}
		}		
		if ((summaryGridMap != null) && (ctx != null)){		
			DataList durationFilterList = null;
			// Only the duration filter receives the sort/filter criteria.
			BuildDurationFilter buildDurationFilter = new BuildDurationFilter(ctx, sortFilterCriteriaMap);
			durationFilterList =  buildDurationFilter.build(summaryGridMap);
			//Add it to the results map
			if ((durationFilterList != null)&&(!durationFilterList.isEmpty())) {
				resultsOutMap.put("LIST_FLIGHT_DURATION_BOX", durationFilterList);
			}
		}
	}	
}
