package com.dalrotia.ocg.standard.business.flexpricer.rulesmanagement;

import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRule;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRuleCriteria;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.LocationFact;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.LocationFactWithCustomAnyQualifier;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.RBDFact;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Manages the generation of the data structure representing the buy-up rules
 * configuration and the process of shopping eligible buy-up rules.
 */
public class BuyUpRulesManager {

	//the rules configuration

	 //departure City
	private LocationFact m_departure;

	 //arrival City
	private LocationFact m_arrival;

	 //reservation booking design
	private RBDFact m_RBD;

	 //list of upsell rules
	protected List m_listUpsellRules;

	/**
	 * Constructs a BuyUpRulesManager object.
	 */
	public BuyUpRulesManager(List rulesList) {
		// "#" is the any qualifier for the location facts, matching the way "#" is treated for
		// fare classes below.
		m_departure = new LocationFactWithCustomAnyQualifier("#"); //$NON-NLS-1$
		m_arrival = new LocationFactWithCustomAnyQualifier("#"); //$NON-NLS-1$
		m_RBD = new RBDFact();
		m_listUpsellRules = new ArrayList();
		// Each rule's position in rulesList becomes its index. That index is the bit position in
		// the three facts and the position in m_listUpsellRules, so both must be filled in the
		// same order.
		initializeFromRules(rulesList);

	}

	/**
	 * General creation of the configurable facts.
	 * @param indexRule the index of the rule in account
	 * @param criteria the rule criteria holding the departure city, the arrival city
	 * and the reservation booking design (RBD), aka booking class
	 */
	public void initializeFactsFromRule(int indexRule, UpsellRuleCriteria criteria) {
	    Log.info(this, "initializeFactsFromRule(int indexRule, String departure, String arrival, String RBD)"); //$NON-NLS-1$
		// Switch to uppercase so that the matching is not case sensitive
		String departure = criteria.getOrigin().toUpperCase();
		String arrival = criteria.getDestination().toUpperCase();
		String rbd = criteria.getRBD().toUpperCase();
		m_RBD.addRule(indexRule, rbd);
		m_departure.addRule(indexRule, departure);
		m_arrival.addRule(indexRule, arrival);
	}

	/**
	 * General creation of the configurable facts.
	 * @param rulesList the upsell rules 
	 */
	public void initializeFromRules(List rulesList) {
	    Log.info(this, "initializeFromRules(List rulesList)"); //$NON-NLS-1$
		int ruleIndex = 0;
		Iterator iter = rulesList.iterator();
		while (iter.hasNext()) {
			UpsellRule rule = (UpsellRule) iter.next();			
			UpsellRuleCriteria criteria = rule.getRuleCriteria();			
			// Facts are registered under ruleIndex before the rule is appended. The index
			// therefore equals the rule's position in m_listUpsellRules.
			initializeFactsFromRule(ruleIndex,criteria);
			saveUpsellRule(rule);
			ruleIndex++;

		}
	}

	/**
	 * Adds the upsell rule to the upsell rules list
	 * @param rule the upsell rule to add
	 */
	void saveUpsellRule(UpsellRule rule) {
		m_listUpsellRules.add(rule);
	}

	/**
	 * Filters the list of upsell rules wrt the fare class characteristics
	 * With the hypothesis of sorted rules with respect to their weight
	 * @param rulesToFilter list of upsell rules
	 * @param fareClass the fare class to match
	 * @return the upsell fare families of the matching rules with the highest weight
	 */
	static List filterRulesOnFareClass(List rulesToFilter,
			String fareClass) {
		List eligibleUpsellFareFamilies = new ArrayList();
		// -1 means no rule has matched yet. The first matching rule's weight becomes the
		// reference.
		int eligibleRulesWeight = -1;
		UpsellRule ruleToMatch;
		for (int index = 0; index < rulesToFilter.size(); index++) {
			ruleToMatch = (UpsellRule) rulesToFilter.get(index);
			String ruleFareClass = ruleToMatch.getFareClass();
			// "#" matches any fare class.
			if (ruleFareClass.equals("#")) { //$NON-NLS-1$
				ruleFareClass = handleAnyQualifier();
			} else {
				// The wildcards are turned into regex and the result must match the whole fare
				// class. For example "Y*" becomes "Y.*", which matches "YLOW" but not "BY". "Y?"
				// becomes "Y.?", which matches "Y" and "YA". Other regex characters in the rule
				// are passed through unchanged.
				ruleFareClass = formatStringWithAnyCharWildChar(ruleFareClass);
				ruleFareClass = formatStringWithAnyStringWildChar(ruleFareClass);
			}
			if (Pattern.matches(ruleFareClass, fareClass)) {
				if (eligibleRulesWeight == -1) {
					eligibleUpsellFareFamilies.add(ruleToMatch
							.getFfShortNameUpsell());
					eligibleRulesWeight = ruleToMatch.getWeight().intValue();
				} else if (ruleToMatch.getWeight().intValue() == eligibleRulesWeight) {
					//eligible rules (one of the highest weight)
					eligibleUpsellFareFamilies.add(ruleToMatch
							.getFfShortNameUpsell());
				} else if (ruleToMatch.getWeight().intValue() < eligibleRulesWeight) {
					// Rules are expected in descending weight order. The first matching rule with
					// a lower weight ends the loop, while non-matching rules do not. For example,
					// if matching weights are 5, 5, 3, only the two weight-5 families are
					// returned.
					index = rulesToFilter.size();
				}
			}
		}
		return eligibleUpsellFareFamilies;
	}

