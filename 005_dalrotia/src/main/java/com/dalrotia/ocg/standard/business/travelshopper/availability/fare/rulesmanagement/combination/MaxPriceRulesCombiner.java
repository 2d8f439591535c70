package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;

/**
 * LowFareSearch service: MaxPrice value rules combination.
 * 
 */
public class MaxPriceRulesCombiner implements RulesCombinerInterface
{
	/**
	 * Logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(MaxPriceRulesCombiner.class);

	/**
	 * Constructor.
	 */
	public MaxPriceRulesCombiner()
	{
	}

	/**
	 * Combine the rules maxPrice fact, to be included as an IS request parameter.
	 * TODO Max Price fact combination is not yet implemented.
	 * @param setOfFact Facts extracted from rules
	 * @param siteContext SiteContext
	 * @return null, as the maxPrice facts combination is not yet implemented
	 */	
	@Override
	public Object combine(SetOfFact setOfFact, SiteContext siteContext)
	{
		// The result is always null whatever the facts, so any caller must treat null as "no max
		// price".
		s_logger.info("combine(SetOfFact setOfFact, SiteContext siteContext)");
		
		// TODO Max Price fact combination is not yet implemented
		return null;
	}
}
