/*
 * Builds the context for ticket changer PNR pricing by passing the site context, creation mode and
 * flow signature to the common builder, together with the PNR pricing data map builder factory.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.pnrpricing.factory.PnrPricingDataMapBuilderFactory;

public class TicketChangerPnrPricingContextBuilder extends CommonContextBuilder
{
    public TicketChangerPnrPricingContextBuilder(SiteContext siteContext, int creationMode, FlowSignature flowSignature)
    {
        // The fixed value 14 is passed where the automatic ticket update builder passes 16.
        super(siteContext, creationMode, PnrPricingDataMapBuilderFactory.getInstanceOf(), 14, flowSignature);
    }
}
