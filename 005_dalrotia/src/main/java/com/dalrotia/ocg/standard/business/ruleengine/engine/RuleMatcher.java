/*
 * Base for rule matchers. It holds the data accessor and site context that subclasses use to find
 * the applicable rules and pick the prioritized one.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

public abstract class RuleMatcher implements IRuleMatcher{

	protected IDataAccessor m_dataAccessor;
	protected SiteContext m_siteContext;

 	 public RuleMatcher(IDataAccessor dataAccessor, SiteContext siteContext) {

		m_dataAccessor = dataAccessor;
		m_siteContext = siteContext;
	}

	public abstract IRuleResult applyRule();

	public abstract IRuleResult determinePrioritizedRule();


}
