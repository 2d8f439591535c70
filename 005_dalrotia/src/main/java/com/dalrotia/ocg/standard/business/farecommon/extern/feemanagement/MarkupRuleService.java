package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.IMarkupCriteriaData;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.IMarkupRule;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.IMarkupRuleService;

/**
 * The Class MarkupRuleService Implementation to return only single applicable
 * markup rule.
 */
public class MarkupRuleService
    implements IMarkupRuleService
{

    /**
     * Gets the applicable rule from the markup discount manager.
     * 
     * @param criterion the criterion
     * @param siteContext the site context
     * @return the applicable rule
     * @see com.dalrotia.ocg.standard.business.farecommon.feemanagement.IMarkupRuleService#getApplicableRule(com.dalrotia.ocg.standard.business.farecommon.feemanagement.IMarkupCriteriaData,
     * com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public IMarkupRule getApplicableRule(IMarkupCriteriaData criterion, SiteContext siteContext)
    {

        // A new manager is built and initialized on every call, so nothing is cached between calls
        // here. initialize must run before getMatchingRule. A null criterion fails at this line.
        AbstractMarkupAndDiscountManager markupDiscountManager = new AbstractMarkupAndDiscountManager();
        markupDiscountManager.initialize(siteContext, criterion.getProductType(), criterion.getTripType());

        // Any IMarkupCriteriaData that is not a MarkupCriteriaData fails here with
        // ClassCastException.
        return markupDiscountManager.getMatchingRule((MarkupCriteriaData) criterion);
    }

}
