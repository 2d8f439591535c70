/*
 * Rejects a request whose itinerary miles cost list, read under the tag given to the constructor,
 * fails MilesCostCatalogTool.isValidItineraryNoFarePartition, adding
 * ERROR_INVALID_LIST_ITINERARY_MILES_COST; a null list passes.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesCostCatalogTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class Checks Milescost specific information
 */
public class MilesCostSpecCheck extends DataMapCheck {

	/**
	 * Set once by the constructor, so the same instance reads the same tag on every call.
	 */
	private String dataListTag;

	public MilesCostSpecCheck(String tag) {
		super();
		dataListTag   = tag;
	}

	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) {

		DataList listItineraryMilesCost = dataMap
				.getAsDataList(dataListTag);

		if (listItineraryMilesCost != null) {
			if (!MilesCostCatalogTool
					.isValidItineraryNoFarePartition(listItineraryMilesCost)) {

			    ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_LIST_ITINERARY_MILES_COST,
						"Invalid Faring LIST_ITINERARY_MILES_COST", errorList);
				// Returns right after its single error message and writes nothing to
				// outputDataMap.
				return false;
			}
		}
		return true;
	}
}
