/*
 * Validates a pricing request before it runs. doCheck first consumes PRICING_MODE: it stores in a
 * field whether the value equals 1, then removes the key so later checks do not see it. It then
 * runs two rules on FARE_COMMAND_ID. Ids 1, 3 and 5 require USE_CABIN_OPTION, and they are refused
 * outright while pricing by fare class. Both rules report under the same inconsistency code, and
 * their results are joined with &= so both always run and each can add its own message.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PriceByInputCheck extends DataFieldCheck {

	private Integer m_errorInconsistentPriceByInput = DatacheckErrors.ERROR_INCONSISTENT_PRICE_BY_INPUT;
	
	/**
	 * Set only when PRICING_MODE is present; without that key it keeps whatever value an earlier
	 * doCheck on this instance left.
	 */
	private boolean m_pricingByFareClass = false;
	
	/**
	 * This method checks whether the combination of an input parameter and the direct access option
	 * are compatible or not
	 */
	@Override
	public boolean doCheck(DataMap inputDataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

		boolean result = true;

		if (inputDataMap.isThere("PRICING_MODE")) {
			m_pricingByFareClass = (Integer.valueOf(1).equals(
					inputDataMap.getInteger("PRICING_MODE")));
			inputDataMap.remove("PRICING_MODE");
		}
		
		// The non-short-circuit &= means a request with id 3, no USE_CABIN_OPTION and PRICING_MODE
		// 1 gets both messages.
		result &= checkCabinOptionWithLowestFare(inputDataMap, errorList);
		result &= checkPriceItineraryWithPricingByFareClass(inputDataMap, errorList);
		
		return result;
	}

	private boolean checkCabinOptionWithLowestFare(DataMap inputDataMap, ErrorList errorList) {
		boolean result = true;
		
		// For fare command ids 1, 3 and 5, USE_CABIN_OPTION must be present
		if (inputDataMap.isThere("FARE_COMMAND_ID")) {
			if (Integer.valueOf(1).equals( inputDataMap.getInteger("FARE_COMMAND_ID"))||
					Integer.valueOf(3).equals( inputDataMap.getInteger("FARE_COMMAND_ID"))||
					Integer.valueOf(5).equals( inputDataMap.getInteger("FARE_COMMAND_ID")))	{
				// Other ids, or no FARE_COMMAND_ID at all, leave result true.
				result = inputDataMap.isThere("USE_CABIN_OPTION");
			}
		}
	
		if (!result) {
			ListMessageHandler.addUserMessage(m_errorInconsistentPriceByInput,
					"PriceByInputCheck : when FARE_COMMAND_ID is set to PRICE_WITH_LOWER_FARE, USE_CABIN_OPTION has to be set.",
					errorList);
		}
		
		return result;
	}

	private boolean checkPriceItineraryWithPricingByFareClass(DataMap inputDataMap, ErrorList errorList){
		boolean result = true;
		
		if(m_pricingByFareClass && inputDataMap.isThere("FARE_COMMAND_ID")) {
			Integer fareCommandIdIn = inputDataMap.getInteger("FARE_COMMAND_ID");
			// fare command ids 1, 3 and 5 are not allowed with pricing by fare class
			result = 
				!Integer.valueOf(1).equals(fareCommandIdIn) &&
				!Integer.valueOf(3).equals(fareCommandIdIn) &&
				!Integer.valueOf(5).equals(fareCommandIdIn);
		}
			
		if (!result) {
			ListMessageHandler.addUserMessage(m_errorInconsistentPriceByInput,
					"PRICE_WITH_LOWER_FARE not allowed if PRICING_BY_FARE_CLASS. Set PRICE_ITINERARY instead.",
					errorList);
		}	
		
		return result;
	}

}
