package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Utility to match a fare program
 */
public class FareProgramMatcher
{

    /**
     * Checks whether a pair supplier-fare basis matches a fare program definition
     * 
     * @param supplier
     *            The supplier/airline
     * @param fareBasis
     *            The fare basis
     * @param fareProgram
     *            The fare program definition
     * @return true when one of the fare selection criteria of the fare program matches the pair given as parameter,
     *         false otherwise
     */
    public static boolean checkFareProgramMatching(String supplier, String fareBasis, FareProgram fareProgram)
    {
        // Criteria are OR-ed: the first criterion where both supplier and fare basis match is
        // enough. A program without criteria never matches.
        boolean matching = false;

        for (Iterator<?> it = fareProgram.getCriteriaIterator(); it.hasNext();)
        {
            FareSelection criterion = (FareSelection) it.next();

            boolean supplierMatches = false;
            // A non-null supplier never matches a criterion with an empty supplier list. Supplier
            // comparison ignores case.
            if (supplier != null)
            {
                for (Iterator<?> iter = criterion.getSuppliersIterator(); iter.hasNext();)
                {
                    if (supplier.equalsIgnoreCase((String) iter.next()))
                    {
                        supplierMatches = true;
                        break;
                    }
                }
            }
            else
            {
                // Without a supplier, only a criterion with an empty supplier list matches
                supplierMatches = criterion.getSuppliersSize() == 0;
            }

            boolean patternMatches = false;
            // A criterion without fare codes can never match.
            for (Iterator<?> iter = criterion.getFareCodesIterator(); iter.hasNext();)
            {
                // The regex must match the whole fare basis, case-sensitively. For example "Y.*"
                // matches "YOW" but not "BYOW". fareBasis must be non-null, which both callers
                // here guarantee.
                if (Pattern.matches((String) iter.next(), fareBasis))
                {
                    patternMatches = true;
                    break;
                }
            }

            if (supplierMatches && patternMatches)
            {
                matching = true;
                break;
            }
        }

        return matching;
    }

    /**
     * Checks whether fare programs are applicable to a {@link Trip}, then update the {@link Trip} if needed
     * 
     * @param trip
     *            The {@link Trip} to update
     * @param fareProgramList
     *            The list of fare programs to match
     * @return A list of applicable fare programs, null is returned when no such programs exist
     */
    public static List<FareProgram> checkAndUpdateTripWithFareProgram(Trip trip, List<FareProgram> fareProgramList)
    {
        List<FareProgram> applicableFareProgramList = new ArrayList<FareProgram>();

        // Supplier extraction
        String supplier = trip.getValidatingCarrier();
        // Without a validating carrier, the airline of the first segment of the first element is
        // used. If that is missing too, supplier stays null and only criteria without suppliers
        // can match.
        if (supplier == null)
        {
            Itinerary itinerary = trip.getItinerary();
            if (itinerary != null)
            {
                Element element = itinerary.getElement(0);
                if (element != null)
                {
                    Segment segment = element.getSegment(0);
                    if (segment != null)
                    {
                        supplier = segment.getAirline();
                    }
                }
            }
        }

        // Fare basis list extraction (duplicates are removed by the set)
        Set<String> fareBasisList = new HashSet<String>();
        // Fare bases are collected from every ticket of every PNR, so a program must cover all of
        // them.
        for (int pnrTicketsIndex = 0; pnrTicketsIndex < trip.getNumberOfPnrTickets(); pnrTicketsIndex++)
        {
            PnrTickets pnrTickets = trip.getPnrTicketsAt(pnrTicketsIndex);
            for (int ticketIndex = 0; ticketIndex < pnrTickets.getNumberOfTickets(); ticketIndex++)
            {
                Ticket ticket = pnrTickets.getTicketAt(ticketIndex);
                for (int segDataIndex = 0; segDataIndex < ticket.getNumberOfTicketSegmentData(); segDataIndex++)
                {
                    TicketSegmentData ticketSegmentData = ticket.getTicketSegmentDataAt(segDataIndex);
                    String fareBasis = ticketSegmentData.getFareBasis();
                    if (fareBasis != null)
                    {
                        fareBasisList.add(fareBasis);
                    }
                }
            }
        }

        // Loop through all selected programs
        for (FareProgram fareProgram : fareProgramList)
        {
            // With no fare basis at all, no program is considered applicable; the all-match check
            // is not allowed to pass on an empty set.
            if (!fareBasisList.isEmpty()) // at least one fare basis to be checked
            {
                // Loop through all fare basis (notice the FareBasis-wise "and")
                boolean matches = true;
                String fareBasis;

                for (Iterator<?> iter = fareBasisList.iterator(); iter.hasNext();)
                {
                    fareBasis = (String) iter.next();
                    // Every fare basis must match. For example, {YOW, BOW} against a single "Y.*"
                    // criterion fails on BOW. Once matches is false, && skips the remaining regex
                    // checks.
                    matches = matches && checkFareProgramMatching(supplier, fareBasis, fareProgram);
                }

                // Update applicableFareProgramList and the trip with respect to the fare program operations
                if (matches)
                {
                    // A program is listed as applicable whatever its operations are; only FLAG
                    // changes the trip, and FORCE has no effect here.
                    applicableFareProgramList.add(fareProgram);

                    if (fareProgram.getOperationsSize() > 0)
                    {
                        for (Iterator<?> it = fareProgram.getOperationsIterator(); it.hasNext();)
                        {
                            FareProgramOperationEnum operation = (FareProgramOperationEnum) it.next();

                            if (operation.equals(FareProgramOperationEnum.FLAG))
                            {
                                // The program is added once for each FLAG entry in its operations.
                                trip.addApplicableFareProgram(fareProgram);
                            }
                        }
                    }
                }
            }
        }

        // Null is returned instead of an empty list; callers must test for null.
        return applicableFareProgramList.size() > 0 ? applicableFareProgramList : null;
    }

