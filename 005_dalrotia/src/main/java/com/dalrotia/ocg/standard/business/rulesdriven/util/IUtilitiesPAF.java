package com.dalrotia.ocg.standard.business.rulesdriven.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Tells whether the fare programs (PAF) are activated for a site.
 */
public interface IUtilitiesPAF
{
    /**
     * @param siteContext the site context
     * @return whether the fare programs are activated for the site
     */
    boolean isPAFActivated(SiteContext siteContext);
}
