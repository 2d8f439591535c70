package com.dalrotia.ocg.standard.business.mgdspricer.shopper.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.PricingPartitionKey;

import java.util.Iterator;
import java.util.List;

/**
 * Utility class to build the input for a informative pricing.
 * 
 */
public class InformativePricingInputBuilder {
    /**
     * logger
     */
    static private Logger s_logger = LoggerFactory
            .getLogger(InformativePricingInputBuilder.class);

    /** currentPricingRequestId */
    private int m_currentPricingRequestId = 0;

    /**
     * @param partitionKey partitionKey
     * @param proposal the proposal
     * @param availInput the input used for availability
     * @param bestBuy if we're in the best buy or not
     * @return the associated pricing input
     */
    public PricingInput buildPricingInput(PricingPartitionKey partitionKey,
            FareDrivenAvailabilityProposal proposal,
            AvailabilityInput availInput, boolean bestBuy) {
        // Overload driven by a partition key. The key's RBD, cabin and fare basis apply to every
        // segment. Pricing by fare class is switched on exactly when the key carries a fare basis,
        // so a null fare basis gives neither a fare class nor fare-class pricing.
        PricingInput pricingInput = new PricingInput();
        PricingRequest pricingRequest = new PricingRequest();
        // Ids come from a per-instance counter with post-increment, so the first request built by
        // this builder gets 0, the next 1, and so on across both overloads.
        pricingRequest.setId(this.m_currentPricingRequestId++);
        pricingInput.addRequest(pricingRequest);

        // copy tripType from the availability request to the pricing request
        pricingRequest.setTripType(availInput.getCommon().getTripType());

        // build Itinerary and Ticket
        buildItineraryAndTicket(pricingRequest, partitionKey.getRbd(),
                partitionKey.getCabin(), partitionKey.getFareBasis(), proposal,
                availInput);

        // build the pricing preference
        buildPricingPreference(pricingRequest, partitionKey.getFareSelection(),
                partitionKey.getRateTypes(), availInput, bestBuy, partitionKey
                        .getFareBasis() == null ? false : true);

        return pricingInput;
    }

    /**
     * Build a pricing input from an availability proposal
     * 
     * @param proposal the proposal
     * @param availInput the input used for availability
     * @param bestBuy if we're in the best buy or not
     * @return the associated pricing input
     */
    public PricingInput buildPricingInput(
            FareDrivenAvailabilityProposal proposal,
            AvailabilityInput availInput, boolean bestBuy) {

        // Overload without a partition key. RBD and cabin are read from the proposal's existing
        // pricing, and the fare selection falls back to PUBLIC because no rate types are passed.
        PricingInput pricingInput = new PricingInput();
        PricingRequest pricingRequest = new PricingRequest();
        pricingRequest.setId(this.m_currentPricingRequestId++);
        pricingInput.addRequest(pricingRequest);

        // copy tripType from the availability request to the pricing request
        pricingRequest.setTripType(availInput.getCommon().getTripType());

        // Only the first pricing, first breakdown, first traveller pricing and first fare segment
        // are read. The casts require these concrete types.
        PricingSolution pricingSolution = (PricingSolution) proposal
                .getPricingAt(0);
        Ticket ticket = (Ticket) pricingSolution.getPricingBreakdownAt(0)
                .getTravellerPricingAt(0);
        AirFareSegmentPricingInfo segmentFare = (AirFareSegmentPricingInfo) ticket
                .getFareSegmentInfoAt(0).getPricingInfo();
        AirProductClass apc = (AirProductClass) ticket.getFareSegmentInfoAt(0)
                .getSegmentInfo().getTargetedProductClass();

        // The RBD and cabin of that first fare segment are applied to every segment of the
        // journey. A null fare class leaves the fare class unset on each segment.
        buildItineraryAndTicket(pricingRequest, segmentFare.getRbdCode(), apc
                .getCabin().getCode(), null, proposal, availInput);

        // Fare-class pricing stays off here, matching the null fare class passed above.
        buildPricingPreference(pricingRequest, null, null, availInput, bestBuy,
                false);

        return pricingInput;
    }

