package com.dalrotia.ocg.standard.business.farenotes.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farenotes.data.FareNotes;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Faring context pricing strategy used for two phases FQN, where pricing is
 * separated from fare rules retrieval.
 */
public class FareSessionContextPricingStrategy extends FaringContextPricingStrategy {

    /**
     * Logger for transaction log
     */
    private static Logger s_logger = LoggerFactory.getLogger(FareSessionContextPricingStrategy.class);

    /**
     * @param request
     * @param siteContext
     */
    public FareSessionContextPricingStrategy(DataMap request, SiteContext siteContext) {
        // This constructor keeps stateless mode true. The factory uses the three-argument form
        // with false.
        super(request, siteContext);
    }

    /**
     * 
     * @param request
     * @param siteContext
     * @param isStateLessMode
     */
    public FareSessionContextPricingStrategy(DataMap request, SiteContext siteContext, boolean isStateLessMode) {
        super(request, siteContext, isStateLessMode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Logger getLogger() {
        return s_logger;
    }

    /**
     * Adds the non intelligent pricing for fare rules feature to the flow
     * signature.
     */
    @Override
    protected FlowSignature addFlowSignatureFeatures(FlowSignature flowSignature) {
        // Mutates the flow signature passed in and returns that same object.
        flowSignature.addFeature(FlowSignature.FEATURE_NON_INTGR_PRICING_FOR_FARE_RULES);
        return flowSignature;
    }

    /**
     * Builds the fare ID list from the pricing response and stores it in the
     * fare notes object.
     * 
     * @param fareNotes
     */
    @Override
    public void updatePostContextPricing(FareNotes fareNotes) {

        // Build fare ID list from pricing information.
        buildFareIdsFromTIPNRQPricingResponse();
        // Must run after price(), because the IDs come from its response. fareNotes receives the
        // strategy's own list, so entries added to it later show up there as well.
        fareNotes.setListFareID(getFareIDList());
    }
}
