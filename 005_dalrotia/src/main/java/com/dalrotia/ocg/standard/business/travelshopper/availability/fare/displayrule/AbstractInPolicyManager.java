package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.LowFareSearchProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.RulesManager;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.RulesInformationConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.TStoLFSInPolicyInputConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;

/**
 * Base for managers that send a search through m_rulesManagerOut. Subclasses set the rules
 * managers. The no-argument constructor leaves m_mapProductEJBHandle null, and that null is then
 * passed to every search process.
 */
public abstract class AbstractInPolicyManager implements DisplayRuleManager {
	private static Logger s_logger = LoggerFactory.getLogger(AbstractInPolicyManager.class);
	private static final String OUT_REQUEST = "OUT_REQUEST";
	protected RulesManager m_rulesManager;
	protected RulesManager m_rulesManagerOut = null;
	protected DataMap m_userPreferences = null;
	protected DataMap m_communitySettings = null;
	protected DataMap m_rulesInput = null;

	protected HashMap m_mapProductEJBHandle;

	public AbstractInPolicyManager() {

	}

	/**
	 * Constructor
	 * 
	 * @param mapProductEJBHandle
	 *            java.util.HashMap
	 */
	public AbstractInPolicyManager(HashMap mapProductEJBHandle) {
		m_mapProductEJBHandle = mapProductEJBHandle;
	}

	/**
	 * This method adds the rules information in the lowFareSearchBaseInput DataMap
	 * @param input
	 * @param output
	 * @param dictionary
	 */
	protected void addRulesInformation(DataMap input, DataMap output, DictionaryList dictionary) {
		// The result replaces any LIST_RULES already in output. No other key of rulesOutput is
		// copied.
		DataMap rulesInput = input.getDataMap("AIR_RULES");

		RulesInformationConverter rulesInformationConverter = new RulesInformationConverter();
		DataMap rulesOutput = rulesInformationConverter.convert(rulesInput, dictionary);
		output.put("LIST_RULES", rulesOutput.getDataList("LIST_RULES"));
	}

	/**
	 * This method adds the community rules settings information in the DataMap
	 * @param ejbInput
	 *            The INput
	 * @param lowFareSearchBaseInput
	 *            The lowFareSearchBaseInput Map
	 */
	@SuppressWarnings("unchecked")
	protected void addCommunityRulesSettings(DataMap ejbInput, DataMap lowFareSearchBaseInput) {

		// PRICE_BY_INPUT must already be in lowFareSearchBaseInput, or the next line throws a
		// NullPointerException.
		DataMap priceByInput = lowFareSearchBaseInput.getDataMap("PRICE_BY_INPUT");
		DataList listCorporateNumber = priceByInput.getDataList("LIST_CORPORATE_NUMBER");
		// Corporate numbers from the request take precedence. Even an empty list counts as present
		// and is kept; community numbers fill in only when the key is absent.
		if (listCorporateNumber == null) {
			DataMap communitySettings = ejbInput.getDataMap("COMMUNITY_SETTINGS");
			if (communitySettings != null) {
				listCorporateNumber = communitySettings.getDataList("LIST_CORPORATE_NUMBER");
				// A null or empty community list leaves PRICE_BY_INPUT unchanged, so
				// TYPE_OF_CORPORATE_FARE is set only together with the list.
				if (listCorporateNumber != null && !listCorporateNumber.isEmpty()) {
					priceByInput.put("LIST_CORPORATE_NUMBER", listCorporateNumber);
					priceByInput.put("TYPE_OF_CORPORATE_FARE", Integer.valueOf(2));
				}
			}
		}
	}

	/**
	 * Get availability compatible with the preferences the user has set
	 * 
	 * @param lowFareSearchProcess
	 *            the lowFareSearchProcess
	 * @param ejbInput
	 *            the input
	 * @param dictionary
	 *            the dictionary
	 * @param siteContext
	 *            the siteContext
	 * @param flagOutOfPolicy
	 * @exception com.dalrotia.ocg.standard. business.travelshopper.availability.fare.TravelShopperException
	 * @return lowFareSearchBaseOutput
	 */
	@SuppressWarnings("unchecked")
	protected DataMap getAvailCompatibleWithPreference(LowFareSearchProcess lowFareSearchProcess, DataMap ejbInput,
			DictionaryList dictionary, SiteContext siteContext, boolean flagOutOfPolicy) throws TravelShopperException {
		s_logger.info("getAvailCompatibleWithRules(LowFareSearchProcess lowFareSearchProcess, "
				+ "DataMap ejbInput, String displayRule, Dictionary dictionary, SiteContext siteContext)");

		// The Output
		DataMap outputOut = new DataMap();

		// Without an out rules manager, no request is sent and an empty map is returned, never
		// null.
		if (m_rulesManagerOut != null) {
			// The INput
			// Add a clone of "ejbInput"
			DataMap ejbInputOut = (DataMap) ejbInput.clone();

			m_rulesManagerOut.setEJBInput(ejbInputOut);

			DataList listDestination = ejbInput.getDataList("LIST_DESTINATION");

			DataMap rulesCombinationOutputOut = m_rulesManagerOut.computeRulesCombination(listDestination, siteContext);

			// Build the lowFareSearchBaseInput for the "InPolicy" request.
			TStoLFSInPolicyInputConverter converterOut = new TStoLFSInPolicyInputConverter();
			DataMap lowFareSearchBaseInputOut = converterOut.convert(ejbInputOut);

			// Keys from the rules combination overwrite converter keys of the same name.
			lowFareSearchBaseInputOut.putAll(rulesCombinationOutputOut);

			// This must run after the merge, because it reads PRICE_BY_INPUT from the merged map.
			addCommunityRulesSettings(ejbInput, lowFareSearchBaseInputOut);

			// Send the request.
			outputOut = executeRequest(lowFareSearchProcess, dictionary, siteContext, lowFareSearchBaseInputOut,
					OUT_REQUEST);
		}
		return outputOut;
	}

	/**
	 * Executes the Rules requests
	 * 
	 * @param lowFareSearchProcess
	 *            the process
	 * @param dictionary
	 *            the dictionary
	 * @param siteContext
	 *            the requestInformation
	 * @param lowFareSearchBaseInputIn
	 *            the Input
	 * @param sTypeOfRequest
	 *            the requestType
	 * @return the output
	 */
	@SuppressWarnings("unchecked")
	private DataMap executeRequest(LowFareSearchProcess lowFareSearchProcess, DictionaryList dictionary,
			SiteContext siteContext, DataMap lowFareSearchBaseInputIn, String sTypeOfRequest) throws TravelShopperException {
		DataMap output = null;

		try {
			DataMap lowFareSearchInputIn = lowFareSearchProcess.buildLowFareSearchInput(lowFareSearchBaseInputIn,
					siteContext);

			// The EJB handle map is set on the process before every execution.
			lowFareSearchProcess.setProductEJBHandle(m_mapProductEJBHandle);
			output = lowFareSearchProcess.execute(lowFareSearchInputIn, dictionary, siteContext);

		} catch (Exception e) {
			s_logger.error("Unable to send a request", e);
			throw new TravelShopperException("Unable to send a request", e);

		}

		return output;
	}
}
