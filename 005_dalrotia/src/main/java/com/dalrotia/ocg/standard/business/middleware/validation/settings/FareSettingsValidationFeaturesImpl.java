/*
 * Abstract fare settings features bound to one site. It only passes the site context to the shared
 * features base. Subclasses supply the global preference features that
 * ShopperDistinctRequestValidator pushes into the context.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

/**
 * Base of the fare settings features of a site; the flow gives the global preference features.
 */
public abstract class FareSettingsValidationFeaturesImpl extends AbstractValidationFeatures
        implements FareSettingsValidationFeatures
{
    /** @param siteContext the site */
    protected FareSettingsValidationFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }
}
