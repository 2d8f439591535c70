package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.combination;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.CorporateNumberFact;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.fact.SetOfFact;

import java.util.Set;

/**
 * N-MGDS Corporate Number fact combination.
 * 
 */
public class CorporateNumberRulesCombinerMgds extends
		AbstractCorporateNumberRulesCombiner
{
	/**
	 * Logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(CorporateNumberRulesCombinerMgds.class);

	/**
	 * Constructor.
	 */
	public CorporateNumberRulesCombinerMgds()
	{
	}

	/**
	 * Combine the rules corporate number fact, to be included as an IS request parameter.
	 * @param setOfFact Facts extracted from rules
	 * @param siteContext SiteContext
	 * @return The set of corporate numbers if the Corporate Number fact contains exactly one key. Null otherwise.
	 */	
	@Override
	public Object combine(SetOfFact setOfFact, SiteContext siteContext)
	{
		s_logger.info("combine(SetOfFact setOfFact, SiteContext siteContext)");
		
		CorporateNumberFact corporateNumberFact = (CorporateNumberFact) setOfFact.getCorporateNumberFact();
		Set corporateNumberKeys = corporateNumberFact.getFactKeys();
		
		// Only a single corporate number is passed on. Zero or several keys give null, so no
		// corporate fields are written. This differs from CorporateNumberRulesCombiner, which
		// accepts up to three.
		if (corporateNumberKeys.size() == 1)
		{
			return corporateNumberKeys;
		}
		else
		{
			return null;
		}
	}
}
