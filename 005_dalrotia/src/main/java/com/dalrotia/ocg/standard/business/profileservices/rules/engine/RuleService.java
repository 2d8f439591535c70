package com.dalrotia.ocg.standard.business.profileservices.rules.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A service that runs the rules of a site on a dictionary input and answers with a dictionary.
 */
public interface RuleService
{
    /**
     * @param siteContext the site whose rules apply
     * @param input the dictionary the rules read
     * @return the dictionary the rules produce
     * @throws Exception when the rules cannot be run
     */
    DataMap process(SiteContext siteContext, DataMap input) throws Exception;
}
