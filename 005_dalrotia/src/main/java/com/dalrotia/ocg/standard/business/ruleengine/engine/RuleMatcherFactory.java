/*
 * Picks the rule matcher for a service type from one shared factory. "SMART_SEARCH_PROFILE_RULES"
 * gives a SmartSearchRuleMatcher, which loads its rules on construction and may throw
 * RuleEngineException; other types yield null.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.ruleengine.util.RuleEngineException;

public class RuleMatcherFactory {

	private static RuleMatcherFactory m_rulesMatcherFactory = new RuleMatcherFactory();


	private RuleMatcherFactory() {
	}

	public static RuleMatcherFactory getInstance()
	{
		return m_rulesMatcherFactory;
	}

	public IRuleMatcher getRulesMatcher( String serviceType, IDataAccessor accessor, SiteContext siteContext) throws RuleEngineException
	{
		if ("SMART_SEARCH_PROFILE_RULES".equals(serviceType))
		{
			return new SmartSearchRuleMatcher(accessor, siteContext);
		}
		else
		{
			return null;
		}
	}
}
