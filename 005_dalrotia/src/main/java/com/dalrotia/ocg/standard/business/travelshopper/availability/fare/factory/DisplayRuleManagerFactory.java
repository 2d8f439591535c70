package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.factory;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.DefaultTravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule.DisplayRuleManager;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule.manager.UserPreferencesPolicyManager;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;

/**
 * Creates the instance of the DisplayRuleManager
 */
public class DisplayRuleManagerFactory {

	/**
	 * Creates an instance of the right class of the DisplayRuleManager according to the display rules information
	 * provided by the user
	 * 
	 * @param input
	 *            The input holding the user preferences and community settings
	 * @param displayRule
	 *            The Display Rule
	 * @param mapProductEJBHandle
	 *            Map containing Handles to EJB objects
	 * @exception com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException
	 * @return DisplayRuleManager The DisplayRuleManager created
	 */

	public DisplayRuleManager createDisplayRuleManager(DataMap input, String displayRule, HashMap mapProductEJBHandle)
			throws TravelShopperException {
		DefaultTravelShopperLog.info("createDisplayRuleManager(DataMap input, String displayRule)");
		// Every input gets a UserPreferencesPolicyManager with no global rule, so the default
		// faring detail applies. input must not be null. Missing USER_PREFERENCES or
		// COMMUNITY_SETTINGS are passed on as null.
		return new UserPreferencesPolicyManager(input.getDataMap("USER_PREFERENCES"),
				input.getDataMap("COMMUNITY_SETTINGS"), null, mapProductEJBHandle);
	}
}
