package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.util.AmountsDistribution;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handle the necessary business logic to spread amount and tax from results
 * of wimp call on complete trip to the sub components.
 * Rounded sub amounts cannot be computed accurately one by one, so the
 * distribution goes back to the calculation origin: the complete trip.
 * The methods provided lets manage a Map of amount to be returned to the sub component when ready.
 *
 */
class TripElementMandrake {

	/**
	 * An IdentityHashMap, so totals match by reference. Two equal-valued Amount objects keep
	 * separate sub-amount lists.
	 */
	private Map m_amountMap = null;
	private int m_numberOfSubAmounts = 0;
	private int m_precision = 0;
	
	private TripElementMandrake(int numberOfSubAmounts, int precision) {
		
		m_amountMap = new IdentityHashMap();
		m_numberOfSubAmounts = numberOfSubAmounts;
		m_precision = precision;
	}

	/**
	 * Returns null unless the rounding policy is 3, so callers must check for null before use.
	 */
	static TripElementMandrake newInstance(int numberOfSubAmounts, SiteContext ctx){
		// we create the instance only if the client uses rounding policy 3
		CurrencyFormat format = CurrencyFormatFactory.getCurrencyFormatInstance(ctx);
		if (format.getRoundingPolicy() != 3) return null;
		// The currency scale becomes the precision used for the distribution.
		return new TripElementMandrake(numberOfSubAmounts, format.getScale());
	}

	/**
	 * Set an amount and the sub amount to be returned later.
	 * @param amount
	 * @param subAmount
	 */
	void bewitch(Amount amount, Amount subAmount) {
		List list = (List)m_amountMap.get(amount);
		if (null == list) {
			// The size is only a capacity hint; more sub amounts than m_numberOfSubAmounts can be
			// added.
			list = new ArrayList(m_numberOfSubAmounts);
			m_amountMap.put(amount, list);
		}
		// The order of addition is the order in which adjusted values are written back.
		list.add(subAmount);
	}
	
	/** 
	 * Do all the division and packages the results for all known amounts.
	 */
	void castSpell() {
		Iterator iter = m_amountMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry)iter.next();
			Amount totalAmount = (Amount)entry.getKey();
			List list = (List)entry.getValue();
			castSpell(totalAmount, list);
		}
	}
	
	/**
	 * Do the division and packages the results for the given amount.
	 */
	void castSpell(Amount amount) {
		// An amount never passed to bewitch is left unchanged.
		List list = (List)m_amountMap.get(amount);
		if (list != null) 
			castSpell(amount, list);
	}

	/**
	 * Do the division and packages the results.
	 * @param amount
	 * @param amounts
	 */
	private void castSpell(Amount amount, List amounts) {
		int size = amounts.size();
		float[] amountsWOtaxes = new float[size]; // amounts without taxes
		float[] surcharges = new float[size]; // surcharges
		// absorb adjusts the arrays in place. Index 0 holds the total without tax and index 1 its
		// surcharges, and only the surcharges are written back to the total.
		float[] results = { amount.getAmountWithoutTax(), amount.getSurcharges() };
		int index=0;
		Amount current;
		Iterator iter = amounts.iterator();
		while(iter.hasNext()) {
			current = (Amount)iter.next();
			// Sub amounts should carry no tax. A non-zero tax is only logged here and is then
			// overwritten with zero below.
			if (current.getTax() != 0F)
				FunctionalLogger.log(this, 6, "Faring", -1, "Unexpected value found in process: Tax should be null in sub amounts, here found "+current.getTax());
			amountsWOtaxes[index] = current.getAmountWithoutTax();
			surcharges[index] = current.getSurcharges();
			index++;
		}
		AmountsDistribution adjuster = new AmountsDistribution(m_precision);
		adjuster.absorb(results, amountsWOtaxes, surcharges);
		amount.setSurcharges(results[1]);
		index = 0;
		Iterator iter1 = amounts.iterator();
		while(iter1.hasNext()) {
			current = (Amount)iter1.next();
			// The sub amount gets the distributed amount without tax. With its tax forced to zero,
			// this is its whole amount.
			current.setAmount(amountsWOtaxes[index]);
			current.setTax(0F);
			current.setSurcharges(surcharges[index]);
			index++;
		}
	}

}
