/*
 * Prices exactly as the faring context strategy it extends, except that the flow signature also
 * carries the ticket changer feature.
 */
package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Context Fare Notes pricing Strategy when retrieve PNR from a same Company.
 */
public class RepriceWithPNRContextPricingStrategy extends FaringContextPricingStrategy {

    public RepriceWithPNRContextPricingStrategy(DataMap request, SiteContext siteContext) {
        super(request, siteContext);
    }

    @SuppressWarnings("synthetic-access")
    @Override 
    protected FlowSignature addFlowSignatureFeatures(FlowSignature flowSignature){
        // The ticket changer feature is added before the parent adds its own features, and the
        // signature the parent returns is passed back unchanged.
        flowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        return super.addFlowSignatureFeatures(flowSignature);
    }
    
}
