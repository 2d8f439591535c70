/*
 * Default corporate rate features for a site. The site context goes only to the shared base class,
 * and the limit is fixed at -1, which the interface defines as no limit.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

/**
 * The default corporate rate limits: no limit.
 */
public class CorporateRateValidationFeaturesImpl extends AbstractValidationFeatures
        implements CorporateRateValidationFeatures
{
    /** @param siteContext the site */
    public CorporateRateValidationFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} */
    public int getMaxCorporateRates()
    {
        return -1;
    }
}
