/*
 * Configures CommonContextBuilder for PNR pricing with the caller's site context, creation mode
 * and flow signature.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.pnrpricing.factory.PnrPricingDataMapBuilderFactory;

public class PnrPricingContextBuilder extends CommonContextBuilder {
    
    public PnrPricingContextBuilder (final SiteContext siteContext, int creationMode, FlowSignature flowSignature) {
        // Every instance passes the shared PNR pricing data map builder factory and a fixed 2.
        super(siteContext, creationMode, PnrPricingDataMapBuilderFactory.getInstanceOf(), 2, flowSignature);
    }

}
