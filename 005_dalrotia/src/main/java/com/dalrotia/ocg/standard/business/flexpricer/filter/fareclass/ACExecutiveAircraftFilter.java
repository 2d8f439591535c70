package com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.HashSet;
import java.util.Set;

/**
 * This filter is responsible for filtering out the AC Executive recommendations having a flight group left without
 * flights once the flights operated only by restricted aircrafts are removed. <br>
 * Recommendations concerned need to satisfy the following rules:
 * <ul>
 * <li>Fare family code is EXECUTIVE</li>
 * <li>Flights operated only by aircrafts of the following list are removed:
 * <ul>
 * <li>DH1</li>
 * <li>DH3</li>
 * <li>CRJ</li>
 * <li>BEH</li>
 * </ul>
 * </li>
 * </ul>
 */
public class ACExecutiveAircraftFilter extends AbstractRecommendationFilter {

    private static final String EXECUTIVE_FARE_FAMILY = "EXECUTIVE";
    private static final String[] RESTRICTED_AIRCRAFTS = { "DH1", "DH3", "CRJ", "BEH" };

    /**
     * {@inheritDoc}
     */
    public Integer cleanUpPanel(FlexPricerContext ctx, Panel panel) {
        // Panels of type 2 are left untouched and never produce an error code.
        if (panel.getType() == 2) {
            return null;
        }

        boolean discardPanel = false;
        int numberOfFlightGroups = panel.getNumberOfFlightGroups();
        // A panel without flight groups counts as empty and gets the bound-based error from
        // getErrorWhenEmptyPanel.
        if (0 == numberOfFlightGroups) {
            discardPanel = true;
        } else {
            // Keep a list of the flights id per flightGroup index that should be preserved
            Set[] flightsIdToBeKept = new Set[numberOfFlightGroups];

            // Fill up the list based on recommendations in the panel
            for (Panel.DayProposalIterator dpIter = panel.dayProposalIterator(); dpIter.hasNext();) {
                DayProposal.RecommendationIterator recoIter = dpIter.next().recommendationIterator();
                while (recoIter.hasNext()) {
                    Recommendation reco = recoIter.next();
                    int fgIndex = 0;
                    FlightGroup fg;
                    FlightGroup.FlightIterator flightIter;
                    // A flight group's position in each recommendation is taken to be the panel
                    // flight group at the same index.
                    for (Recommendation.FlightGroupIterator fgIter = reco.flightGroupIterator(); fgIter.hasNext(); fgIndex++) {
                        // Sets are created lazily, so an index stays null until some
                        // recommendation reaches that flight group position.
                        if (null == flightsIdToBeKept[fgIndex]) {
                            flightsIdToBeKept[fgIndex] = new HashSet();
                        }
                        fg = fgIter.next();
                        flightIter = fg.flightIterator();
                        while (flightIter.hasNext()) {
                            // This is a union over all recommendations left in the panel. A flight
                            // is kept if any of them still uses it. It relies on
                            // filterRecommendationOut having already stripped restricted flights
                            // from the recommendations.
                            flightsIdToBeKept[fgIndex].add(flightIter.next().getId());
                        }
                    }
                }
            }

            // Iterates over the panel flights and discard the ones which should not be kept
            int fgIndex = 0;
            FlightGroup fg;
            FlightGroup.FlightIterator flightIter;
            for (Panel.FlightGroupIterator fgIter = panel.flightGroupIterator(); fgIter.hasNext(); fgIndex++) {
                fg = fgIter.next();
                if (null == flightsIdToBeKept[fgIndex]) {
                    flightsIdToBeKept[fgIndex] = new HashSet();
                }
                for (flightIter = fg.flightIterator(); flightIter.hasNext();) {
                    if (!flightsIdToBeKept[fgIndex].contains(flightIter.next().getId()))
                        flightIter.remove();
                    // Emptiness is checked after each flight, so a flight group that empties flags
                    // the panel. A flight group that was empty from the start never enters this
                    // loop and does not flag it.
                    if (!fg.flightIterator().hasNext()) {
                        discardPanel = true;
                        break;
                    }
                }
            }
        }
        // Returning null means the panel stays and has no error.
        return discardPanel ? super.getErrorWhenEmptyPanel(ctx, panel) : null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.AbstractRecommendationFilter#parseFareBasis(java.lang.String)
     */
    protected int parseFareBasis(String fareBasis) {
        // This filter does not use the fare basis.
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {
        boolean isFilterRecommendationOut = false;
        if (panel.getType() == 2) {
            return isFilterRecommendationOut;
        }

        // The comparison is exact and case-sensitive.
        String fareFareFamilyCode = recommendation.getFareFamily().getShortName();

        if (EXECUTIVE_FARE_FAMILY.equals(fareFareFamilyCode)) {
            FlightGroup fg;
            FlightGroup.FlightIterator fIter;
            // Restricted flights are removed from the recommendation in place, even when the
            // recommendation is kept in the end.
            for (Recommendation.FlightGroupIterator i = recommendation.flightGroupIterator(); i.hasNext();) {
                fg = i.next();
                for (fIter = fg.flightIterator(); fIter.hasNext();)
                    if (filterFlight(fIter.next()))
                        fIter.remove();

                // A flight group left without flights filters the recommendation out
                if (!fg.flightIterator().hasNext()) {
                    isFilterRecommendationOut = true;
                    // Once one flight group is empty, the remaining groups are not filtered.
                    break;
                }
            }
        }

        return isFilterRecommendationOut;
    }

    /**
     * Only keep flights operated by a non restricted aircraft.
     * @param element
     * @return true if flight should be filtered out, false otherwise
     */
    private static boolean filterFlight(Element element) {
        // A flight is dropped only when all its segments use restricted aircraft. For example, CRJ
        // plus any other type is kept. A flight with no segments is kept.
        boolean hasRestrictedAircraft = false;
        boolean hasNonRestrictedAircraft = false;
        int size = element.size();
        for (int i = 0; i < size; i++) {
            Segment seg = element.getSegment(i);
            String aircraft = seg.getEquipment();
            boolean isRestrictedAircraft = isRestrictedAircraft(aircraft);

            hasNonRestrictedAircraft = hasNonRestrictedAircraft || (!isRestrictedAircraft);
            hasRestrictedAircraft = hasRestrictedAircraft || isRestrictedAircraft;
        }

        return hasRestrictedAircraft && !hasNonRestrictedAircraft;

    }

    /**
     * Matching is exact and case-sensitive, and null equipment counts as not restricted.
     */
    private static final boolean isRestrictedAircraft(String aircraft) {
        for (int i = 0; i < RESTRICTED_AIRCRAFTS.length; i++) {
            if (RESTRICTED_AIRCRAFTS[i].equals(aircraft))
                return true;
        }
        return false;
    }
}
