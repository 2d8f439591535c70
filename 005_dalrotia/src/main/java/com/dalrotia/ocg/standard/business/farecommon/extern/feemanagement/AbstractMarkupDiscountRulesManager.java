package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract Manager for markup/discount rules management. The vendor specific
 * aspects of this class are left to sub-classes.
 * 
 */
public abstract class AbstractMarkupDiscountRulesManager {

	/**
	 * Used for associating rules with facts.
	 */
	protected ArrayList m_listApplicableFee = new ArrayList();

	/**
	 * Initialize a rule based on some parameter (from ruleXXX table)
	 * 
	 * @param the
	 *            index of the current rule
	 * @param the
	 *            departure
	 * @param the
	 *            arrival
	 * @param the
	 *            airline
	 * @param the
	 *            partition
	 * @param the
	 *            fareType
	 */
	public abstract void initializeFactsFromRule(int ruleIndex,
			String departure, String arrival, String airline,
			String partition, String fareType);
	
	/**
	 * Initialize an element from the applicable element list. Its position at
	 * this creation will be the same as the related rule
	 * 
	 * @param the
	 *            name (identifier) of the rule
	 * @param the
	 *            modificationDate of the rule
	 * @param the
	 *            type (Markup or discount)
	 * @param the
	 *            amount
	 * @param the
	 *            percentage
	 * @param the
	 *            currency
	 * @param the
	 *            fee to be hidden
	 */
	protected abstract void saveApplicableFee(String ruleName,
			String modificationdate, Integer markupDiscountType,
			Float markupDiscountAmount, Float markupDiscountPercentage,
			String markupDiscountCurrency, Boolean feeToBeHidden);

	/**
	 * Initialize the rule manager
	 * 
	 * @param rulesList
	 *            a list of MarkupDiscountRule
	 */
	public void initializeFromRules(List rulesList) {
		Log.info(this, "initializeFromRules(List rulesList)");
		String ruleName = null;
		String departure = null;
		String arrival = null;
		String airline = null;
		String partition = null;
		Integer markupDiscountType = null;
		Float amount = null;
		Float percentage = null;
		String currency = null;
		String modificationDate = null;
		String fareType = null;
		Boolean feeToBeHidden = null;
		int ruleIndex = 0;
		// An empty list registers no facts and no fees.
		Iterator iter = rulesList.iterator();
		while (iter.hasNext()) {
			MarkupDiscountRule rule = (MarkupDiscountRule) iter.next();
			ruleName = rule.getRuleName();
			departure = rule.getDeparture();
			arrival = rule.getArrival();
			airline = rule.getAirline();
			partition = rule.getPartition();
			markupDiscountType = rule.getType();
			amount = rule.getAmount();
			percentage = rule.getPercentage();
			currency = rule.getCurrency();
			// Currency is normalised to upper case, and a null currency stays null.
			if (currency != null)
				currency = currency.toUpperCase();
			modificationDate = rule.getModificationDate();
			fareType = rule.getFareType();
			feeToBeHidden = rule.getFeeToBeHidden();

			// The type must be non-null. A percentage discount keeps "*", while an amount discount
			// is rewritten to "#" before matching.
			if ((markupDiscountType.intValue() == 1) && (amount != null)) {
				// DISCOUNT and DISCOUNT in amount -> DISCOUNTS cannot be
				// applied to all carriers
				// With Discount in percentage, the airline could be "*" <=>
				// other discounts can cascade
				if ("*".equals(airline)) {
					// Matching with # ~ matching with other discounts
					airline = "#";
				}
			}
			
			// No default criteria check
			initializeFactsFromRule(ruleIndex, departure.toUpperCase(), arrival
					.toUpperCase(), airline.toUpperCase(), partition
					.toUpperCase(), fareType);
			// Facts and fee are recorded with the same index, so the fee entry's position equals
			// the rule's position in rulesList. Departure, arrival, airline and partition must be
			// non-null because they are upper-cased above. fareType is passed as is.
			saveApplicableFee(ruleName, modificationDate, markupDiscountType,
					amount, percentage, currency, feeToBeHidden);
			// Incremented only after both registrations, keeping facts and fees aligned.
			ruleIndex++;
		}
	}
}
