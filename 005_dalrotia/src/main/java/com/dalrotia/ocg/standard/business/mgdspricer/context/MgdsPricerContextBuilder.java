/*
 * Builds the MGDS pricer contexts by filling in the fare-driven builder base:
 * getInitializedSiteSettings produces MgdsPricerSiteSettings, and createBusinessContext turns them
 * into an MgdsPricerBusinessContext.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.faredriven.context.AbstractFareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

/**
 *
 * Builder for MgdsPricerBusinessContext
 */
public class MgdsPricerContextBuilder extends AbstractFareDrivenContextBuilder {

    /**
     * Constructor
     *
     * @param siteContext the site context
     * @param errorList the error list
     */
    public MgdsPricerContextBuilder(final SiteContext siteContext, final ErrorList errorList) {
        super(siteContext, errorList, null, null);
    }

    /** {@inheritDoc} */
    @Override
    protected FareDrivenBusinessContext createBusinessContext(final SiteContext siteContext, final DecodeCache decodeCache) {
        // The cast holds only when m_settings is the object built by getInitializedSiteSettings;
        // any other FareDrivenSiteSettings throws ClassCastException.
        return new MgdsPricerBusinessContext(siteContext, (MgdsPricerSiteSettings) m_settings, decodeCache);
    }

    /** {@inheritDoc} */
    @Override
    protected FareDrivenSiteSettings getInitializedSiteSettings(final SiteContext siteContext) {
        // A new default Settings is made on each call; the MgdsPricerSiteSettings constructor then
        // reads the algorithm, processing order and pricing limits from the site context.
        final Settings fareSettings = new Settings();
        return new MgdsPricerSiteSettings(siteContext, fareSettings);
    }

    /** {@inheritDoc} */
    @Override
    public AbstractFareDrivenUpdateServiceContext createUpdateServiceContext() {
        // This builder supplies no update service context, so callers must handle a null result.
        return null;
    }

}
