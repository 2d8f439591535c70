/*
 * Gives the feature classes that depend on a site one place to keep that site. The field is
 * protected and not final, so subclasses read it directly and can replace it after construction.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Base of the validation features that read the settings of a site.
 */
public abstract class AbstractValidationFeatures implements ValidationFeaturesInterface
{
    /** The site whose settings are read. */
    protected SiteContext m_siteContext;

    /** @param siteContext the site whose settings are read */
    protected AbstractValidationFeatures(SiteContext siteContext)
    {
        m_siteContext = siteContext;
    }

    /** @return the site whose settings are read */
    public SiteContext getSiteContext()
    {
        return m_siteContext;
    }
}