    /**
     * @param pricingrequest pricingrequest
     * @param rbd rbd
     * @param cabin cabin
     * @param fareClass fareClass
     * @param proposal proposal
     * @param availInput availInput
     */
    protected static void buildItineraryAndTicket(
            PricingRequest pricingrequest, String rbd, String cabin,
            String fareClass, FareDrivenAvailabilityProposal proposal,
            AvailabilityInput availInput) {

        // -----------------------------------------------------------------------
        // Build JOURNEY
        // -----------------------------------------------------------------------
        Journey journey = new Journey();
        pricingrequest.setJourney(journey);

        Element element;
        CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal
                .getSolution();

        // create the ticket group that collects the per-segment information
        RequestedPNRTicketGroup requestedPNRTicketGroup = new RequestedPNRTicketGroup();
        pricingrequest.addRequestedPNRTicketGroup(requestedPNRTicketGroup);

        // Only the first proposed element of each solution element is used, and elements are added
        // to the journey in solution order.
        for (int indexPEG = 0; indexPEG < solution.getElementsSize(); indexPEG++) {
            // retrieve the first proposed journey component
            element = solution.getElementAt(indexPEG).getProposedElementAt(0)
                    .getElement();

            journey.addElement(element);

            // -----------------------------------------------------------------------
            // Fill RequestedPNRTicketGroup for each segment
            // -----------------------------------------------------------------------
            for (int j = 0; j < element.getSegmentsSize(); j++) {
                // create the object that will contain additional information
                // for each segment(here, travel product)
                RequestedPNRTicketGroupSegmentInfo requestedPNRTicketGroupSegmentInfo = new RequestedPNRTicketGroupSegmentInfo();
                // One segment option per segment, in element-then-segment order, all inside the
                // single ticket group created above.
                requestedPNRTicketGroup
                        .addSegmentOption(requestedPNRTicketGroupSegmentInfo);

                // Set the related travel product
                requestedPNRTicketGroupSegmentInfo
                        .setSegment(element.getSegmentAt(j));

                // Add a target product class
                AirProductClass airProductClass = new AirProductClass();
                requestedPNRTicketGroupSegmentInfo
                        .addTargetedProductClass(airProductClass);

                // set the targeted cabin
                CodeDescriptor cabinCodeDescriptor = new CodeDescriptor();
                airProductClass.setCabin(cabinCodeDescriptor);
                // Every segment gets the same cabin and RBD, whichever element it belongs to.
                cabinCodeDescriptor.setCode(cabin);

                // set the targeted RBD
                ClassOfService classOfService = new ClassOfService();
                airProductClass.addClassOfService(classOfService);
                classOfService.setRbdCode(rbd);
                classOfService.setPostingLevel((byte) 7);

                AirFareSegmentPricingInfo airFareSegmentPricingInfo = new AirFareSegmentPricingInfo();
                requestedPNRTicketGroupSegmentInfo
                        .setPricingInfo(airFareSegmentPricingInfo);
                airFareSegmentPricingInfo.setFareClass(fareClass);
            }
        }

        // -----------------------------------------------------------------------
        // Fill TICKET
        // -----------------------------------------------------------------------
        RequestedTicket requestedTicket = new RequestedTicket();
        // A single ticket holds all travellers of the availability input.
        requestedPNRTicketGroup.addTicket(requestedTicket);
        for (int i = 0; i < availInput.getCommon().getTravellersSize(); i++) {
            requestedTicket
                    .addTraveller(availInput.getCommon().getTravellerAt(i));
        }
        // The priced traveller type is taken from the first traveller only, so at least one
        // traveller must be present.
        requestedTicket.setPricedTravellerType(availInput.getCommon()
                .getTravellerAt(0).getType());

    }

