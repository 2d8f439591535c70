package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.CorporateNumberFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;

import java.util.Set;

/**
 * Corporate Number fact combination.
 * 
 */
public class CorporateNumberRulesCombiner extends AbstractCorporateNumberRulesCombiner
{
	/**
	 * Logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(CorporateNumberRulesCombiner.class);

	/**
	 * Constructor.
	 */
	public CorporateNumberRulesCombiner()
	{
	}

	/**
	 * Combine the rules corporate number fact, to be included as an IS request parameter.
	 * @param setOfFact Facts extracted from rules
	 * @param siteContext SiteContext
	 * @return The set of corporate numbers found in the Corporate Number fact, if it contains at most three corporate numbers. Null otherwise.
	 */	
	@Override
	public Object combine(SetOfFact setOfFact, SiteContext siteContext)
	{
		s_logger.info("combine(SetOfFact setOfFact, SiteContext siteContext)");

		CorporateNumberFact corporateNumberFact = (CorporateNumberFact) setOfFact.getCorporateNumberFact();
		Set corporateNumberKeys = corporateNumberFact.getFactKeys();
				
		// Zero keys also pass this check, so an empty set is returned. Combiner then writes an
		// empty corporate list. More than three keys gives null, and no corporate fields are
		// written.
		if(corporateNumberKeys.size() <= 3)
		{
			// At most three corporate number keys are defined => Returns these corporate numbers
			return corporateNumberKeys;
		}

		// More than three corporate numbers defined => No combined corporate number
		return null;
	}
}
