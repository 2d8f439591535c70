package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.pnrpricing.factory.PnrPricingDataMapBuilderFactory;

/**
 * Context builder class for the automatic ticket update use case.
 * 
 */
public class AutomaticTicketUpdateContextBuilder extends CommonContextBuilder
{
    /**
     * constructor for AutomaticTicketUpdateContextBuilder
     * 
     * @param siteContext the session information that comes from sitecontextFactory
     * @param creationMode the creation mode to determine how to create the context
     * @param flowSignature the flow signature
     */
    public AutomaticTicketUpdateContextBuilder(SiteContext siteContext, int creationMode, FlowSignature flowSignature)
    {
        // Same data map builder as TicketChangerPnrPricingContextBuilder; only the value 16 passed
        // here, against 14 there, differs between the two contexts.
        super(siteContext, creationMode, PnrPricingDataMapBuilderFactory.getInstanceOf(), 16, flowSignature);
    }
}
