package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.helper.air.AirObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.faredisplay.air.FareDisplayException;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;
import com.dalrotia.ocg.standard.business.middleware.util.FareSelectionGroupingHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Algorithm for FD&P : FareDisplay & Pricing<br>
 *
 */
class FDPShopper extends SingleViewShopper
{
    /**
     * Constructor.
     */
    public FDPShopper(MgdsPricerBusinessContext businessContext)
    {
        super(ShoppingAlgorithm.ALGORITHM_FDP, businessContext);
    }

    /**
     * Constructor.
     */
    public FDPShopper(final MgdsPricerBusinessContext businessContext, final ShoppingAlgorithm failedAlgorithm)
    {
        super(ShoppingAlgorithm.ALGORITHM_FDP, businessContext, failedAlgorithm);
    }

    static Logger s_logger = LoggerFactory.getLogger(FDPShopper.class);

    // ------------------
    // Public methods
    // ------------------

    @Override
    public void process() throws MgdsShopperException
    {
        s_logger.info("Process FareDisplay and Pricing algorithm - FDP algorithm.");

        AvailabilityInput availInput = getMgdsPricerContext().getAvailabilityInput();
        List<AvailabilityProposalList> availProposalList = getShopperContext().getListAvailabilityProposalList();

        // Only the third list, the one the round-trip fares are built for, is checked; with fewer
        // lists the step is skipped.
        if (availProposalList.size() > 2)
        {
            checkAndUpdateAvailProposalList(availProposalList.get(2), true);
        }

        // Pricing is skipped when the first list is null or has no proposals. The list of lists
        // itself must not be empty, or get(0) throws.
        if ((availProposalList.get(0) != null) && (availProposalList.get(0).getProposalsSize() > 0))
        {
            processPricing(availProposalList, availInput, getMgdsPricerContext());
        }

    }