    /**
     * @param pricingrequest pricingrequest
     * @param fs fs
     * @param rateTypes rateTypes
     * @param availInput availInput
     * @param bestBuy bestBuy
     * @param doPricingByFareClass doPricingByFareClass
     */
    protected static void buildPricingPreference(
            PricingRequest pricingrequest, FareSelection fs,
            List<String> rateTypes, AvailabilityInput availInput,
            boolean bestBuy, boolean doPricingByFareClass) {

        // create the pricing preference object
        PricingPreference pricingPreference = new PricingPreference();
        pricingPreference.setBackupMode(Boolean.FALSE);

        PricingCommandAndOption pricingCommandAndOption = new PricingCommandAndOption();
        pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
        pricingCommandAndOption.setIsPricingByInput(true);
        // command 1 for best buy, 0 otherwise
        pricingCommandAndOption
                .setCommandId(bestBuy ? 1 : 0);
        pricingCommandAndOption
                .setIsPricingByFareClass(doPricingByFareClass);

        PricingOption pricingOption = new PricingOption();
        pricingCommandAndOption.setPricingOption(pricingOption);
        // align the fare selection requested with the type of rates requested
        // in
        // availability
        if (fs == null) {
            // A fare selection from the partition key takes precedence. Only when it is null is
            // one derived from the rate types.
            fs = buildFareSelection(availInput, rateTypes);
        }
        pricingOption.setFareSelection(fs);

        // copy isAward, isRepricing, openReturn and pseudo city from the first
        // request of the availability input
        pricingOption.setIsAward(availInput.getRequestAt(0).getPricingOption()
                .getIsAward());
        pricingOption.setIsRepricing(availInput.getRequestAt(0)
                .getPricingOption().getIsRepricing());
        pricingOption.setOpenReturn(availInput.getRequestAt(0)
                .getPricingOption().getOpenReturn());
        pricingOption.setPseudoCity(availInput.getRequestAt(0)
                .getPricingOption().getPseudoCity());

        // The preference is attached only after it is fully filled.
        pricingrequest.setPricingPreference(pricingPreference);
    }

    /**
     * @param availInput availInput
     * @param rateTypes rateTypes
     * @return FareSelection
     */
    protected static FareSelection buildFareSelection(
            AvailabilityInput availInput, List<String> rateTypes) {
        FareSelection fareSelection = new FareSelection();

        // A null or empty list yields PUBLIC alone.
        if ((rateTypes != null) && !rateTypes.isEmpty()) {
            for (String fareType : rateTypes) {
                // A null entry counts as "RP". Codes other than RP, RN and RC are ignored, so a
                // list holding only unknown codes gives a fare selection with no rate type at all.
                // Duplicates are added again. For example, ["RP", "RC"] gives PUBLIC plus one
                // corporate rate.
                if ((fareType == null) || fareType.equals("RP")) {
                    fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
                } else if (fareType.equals("RN")) {
                    fareSelection.addRateType(RequestedRateTypeEnum.UNIFARE);
                } else if (fareType.equals("RC")) {
                    // Each "RC" entry runs the corporate rate lookup again and adds its result.
                    CorporateRate corpo = buildCorporateRateFromInput(availInput);
                    fareSelection.addCorporateRate(corpo);
                }
            }
        } else {
            // no rate types requested: PUBLIC by default
            fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
        }

        return fareSelection;
    }

    /**
     * @param availInput availInput
     * @return CorporateRate
     */
    protected static CorporateRate buildCorporateRateFromInput(
            AvailabilityInput availInput) {
        // Returned as is when no request carries a corporate rate.
        CorporateRate corpo = new CorporateRate();

        Iterator<ProductPreference> requestIter = availInput
                .getRequestsIterator();
        while (requestIter.hasNext()) {
            ProductPreference ppref = requestIter.next();

            // Each request's pricing option must be a FareSelectionGroupingPreference. Only its
            // first grouping is searched.
            FareSelectionGrouping fareSelectionGrouping = ((FareSelectionGroupingPreference) ppref
                    .getPricingOption()).getFareSelectionGroupingAt(0);
            Iterator<FareSelection> fareSelectionIter = fareSelectionGrouping
                    .getFareSelectionsIterator();
            while (fareSelectionIter.hasNext()) {
                FareSelection fareSelection = fareSelectionIter.next();
                if (fareSelection.getCorporateRatesSize() > 0) {
                    // Requests are scanned in order, and the first corporate rate of the first
                    // fare selection that has any wins. Later ones are never looked at.
                    return fareSelection.getCorporateRateAt(0);
                }
            }
        }
        return corpo;
    }
}
