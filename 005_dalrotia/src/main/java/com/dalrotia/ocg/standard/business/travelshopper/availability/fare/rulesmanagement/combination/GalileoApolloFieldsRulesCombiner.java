package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.GalileoApolloFieldsFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;

import java.util.Iterator;
import java.util.Set;

/**
 * Galileo / Apollo fields fact combination.
 * 
 */
public class GalileoApolloFieldsRulesCombiner implements
		RulesCombinerInterface
{

	/**
	 * Logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(GalileoApolloFieldsRulesCombiner.class);

	/**
	 * Constructor.
	 */
	public GalileoApolloFieldsRulesCombiner()
	{
	}

	/**
	 * Combine the rules Galileo / Apollo fields facts, to be included as an IS request parameter.
	 * The key (Galileo Pseudo City Code) is returned if the fact contains exactly one key. Null otherwise.
	 * @param setOfFact Facts extracted from rules
	 * @param siteContext SiteContext
	 * @return The single Galileo Pseudo City Code if exists. Null otherwise.
	 */	
	@Override
	public Object combine(SetOfFact setOfFact, SiteContext siteContext)
	{
		s_logger.info("combine(SetOfFact setOfFact, SiteContext siteContext)");

		GalileoApolloFieldsFact galileoApolloFieldsFact = (GalileoApolloFieldsFact) setOfFact.getGalileoApolloFieldsFact();
		Set galileoApolloFieldsKeys = galileoApolloFieldsFact.getFactKeys();
		
		// Only an unambiguous single key is used. With two or more pseudo city codes, or none,
		// nothing is returned.
		if(galileoApolloFieldsKeys.size() == 1)
		{
			// Get the single Galileo Pseudo City Code
			Iterator iterator = galileoApolloFieldsKeys.iterator();
			// The keys must be Strings, otherwise this cast throws ClassCastException.
			return (String) iterator.next();
		}
		
		// No single Galileo Pseudo City Code defined => No combined Galileo Pseudo City Code fact
		return null;
	}
}
