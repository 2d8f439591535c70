/*
 * Attaches last-seat availability data to each flight element of a fare shopper result, as a post
 * processor switched on by site parameters. filter decides whether it runs. postProcessFareShopper
 * walks panels, day proposals, recommendations, flight groups and their elements, and builds a
 * SeatAvailabilityDataParameterImpl for each element that needs rule treatment. It asks
 * findSeatAvailData which LSARuleManager lookup applies and stores non-empty results in the flight
 * group's RecommendationElementData. Elements without data are recorded in the manager, which logs
 * one summary warning at the end; in the ATC flow the booked trip's element actions decide per
 * flight group whether rules apply.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationElementData;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.SeatAvailabilityData;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.List;

public class LastSeatAvailabiltyPP implements FareShopperPostProcessor
{
    /**
     * The logger is the only field, so nothing is shared between calls; each call builds its own
     * LSARuleManager.
     */
    final private static Logger   LOG = LoggerFactory.getLogger(LastSeatAvailabiltyPP.class);

    @Override
    public boolean filter(final FareShopper entity, final FlexPricerContext flexPricerContext) {
        final boolean flowATCInvoked = flexPricerContext.settings().isATCFlow();
        // Runs when posting level is on in any flow, or when the LSA parameter of the current flow
        // is on. For example, ATC flow with only SITE_ALLOW_LSA_INDICATOR set gives false, while
        // FP flow with that same parameter gives true.
        return (FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_ALLOW_LSA_INDICATOR") && !flowATCInvoked)
                || (FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_ATC_ALLOW_LSA_INDIC") && flowATCInvoked)
                || (FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_GET_FP_POSTING_LEVEL"));
    }

    @Override
    public void postProcessOnError(final FareShopper entity, final FlexPricerContext flexPricerContext) throws FareBaseException {
        // The error path leaves the entity untouched and attaches no seat data.
        return;
    }

    @Override
    public void postProcessFareShopper(final FareShopper entity, final FlexPricerContext flexPricerContext) throws FareBaseException {

        // The parameters are read once per call and passed down, so every element of the result is
        // handled with the same settings.
        final boolean postingLevelActivated = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_GET_FP_POSTING_LEVEL");
        final boolean paramLSAActivatedForFP = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_ALLOW_LSA_INDICATOR");
        final boolean paramLSAActivatedForATC = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_ATC_ALLOW_LSA_INDIC");
        final boolean flowATCInvoked = flexPricerContext.settings().isATCFlow();

        // validation of entry condition: warn when the LSA parameter only matches the other flow
        if (!postingLevelActivated && ((!flowATCInvoked && paramLSAActivatedForATC && !paramLSAActivatedForFP) || (flowATCInvoked && paramLSAActivatedForFP && !paramLSAActivatedForATC))) {
            if (LOG.isWarnEnabled()) {
                final StringBuffer logMsg = new StringBuffer(100);
                logMsg.append("LSA Post Processor called in an incorrect flow. Details: ATC Flow= ").append(Boolean.toString(flowATCInvoked));
                logMsg.append(", Param ").append("SITE_ALLOW_LSA_INDICATOR").append("= ").append(Boolean.toString(paramLSAActivatedForFP));
                logMsg.append(", Param ").append("SITE_ATC_ALLOW_LSA_INDIC").append("= ").append(Boolean.toString(paramLSAActivatedForATC));
                logMsg.append(", Posting level : ").append("SITE_GET_FP_POSTING_LEVEL").append("= ").append(Boolean.toString(postingLevelActivated));
                LOG.warn(logMsg.toString());
            }
        }

        // One manager serves every lookup in this call and collects the ids of recommendations
        // whose elements got no data.
        final LSARuleManager manager = new LSARuleManager(flexPricerContext.getSiteContext());

        final Search search = entity.getItinerarySearchData();
        final String tripType = search.getTripType();
        final int numOfDestinations = search.getNbDestination();
        // The flag of forced OWC mode is obtained from the database
        final Boolean forceOWCmode = FareDatabaseHandler.getBooleanParameter(flexPricerContext.getSiteContext(), "SITE_FP_ATC_FORCE_OWC", Boolean.FALSE);
        final int numOfPanels = entity.getNumberOfPanels();
        // Sums recommendations of every processed panel; the total is handed to logLSAWarning for
        // the summary message.
        int totalNbRecos = 0;

        // A RuntimeException stops the remaining elements, adds a warning to the context error
        // list and is logged; data already attached stays. Checked FareBaseException subtypes
        // propagate to the caller.
        try {
            for (int i = 0; i < numOfPanels; i++) {
                final Panel p = entity.getPanelAt(i);

                // Panels of type 2 are skipped
                if (p.getType() != 2) {
                    final int n_dp = p.getNumberOfDayProposals();
                    // By default, rule treatment is needed; in the ATC flow it depends on the element type
                    boolean ruleTreatmentNeeded = true;

                    for (int d = 0; d < n_dp; d++) {
                        final DayProposal dp = p.getDayProposalAt(d);
                        @SuppressWarnings("rawtypes")
                        final DayProposal.RecommendationIterator recoIt = dp.recommendationIterator();

                        // Counts all recommendations of the day proposal, including those whose
                        // flight groups are later skipped.
                        totalNbRecos += dp.getNumberOfRecommendations();

                        while (recoIt.hasNext()) {
                            final Recommendation reco = recoIt.next();
                            final int n_fg = reco.getNumberOfFlightGroups();

                            int startIndex = 0;
                            // Both indexes point into the ticket segment data; endIndex restarts
                            // at -1 for each recommendation, so a first easy round trip flight
                            // group starts at 0.
                            int endIndex = -1;

                            for (int f = 0; f < n_fg; f++) {
                                final RecommendationFlightGroup rfg = reco.getFlightGroupAt(f);
                                RecommendationElementData red = rfg.getRecommendationElementData();
                                if (red == null) {
                                    // The holder is created on demand so results can be stored for
                                    // this flight group.
                                    rfg.setRecommendationElementData(new RecommendationElementData());
                                    red = rfg.getRecommendationElementData();
                                }

                                // With easy round trip compression the segment index continues from the previous flight group
                                if (rfg.useEasyRoundTripCompression()) {
                                    // For example, if the previous flight group ended with
                                    // endIndex 1, this group starts at segment 2; without
                                    // compression each group restarts at 0.
                                    startIndex = endIndex + 1;
                                }
                                else {
                                    startIndex = 0;
                                }

                                ElementActionGroup group = null;
                                ElementAction elAction = null;
                                // Only the ATC flow with the ATC LSA parameter consults element
                                // actions; an ATC flow allowed by posting level alone goes
                                // straight to the elements.
                                if (flowATCInvoked && paramLSAActivatedForATC) {
                                    // Obtain the ElementActionGroup of the booked trip
                                    group = getElementActionGroup(entity);

                                    // When OWC mode is forced for pricing type C with 2 destinations, the panel's element action is used
                                    if (search.getPricingType().equalsIgnoreCase("C") && forceOWCmode && numOfDestinations == 2) {
                                        elAction = p.getElementAction();
                                    }
                                    else if (null != group) {
                                        elAction = getElementAction(group, f);
                                    }

                                    if ((elAction == null) || (group == null)) {
                                        if (LOG.isWarnEnabled()) {
                                            final String logMsg = "LSA Post Process was skipped for flight group ".concat(String.valueOf(n_fg)).concat(" in recommendation ")
                                                    .concat(String.valueOf(reco.getId())).concat(" because it was unable to determine the ATC modified bound.");
                                            LOG.warn(logMsg);
                                        }

                                        // Skips only this flight group; ruleTreatmentNeeded keeps
                                        // its previous value, and the next easy round trip group
                                        // still starts after the endIndex left by the last
                                        // processed group.
                                        continue;
                                    }

                                    // Rule treatment is only needed for elements of type C
                                    final String type = group.getTypeAssociatedToElement(elAction.getElement());

                                    // A null type also means no rule treatment, which makes
                                    // findSeatAvailData use getDataForcedToNoForceNo.
                                    ruleTreatmentNeeded = (type != null) && (type.equalsIgnoreCase("C"));
                                }

                                final FlightGroup.FlightIterator flightIterator = rfg.flightIterator();
                                // Counts elements within this flight group; both the stored and
                                // the empty branches advance it, so it tracks the element's
                                // position in the group.
                                int elementIndex =0;

                                while (flightIterator.hasNext()) {
                                    final Element element = flightIterator.next();

                                    // For example, startIndex 2 and an element of 3 segments give
                                    // endIndex 4.
                                    endIndex = startIndex + element.getNumberOfSegments() - 1;

                                    SeatAvailabilityDataParameterImpl parameter = null;
                                    // Bound fare family of the flight group (easy RT) or of the element, otherwise the recommendation's fare family
                                    final FareFamilyCS fareFamily = reco.hasBoundFareFamilies() ? rfg.useEasyRoundTripCompression() ? reco.getBoundFareFamilyAt(f)
                                            : reco.getBoundFareFamilyAt(elementIndex) : reco.getFareFamily();
                                    final String fareFamiliyShortName = fareFamily != null ? fareFamily.getShortName() : "N/A";

                                    // parameter stays null only in the ATC branch where the type
                                    // is not C, which is the path where findSeatAvailData calls
                                    // getDataForcedToNoForceNo without it.
                                    if (ruleTreatmentNeeded) {
                                        // The first ticket of the first PNR ticket set supplies
                                        // the class of service, and startIndex places this
                                        // element's segments within its segment data.
                                        parameter = new SeatAvailabilityDataParameterImpl(element.getDeparture(), element.getArrival(), element, fareFamiliyShortName, reco.getPnrTicketsAt(0)
                                                .getTicketAt(0),
                                                tripType, startIndex);
                                    }
                                    final SeatAvailabilityData seatAvailData = findSeatAvailData(manager, parameter, search, postingLevelActivated, paramLSAActivatedForFP, paramLSAActivatedForATC,
                                            ruleTreatmentNeeded, flowATCInvoked);

                                    // Easy round trip groups key the data by the element's own id
                                    // and keep startIndex fixed; other groups key it by position
                                    // and move startIndex past this element, e.g. 2 segments from
                                    // 0 make the next element start at 2.
                                    if (!seatAvailData.isEmptySeatData()) {
                                        int elementId;
                                        if (rfg.useEasyRoundTripCompression()) {
                                            elementId = element.getId();
                                        }
                                        else {
                                            elementId = elementIndex;
                                            startIndex = endIndex + 1;
                                        }

                                        red.setSeatAvailabilityData(elementId, seatAvailData);
                                        elementIndex++;
                                    }
                                    else {
                                        // An element without data still moves elementIndex and,
                                        // outside easy round trip compression, startIndex.
                                        manager.addLSAIssueRef(reco.getId());
                                        if (!rfg.useEasyRoundTripCompression()) {
                                            startIndex = endIndex + 1;
                                        }
                                        elementIndex++;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The summary warning is written at most once per call, after every panel has been
            // walked.
            if ((manager.getLSAIssueTracker() != null) && (manager.getLSAIssueTracker().size() > 0)) {
                manager.logLSAWarning(flexPricerContext.getErrorList(), totalNbRecos);
            }

        }
        catch (final RuntimeException e) {
            LSARuleManager.addWARNMessage(flexPricerContext.getErrorList(), "A fatal exception occured when processing the LSA information. Check server logs");
            LOG.error("Fatal Exception when post processing LSA information:\n", e);
        }
    }

    /**
     * A missing entity or booked trip yields null, which makes the caller skip the flight group
     * with a warning.
     */
    private ElementActionGroup getElementActionGroup(final FareShopper entity) {
        // The BookedTrip (containing the ElementActionGroup) is obtained from the entity
        if ((null != entity) && (null != entity.getBookedTrip())) {
            return entity.getBookedTrip().getElementActionGroup();
        }
        else {
            return null;
        }
    }

    /**
     * Gets the ElementAction at the given index of the group.
     * 
     * @param group - The ElementActionGroup associated to the trip
     * @param index - Index of the ElementAction
     * @return The ElementAction at the index, or null if there is no group or no action list
     */
    private ElementAction getElementAction(final ElementActionGroup group, final int index) {
        // The list is raw, so its entry is cast; the index passed in is the flight group's
        // position in the recommendation.
        List elementActionList = null;
        if (null != group) {
            elementActionList = group.getElementActionList();
            if (null != elementActionList) {
                return (ElementAction) elementActionList.get(index);
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Method responsible for finding the correct SeatAvailability depending on the flow and the activated parameters.
     * 
     * @param manager - A LSARuleManager instance (used for most data access)
     * @param flowATCInvoked - Should be the return for flexPricerContext.settings().isATCFlow().
     * @return The SeatAvailability found, or null if no parameter applies
     */
    private SeatAvailabilityData findSeatAvailData(final LSARuleManager manager, final SeatAvailabilityDataParameter parameter, final Search search, final boolean postingLevelActivated,
            final boolean paramLSAActivatedForFP, final boolean paramLSAActivatedForATC, final boolean ruleTreatmentNeeded, final boolean flowATCInvoked) throws FareSystemException {

        // ATC flow with the ATC parameter uses rule data or forced data; FP flow with the FP
        // parameter uses rule data dated by the first destination's departure; otherwise posting
        // level gives the lowest number of seats, e.g. FP flow with FP parameter off and posting
        // on.
        SeatAvailabilityData seatAvailData = null;

        if (flowATCInvoked) {
            if (paramLSAActivatedForATC) {
                if (ruleTreatmentNeeded) {
                    seatAvailData = manager.getData(parameter, search.getDestinationAt(0).getDepartureDate());
                }
                else {
                    seatAvailData = manager.getDataForcedToNoForceNo();
                }
            }
            else {
                if (postingLevelActivated) {
                    seatAvailData = manager.getLowestNumberOfSeats(parameter);
                }
            }
        }
        else {
            if (paramLSAActivatedForFP) {
                seatAvailData = manager.getData(parameter, search.getDestinationAt(0).getDepartureDate());
            }
            else {
                if (postingLevelActivated) {
                    seatAvailData = manager.getLowestNumberOfSeats(parameter);
                }
            }
        }

        return seatAvailData;
    }

}
