/*
 * Turns a pricing review output back into a Recommendation. On success it takes the first pricing
 * solution of the first response, gathers its priced elements as bounds, and reads the cabin from
 * the first fare segment. It then builds the result through the search response adapter, using the
 * original recommendation's provider, id and type plus the ticket from the review input. Discount
 * codes are then copied over from the original recommendation. Whether pricing succeeded or not,
 * any errors in the output are attached to the returned recommendation, which is empty after a
 * failure.
 */
package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PricingElementInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TSPricingReviewResponseAdapter {

    private static final Logger s_logger = LoggerFactory.getLogger(TSPricingReviewResponseAdapter.class);

    public static Recommendation adaptResponse(
        SiteContext siteContext,
        PricingReviewInput pricingReviewInput,
        PricingReviewOutput pricingReviewOutput, 
        Recommendation originalReco
    ) {
        Recommendation result = null;
        if (pricingReviewOutput.isSuccess()) {
            s_logger.info("Tranforming SEM->DS begin");
            s_logger.debug(EntityToXML.toXML(pricingReviewOutput.getOutput(), "node"));
            com.dalrotia.ocg.objectmodel.middleware.response.Recommendation pricingSolution = 
                ((com.dalrotia.ocg.objectmodel.travelshopper.response.PricingReviewOutput) (pricingReviewOutput.getOutput()))
                .getResponseAt(0).getPricingSolutionAt(0);
            // Priced elements are copied in iteration order into a list sized to their count, one
            // entry per bound.
            List bounds = new ArrayList(pricingSolution.getPricedElementsSize());
            Iterator pricedElementIterator = pricingSolution.getPricedElementsIterator();
            while (pricedElementIterator.hasNext()) {
                PricingElementInfo pricedElement = (PricingElementInfo) (pricedElementIterator.next());
                bounds.add(pricedElement);
            }
            String semInputCabinDeducedFromTheOutput = extractCabin(pricingSolution);
            // The last argument is true only when the original recommendation's type equals L
            // exactly.
            result = TSSearchResponseAdapter.createRecommendation(
                pricingSolution,
                bounds,
                semInputCabinDeducedFromTheOutput,
                pricingSolution.getProviderContext().getSource().getSystemAt(0),
                AirFareAdaptersHelper.getProductTypeFromProvider(originalReco.getProvider()),
                pricingReviewInput.getTicket(),
                originalReco.getRecommendationId(),
                "L".equals(originalReco.getRecommendationType())
            );
            // Retrofit runs after creation so that the original discount codes and selection are
            // written over what the new recommendation holds.
            retrofitDataFromOriginalReco(result, originalReco);
            s_logger.info("Tranforming SEM->DS end");
            s_logger.debug(result.toString());
        } else {
            s_logger.info("Pricing failed");
            result = new Recommendation();
        }
        // Errors are attached on both paths, so a successful pricing can still return with errors
        // set.
        if (pricingReviewOutput.getErrorList().getElementCount() != 0) {
            result.setErrorList(TSSearchResponseAdapter.getErrors(siteContext, pricingReviewOutput));
        }
        return result;
    }

    private static void retrofitDataFromOriginalReco(Recommendation result, Recommendation originalReco) {
        // Codes and labels are copied at matching indices, so the new recommendation's discount
        // list is read position by position against the original; a null original list skips this
        // step.
        if (originalReco.getAvailableIbericDiscountCodes(false) != null) {
            Recommendation.AvailableIbericDiscountCodes availDiscountCodes = originalReco.getAvailableIbericDiscountCodes(false);
            for (int i=0; i < availDiscountCodes.getSize(); i++) {
                Recommendation.AvailableIbericDiscountCodes.DiscountCode originalCode = availDiscountCodes.getItem(i);
                Recommendation.AvailableIbericDiscountCodes.DiscountCode newCode = result.getAvailableIbericDiscountCodes().getItem(i);
                newCode.setCode(originalCode.getCode());
                newCode.setLabel(originalCode.getLabel());
            }
        }
        // The selected code is copied only when present, leaving the new recommendation's
        // selection as built otherwise.
        if (originalReco.getSelectedIbericDiscountCode(false) != null) {
            result.setSelectedIbericDiscountCode(originalReco.getSelectedIbericDiscountCode(false));
        }
        
    }

    /**
     * Follows the first pricing breakdown, its first traveller pricing and its first fare segment
     * to the targeted product class; the cabin code is returned only when every step exists and
     * has the expected type, otherwise null.
     */
    private static String extractCabin(com.dalrotia.ocg.objectmodel.middleware.response.Recommendation pricingSolution) {
        String result = null;
        if (pricingSolution.getPricingBreakdownAt(0) != null && pricingSolution.getPricingBreakdownAt(0) instanceof PNRTicketGroup) {
            PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pricingSolution.getPricingBreakdownAt(0);
            if (pnrTicketGroup.getTravellerPricingAt(0) != null && pnrTicketGroup.getTravellerPricingAt(0) instanceof Ticket) {
                Ticket ticket = (Ticket) pnrTicketGroup.getTravellerPricingAt(0);
                if (ticket.getFareSegmentInfoAt(0) != null 
                    && ticket.getFareSegmentInfoAt(0).getSegmentInfo() != null
                    && ticket.getFareSegmentInfoAt(0).getSegmentInfo().getTargetedProductClass() != null 
                    && ticket.getFareSegmentInfoAt(0).getSegmentInfo().getTargetedProductClass() instanceof AirProductClass) {
                    AirProductClass airProductClass = (AirProductClass) ticket.getFareSegmentInfoAt(0).getSegmentInfo().getTargetedProductClass();
                    if (airProductClass.getCabin() != null) {
                        result = airProductClass.getCabin().getCode();
                    }
                }
            }
        }
        return result;
    }
}
