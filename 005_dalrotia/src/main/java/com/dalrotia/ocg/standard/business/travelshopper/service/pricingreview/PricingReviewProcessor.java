package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;

/**
 * Class PricingReviewProcessor reviews Fare pricing.
 */
public abstract class PricingReviewProcessor {
    /**
     * Processes the Pricing by doing cross validation and pricing to provider.
     * 
     * @param pricingReviewInput Determines the pricing reviewing input.
     * @param context A process context.
     * @return PricingReviewOutput
     */
    public static PricingReviewOutput processPricingReview(ProcessContext context,
            PricingReviewInput pricingReviewInput) {
        // A new instance is used for each call because the process keeps per-call state in its
        // fields.
        return (new PricingReviewProcess()).process(context, pricingReviewInput);
    }
}
