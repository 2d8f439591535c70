/*
 * Abstract base that only hands the site context to its parent; a concrete subclass must supply
 * the availability and pricing features that the global preference validator pushes for each
 * branch.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

/**
 * Base of the global preference features of a site; the flow gives the availability and
 * pricing features.
 */
public abstract class GlobalPreferenceValidationFeaturesImpl extends AbstractValidationFeatures
        implements GlobalPreferenceValidationFeatures
{
    /** @param siteContext the site */
    protected GlobalPreferenceValidationFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }
}
