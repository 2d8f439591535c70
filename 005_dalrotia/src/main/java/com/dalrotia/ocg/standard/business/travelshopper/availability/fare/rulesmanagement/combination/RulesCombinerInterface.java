package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;

/**
 * Interface for rules combination.
 * 
 */
interface RulesCombinerInterface
{
	/**
	 * Apply the combination algorithm.
	 * @param setOfFact Facts extracted from rules
	 * @param siteContext SiteContext
	 * @return The combined fact data.
	 * @throws TravelShopperException In case of exception. 
	 */
	public Object combine(SetOfFact setOfFact, SiteContext siteContext) throws TravelShopperException;
}
