/*
 * Assembles MasterPricer contexts on top of the fare-driven builder. The constructor fixes the
 * flavor to FLAVOR_MASTERPRICER for both the builder and its traveller specification builder.
 * getInitializedSiteSettings wraps newly initialised Settings in MasterPricerSiteSettings. The two
 * factory methods cast the inherited m_settings back to that type to build the business context
 * and the update service context. They also pass on the inherited decode cache, site context, date
 * service and error list.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.faredriven.context.AbstractFareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.faredriven.context.TravellerSpecificationBuilder;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.masterpricer.input.MasterPricerUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public class MasterPricerContextBuilder extends AbstractFareDrivenContextBuilder {
    public MasterPricerContextBuilder(SiteContext siteContext, ErrorList errorList) {
        super(siteContext, errorList, MasterPricerFlavorEnum.FLAVOR_MASTERPRICER, new TravellerSpecificationBuilder(
                MasterPricerFlavorEnum.FLAVOR_MASTERPRICER));
    }

    protected FareDrivenBusinessContext createBusinessContext(SiteContext siteContext, DecodeCache decodeCache) {
        // The cast throws ClassCastException unless m_settings holds a MasterPricerSiteSettings,
        // such as the one getInitializedSiteSettings returns.
        return new MasterPricerContext(siteContext, (MasterPricerSiteSettings) m_settings, decodeCache);
    }

    public DecodeCache getDecodeCache() {
        return m_decodeCache;
    }

    public AbstractFareDrivenUpdateServiceContext createUpdateServiceContext() {
        return new MasterPricerUpdateServiceContext(m_decodeCache, m_siteContext,
                (MasterPricerSiteSettings) m_settings, m_localToGmtDateService, m_errorList);
    }
    
    protected FareDrivenSiteSettings getInitializedSiteSettings(SiteContext siteContext) {
        Settings settings = new Settings();
        FlowSignature flowSignature = new FlowSignature();
        // Each call creates a new, empty FlowSignature and hands it to standardInit together with
        // the site context.
        settings.standardInit(6, flowSignature, siteContext);
        return new MasterPricerSiteSettings(settings);
    }
    
}
