package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.RestrictionTypesFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * LowFareSearch service: restriction types combination.
 * 
 */
public class RestrictionTypesRulesCombiner implements RulesCombinerInterface
{
	/**
	 * Logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(RestrictionTypesRulesCombiner.class);

	/**
	 * Constructor.
	 */
	public RestrictionTypesRulesCombiner()
	{
	}

	/**
	 * Combine the rules restriction types fact, to be included as an IS request parameter.
	 * @param setOfFact Facts extracted from rules
	 * @param siteContext SiteContext
	 * @return The set of restriction types found in the restriction types fact, if they are the same in all rules. Null otherwise.
	 */	
	@Override
	public Object combine(SetOfFact setOfFact, SiteContext siteContext)
	{
		s_logger.info("combine(SetOfFact setOfFact, SiteContext siteContext)");

		RestrictionTypesFact restrictionTypesFact = (RestrictionTypesFact) setOfFact.getRestrictionTypesFact();
		Set combinedRestrictions = null;
		int matchingCode = 0;
		boolean sameRestrictionTypes=true;
		// Each matching code is a bit mask with one bit per rule. It equals 2^numberOfRules - 1
		// only when all bits are set, meaning every rule defines that restriction type.
		Collection restrictionTypesMatchingCodes = restrictionTypesFact.getFactData();
		int numberOfRules = restrictionTypesFact.getNumberOfRules();
		
		// if restrictionsTypesFact has been initialized
		if(restrictionTypesMatchingCodes != null && !restrictionTypesMatchingCodes.isEmpty())
		{
			// Iterates on restriction types matching codes: is the matching code always equal to 2^nbOfRules-1?
			Iterator iterator = restrictionTypesMatchingCodes.iterator();
			while(iterator.hasNext())
			{
				matchingCode = ((Integer) iterator.next()).intValue();
				// With 3 rules the target is 7 (binary 111). A code of 5 (binary 101) means one
				// rule lacks that type. Math.pow gives a double, so the int is widened for the
				// comparison. With 32 or more rules the target exceeds any int, so no code can
				// match.
				if(matchingCode != (Math.pow(2,numberOfRules)-1))
				{
					// Restriction types are different => Exit and no combination result
					sameRestrictionTypes = false;
					// One incomplete code is enough to reject the whole combination, so the
					// remaining codes are not checked.
					break;
				}
			}
			if(sameRestrictionTypes)
			{
				// The restrictions records are the same => Result is the Restriction Types Fact keys
				combinedRestrictions = restrictionTypesFact.getFactKeys();
				if(s_logger.isInfoEnabled())
				{
					s_logger.info("Restriction Types rules combination output : " + combinedRestrictions.toString());
				}
				return combinedRestrictions;
			}
			s_logger.info("The restriction types are different => no Restriction Types defined in rules combination output");
			return null;
		}
		s_logger.info("No Restriction Types defined in rules => no restriction types in rules combination output");
		return null;
	}
}