	/**
	 * Return the fare families eligible for buy-up functionality.
	 * @param originCityCode user's city code 
	 * @param originCountryCode user's country code 
	 * @param destinationCityCode offer's city code
	 * @param destinationCountryCode offer's country code
	 * @param fareClass the fare class for the fareBasis
	 * @param rbd the reservation booking design (RBD) of the offer, aka booking class
	 *
	 * @return The list of upsell fare families of the rules matching the user and segment characteristics
	 */
	public List determineEligibleUpsellFareFamilies(String originCityCode,
			String originCountryCode, String destinationCityCode,
			String destinationCountryCode, String fareClass, String rbd) {
	    Log.info(this, "determineEligibleUpsellRules(String originCityCode, String originCountryCode, String destinationCityCode, String destinationCountryCode, String fareBasis, String rbd)"); //$NON-NLS-1$
		BitSet matchingRules = null;
		matchingRules = m_departure.getMatchingRules(originCityCode,
				originCountryCode);

		// An empty departure match skips the arrival and RBD lookups and yields an empty result
		// list.
		if (!(matchingRules.equals(new BitSet()))) {
			BitSet matchingRuleArrival = m_arrival.getMatchingRules(destinationCityCode,destinationCountryCode);
			matchingRules.and(matchingRuleArrival);

			// The RBD fact is consulted only if some rule still matches both cities.
			if (!(matchingRules.equals(new BitSet()))) {
				BitSet matchingRuleRbd = m_RBD.getMatchingRules(rbd);
				matchingRules.and(matchingRuleRbd);
			}
		}

		List matchingRulesBeforeFareClassFilter = extractRulesFromBitSet(matchingRules);
		return filterRulesOnFareClass(
				matchingRulesBeforeFareClassFilter, fareClass);
	}

	/**
	 * Extract the upsell rules from the upsell rules bitSet
	 * @param matchingRulesBS bitSet representing the matching upsell rules
	 * @return the list of upsell rules
	 */
	private List extractRulesFromBitSet(BitSet matchingRulesBS) {
		List matchingRules = new ArrayList();
		if (!(matchingRulesBS.equals(new BitSet()))) {
			// size() is the allocated capacity, not the highest set bit. Only set bits are read,
			// and each one must be a valid index into m_listUpsellRules.
			for (int indexBit = 0; indexBit < matchingRulesBS.size(); indexBit++) {
				if (matchingRulesBS.get(indexBit))
					matchingRules.add(m_listUpsellRules.get(indexBit));
			}
		}
		return matchingRules;
	}

	/**
	 * Do the replacements of the wild chars "*" by ".*"
	 * @param stringToFormat the string where we have to replace char
	 * @return the formatted string
	 */
	private static String formatStringWithAnyStringWildChar(
			String stringToFormat) {
		return stringToFormat.replaceAll("\\*", ".*"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Do the replacements of the wild chars "?" by ".?"
	 * @param stringToFormat the string where we have to replace char
	 * @return the formatted string
	 */
	private static String formatStringWithAnyCharWildChar(
			String stringToFormat) {
		return stringToFormat.replaceAll("\\?", ".?"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The # means "*", the same behavior as "*" in our interpretation.
	 */
	private static String handleAnyQualifier() {
		return ".*"; //$NON-NLS-1$
	}
}
