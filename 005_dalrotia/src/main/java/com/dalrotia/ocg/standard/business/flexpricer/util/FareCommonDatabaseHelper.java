package com.dalrotia.ocg.standard.business.flexpricer.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Each method reads one site parameter by a fixed key and returns a Boolean. Callers that unbox
 * the result, as logRecommendationIDs does, need a non-null value.
 */
public class FareCommonDatabaseHelper {
	
	/**
	 * Read the parameter allowing to remove useless recommendations
	 *
	 * @param p_siteContext site context
	 * @return Boolean the value of the parameter
	 */
	public static Boolean isAllowRemoveUselessRecommendation(SiteContext p_siteContext) {
		return FareDatabaseHandler.getBooleanParameter (p_siteContext, "SITE_FILTER_USELESS_RECO");
	}

	
	public static Boolean isAdvancedCategoriesEnabled(SiteContext p_siteContext) {
		return FareDatabaseHandler.getBooleanParameter (p_siteContext, "SITE_ADVANCED_CATEGORIES");
	}
	
	/**	 
	 * Read the parameter to know if the soldout flights have to be displayed on an upsell
	 *
	 * @param p_siteContext site context
	 * @return the parameter value
	 */

	public static Boolean isDisplaySoldOutFlightsOnUpsellEnabled(SiteContext p_siteContext) {	
		return FareDatabaseHandler.getBooleanParameter(p_siteContext, "SITE_FD_SOLDOUT_FLIGHT");
	}

	/**
	 * Provide the parameter to know if the soldout / not available flights have to be
	 * displayed on an award upsell in the tools.
	 * 
	 * @param p_siteContext The site information.
	 * @return a boolean parameter;
	 */
	public static Boolean isDisplaySoldoutAndUnavailableFlightsOnUpsellForAward(SiteContext p_siteContext)
	{
		// This is the award upsell flag. The award calendar below reads a separate key, and the
		// non-award upsell reads SITE_FD_SOLDOUT_FLIGHT.
		return FareDatabaseHandler.getBooleanParameter(p_siteContext, "SITE_FD_AWARD_SOLDOUT");
	}

	/**
	 * Provide the parameter to know if the soldout / not available flights have to be
	 * displayed on an award calendar in the tools.
	 * 
	 * @param p_siteContext The site information.
	 * @return a boolean parameter;
	 */
	public static Boolean isDisplaySoldoutAndUnavailableFlightsOnCalendarForAward(SiteContext p_siteContext)
	{
		return FareDatabaseHandler.getBooleanParameter(p_siteContext, "SITE_FD_AWARD_NA_DATE");
	}

	/*
	 * Get the parameter (boolean) to know if the recommendation trace is activated.
	 * 
	 * @param p_siteContext The site information.
	 * 
	 * @return a boolean parameter
	 */
	public static Boolean isFlexRecommendationActivated(SiteContext p_siteContext) {
		// logRecommendationIDs reads this to decide whether family panels are logged at all.
		return FareDatabaseHandler.getBooleanParameter(p_siteContext, "SITE_FP_TRACE_RECO_ACTIV");
	}

	public static Boolean isOBFeeActivated(SiteContext p_siteContext)
	{
		return FareDatabaseHandler.getBooleanParameter(p_siteContext, "SITE_FP_OBF_FROM_AVAIL");
	}

}
