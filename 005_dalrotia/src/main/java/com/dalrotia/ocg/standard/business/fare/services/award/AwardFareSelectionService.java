/*
 * Filters a trip list's returned award fares down to what the award traveller can afford. It runs
 * as a post-processing step. postProcess builds a one-use AwardFareSelection, whose constructor
 * reads the sponsor's miles balance and overdraft limit and creates the cost calculator.
 * selectEligibleFares then takes one of two paths. With returned fares, each fare element is
 * priced and kept or removed from the list in place. Without them, the first trip alone is priced
 * and is either rejected with an exception or flagged with a user message in the fare context's
 * error list.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Keeps only the cheapest eligible rebookable fare and the cheapest eligible non-rebookable fare, and drops the
 * non-rebookable one when the rebookable fare costs no more. Eligibility is determined by the delta between the cost
 * of the fares and the award traveller's miles/points balance including overdraft allowance. For a single full fare,
 * rebookability is determined by the first fare basis of the first Segment.
 */
public class AwardFareSelectionService implements BusinessPostProcessingService {

    /**
     * Each call works on a fresh selection object, so no allowance or cheapest-fare state carries
     * over between trip lists.
     */
    public void postProcess(FareContext fareContext, TripList tripList) throws FareBaseException {
        new AwardFareSelection(fareContext, tripList).selectEligibleFares();
    }

    class AwardFareSelection {

        /**
         * These codes go with the matching FareMessages keys when the exception is raised or a
         * user message is added below.
         */
        public static final String NO_ELIGIBLE_FARES = "NO_ELIGIBLE_FARES";
        public static final String NO_ELIGIBLE_REBOOKABLE_FARES = "NO_ELIGIBLE_REBOOKABLE_FARES";
        public static final String NO_ELIGIBLE_NONREBOOKABLE_FARES = "NO_ELIGIBLE_NONREBOOKABLE_FARES";

        /**
         * Both allowance fields start at -1, but the constructor always overwrites them. Their sum
         * is the most a fare may cost in miles.
         */
        double primaryTravellerMilesBalance = -1;

        double primaryTravellerOverdraftLimit = -1;

        private FareContext m_fareContext;

        private TripList m_tripList;

        private AwardFareCalculationService awardFareCalculation;


        private AwardFareSelection(FareContext fareContext, TripList tripList) {
            Log.info(this, "AwardFareSelection.AwardFareSelection(FareContext fareContext, TripList tripList)");

            m_fareContext = fareContext;
            m_tripList = tripList;

            TravelSponsorInfo travelSponsor = tripList.getTravelSponsorInfo();
            AwardAccount awardAccount = travelSponsor != null ? travelSponsor.getAwardAccount() : null;
            // With no sponsor or no award account the allowance is 0, so any fare with a positive
            // miles cost is rejected.
            if (awardAccount == null) {
                // these values are initialised to 0, and are not subsequently changed later on
                primaryTravellerMilesBalance = 0;
                primaryTravellerOverdraftLimit = 0;
            } else {
                // intValue drops any fraction, and a missing balance or limit counts as 0.
                // Example: a balance of 1500.7 and a limit of 200 give an allowance of 1700.
                primaryTravellerMilesBalance =
                        awardAccount.getMilesBalance() != null ? awardAccount.getMilesBalance().intValue() : 0;
                primaryTravellerOverdraftLimit =
                        awardAccount.getOverdraftLimit() != null ? awardAccount.getOverdraftLimit().intValue() : 0;
            }

            awardFareCalculation =
                    new AwardFareCalculationService(fareContext);
        }

        public void selectEligibleFares() throws FareBaseException{
            Log.info(this, "AwardFareSelection.selectEligibleFares()");
            // The path depends on whether the trip list holds any returned fare elements, not on
            // how many it holds.
            if (m_tripList.hasReturnedFares()) {
                evaluateFareElements();
            } else {
                evaluateSingleFullFare();
            }
        }


        private void evaluateSingleFullFare()
            throws FareBaseException {
            Log.info(this, "AwardFareSelection.evaluateSingleFullFare()");
            Trip trip = m_tripList.getFirstTrip();
            // Cost and rebookability are both judged on the first fare basis of the first segment,
            // so that one fare basis decides for the whole trip.
            String fareBasis = awardFareCalculation.getFirstFareBasisForFirstSegment(trip);
            double awardMilesCost =
                    awardFareCalculation.getTripMilesCost(trip, m_tripList
                            .getTravelSponsorInfo(), fareBasis);
            boolean isRebookable =
                    awardFareCalculation.isAwardTripRebookable(trip, m_tripList.getTravelSponsorInfo(),
                            fareBasis);

            Log.info(this, "awardMilesCost=" + awardMilesCost + " ...milesBalance + overdraftLimit="
                    + (primaryTravellerMilesBalance + primaryTravellerOverdraftLimit));
            // A cost equal to the allowance still passes. Only a strictly greater cost is
            // rejected.
            if (awardMilesCost > (primaryTravellerMilesBalance + primaryTravellerOverdraftLimit)) {
                // Earlier messages are cleared, so the thrown exception is the only outcome left
                // in the error list.
                m_fareContext.getErrorList().clear();
                throw new FareFunctionalException(FareMessages.NO_ELIGIBLE_FARES,
                        NO_ELIGIBLE_FARES, new EventLogItem(7, "AWARD FARE SELECTION"));
            }

            // With a single fare only one category is present, so the message reports that the
            // other category has no eligible fare.
            if (isRebookable) {
                ListMessageHandler.addUserMessage(FareMessages.NO_ELIGIBLE_NONREBOOKABLE_FARES,
                        NO_ELIGIBLE_NONREBOOKABLE_FARES, m_fareContext.getErrorList());
            } else {
                ListMessageHandler.addUserMessage(FareMessages.NO_ELIGIBLE_REBOOKABLE_FARES,
                        NO_ELIGIBLE_REBOOKABLE_FARES, m_fareContext.getErrorList());
            }
        }


