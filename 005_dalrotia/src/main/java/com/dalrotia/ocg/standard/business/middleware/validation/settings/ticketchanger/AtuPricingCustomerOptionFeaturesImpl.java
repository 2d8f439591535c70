/*
 * Keeps every pricing customer option feature of the site and adds a fixed cap on customer
 * documents, which the automatic ticket update document group validator reads from the context.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFeaturesImpl;

/**
 * The pricing customer option features of an automatic ticket update: one customer document.
 */
public class AtuPricingCustomerOptionFeaturesImpl extends PricingCustomerOptionFeaturesImpl
        implements AtuPricingCustomerOptionFeatures
{
    /** @param siteContext the site */
    public AtuPricingCustomerOptionFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} */
    public int getMaxNumberOfCustomerDocuments()
    {
        // With this cap the group validator accepts 0 or 1 documents.
        return 1;
    }
}
