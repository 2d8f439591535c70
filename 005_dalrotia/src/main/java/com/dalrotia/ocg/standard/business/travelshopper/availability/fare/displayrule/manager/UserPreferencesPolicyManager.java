package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule.manager;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.LowFareSearchProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.Utilities;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule.AbstractInPolicyManager;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.RulesManager;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;

/**
 * This class defines the treatment of the Preference or Rule
 * policy.
 */
public class UserPreferencesPolicyManager extends AbstractInPolicyManager {
	private static Logger s_logger = LoggerFactory.getLogger(UserPreferencesPolicyManager.class);

	/**
	 * Constructor
	 * 
	 * @param userPreferences
	 * @param communitySettings
	 * @param dmGlobalRule
	 * @param mapProductEJBHandle
	 */
	public UserPreferencesPolicyManager(DataMap userPreferences, DataMap communitySettings, DataMap dmGlobalRule,
			HashMap mapProductEJBHandle) {
		// rulesInputOut starts with an empty list and gets exactly one rule from updateListRules.
		super(mapProductEJBHandle);
		DataMap rulesInputOut = new DataMap();
		DataList listStandardRulesOut = new DataList();
		listStandardRulesOut = updateListRules(listStandardRulesOut, userPreferences, communitySettings, dmGlobalRule);

		rulesInputOut.put("LIST_STANDARD_AIR_RULE", listStandardRulesOut);

		// Both managers get the same rulesInputOut instance.
		m_rulesManagerOut = new RulesManager(rulesInputOut);
		// In Policy is the same
		m_rulesManager = new RulesManager(rulesInputOut);
	}

	/**
	 * Process
	 * 
	 * @param lowFareSearchProcess
	 *            the process
	 * @param ejbInput
	 *            the input
	 * @param dictionary
	 *            the dictionary
	 * @param siteContext
	 *            the siteContext
	 */
	@Override
	@SuppressWarnings("unchecked")
	public DataMap process(LowFareSearchProcess lowFareSearchProcess, DataMap ejbInput, DictionaryList dictionary,
			SiteContext siteContext) throws TravelShopperException {
		s_logger.info("process(LowFareSearchProcess lowFareSearchProcess, DataMap ejbInput,"
				+ " Dictionary dictionary, SiteContext siteContext)");

		// 1-Get the Previous Output
		DataMap dmOldOutput = ejbInput.getDataMap("PREVIOUS_OUTPUT");

		// Initialize the Output
		DataMap output = null;

		// Check if we are doing a return (PREVIOUS_OUTPUT is not NULL) or search
		if (dmOldOutput != null && !dmOldOutput.isEmpty()) {

			// This is the same map held inside ejbInput, so the puts below also change ejbInput.
			output = dmOldOutput;
			// Set the new output recommendation
			output.put("LIST_RECOMMENDATION", output.getDataList("OUTPUT_AIR_OUT"));

			// An existing dictionary name is kept. It is only defaulted when unset.
			if (dictionary.getName() == null) {
				dictionary.setName("DICTIONARY");
			}

			// The dictionary is rebuilt from the DICTIONARY map stored in the previous output,
			// using the "LIST_" prefix.
			dictionary.initialize(output.getDataMap("DICTIONARY"), "LIST_");

			// The used carrier list of the "OUT" output
			DataList dlOutUsedCarrier = output.getDataList("CARRIERS_OUT");

			// Add the used carriers to the dictionary
			Utilities.updateDictionnaryWithListCarrier(dlOutUsedCarrier, dictionary);

		} else {
			// Always in "Preference" mode
			output = getAvailCompatibleWithPreference(lowFareSearchProcess, ejbInput, dictionary, siteContext, false);
		}
		return output;
	}

	/**
	 * Manage the rules depending of the Policy
	 * 
	 * @param listRules
	 *            the original rules
	 * @param userPreferences
	 *            the user profile preferences
	 * @param communitySettings
	 *            the community settings
	 * @param dmGlobalRule
	 *            the global rules
	 * @return the modified rules
	 */
	@SuppressWarnings("unchecked")
	protected DataList updateListRules(DataList listRules, DataMap userPreferences, DataMap communitySettings,
			DataMap dmGlobalRule) {
		s_logger.info("updateListRules(DataList listRules, DataMap userPreferences, "
				+ "DataMap communitySettings");

		// Define a new rules map using the profile preferences
		DataMap outPolicyRule = new DataMap();

		// Retrieve the included airlines
		if (userPreferences != null) {
			// LIST_VENDOR_INFO is added only when the preferences carry LIST_INCLUDED_AIRLINE. An
			// empty airline list still yields an empty LIST_VENDOR_INFO.
			DataList airlines = userPreferences.getDataList("LIST_INCLUDED_AIRLINE");
			if (airlines != null) {
				String airlineCode = null;
				DataMap airlineDataMap = null;
				DataList listVendorInfo = new DataList();
				for (int airlineIndex = 0; airlineIndex < airlines.size(); airlineIndex++) {
					airlineDataMap = airlines.getDataMapAt(airlineIndex);
					airlineCode = airlineDataMap.getString("AIRLINE");
					// Entries without AIRLINE are skipped. Codes are upper-cased, e.g. "af"
					// becomes "AF".
					if (airlineCode != null) {
						DataMap listVendorMap = new DataMap();
						listVendorMap.put("AIRLINE_CODE", airlineCode.toUpperCase());
						listVendorInfo.add(listVendorMap);
					}
				}
				outPolicyRule.put("LIST_VENDOR_INFO", listVendorInfo);
			}
		}

		// Determine information on how the fares will be extracted
		DataMap faringDetail = new DataMap();
		if (dmGlobalRule != null) {
			// The global rule's FARING_DETAIL map is used as-is, so CORPORATE_ID below is written
			// into that map.
			faringDetail = dmGlobalRule.getDataMap("FARING_DETAIL");
		} else {
			// Without a global rule, fares default to published unifare with FARE_COMMAND_ID 1.
			faringDetail.put("TYPE_OF_FARE", Constants.INT_PUBLISHED_UNIFARE);
			faringDetail.put("FARE_COMMAND_ID", Integer.valueOf(1));
		}
		String corporateNumber = null;
		if (communitySettings != null) {
			corporateNumber = communitySettings.getString("CORPORATE_NUMBER");
		}
		if (corporateNumber != null) {
			faringDetail.put("CORPORATE_ID", corporateNumber);
		}

		outPolicyRule.put("FARING_DETAIL", faringDetail);

		// Build the cabin
		String cabin = null;
		if (userPreferences != null) {
			cabin = userPreferences.getString("CABIN");
		}

		// A missing cabin preference becomes "X".
		if (cabin != null) {
			outPolicyRule.put("CABIN", cabin);
		} else {
			outPolicyRule.put("CABIN", "X");
		}

		outPolicyRule.put("OUT_POLICY_RULE", Boolean.TRUE);

		// The rule is appended to the caller's list, and that same instance is returned.
		listRules.add(outPolicyRule);

		return listRules;
	}

}