        private void evaluateFareElements() throws FareBaseException{
            Log.info(this, "AwardFareSelection.evaluateFareElements()");
            FareElement cheapestFareElement = null;
            FareElement cheapestRebookableFareElement = null;
            // -1 marks that no eligible fare of that category has been seen yet. The first
            // affordable fare of the category replaces it.
            double cheapestFareCost = -1;
            double cheapestRebookableFareCost = -1;
            Iterator i = m_tripList.returnedFaresIterator();
            // Counts every fare, in iteration order. Fares dropped as too dear
            // still advance it.
            int recommendationNumber = 0;

            while (i.hasNext()) {
                FareElement fe = (FareElement) i.next();
                String fareBasis = fe.getFareBasis();
                // Here rebookability comes from each element's own fare basis, not from the first
                // segment as in the single-fare path.
                boolean isRebookable = awardFareCalculation.isAwardSuffixRebookable(fareBasis);

                double awardMilesCost =
                        awardFareCalculation.estimateTripMilesCost(recommendationNumber, fareBasis,
                                m_tripList.getTravellerGroup(), m_tripList
                                        .getTravelSponsorInfo(),
                                m_tripList.getRequestedItinerary());

                Log.debug(this, "awardMilesCost=" + awardMilesCost + " ...milesBalance + overdraftLimit="
                        + (primaryTravellerMilesBalance + primaryTravellerOverdraftLimit));

                if (awardMilesCost > (primaryTravellerMilesBalance + primaryTravellerOverdraftLimit)) {
                    i.remove();
                    // unaffordable fares still advance the recommendation number
                    recommendationNumber++;
                    continue;
                } else {

                    if (isRebookable) {
                        // Because the test is strict less-than, the first fare seen wins among
                        // equal costs and later ones are removed at once. A fare that was cheapest
                        // but is later beaten is not removed here; the second pass drops it.
                        if (awardMilesCost < cheapestRebookableFareCost
                                || cheapestRebookableFareCost == -1) {
                            cheapestRebookableFareElement = fe;
                            cheapestRebookableFareCost = awardMilesCost;
                        } else {
                            i.remove();
                        }
                    } else {

                        if (awardMilesCost < cheapestFareCost || cheapestFareCost == -1) {
                            cheapestFareElement = fe;
                            cheapestFareCost = awardMilesCost;
                        } else {
                            i.remove();
                        }
                    }
                }
                recommendationNumber++;
            }

            // keep only the cheapest rebookable and the cheapest non-rebookable fare elements
            Iterator i2 = m_tripList.returnedFaresIterator();
            // Worked example with an allowance of 110 and fares rebookable 100, rebookable 80,
            // non-rebookable 120. The first loop removes 120 as unaffordable, keeps 100, then
            // replaces it with 80. This pass removes 100, leaving only 80.
            while (i2.hasNext()) {
                FareElement fe = (FareElement) i2.next();
                if (fe != cheapestFareElement && fe != cheapestRebookableFareElement) {
                    i2.remove();
                }
            }

            // An empty list throws. If one category is missing, a user message is added and the
            // remaining fare stays. With both categories present, the non-rebookable fare survives
            // only when it is strictly cheaper: rebookable 80 against non-rebookable 80 leaves
            // only the rebookable fare.
            if (!m_tripList.hasReturnedFares()) {
                throw new FareFunctionalException(FareMessages.NO_ELIGIBLE_FARES,
                        NO_ELIGIBLE_FARES, new EventLogItem(7, "AWARD FARE SELECTION"));
            } else if (cheapestRebookableFareElement == null) {
                ListMessageHandler.addUserMessage(FareMessages.NO_ELIGIBLE_REBOOKABLE_FARES,
                        NO_ELIGIBLE_REBOOKABLE_FARES, m_fareContext.getErrorList());
            } else if (cheapestFareElement == null) {
                ListMessageHandler.addUserMessage(FareMessages.NO_ELIGIBLE_NONREBOOKABLE_FARES,
                        NO_ELIGIBLE_NONREBOOKABLE_FARES, m_fareContext.getErrorList());
            } else if (cheapestRebookableFareCost <= cheapestFareCost) {
                // the rebookable fare costs no more, so the non-rebookable one is dropped
                m_tripList.removeFareElement(cheapestFareElement);
            }
        }

    }

}
