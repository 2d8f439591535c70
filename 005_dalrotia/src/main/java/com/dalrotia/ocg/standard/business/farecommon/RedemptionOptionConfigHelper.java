/*
 * Builds maps from RedemptionOption.ACCRUAL and RedemptionOption.CONVERSION to Boolean flags read
 * from site parameters. Each of the three public builders creates a new HashMap and passes a pair
 * of parameter names to builtRedemptionHashMap. That method reads each flag through
 * getBooleanValue, with FALSE as the default. The fare and availability variants share the accrual
 * parameter and differ only in the conversion parameter.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

public class RedemptionOptionConfigHelper {

		
	/**
	 * Reads a boolean site parameter, falling back to the default value when it is missing.
	 */
	public static Boolean getBooleanValue(SiteContext siteContext, String siteParameter, Boolean defaultValue){
    	// The default is kept only when the lookup throws MissingResourceException; any other
    	// exception propagates, and whatever the handler returns is used as it is.
    	Boolean result = defaultValue;
		try{
			result = FareDatabaseHandler.getBooleanParameter(siteContext, siteParameter);
		}catch(MissingResourceException e){
			FunctionalLogger.log(RedemptionOptionConfigHelper.class, 6, "Faring", -1, "Site parameter " + siteParameter + " not found in the database");
		}

	    return result;
	}
	
	/**
	 * Fills the map with the accrual and conversion flags read from the given site parameters.
	 */
	public static void builtRedemptionHashMap(SiteContext siteContext, Map<RedemptionOption, Boolean> h, String parameterAccrual, String parameterConversion) {  
		// Both keys are written on every call, and an entry already in a caller-supplied map is
		// overwritten, so the map ends with one value for each option.
		h.put(RedemptionOption.ACCRUAL, getBooleanValue(siteContext, parameterAccrual, Boolean.FALSE));
		h.put(RedemptionOption.CONVERSION, getBooleanValue(siteContext, parameterConversion, Boolean.FALSE));    
	}
	
	/**
	 * Accrual(Boolean) and Conversion(Boolean)
	 */
	public static Map<RedemptionOption, Boolean> fareRedemptionOptions(SiteContext siteContext){    
	    Map<RedemptionOption, Boolean> h = new HashMap<RedemptionOption, Boolean>();
		builtRedemptionHashMap(siteContext, h, "SITE_ENABLE_MILES_ACCRUAL", "SITE_FAR_CONV_TO_MILES");
		return h;
	}

	/**
	 * Accrual(Boolean) and Conversion(Boolean)
	 */
	public static Map<RedemptionOption, Boolean> availRedemptionOptions(SiteContext siteContext){    
	    Map<RedemptionOption, Boolean> h = new HashMap<RedemptionOption, Boolean>();
		builtRedemptionHashMap(siteContext, h, "SITE_ENABLE_MILES_ACCRUAL", "SITE_FP_CONVERT_TO_MILES");
		return h;
	}

	/**
	 * Accrual(Boolean) and Conversion(Boolean)
	 */
	public static Map<RedemptionOption, Boolean> redemptionOptionsTicketChanger(SiteContext siteContext){    
	    Map<RedemptionOption, Boolean> h = new HashMap<RedemptionOption, Boolean>();
		builtRedemptionHashMap(siteContext, h, "SITE_ATC_ENBL_MILES_ACCR", "SITE_ATC_CONV_TO_MILES");
		return h;
	}

}