    /**
     * Build the pricing Partitions that will be priced by the pricing server.<br>
     * - Create a List of pricing partition<br>
     * - For each Bound, create a pricing partiion<br>
     *
     * @param availProposalList
     *            Combining Availability solutions for each bound<br>
     * @param availInput
     *            Availability Input<br>
     * @return a List of pricing partitions.<br>
     * @throws FareDisplayException
     * 			  If pricing Servers return error
     */
    @Override
    protected List<PricingPartitions> buildPricingPartitions(List<AvailabilityProposalList> availProposalList,
            final AvailabilityInput availInput) throws FareDisplayException
    {
        // Entries of this list are read by availability list index below, so fillFareFamilies must
        // build them in the same order as the availability lists.
        List<FaresByFareFamily> faresByFFList = this.fillFareFamilies(availInput);
        List<PricingPartitions> pricingPartitionsList = new ArrayList<PricingPartitions>();

        /**
         * Create a pricing partition for each bound
         */
        for (int indexAvailproposal = 0; indexAvailproposal < availProposalList.size(); indexAvailproposal++)
        {
            PricingPartitions pricingPartitions = new PricingPartitions();
            AvailabilityProposalList availList = availProposalList.get(indexAvailproposal);
            /**
             * If the availability proposal is not empty, add the missing fares in the PricingPartitions
             */
            if (availList.getProposalsSize() > 0)
            {
                CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) availList.getProposalAt(0)
                        .getSolution();

                // The shape of the first proposal decides the branch for the whole list. One
                // element is handled as a one-way bound, more than one as an outbound and inbound
                // combination.
                if ((cas.getElementsSize() == 1) && (!FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext()
                        .getFareApplicationType())))
                {
                    this.handleOneWayBound(availList, faresByFFList.get(indexAvailproposal), pricingPartitions);
                }
                else if ((cas.getElementsSize() > 1) && (!FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext()
                        .getFareApplicationType())))
                {
                    // Outside ROUND_TRIP mode the round-trip entry is appended after the per-bound
                    // ones. For two bounds the fare list is [bound 0, bound 1, round trip], so
                    // index 2 lines up with the third availability list.
                    this.handleRoundTripFare(availList, faresByFFList.get(indexAvailproposal), pricingPartitions);
                }
                else if ((cas.getElementsSize() > 1) && (FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext()
                        .getFareApplicationType())))
                {
                    // In ROUND_TRIP mode fillFareFamilies returns only the round-trip entry, so it
                    // always sits at index 0 whatever the list index is. A single-element solution
                    // in that mode matches no branch and adds no partition.
                    this.handleRoundTripFare(availList, faresByFFList.get(0), pricingPartitions);

                }

                // A bound with nothing priced adds no entry, so positions in the returned list
                // need not match bound indexes.
                if ((pricingPartitions != null) && (!pricingPartitions.isEmpty()))
                {
                    pricingPartitionsList.add(pricingPartitions);
                }
            }
        }
        return pricingPartitionsList;
    }

    /**
     * When it is a round trip fare:<br>
     * <ul>
     * <li>List of non assigned solution is initialized with the list of outbound and inbound solutions</li>
     * <li>All outbound and inbound FareDisplayAirFareGroup are retrieved from FaresByFareFamily</li>
     * <li>For each FareDisplayAirFareGroup, find the tracted, compatible, outbound and inbound solution</li>
     * <li>When found, update the pricing partition with this new round trip solution</li>
     * <li>At the end, unassigned outbound and inbound solution fare not filled in pricing partition</li>
     * </ul>
     *
     * @param availList
     *            Round trips solutions for a bound<br>
     * @param faresByFareFamily
     *            FareDisplayAirFareGroup for same fare family<br>
     * @param pricingPartitions
     *            Pricing Partition for this bound<br>
     */
    private void handleRoundTripFare(final AvailabilityProposalList availList,
            final FaresByFareFamily faresByFareFamily,
            PricingPartitions pricingPartitions)
    {
        // First : Get all FareDisplayAirFareGroup for all booking code and all cabin for all Bound
        for (int fareFamilyIndex = 0; fareFamilyIndex < faresByFareFamily.getNumberOfFareFamilies(); fareFamilyIndex++)
        {
            FareDisplayAirFareGroup[] fares = faresByFareFamily.getFareDisplayAirFareGroupListAt(fareFamilyIndex);
            if (fares.length == 0)
            {
                continue;
            }
            PricingOption pricingOption = faresByFareFamily.getFareFamilyAt(fareFamilyIndex);
            // Get CombiningAvailabilitySolution
            List<CombiningAvailabilitySolution> nonAssignedSolutions = createNonAssignedSolutionList(availList);

            int j = 0;
            // Fares are tried in array order, and the loop stops as soon as every solution has
            // been assigned.
            while ((j < fares.length) && (!nonAssignedSolutions.isEmpty()))
            {
                nonAssignedSolutions = this.assignTravelSolutionsToFare(nonAssignedSolutions, fares[j], pricingPartitions, pricingOption,
                        faresByFareFamily.getProductPreferenceIdAt(fareFamilyIndex));
                j++;
            }

        }
    }

    private List<CombiningAvailabilitySolution> assignTravelSolutionsToFare(List<CombiningAvailabilitySolution> nonAssignedSolutions,
            final FareDisplayAirFareGroup fareDisplayAirFareGroup, PricingPartitions pricingPartitions,
            final PricingOption pricingOption, final Integer productPreferenceId)
    {
        ProposedElementGroupHelper proposedElementGroupHelper = new ProposedElementGroupHelper();
        // Only the first pricing proposal of the group is read, for RBD, fare basis, fare type and
        // airline.
        AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) fareDisplayAirFareGroup.getPricingProposalAt(0)
                .getPricingInfo();

        List<CombiningAvailabilitySolution> newNonAssignedSolutions = new LinkedList<CombiningAvailabilitySolution>();
        // ------------------------------------------------------------------------
        // Match cabin code + booking code + origin + destination
        // ------------------------------------------------------------------------
        for (CombiningAvailabilitySolution cas : nonAssignedSolutions)
        {
            CombiningAvailabilitySolution matchingCas = matchRBDToSolution(cas, fareDisplayAirFareGroup);
            // A solution is used only when both outbound and inbound keep at least one element
            // after RBD matching. Otherwise the whole solution stays unassigned for the next fare.
            if ((matchingCas.getElementsSize() != 2) || (matchingCas.getElementAt(0).getProposedElementsSize() <= 0)
                    || (matchingCas.getElementAt(1).getProposedElementsSize() <= 0))
            {
                newNonAssignedSolutions.add(cas);
                continue;
            }

            // Set available elements/solutions
            // If there is more than 1 solution, create a new CombiningAvailabilitySolution and create
            // all solutions from the subtraction coming from the proposedElementGroupHelper.subtract
            newNonAssignedSolutions.addAll(proposedElementGroupHelper.subtract(cas, matchingCas));
            // Cabin and marketing airline for the key come from the first segment of the first
            // outbound element only; the inbound side contributes just its routing.
            AvailabilitySegmentInfo segmentInfo = matchingCas.getElementAt(0).getProposedElementAt(0).getSegmentAt(0);
            TransportationSegment segment = (TransportationSegment) segmentInfo.getSegment();

            // Outbound routing first, then inbound, in one list, so the key covers the whole trip.
            List<String> routing = determineRouting(matchingCas.getElementAt(0).getProposedElementAt(0));
            routing.addAll(determineRouting(matchingCas.getElementAt(1).getProposedElementAt(0)));

            // Add Class
            for (int indexCabin = 0; indexCabin < segmentInfo.getAvailabilitiesSize(); indexCabin++)
            {
                AirProductClass airProductClass = (AirProductClass) segmentInfo.getAvailabilityAt(indexCabin);
                String cabin = airProductClass.getCabin().getCode();
                for (int j = 0; j < airProductClass.getClassOfServiceListSize(); j++)
                {
                    // A partition is filled for every class on that segment whose RBD equals the
                    // fare's, so the same RBD offered in two cabins yields two keys.
                    if (airProductClass.getClassOfServiceAt(j).getRbdCode().equals(pricingInfo.getRbdCode()))
                    {
                        String markerIdentifier = null;
                        int ranking = -1;
                        PricingPartitionKey partitionKey;
                        if (getMgdsPricerContext().useFareFamilies())
                        {
                            String fareBasis = null;
                            // In fare family mode the option is cast to
                            // FareSelectionGroupingPreference. Fare basis joins the key only when
                            // the first fare selection of grouping 0 lists fare codes; otherwise
                            // it stays null.
                            if (((FareSelectionGroupingPreference) pricingOption).getFareSelectionGroupingAt(0)
                                    .getFareSelectionAt(0)
                                    .getFareCodesSize() > 0)
                            {
                                fareBasis = pricingInfo.getFareBasis();
                            }
                            /**
                             * Fill all fare families
                             */
                            partitionKey = new PricingPartitionKey(
                                    routing,
                                    pricingInfo.getRbdCode(),
                                    cabin,
                                    fareBasis,
                                    pricingInfo.getFareType().getCode(),
                                    segment.getMarketingSupplier().getCode());
                            // Marker and ranking come from grouping 0 only, whatever other
                            // groupings the option holds.
                            markerIdentifier = ((FareSelectionGroupingPreference) pricingOption).getFareSelectionGroupingAt(0)
                                    .getMarkerIdentifier();
                            ranking = ((FareSelectionGroupingPreference) pricingOption).getFareSelectionGroupingAt(0).getRanking();
                        }
                        else
                        {
                            partitionKey = new PricingPartitionKey(
                                    routing,
                                    pricingInfo.getRbdCode(),
                                    cabin,
                                    pricingOption.getFareSelection());
                        }

                        // Both groups come from the RBD-filtered solution rather than from cas, so
                        // only the matching flights are priced.
                        ProposedElementGroup[] peg = new ProposedElementGroup[2];
                        peg[0] = matchingCas.getElementAt(0);
                        peg[1] = matchingCas.getElementAt(1);
                        // No fare family is attached when fare families are not in use.
                        FareFamily fareDivision = getMgdsPricerContext().useFareFamilies()
                                ? AirObjectHelper.createFareFamily(
                                        ranking,
                                        CommonObjectHelper.createCodeDescriptor(markerIdentifier))
                                : null;
                        this.fillRTPricingPartitions(pricingPartitions, partitionKey, peg, productPreferenceId, fareDivision);
                    }
                }
            }
        }

        return newNonAssignedSolutions;
    }

    /**
     * Match RBD and cabin code for ROUND TRIP
     *
     * @param cas
     *            CombiningAvailabilitySolution
     * @param fareDisplayAirFareGroup
     *            FareDisplayAirFareGroup
     *
     * @return new CombiningAvailabilitySolution
     */
    protected static CombiningAvailabilitySolution matchRBDToSolution(final CombiningAvailabilitySolution cas,
            final FareDisplayAirFareGroup fareDisplayAirFareGroup)
    {
        // The result keeps one group per input element, possibly empty. Callers check group sizes
        // to tell whether the match succeeded.
        CombiningAvailabilitySolution casRes = new CombiningAvailabilitySolution();
        for (int i = 0; i < cas.getElementsSize(); i++)
        {
            ProposedElementGroup peg = matchRBDToProposedElementGroup(cas.getElementAt(i), fareDisplayAirFareGroup);
            casRes.addElement(peg);
        }
        return casRes;
    }

    /**
     * Match RBD and Cabin for one bound
     *
     * @param peg
     *            ProposedElementGroup
     * @param fareDisplayAirFareGroup
     *            FareDisplayAirFareGroup
     *
     * @return new ProposedElementGroup
     */
    protected static ProposedElementGroup matchRBDToProposedElementGroup(final ProposedElementGroup peg,
            final FareDisplayAirFareGroup fareDisplayAirFareGroup)
    {
        ProposedElementGroup pegResp = new ProposedElementGroup();
        AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) fareDisplayAirFareGroup.getPricingProposalAt(0)
                .getPricingInfo();
        for (int indexElementInfo = 0; indexElementInfo < peg.getProposedElementsSize(); indexElementInfo++)
        {
            AvailabilityElementInfo elementInfo = peg.getProposedElementAt(indexElementInfo);
            // Only the first segment of each element is checked against the fare's RBD.
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(0);
            for (int indexCabin = 0; indexCabin < segmentInfo.getAvailabilitiesSize(); indexCabin++)
            {
                AirProductClass airProductClass = (AirProductClass) segmentInfo.getAvailabilityAt(indexCabin);
                for (int j = 0; j < airProductClass.getClassOfServiceListSize(); j++)
                {
                    if (airProductClass.getClassOfServiceAt(j).getRbdCode().equals(pricingInfo.getRbdCode()))
                    {
                        // Direct or reverse origin and destination are accepted, so one fare can
                        // match both the outbound and the inbound direction.
                        if (ElementHelper.matchDirectOrReverseOriginDestination(elementInfo.getElement(), fareDisplayAirFareGroup.getOriginDestination())
                                && isMarketingAirlineMatch(
                                        elementInfo,
                                        ((AirFareTripPricingInfo) fareDisplayAirFareGroup.getPricingProposalAt(0)
                                                .getPricingInfo()).getAirline()
                                                .getCode()))
                        {
                            pegResp.addProposedElement(elementInfo);
                        }
                    }
                }
            }
        }
        return pegResp;
    }

    /**
     * When it is a One Way shopping, create the pricing Partition.<br>
     * - Get for a bound the proposed Element group.<br>
     * - For each proposedElement, determine the routing<br>
     * - For each availabilitySegment retrieve the marketing airline code<br>
     * - For each cabin, call the createPricingPartitionsForCabin so a pricing Partition is created<br>
     *
     * @param availList
     *            Solutions for a bound<br>
     * @param faresByFF
     *            FareDisplayAirFareGroup for same fare family<br>
     * @param pricingPartitions
     *            Pricing Partition for this bound<br>
     */
    private void handleOneWayBound(final AvailabilityProposalList availList,
            final FaresByFareFamily faresByFF,
            PricingPartitions pricingPartitions)
    {
        // Only the first proposal and its first element group are read; later proposals add no
        // partitions here.
        CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) availList.getProposalAt(0)
                .getSolution();
        ProposedElementGroup peg = cas.getElementAt(0);

        // In case of multi-airport includes several AvailabilityElements
        for (int indexElementInfo = 0; indexElementInfo < peg.getProposedElementsSize(); indexElementInfo++)
        {
            AvailabilityElementInfo elementInfo = peg.getProposedElementAt(indexElementInfo);
            List<String> routing = determineRouting(elementInfo);
            // Cabins and the marketing airline are taken from the first segment of each element.
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(0);
            TransportationSegment segment = (TransportationSegment) segmentInfo.getSegment();
            for (int indexCabin = 0; indexCabin < segmentInfo.getAvailabilitiesSize(); indexCabin++)
            {
                AirProductClass airProductClass = (AirProductClass) segmentInfo.getAvailabilityAt(indexCabin);
                this.createPricingPartitionsForCabin(pricingPartitions, faresByFF, elementInfo, routing, airProductClass,
                        segment.getMarketingSupplier().getCode());
            }
        }

    }

    /**
     * Create a pricing partition for a given cabin<br>
     *
     * @param pricingPartitions
     *            Pricing partition for the bound<br>
     * @param faresByFF
     *            FareDisplay result for this fare family<br>
     * @param elementInfo
     *            AvailabilityElementInfo for the bound element<br>
     * @param routing
     *            Routing of the bound<br>
     * @param airProductClass
     *            Class of service for this cabin<br>
     * @param airlineCode
     *            Airline for the segment<br>
     */
    private void createPricingPartitionsForCabin(PricingPartitions pricingPartitions,
            final FaresByFareFamily faresByFF,
            final AvailabilityElementInfo elementInfo,
            final List<String> routing,
            final AirProductClass airProductClass,
            final String airlineCode)
    {
        String cabinCode = airProductClass.getCabin().getCode();

        // For each pricing option for the fare family (need to loop to collect all fare families but also in case
        // of fare selection)
        for (int pricingOptionIndex = 0; pricingOptionIndex < faresByFF.getNumberOfFareFamilies(); pricingOptionIndex++)
        {
            // Check FareDisplay result for this FareFamily
            FareDisplayAirFareGroup[] airFareGroups = faresByFF.getFareDisplayAirFareGroupListAt(pricingOptionIndex);
            if (airFareGroups.length == 0)
            {
                // No FareDisplay result for this pricing option
                continue;
            }
            PricingOption pricingOption = faresByFF.getFareFamilyAt(pricingOptionIndex);
            Integer productPreferenceId = faresByFF.getProductPreferenceIdAt(pricingOptionIndex);

            if (getMgdsPricerContext().useFareFamilies())
            {
                FareSelectionGroupingPreference fareSelectionGroupingPreference = (FareSelectionGroupingPreference) pricingOption;
                Iterator<FareSelectionGrouping> fareSelectionGroupingIterator = fareSelectionGroupingPreference
                        .getFareSelectionGroupingsIterator();
                while (fareSelectionGroupingIterator.hasNext())
                {
                    FareSelectionGrouping fareSelectionGrouping = fareSelectionGroupingIterator.next();

                    // Try to find an airFareGroup matching travel solution (cabin code, booking code, airport)
                    AirFareGlobalPricingInfo airFareGlobalPricingInfo = this.selectPricingInfoByCabinForTravelSolution(airProductClass,
                            airFareGroups,
                            elementInfo);
                    if (airFareGlobalPricingInfo != null)
                    {
                        String fareBasis = null;

                        // Whether fare basis joins the key is decided by grouping 0, not by the
                        // grouping being processed.
                        if (((FareSelectionGroupingPreference) pricingOption).getFareSelectionGroupingAt(0)
                                .getFareSelectionAt(0)
                                .getFareCodesSize() > 0)
                        {
                            fareBasis = airFareGlobalPricingInfo.getFareBasis();
                        }

                        // And use it for fill the pricing partition
                        PricingPartitionKey partitionKey = new PricingPartitionKey(
                                routing,
                                airFareGlobalPricingInfo.getRbdCode(),
                                cabinCode,
                                fareBasis,
                                airFareGlobalPricingInfo.getFareType().getCode(),
                                airlineCode);

                        this.fillPricingPartitions(pricingPartitions, partitionKey, elementInfo, productPreferenceId,
                                AirObjectHelper.createFareFamily(
                                        fareSelectionGrouping.getRanking(),
                                        CommonObjectHelper.createCodeDescriptor(fareSelectionGrouping.getMarkerIdentifier())));
                    }
                }
            }
            else
            {
                // Try to find an airFareGroup matching travel solution (cabin code, booking code, airport)
                AirFareGlobalPricingInfo airFareGlobalPricingInfo = this.selectPricingInfoByCabinForTravelSolution(airProductClass,
                        airFareGroups,
                        elementInfo);
                if (airFareGlobalPricingInfo != null)
                {
                    PricingPartitionKey partitionKey = new PricingPartitionKey(
                            routing,
                            airFareGlobalPricingInfo.getRbdCode(),
                            cabinCode,
                            pricingOption.getFareSelection());
                    this.fillPricingPartitions(pricingPartitions, partitionKey, elementInfo, productPreferenceId, null);
                }
            }
        }
    }

    /**
     * Use the FareDisplayAirFareGroupResponse to check for each flight(elementInfo) which class of service is compatible <br>
     *
     * @param airProductClass
     *            List of class of service to check<br>
     * @param fareDisplayAirFareGroups
     *            Result from the FareDisplay<br>
     * @param availabilityElementInfo
     *            Flight to match<br>
     * @return the corresponding AirFareGlobalPricingInfo if found.<br>
     */
    private static AirFareGlobalPricingInfo selectPricingInfoByCabinForTravelSolution(final AirProductClass airProductClass,
            final FareDisplayAirFareGroup[] fareDisplayAirFareGroups,
            final AvailabilityElementInfo availabilityElementInfo)
    {
        AirFareGlobalPricingInfo selectedAirFareGlobalPricingInfo = null;
        for (FareDisplayAirFareGroup fareDisplayAirFareGroup : fareDisplayAirFareGroups)
        {
            AirFareGlobalPricingInfo airFareGlobalPricingInfo = (AirFareGlobalPricingInfo) fareDisplayAirFareGroup.getPricingProposalAt(0)
                    .getPricingInfo();

            // ------------------------------------------------------------------------
            // Match cabin code + booking code + origin + destination
            // ------------------------------------------------------------------------
            if (ElementHelper.matchOriginDestination(
                    availabilityElementInfo.getElement(),
                    fareDisplayAirFareGroup.getOriginDestination())
                            && isMarketingAirlineMatch(availabilityElementInfo, airFareGlobalPricingInfo.getAirline().getCode()))
            {
                Iterator<ClassOfService> rbdIterator = airProductClass.getClassOfServiceListIterator();
                while (rbdIterator.hasNext())
                {
                    ClassOfService rbd = rbdIterator.next();
                    // The first fare group in array order that matches route, airline and any RBD
                    // of this cabin wins. Null means no fare fits the cabin.
                    if (rbd.getRbdCode().equals(airFareGlobalPricingInfo.getRbdCode()))
                    {
                        selectedAirFareGlobalPricingInfo = airFareGlobalPricingInfo;
                        return selectedAirFareGlobalPricingInfo;
                    }
                }
            }
        }

        return selectedAirFareGlobalPricingInfo;
    }

    /**
     * When FareDisplay&Pricing is used, first required to map the fares on the various fare families. In case of ROUND TRIP we assume<br>
     * - Same fare family for outbound and inbound<br>
     * - Filter the MGDS result per booking code for outbound and inbound.<br>
     * For One way and multi-bound we treat them separately<br>
     *
     * @param availInput
     *            Availability request<br>
     * @return a vector of FaresByFareFamily. One for each bound.<br>
     * @throws FareDisplayException
     *             If pricing servers return error
     */
    protected List<FaresByFareFamily> fillFareFamilies(final AvailabilityInput availInput) throws FareDisplayException
    {
        int boundIndex;
        FareSelectionGroupingHelper helper = new FareSelectionGroupingHelper();
        // Every later getPricingOptions and setProductPreferenceIds call uses this helper after it
        // has mapped the request, so map must stay first.
        helper.map(availInput);

        // -------------------------------------------
        // Call FareDisplay only if fare family is set
        // -------------------------------------------
        if (getMgdsPricerContext().useFareFamilies() && getMgdsPricerContext().getFareDisplayOutputList().isEmpty())
        {
            this.processFareDisplay(availInput);
        }

        List<FaresByFareFamily> faresByFFList = new ArrayList<FaresByFareFamily>();
        CoreAvailabilityInput cai = availInput.getCommon();

        // If not only round trip
        if (!FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext().getFareApplicationType()))
        {
            for (boundIndex = 0; boundIndex < cai.getElementsSize(); boundIndex++)
            {
                PricingOption[] fareFamilies = helper.getPricingOptions(this.toList(cai.getElementAt(boundIndex)));
                FaresByFareFamily faresByFF = new FaresByFareFamily(fareFamilies);
                // Add Fare By FareFamily and Product preference ids
                faresByFF.setProductPreferenceIds(helper);

                FareDisplayOutput fareDisplayOutput = null;
                if (getMgdsPricerContext().useFareFamilies())
                {
                    // Just map them by fare family
                    fareDisplayOutput = getMgdsPricerContext().getFareDisplayOutputList().get(boundIndex);
                    faresByFF.mapFaresForAllFareFamilies(fareDisplayOutput.getPricingProposalGroupingsIterator());
                }
                else
                {
                    mapFaresByFareFamily(faresByFF, availInput, helper, boundIndex);
                }
                faresByFFList.add(faresByFF);
            }
        }


        /**
         * Try to regroup with round trip if passible
         */
        // If not only ONE WAY
        if (!FareApplicationTypeEnum.ONE_WAY.equals(getMgdsPricerContext().getFareApplicationType())
                && (cai.getElementsSize() == 2)
                && (getShopperContext().getAvailabilityProposalList(2) != null))
        {
            // Create a virtual round trip rqust for fill fareFamily
            List<RequestedElement> rtElements = createRoundTripElementList(cai);

            // --------------------------------
            // Fares by Fare Families Round Trip
            // --------------------------------
            PricingOption[] fareFamiliesRT = helper.getPricingOptions(rtElements);
            FaresByFareFamily faresByFFRT = new FaresByFareFamily(fareFamiliesRT);
            // Add Fare By FareFamily and Product preference ids
            faresByFFRT.setProductPreferenceIds(helper);
            if (getMgdsPricerContext().useFareFamilies())
            {
                FareDisplayOutput fareDisplayOutRT;
                if (!FareApplicationTypeEnum.ROUND_TRIP.equals(getMgdsPricerContext().getFareApplicationType()))
                {
                    fareDisplayOutRT = getMgdsPricerContext().getFareDisplayOutputList().get(2);
                }
                else
                {
                    fareDisplayOutRT = getMgdsPricerContext().getFareDisplayOutputList().get(0);
                }
                faresByFFRT.mapFaresForAllFareFamilies(fareDisplayOutRT.getPricingProposalGroupingsIterator());
            }
            else
            {
                // Null is passed instead of a bound index because these fares cover the combined
                // two-element request.
                mapFaresByFareFamily(faresByFFRT, availInput, helper, null);
            }

            faresByFFList.add(faresByFFRT);
        }

        return faresByFFList;
    }

    private static List<CombiningAvailabilitySolution> createNonAssignedSolutionList(final AvailabilityProposalList scheduleDrivenOut)
    {
        try
        {
            List<CombiningAvailabilitySolution> nonAssignedSolutionList = new LinkedList<CombiningAvailabilitySolution>();
            for (int i = 0; i < scheduleDrivenOut.getProposalsSize(); i++)
            {
                CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution) scheduleDrivenOut.getProposalAt(i)
                        .getSolution();
                // Only two-group solutions with both groups present can be paired; any other shape
                // is skipped.
                if ((cas.getElementsSize() != 2) || (cas.getElementAt(0) == null) || (cas.getElementAt(1) == null))
                {
                    continue;
                }

                // Cloned because createStartingCasList empties the groups it splits. Without the
                // clone the proposals held in the availability list would lose their elements.
                nonAssignedSolutionList.addAll(createStartingCasList((CombiningAvailabilitySolution) cas.deepClone()));
            }
            return nonAssignedSolutionList;
        }
        catch (DeepCloneException e)
        {
            // A clone failure becomes an unchecked exception, which handleRoundTripFare does not
            // catch.
            throw new IllegalArgumentException("Cannot clone combining availability solutions");
        }
    }

    private static List<CombiningAvailabilitySolution> createStartingCasList(final CombiningAvailabilitySolution cas)
    {
        List<CombiningAvailabilitySolution> response = new LinkedList<CombiningAvailabilitySolution>();
        List<ProposedElementGroup> pegOutBound = sortByRouting(cas.getElementAt(0));
        List<ProposedElementGroup> pegInBound = sortByRouting(cas.getElementAt(1));
        // Every outbound group is paired with every inbound group. For example, 2 outbound and 3
        // inbound routing groups give 6 candidate solutions.
        for (int i = 0; i < pegOutBound.size(); i++)
        {
            for (int j = 0; j < pegInBound.size(); j++)
            {
                CombiningAvailabilitySolution casRes = new CombiningAvailabilitySolution();
                casRes.addElement(pegOutBound.get(i));
                casRes.addElement(pegInBound.get(j));
                response.add(casRes);
            }
        }
        return response;
    }

    /**
     * Split the elements of the group into groups sharing the same routing and marketing airline.
     * The given group is emptied.
     *
     * @param peg
     *            ProposedElementGroup
     * @return list of PEG
     */
    private static List<ProposedElementGroup> sortByRouting(final ProposedElementGroup peg)
    {
        List<ProposedElementGroup> pegList = new ArrayList<ProposedElementGroup>();

        // Ends only if each pass removes at least the head element. That requires
        // isMarketingAirlineMatch to accept the element's own first-segment marketing airline.
        while (peg.getProposedElementsSize() > 0)
        {
            AvailabilityElementInfo currentAvailabilityElementInfo = peg.getProposedElementAt(0);
            ProposedElementGroup newPeg = createSameRoutingPeg(peg, currentAvailabilityElementInfo);
            pegList.add(newPeg);

        }

        return pegList;
    }

    /**
     * Move from the given group into a new group every element matching the routing and marketing airline
     * of the received AvailabilityElementInfo
     *
     * @param peg
     *            ProposedElementGroup
     * @param currentAvailabilityElementInfo
     *            AvailabilityElementInfo
     * @return the group of matching elements
     */
    private static ProposedElementGroup createSameRoutingPeg(final ProposedElementGroup peg,
            final AvailabilityElementInfo currentAvailabilityElementInfo)
    {
        ProposedElementGroup pegRes = new ProposedElementGroup();

        Iterator<AvailabilityElementInfo> itr = peg.getProposedElementsIterator();
        while (itr.hasNext())
        {
            AvailabilityElementInfo elem = itr.next();
            List<String> routing = determineRouting(elem);
            TransportationSegment segment = (TransportationSegment) elem.getElement().getSegmentAt(0);
            String airline = segment.getMarketingSupplier().getCode();

            // Routing of the reference element is recomputed on every pass. Matching elements are
            // moved, not copied, into the new group.
            if (determineRouting(currentAvailabilityElementInfo).equals(routing)
                    && isMarketingAirlineMatch(currentAvailabilityElementInfo, airline))
            {
                pegRes.addProposedElement(elem);
                // This line will avoid proposedElement to be tested again
                itr.remove();
            }

        }
        return pegRes;
    }

    /**
     * Add outbound and inbound into a List
     *
     * @param cai
     *            CoreAvailabilityInput
     * @return list with the outbound and inbound elements
     */
    private static List<RequestedElement> createRoundTripElementList(final CoreAvailabilityInput cai)
    {
        List<RequestedElement> elementList = new LinkedList<RequestedElement>();
        // Only called when the request has exactly two elements, so indexes 0 and 1 exist.
        elementList.add(cai.getElementAt(0));
        elementList.add(cai.getElementAt(1));

        return elementList;
    }

}
