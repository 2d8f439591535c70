/*
 * Turns fares grouped by fare family into fare-driven availability proposals by matching each fare
 * against schedule-driven availability solutions. For every fare family it builds a fresh list of
 * unassigned solutions and tries the fares in order. Each matched part becomes a proposal holding
 * one pricing solution, one PNR ticket group and one ticket. Whatever a match leaves over stays
 * available for the next fare. FareAvailSolutionMatcher does the matching,
 * ProposedElementGroupHelper.subtract computes the remainder, and proposals are appended to the
 * caller's list.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response.AvailabilitySegmentInfoHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FDOProposalBuilder {

    public static void buildProposalsForRequestedElementSet(FaresByFareFamily faresByFareFamily,
            AvailabilityProposalList scheduleDrivenOut, List<FareDrivenAvailabilityProposal> proposals) {

        // Each family starts from its own clone list, so one family's assignments never shrink
        // what another family can match; the same flights can end up in proposals of several
        // families.
        for (int fareFamilyIndex = 0; fareFamilyIndex < faresByFareFamily.getNumberOfFareFamilies(); fareFamilyIndex++) {
            FareDisplayAirFareGroup[] fares = faresByFareFamily.getFareDisplayAirFareGroupListAt(fareFamilyIndex);
            List<CombiningAvailabilitySolution> nonAssignedSolutions = createNonAssignedSolutionList(scheduleDrivenOut);
            // Fares are tried in array order, so an earlier fare claims flights before a later
            // one; the loop stops as soon as nothing is left unassigned.
            for (int j = 0; j < fares.length && !nonAssignedSolutions.isEmpty(); j++) {
                nonAssignedSolutions = assignFareToSolutions(nonAssignedSolutions, fares[j], proposals,
                        faresByFareFamily.getProductPreferenceIdAt(fareFamilyIndex));
            }
        }
    }

    /**
     * Builds the next unassigned list: an unmatched solution carries over whole, while a matched
     * one contributes only its remainder after subtracting the matched part, which may add
     * nothing. Matched proposals are appended to proposals as a side effect.
     */
    private static List<CombiningAvailabilitySolution> assignFareToSolutions(
            List<CombiningAvailabilitySolution> nonAssignedSolutions, FareDisplayAirFareGroup fare,
            List<FareDrivenAvailabilityProposal> proposals, Integer productPreferenceId) {
        List<CombiningAvailabilitySolution> newNonAssignedSolutions = new LinkedList<>();

        for (Iterator<CombiningAvailabilitySolution> it = nonAssignedSolutions.iterator(); it.hasNext();) {
            CombiningAvailabilitySolution cas = it.next();
            FareDrivenAvailabilityProposal proposal = createFareDrivenProposal(cas, fare, productPreferenceId);
            if (proposal == null) {
                newNonAssignedSolutions.add(cas);
            } else {
                proposals.add(proposal);
                // Reads back the matched solution that createFareDrivenProposal stored on the
                // proposal, so the remainder is computed from exactly what was priced.
                CombiningAvailabilitySolution recoCas = (CombiningAvailabilitySolution) proposal.getSolution();
                newNonAssignedSolutions.addAll(subtract(cas, recoCas));
            }
        }

        return newNonAssignedSolutions;

    }

    /**
     * Returns null when the matcher finds no proposed element in any group; assignFareToSolutions
     * treats null as "keep the whole solution unassigned".
     */
    private static FareDrivenAvailabilityProposal createFareDrivenProposal(CombiningAvailabilitySolution cas,
            FareDisplayAirFareGroup airFareGroup, Integer productPreferenceId) {
        FareAvailSolutionMatcher matcher = new FareAvailSolutionMatcher(airFareGroup);
        CombiningAvailabilitySolution matchedAvailabilitySolutions = matcher.match(cas);

        FareDrivenAvailabilityProposal proposal = null;

        if (!isEmptySolution(matchedAvailabilitySolutions)) {
            proposal = createProposalFromFare(airFareGroup, matchedAvailabilitySolutions, productPreferenceId);
            proposal.setSolution(matchedAvailabilitySolutions);
        }

        return proposal;
    }

    /**
     * A solution is empty only if every element group has no proposed elements, and one with zero
     * groups is empty too. Example: groups [empty, two flights] checks both groups and returns
     * false, stopping at the first non-empty one.
     */
    private static boolean isEmptySolution(CombiningAvailabilitySolution solution) {
        boolean empty = true;
        int i = 0;
        while (i < solution.getElementsSize() && empty) {
            empty = solution.getElementAt(i).isProposedElementsEmpty();
            i++;
        }
        return empty;
    }

    /**
     * Only the first pricing proposal of the fare is used. Its price is cloned separately for the
     * pricing solution, the PNR group and the ticket, so each holder gets its own Price object.
     */
    private static FareDrivenAvailabilityProposal createProposalFromFare(FareDisplayAirFareGroup fare,
            CombiningAvailabilitySolution avsolution, Integer productPreferenceId) {
        FareDrivenAvailabilityProposal proposal = new FareDrivenAvailabilityProposal();

        PricingSolution pricingSolution = new PricingSolution();
        proposal.addPricing(pricingSolution);
        pricingSolution.setProductPreferenceId(productPreferenceId);

        PricingProposal pricingProposal = fare.getPricingProposalAt(0);
        pricingSolution.setPrice(clonePrice(pricingProposal.getPrice()));

        pricingSolution.setFareDivision(fare.getAirFareInfo().getFareDivision());

        PNRTicketGroup pnr = new PNRTicketGroup();
        pricingSolution.addPricingBreakdown(pnr);
        pnr.setPrice(clonePrice(pricingProposal.getPrice()));

        // The pricing info must be an AirFareGlobalPricingInfo, otherwise the cast throws
        // ClassCastException.
        Ticket ticket = createTicket(pricingProposal.getPrice(),
                (AirFareGlobalPricingInfo) pricingProposal.getPricingInfo(), avsolution);
        pnr.addTravellerPricing(ticket);

        return proposal;
    }

    /**
     * Turns the checked CloneNotSupportedException into an unchecked IllegalArgumentException so
     * the builder methods need not declare it.
     */
    private static Price clonePrice(Price pr) {
        try {
            return (Price) pr.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalArgumentException("Receiving a non cloneable price", e);
        }
    }

    /**
     * Adds one fare segment entry per segment of the first proposed element of each group, and
     * every entry carries the same fare fields. Example: an outbound first flight with 2 segments
     * plus an inbound one with 1 gives 3 fare segment infos.
     */
    private static Ticket createTicket(Price price, AirFareGlobalPricingInfo pricingInfo,
            CombiningAvailabilitySolution avsolution) {
        Ticket ticket = new Ticket();
        ticket.setPrice(clonePrice(price));

        for (int i = 0; i < avsolution.getElementsSize(); i++) {
            ProposedElementGroup flightGroup = avsolution.getElementAt(i);
            AvailabilityElementInfo element = flightGroup.getProposedElementAt(0);
            for (int j = 0; j < element.getSegmentsSize(); j++) {
                TicketFareSegmentInfo fareSegmentInfo = new TicketFareSegmentInfo();
                ticket.addFareSegmentInfo(fareSegmentInfo);

                AirFareSegmentPricingInfo spi = createAirFareSegmentPricingInfo(pricingInfo);
                fareSegmentInfo.setPricingInfo(spi);

                TicketSegmentInfo ticketSegmentInfo = new TicketSegmentInfo();
                AvailabilitySegmentInfo segment = element.getSegmentAt(j);
                // The targeted product class comes from the fare's RBD code applied to this
                // particular availability segment.
                AirProductClass targetedProductClass = AvailabilitySegmentInfoHelper.getResultProductClassForRBD(
                        spi.getRbdCode(), segment);
                ticketSegmentInfo.setTargetedProductClass(targetedProductClass);
                fareSegmentInfo.setSegmentInfo(ticketSegmentInfo);
            }

        }
        return ticket;
    }
    
    /**
     * Copies only the first corporate rate, and does nothing when pricingInfo is null, has no
     * rates or holds null at index 0.
     */
    protected static void setCorporateRate(AirFareSegmentPricingInfo spi, AirFareGlobalPricingInfo pricingInfo) {
        if (pricingInfo != null && !pricingInfo.isCorporateRatesEmpty() &&
                pricingInfo.getCorporateRateAt(0) != null) {
            CorporateRate corporateRate = pricingInfo.getCorporateRateAt(0);
            spi.addCorporateRate(corporateRate);
        }
    }

    /**
     * A new segment pricing info is created on each call, so no two ticket segments share the same
     * instance.
     */
    private static AirFareSegmentPricingInfo createAirFareSegmentPricingInfo(AirFareGlobalPricingInfo pricingInfo) {
        AirFareSegmentPricingInfo spi = new AirFareSegmentPricingInfo();
        spi.setAirline(pricingInfo.getAirline());
        spi.setFareBasis(pricingInfo.getFareBasis());
        spi.setFareClass(pricingInfo.getFareClass());
        spi.setFareType(pricingInfo.getFareType());
        spi.setRbdCode(pricingInfo.getRbdCode());
        
        setCorporateRate(spi, pricingInfo);
        
        return spi;
    }


    /**
     * Works on clones rather than the solutions held in scheduleDrivenOut. Each proposal's
     * solution must be a CombiningAvailabilitySolution or the cast fails.
     */
    private static List<CombiningAvailabilitySolution> createNonAssignedSolutionList(
            AvailabilityProposalList scheduleDrivenOut) {

        try {
            List<CombiningAvailabilitySolution> nonAssignedSolutionList = new LinkedList<>();

            for (int i = 0; i < scheduleDrivenOut.getProposalsSize(); i++) {
                CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) scheduleDrivenOut
                        .getProposalAt(i).getSolution();
                nonAssignedSolutionList.add((CombiningAvailabilitySolution) cas.clone());
            }
            return nonAssignedSolutionList;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalArgumentException("Cannot clone combining availability solutions");
        }
    }

    /**
     * The returned list is appended by assignFareToSolutions as the still-unassigned remainder of
     * cas1.
     */
    private static List<CombiningAvailabilitySolution> subtract(CombiningAvailabilitySolution cas1,
            CombiningAvailabilitySolution cas2) {
        return ProposedElementGroupHelper.subtract(cas1, cas2);
    }
}
