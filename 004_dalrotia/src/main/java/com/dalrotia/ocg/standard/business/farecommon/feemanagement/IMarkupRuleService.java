package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Chooses the one markup rule that applies to the given search criteria, using the site context
 * for other settings.
 */
public interface IMarkupRuleService {
	
	/**
	 * Return the applicable markup rule for this search.
	 * @param fareAdditionalData The additional information for the search
	 * @param context 
     *            The user context used to send back other technical settings
     *            for the search.
	 * @return The applicable markup rule
	 */
	public IMarkupRule getApplicableRule(IMarkupCriteriaData fareAdditionalData, SiteContext context);

}
