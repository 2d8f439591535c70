package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.filler.FlexPricerAwardRecoPaxAmountFiller;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.filler.FlexPricerAwardRecommendationAmountFiller;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

import java.util.Map;

/**
 * The factory providing the right version of FlexPricerFiller depending on
 * the flow of the flex pricer context.
 * 
 * 
 */
class UpdaterFactory {
    /**
     * @param flexPricerContext
     * @param cache
     * @param acFlightsIdentifiers
     * @return specific FlexPricerFiller for the FarePanel creation
     */
    static FlexPricerFiller newPanelFlightGroupUpdater(FlexPricerContext flexPricerContext, DecodeCache cache,
            Map acFlightsIdentifiers) {
        // A null context or null settings counts as not ticket changer, so the plain FlexPricer
        // filler is built.
        return (isTicketChangerFlow(flexPricerContext)) ? new TicketChangerPanelFlightGroupFiller(cache, acFlightsIdentifiers) : new FlexPricerPanelFlightGroupFiller(cache, acFlightsIdentifiers);
    }

    /**
     * @param flexPricerContext
     * @param recoIndex
     * @return specific FlexPricerFiller for the Amount filling
     */
    static FlexPricerFiller newRecommendationAmountUpdater(FlexPricerContext flexPricerContext, int recoIndex) {
        // Ticket changer is tested first, so a context that is both ticket changer and award gets
        // the ticket changer filler. Only other flows reach the award check.
        if (isTicketChangerFlow(flexPricerContext)) {
            return new TicketChangerRecommendationAmountFiller(recoIndex);
        } else if (isFlexPricerAwardFlow(flexPricerContext)) {
            return new FlexPricerAwardRecommendationAmountFiller(recoIndex);
        } else {
        return new FlexPricerRecommendationAmountFiller(recoIndex);
        }
    }

    /**
     * @param flexPricerContext
     * @param recoIndex
     * @param paxIndex
     * @return specific FlexPricerFiller for the Amount filling
     */
    static FlexPricerFiller newRecoPaxAmountUpdater(FlexPricerContext flexPricerContext, int recoIndex, int paxIndex) {
        // Same precedence as newRecommendationAmountUpdater: ticket changer first, then award with
        // published miles, then the plain filler.
        if (isTicketChangerFlow(flexPricerContext)) {
            return new TicketChangerRecoPaxAmountFiller(recoIndex, paxIndex);
        } else if (isFlexPricerAwardFlow(flexPricerContext)) {
            return new FlexPricerAwardRecoPaxAmountFiller(recoIndex, paxIndex);
        } else {
        return new FlexPricerRecoPaxAmountFiller(recoIndex, paxIndex);
        }
    }

    /**
     * @param flexPricerContext
     * @param recoIndex
     * @return specific FlexPricerFiller for the Recommendation filling
     */
    static FlexPricerFiller newRecomendationStatusFiller(FlexPricerContext flexPricerContext, int recoIndex) {
        // There is no award variant here, so award flows get the plain FlexPricer status filler.
        return isTicketChangerFlow(flexPricerContext) ? (FlexPricerFiller) new TicketChangerRecomendationStatusFiller(recoIndex) : new FlexPricerRecomendationStatusFiller(recoIndex);
    }

    /**
     * @param flexPricerContext
     * @param recoIndex
     * @return specific FlexPricerFiller for the one way recommendation
     *         Amount filling
     */
    static FlexPricerFiller newOneWayRecoAmountUpdater(FlexPricerContext flexPricerContext, int recoIndex) {
        return isTicketChangerFlow(flexPricerContext) ? (FlexPricerFiller) new TicketChangerOneWayRecoAmountFiller(recoIndex) : new FlexPricerOneWayRecoAmountFiller(recoIndex);
    }

    /**
     * @param context
     * @param recoIndex
     * @param paxIndex
     * @return specific FlexPricerFiller for the one way recommendation
     *         passenger Amount filling
     */
    static FlexPricerFiller newOneWayRecoPaxAmountUpdater(FlexPricerContext context, int recoIndex, int paxIndex) {
        return isTicketChangerFlow(context) ? (FlexPricerFiller) new TicketChangerOneWayRecoPaxAmountFiller(recoIndex, paxIndex) : new FlexPricerOneWayRecoPaxAmountFiller(recoIndex, paxIndex);
    }

    /**
     * @param flexPricerContext
     * @param dataCache
     * @return specific FlexPricerFiller for the ConversionRate Amount
     *         filling
     */
    static FlexPricerFiller newConversionRateUpdater(FlexPricerContext flexPricerContext, DecodeCache dataCache) {
        return isTicketChangerFlow(flexPricerContext) ? (FlexPricerFiller) new TicketChangerConversionRateFiller(dataCache) : new FlexPricerConversionRateFiller(dataCache);
    }

    /**
     * @param flexPricerContext
     * @param recoIndex
     * @param paxIndex
     * @return ticket change specificity not to override the displayed status
     */
    static FlexPricerFiller newRecoPaxStatusUpdater(FlexPricerContext flexPricerContext, int recoIndex, int paxIndex) {
        // The context is not consulted: every flow, ticket changer or not, gets this filler.
        return new TicketChangerRecoPaxStatusFiller(recoIndex, paxIndex);
    }

    /**
     * @param flexPricerContext
     * @param bIsRevalidation
     * @param recoIndex
     * @param ticketIndex
     * @param ptcIndex
     * @return TicketTravelerUpdater specific TicketChangerTicketTravelerUpdater or FlexPricerTicketTravellerUpdater
     */
    static FlexPricerFiller newTicketTravelerUpdater(FlexPricerContext flexPricerContext, Boolean bIsRevalidation, int recoIndex, int ticketIndex, int ptcIndex) {
    	// bIsRevalidation and the three indexes are passed unchanged, in the same order, to either
    	// updater.
    	return isTicketChangerFlow(flexPricerContext) ? (FlexPricerFiller) new TicketChangerTicketTravelerUpdater(bIsRevalidation, recoIndex, ticketIndex, ptcIndex) : new FlexPricerTicketTravellerUpdater(bIsRevalidation, recoIndex, ticketIndex, ptcIndex);
    }

    /**
     * @param fpContext
     * @return Specific Ticket Changer settings
     */
    static boolean isTicketChangerFlow(FlexPricerContext fpContext) {
        // Both checks guard the chained call. A missing context or missing settings means the flow
        // is treated as not ticket changer.
        if ((null != fpContext) && (null != fpContext.settings())) {
            return fpContext.settings().isTicketChangerFlow();
        }
        return false;
    }

    /**
     * @param fpContext
     * @return Specific FlexPricerAward settings
     */
    static boolean isFlexPricerAwardFlow(FlexPricerContext fpContext) {
        if ((null != fpContext) && (null != fpContext.settings())) {
            // Settings must be present even though only the flow signature is read, so a context
            // without settings is never treated as award.
            return DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck(fpContext.getFlowSignature());
        }
        return false;
    }
}
