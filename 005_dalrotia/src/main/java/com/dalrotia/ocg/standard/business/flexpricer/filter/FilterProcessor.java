/*
 * Filters the priced results held in Queries panel by panel, changing them in place. filtersOut
 * gets three filter lists from FilterFactory: day-proposal, recommendation and panel filters.
 * Fallback recommendation filters that pass their applicability check are added to the
 * recommendation list. applyFilters then runs the filters on each panel in a fixed order:
 * day-proposal filters first, then recommendation filters on the day proposals that survive, then
 * panel filters when the panel still has content. Error ids returned by the filters are queued on
 * the ResponseMsgHandler as ResponseMsg entries tied to the panel.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsg;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsgHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filter.fallback.FallBackRecommendationFilter;
import com.dalrotia.ocg.standard.business.flexpricer.filter.panel.PanelFilter;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;

public class FilterProcessor {
    private static Logger s_logger = LoggerFactory.getLogger(FilterProcessor.class);

    /**
     * Private, so the class is only used through its static methods.
     */
    private FilterProcessor() {
    }

    /**
     * Entry point that builds the filter lists and passes them to applyFilters, which removes
     * content from the panels in queries.
     */
    public static void filtersOut(FareShopper fareShopper, Queries queries, ResponseMsgHandler responseMsgHandler,
            FlexPricerContext flexPricerContext) throws FareBaseException {
        s_logger.debug("filtersOut (FareShopper fareShopper, Queries queries, ResponseMsgHandler handler, FlexPricerContext ctx)");
        Collection<DayProposalFilter> listOfDayProposalFilters = FilterFactory.getListOfDayProposalFilters(fareShopper,
                flexPricerContext.getSiteContext());
        Collection<RecommendationFilter> listOfRecommendationFilters = FilterFactory
                .getListOfRecommendationFilters(fareShopper, flexPricerContext);
        // we get all fallback filters from factory but only the applicable ones
        // will be applied
        Collection<FallBackRecommendationFilter> fallbackRecoFilers = getApplicableRecommendationFallbackFilers(
                fareShopper, queries, responseMsgHandler, flexPricerContext);
        // The fallback collection is null when the factory returned null, because the pruning step
        // leaves a null result untouched.
        if (null != fallbackRecoFilers) {
            // addAll writes into the collection returned by the factory, so that collection must
            // be modifiable. Fallback filters are then tried with the regular recommendation
            // filters, in that collection's iteration order.
            listOfRecommendationFilters.addAll(fallbackRecoFilers);
        }
        Collection<PanelFilter> listOfPanelFilters = FilterFactory.getListOfPanelFilters(fareShopper,
                flexPricerContext);

        applyFilters(fareShopper, queries, responseMsgHandler, flexPricerContext, listOfDayProposalFilters,
                listOfRecommendationFilters, listOfPanelFilters);
    }

    /**
     * Returns the factory's own collection with inapplicable filters removed through its iterator,
     * so that collection must support removal. A null or empty result passes through unchanged.
     */
    protected static Collection getApplicableRecommendationFallbackFilers(
            FareShopper fareShopper, Queries queries, ResponseMsgHandler responseMsgHandler,
            FlexPricerContext flexPricerContext) throws FareBaseException {
        Collection<FallBackRecommendationFilter> recoFallBackFilters = FilterFactory
                .getListOfFallbackRecommendationFilters(fareShopper, flexPricerContext);
        // drop the fallback filters that are not applicable
        if (CollectionUtils.isNotEmpty(recoFallBackFilters)) {
            Iterator<FallBackRecommendationFilter> recoFallBackFilterIter = recoFallBackFilters.iterator();
            while (recoFallBackFilterIter.hasNext()) {
                FallBackRecommendationFilter currentRecoFBFilter = recoFallBackFilterIter.next();
                if (!currentRecoFBFilter.isFilterApplicable(fareShopper, queries, flexPricerContext)) {
                    recoFallBackFilterIter.remove();
                    // The check runs once for each removed filter, so two inapplicable filters in
                    // the ATC flow with the site parameter set add the waiver message twice.
                    if (flexPricerContext.settings().isATCFlow()
                            && FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(),
                                    "SITE_ATC_ALLOW_DW_FILTER")) {
                        ListMessageHandler.addUserMessage(
                                FlexPricerMessages.ALL_RECOMMENDATIONS_FILTERED_OUT_DYN_WAIVER,
                                "No recommendations with a waiver found.", flexPricerContext.getErrorList());
                    }
                }
            }
        }
        return recoFallBackFilters;
    }

    protected static void applyFilters(FareShopper fareShopper, Queries queries,
            ResponseMsgHandler responseMsgHandler, FlexPricerContext flexPricerContext,
            Collection<DayProposalFilter> listOfDayProposalFilters,
            Collection<RecommendationFilter> listOfRecommendationFilters,
            Collection<PanelFilter> listOfPanelFilters) {
        // A null list and an empty list are both treated as having no filters.
        boolean hasDayProposalFilters = (listOfDayProposalFilters != null && listOfDayProposalFilters.size() > 0)
                ? true : false;
        boolean hasRecommendationFilters = (listOfRecommendationFilters != null
                && listOfRecommendationFilters.size() > 0) ? true : false;
        boolean hasPanelFilters = (listOfPanelFilters != null && !listOfPanelFilters.isEmpty()) ? true : false;

        // Nothing is done when there are no filters of any kind or no registered panel.
        if (!(hasDayProposalFilters || hasRecommendationFilters || hasPanelFilters)
                || queries.getNumberOfRegistredPanels() <= 0) {
            return;
        }

        s_logger.info("uses filtering");
        Queries.PanelIterator panelIter = queries.panelIterator();
        while (panelIter.hasNext()) {
            Panel panel = panelIter.next();
            // check if we have valid day proposals, otherwise filtering useless
            if (panel.isEmpty() || !panel.hasDayProposal()) {
                s_logger.info("Empty panel, no filtering applied");
                continue;
            }
            // Holds the error id from the latest filter that matched in this panel. Day-proposal
            // errors are also sent right away; the stored value is reported only if the panel ends
            // up empty.
            Integer errorID = null;
            Panel.DayProposalIterator dayProposalIter = panel.dayProposalIterator();
            while (dayProposalIter.hasNext()) {
                DayProposal dayProposal = dayProposalIter.next();
                boolean keepDayProposal = true;
                if (hasDayProposalFilters) {
                    Iterator<DayProposalFilter> dayProposalFilterIter = listOfDayProposalFilters.iterator();
                    while (dayProposalFilterIter.hasNext()) {
                        DayProposalFilter dayProposalFilter = dayProposalFilterIter.next();
                        // item id derived from the elements to be updated, if any
                        int effectiveItemId = getEffectiveItemId(panel.getBoundId(),
                                fareShopper.getElementsToUpdate(), fareShopper.getItineraryNumberOfElements());
                        // The first day-proposal filter that rejects the proposal decides the
                        // outcome; break skips the remaining day-proposal filters.
                        if (dayProposalFilter.filterDayProposalOut(dayProposal, flexPricerContext, effectiveItemId,
                                panel.getType())) {
                            keepDayProposal = false;
                            errorID = dayProposalFilter.getErrorWhenEmptyPanel(flexPricerContext);
                            if (errorID != null) {
                                responseMsgHandler.add(new ResponseMsg(errorID, null, panel));
                            }
                            break;
                        }
                    }
                }
                // Recommendation filters only see day proposals that survived the day-proposal
                // filters.
                if (hasRecommendationFilters && keepDayProposal) {
                    DayProposal.RecommendationIterator recommendationIter = dayProposal.recommendationIterator();
                    while (recommendationIter.hasNext()) {
                        Recommendation recommendation = recommendationIter.next();
                        Iterator<RecommendationFilter> recommendationFilterIter = listOfRecommendationFilters
                                .iterator();
                        while (recommendationFilterIter.hasNext()) {
                            RecommendationFilter recommendationFilter = recommendationFilterIter.next();
                            // A misconfigured filter stops the filter loop for the current
                            // recommendation only. The loop restarts for the next recommendation,
                            // so the same configuration message is added again for every
                            // recommendation that reaches that filter.
                            Integer configErrorId = recommendationFilter.getErrorConfiguration();
                            if (configErrorId != null) {
                                s_logger.error("An error of configuration has occured with the filter: "
                                        + recommendationFilter.getClass());
                                responseMsgHandler.add(new ResponseMsg(configErrorId, null, panel));
                                break;
                            }
                            if (recommendationFilter.filterRecommendationOut(panel, recommendation)) {
                                // Removal goes through the recommendation iterator so the walk
                                // stays valid. break follows because the recommendation no longer
                                // exists and later filters must not test it.
                                recommendationIter.remove();
                                errorID = recommendationFilter.getErrorWhenEmptyPanel(flexPricerContext, panel);
                                // When the last recommendation has been removed, the day proposal
                                // itself is dropped below.
                                if (dayProposal.getNumberOfRecommendations() < 1) {
                                    keepDayProposal = false;
                                }
                                break;
                            }
                        }
                    }
                }
                // The day proposal is removed only after both filter stages have run, using the
                // iterator so the day-proposal walk continues correctly.
                if (!keepDayProposal) {
                    s_logger.info("Removing day proposal");
                    dayProposalIter.remove();
                }
            }
            // A panel counts as empty only when it has no day proposals and no empty cells. For
            // example, zero proposals with one empty cell is not empty.
            boolean isPanelEmpty = panel.getNumberOfDayProposals() < 1 && panel.getNumberOfEmptyCells() < 1;
            if (!isPanelEmpty && hasPanelFilters) {
                Iterator<PanelFilter> panelFiltersIterator = listOfPanelFilters.iterator();
                while (panelFiltersIterator.hasNext()) {
                    PanelFilter panelFilter = panelFiltersIterator.next();
                    // A matching panel filter only marks the panel as empty; nothing is removed
                    // from the panel here. The first match wins and its error id replaces any
                    // earlier one.
                    if (panelFilter.filterPanelOut(panel, flexPricerContext)) {
                        isPanelEmpty = true;
                        errorID = panelFilter.getErrorWhenEmptyPanel(flexPricerContext, panel);
                        break;
                    }
                }
            }
            // Recomputed so a panel emptied by the earlier stages is flagged even when panel
            // filters were skipped.
            isPanelEmpty = isPanelEmpty || (panel.getNumberOfDayProposals() < 1 && panel.getNumberOfEmptyCells() < 1);
            if (isPanelEmpty) {
                s_logger.info("Notification panel is now empty");
                // No message is sent when the last matching filter returned a null error id.
                if (errorID != null) {
                    responseMsgHandler.add(new ResponseMsg(errorID, null, panel));
                }
            }
        }
    }

    /**
     * Returns -1 when there is nothing to update or the bound id is negative. Otherwise a non-zero
     * itineraryNumberOfElements takes precedence over boundId as the index. For example, with
     * boundId 1 and itineraryNumberOfElements 0, the bound id of element 1 is returned; with
     * itineraryNumberOfElements 3, the bound id of element 3 is returned whatever boundId is.
     */
    private static int getEffectiveItemId(int boundId, ElementsToUpdate elementsToUpdate,
            int itineraryNumberOfElements) {

        if (elementsToUpdate == null || boundId < 0) {
            return -1;
        }
        else if (itineraryNumberOfElements != 0) {
            return elementsToUpdate.getElementUpdateAt(itineraryNumberOfElements).getBoundId();
        }
        return elementsToUpdate.getElementUpdateAt(boundId).getBoundId();
    }

}