    /**
     * Checks whether fare programs are applicable to a {@link FareDrivenAvailabilityProposal}, then update the {@link FareDrivenAvailabilityProposal} if
     * needed
     * 
     * @param fdap
     *            The {@link FareDrivenAvailabilityProposal} to update
     * @param fareProgramList
     *            The list of fare programs to match
     * @return A list of applicable fare programs, null is returned when no such programs exist
     */
    public static List<FareProgram> checkAndUpdateRecommendationWithFareProgram(FareDrivenAvailabilityProposal fdap, List<FareProgram> fareProgramList)
    {
        List<FareProgram> applicableFareProgramList = new ArrayList<FareProgram>();

        // Supplier extraction
        AvailabilitySolution solution = fdap.getSolution();
        AvailabilityElementInfo elementInfo = null;
        String supplier = null;

        // The supplier is the marketing supplier of the first segment of the first element. Any
        // other solution type leaves it null.
        if (solution instanceof SingleAvailabilitySolution)
        {
            SingleAvailabilitySolution singleSolution = (SingleAvailabilitySolution) solution;
            elementInfo = singleSolution.getElementAt(0);
        }
        else if (solution instanceof CombiningAvailabilitySolution)
        {
            CombiningAvailabilitySolution combiningSolution = (CombiningAvailabilitySolution) solution;
            ProposedElementGroup element = combiningSolution.getElementAt(0);
            
            if (element != null)
            {
                elementInfo = element.getProposedElementAt(0);
            }
        }

        if (elementInfo != null)
        {
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(0);
            if (segmentInfo != null)
            {
                TransportationSegment segment = (TransportationSegment) segmentInfo.getSegment();
                if (segment != null && segment.getMarketingSupplier() != null)
                {
                    supplier = segment.getMarketingSupplier().getCode();
                }
            }
        }

        // Fare basis list extraction (duplicates are removed by the set)
        PricingSolution pricingSolution;
        // Only the first pricing, its first breakdown and its first traveller are used. These
        // calls assume all of them are present.
        pricingSolution = (PricingSolution) fdap.getPricingAt(0);

        Set<String> fareBasisList = new HashSet<String>();
        com.dalrotia.ocg.objectmodel.common.ticket.Ticket ticket = (com.dalrotia.ocg.objectmodel.common.ticket.Ticket) pricingSolution
                .getPricingBreakdownAt(0).getTravellerPricingAt(0);
        
        for (Iterator<?> it = ticket.getFareSegmentInfosIterator(); it.hasNext();)
        {
            TicketFareSegmentInfo segInfo = (TicketFareSegmentInfo) it.next();
            
            if (segInfo != null)
            {
                AirFareSegmentPricingInfo segmentFare = (AirFareSegmentPricingInfo) segInfo.getPricingInfo();
                if (segmentFare != null && segmentFare.getFareBasis() != null)
                {
                    fareBasisList.add(segmentFare.getFareBasis());
                }
            }
        }

        // Loop through all selected programs
        for (FareProgram fareProgram : fareProgramList)
        {
            if (!fareBasisList.isEmpty()) // at least one fare basis to be checked
            {
                // Loop through all fare basis (notice the FareBasis-wise "and")
                boolean matches = true;
                String fareBasis;

                for (Iterator<?> iter = fareBasisList.iterator(); iter.hasNext();)
                {
                    fareBasis = (String) iter.next();
                    matches = matches && checkFareProgramMatching(supplier, fareBasis, fareProgram);
                }

                // Update applicableFareProgramList and the recommendation with respect to the fare program operations
                if (matches)
                {
                    applicableFareProgramList.add(fareProgram);

                    if (fareProgram.getOperationsSize() > 0)
                    {
                        for (Iterator<?> it = fareProgram.getOperationsIterator(); it.hasNext();)
                        {
                            FareProgramOperationEnum operation = (FareProgramOperationEnum) it.next();

                            if (operation.equals(FareProgramOperationEnum.FLAG))
                            {
                                // Pricing info is created on first use. An existing one must be an
                                // AirFareGlobalPricingInfo for the cast below to succeed.
                                if (pricingSolution.getPricingInfo() == null)
                                {
                                    pricingSolution.setPricingInfo(new AirFareTripPricingInfo());
                                }
                                AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) pricingSolution.getPricingInfo();
                                pricingInfo.addApplicableFareProgram(fareProgram);
                            }
                        }
                    }
                }
            }
        }

        return applicableFareProgramList.size() > 0 ? applicableFareProgramList : null;
    }

}
