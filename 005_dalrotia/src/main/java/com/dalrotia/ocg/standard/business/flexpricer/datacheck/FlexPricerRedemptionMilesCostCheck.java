package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesCostCatalogTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Is it compliant with "miles used to redeem a ticket" definition, depending of the set up of the
 * CFF.<br>
 * 
 *
 */
public class FlexPricerRedemptionMilesCostCheck extends DataMapCheck
{

	private String dataListTag;
	
	/**
	 * Contructor for FlexPricerRedemptionMilesCostCheck
	 * @param tag the tag of the miles cost list to check
	 */
	public FlexPricerRedemptionMilesCostCheck(String tag)
	{
		this.dataListTag = tag;
	}

	/**
	 * Check if miles used to redeem a ticket is required, then depending of set up of CFF, check if LIST_ITINERARY_MILES_COST is consistent.
	 * 
	 * @param dataMap
	 *            all the fields
	 * @param errorList
	 *            used by default for the error management
	 * @param ctx
	 *            the current context
	 * @param outputDataMap
	 *            where warnings are stored
	 * @return true if it is ok.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{

		// The list is read under the tag given to the constructor. It must match at least one of
		// the six miles cost shapes below, otherwise the check fails at once.
		DataList listItineraryMilesCost = dataMap.getAsDataList(dataListTag);

		// miles used to redeem a ticket is requested
		if (!MilesCostCatalogTool.isValidItineraryNoFarePartition(listItineraryMilesCost) && 
				!MilesCostCatalogTool.isValidItineraryWithFarePartition(listItineraryMilesCost) &&
				!MilesCostCatalogTool.isValidCityPairNoFarePartition(listItineraryMilesCost) &&
				!MilesCostCatalogTool.isValidCityPairWithFarePartition(listItineraryMilesCost) &&
				!MilesCostCatalogTool.isValidOnewayDisplayNoFarePartition(listItineraryMilesCost) &&
				!MilesCostCatalogTool.isValidOnewayDisplayWithFarePartition(listItineraryMilesCost)
				)
		{
			// miles used to redeem of the ticket is in the request but significant piece of information is invalid.
			ListMessageHandler.addUserMessage(
				DatacheckErrors.ERROR_INVALID_LIST_ITINERARY_MILES_COST,
				"Invalid FlexPricer LIST_ITINERARY_MILES_COST",
				errorList
			);
			return false;
		}

		// CABIN takes precedence over LIST_CFF_SET. With CABIN, entries must not use
		// ITINERARY_FARE_FAMILY. With a CFF set and no miles-and-cash, entries must not use
		// ITINERARY_CABIN. If neither is present, the list is accepted.
		if (dataMap.isThere("CABIN"))
		{
			// Reject in case where an itinerary miles cost is using a fare family
			String tag = "ITINERARY_FARE_FAMILY";
			return isCompatibleWithDefinedFarePartition(errorList, listItineraryMilesCost, tag);
		}
		else if (dataMap.isThere("LIST_CFF_SET") && !isMilesAndCash(dataMap, ctx))
		{
			// Reject in case where an itinerary miles cost is using a cabin
			String tag = "ITINERARY_CABIN";
			return isCompatibleWithDefinedFarePartition(errorList, listItineraryMilesCost, tag);
		}

		// OK, no error
		return true;

	}
	private boolean isMilesAndCash(DataMap dataMap, SiteContext ctx) {
		
		// The site parameter is consulted only when the input option is false, so the input cannot
		// turn off a site-wide true.
		return isToConvertToMilesFromInput(dataMap) || FareDatabaseHandler.getBooleanParameter(ctx, "SITE_FP_CONVERT_TO_MILES");
	}

	private boolean isToConvertToMilesFromInput(DataMap dataMap) {
		
		boolean isToConvertToMilesFromInput = false;

		// The last CONVERT_TO_MILES found in the pricing options is kept
		DataList dlPricingOptions = dataMap.getAsDataList("LIST_PRICING_OPTIONS");
		DataMap dmElement;

		if ((dlPricingOptions != null) && (!dlPricingOptions.isEmpty()))
		{
			// Every entry is visited, so a later CONVERT_TO_MILES overrides an earlier one. A null
			// or empty list, or one with no such key, gives false.
			for (int i = 0; i < dlPricingOptions.size(); i++)
			{
				dmElement = dlPricingOptions.getDataMapAt(i);
				if (dmElement.containsKey("CONVERT_TO_MILES"))
				{
					isToConvertToMilesFromInput = dmElement.getBoolean("CONVERT_TO_MILES");
				}
			}
		}
		return isToConvertToMilesFromInput;
	}

	private boolean isCompatibleWithDefinedFarePartition(ErrorList errorList, DataList listItineraryMilesCost, String tag) {
		
		// Stops at the first offending entry, so only one message is added.
		for (int i = 0; i < listItineraryMilesCost.size(); i++)
		{
			DataMap milesCostDataMap = listItineraryMilesCost.getDataMapAt(i);
			// enforce that no miles cost is defined with the given tag.
			if (milesCostDataMap.isThere(tag))
			{
				ListMessageHandler.addUserMessage(
					DatacheckErrors.ERROR_INVALID_LIST_ITINERARY_MILES_COST,
					"Incompatible LIST_ITINERARY_MILES_COST, found:" + tag,
					errorList
				);
				return false;
			}
		}
		
		return true;
	}

}
