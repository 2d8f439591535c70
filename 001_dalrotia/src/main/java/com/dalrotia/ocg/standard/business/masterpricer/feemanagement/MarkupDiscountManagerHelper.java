package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;

/**
 * Builds in-memory availability graphs for markup and discount tests. Each is nested as
 * AvailabilityOutput > ProviderAvailabilityOutput > Panel > DayProposal > proposals. Every
 * proposal carries exactly one PricingSolution at index 0.
 */
public class MarkupDiscountManagerHelper 
{
    /**
     * Create a mocked AvailabilityOutput.
     * It has 1 proposal with 3 FareDrivenAvailabilityProposal (which contain all CombiningAvailabilitySolution and FareBasisCode together)
     * The 1st and 3rd FareDrivenAvailabilityProposal have the same AirlineCode.
     * The 3 FareDrivenAvailabilityProposal have the same TripType.
     * There is 1 PricingSolution per CombiningAvailabilitySolution
     * There is no TaxTripType or GlobalMarkupDiscount.
     * @return an AvailabilityOutput
     */
    public AvailabilityOutput getAvailabilityOutputThreeFDAPNotHomogeneous()
    {
        AvailabilityOutput availOutput = new AvailabilityOutput();
        ProviderAvailabilityOutput provAvailOutput = new ProviderAvailabilityOutput();
        Panel panel = new Panel();
        DayProposal dayProposal = new DayProposal();
        
        // Create component for AvailabilityOutput
        FareDrivenAvailabilityProposal fdap1 =  initializeFDAP(true, 1, "JQ", "MEL", "AU", "E", "SYD", "AU", "P", 603, "H", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
        // fdap2 is the only proposal built with homogeneousJourneyInfo false. With 2 journeys, its
        // second journey arrives at "MEL1" while its first arrives at "MEL". Its PricingSolution
        // id is 816 + 1 = 817.
        FareDrivenAvailabilityProposal fdap2 =  initializeFDAP(false, 2, "VA", "MEL", "AU", "R", "SYD", "AU", "P", 816, "U", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
        // fdap3 has two journeys that both arrive at "MEL". It shares airline "JQ" and internal id
        // 603 with fdap1, so both pricing solutions get id 604.
        FareDrivenAvailabilityProposal fdap3 =  initializeFDAP(true, 2, "JQ", "MEL", "AU", "F", "SYD", "AU", "P", 603, "A", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
                    
        // Build the chains
        dayProposal.addProposal(fdap1);
        // Proposals are added in this order, so the day proposal holds fdap1, fdap2, fdap3 in
        // sequence.
        dayProposal.addProposal(fdap2);
        dayProposal.addProposal(fdap3);
        
        panel.addTab(dayProposal);
        provAvailOutput.addPanel(panel);
        availOutput.addResponse(provAvailOutput);
        return availOutput;
    }
    
    /**
     * Create a mocked AvailabilityOutput.
     * It has 1 proposal with 3 likely FareDrivenAvailabilityProposal (which contain all CombiningAvailabilitySolution and FareBasisCode together) 
     * There is 1 PricingSolution per CombiningAvailabilitySolution
     * There is no TaxTripType or GlobalMarkupDiscount.
     * @return an AvailabilityOutput
     */
    public AvailabilityOutput getAvailabilityOutputThreeFDAPHomogeneous()
    {
        AvailabilityOutput availOutput = new AvailabilityOutput();
        ProviderAvailabilityOutput provAvailOutput = new ProviderAvailabilityOutput();
        Panel panel = new Panel();
        DayProposal dayProposal = new DayProposal();
        
        // Create component for AvailabilityOutput
        FareDrivenAvailabilityProposal fdap1 =  initializeFDAP(true, 1, "JQ", "MEL", "AU", "E", "SYD", "AU", "P", 603, "H", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
        // This is the same as the non-homogeneous case except that fdap2 is homogeneous, so no
        // journey gets a suffixed arrival city.
        FareDrivenAvailabilityProposal fdap2 =  initializeFDAP(true, 2, "VA", "MEL", "AU", "R", "SYD", "AU", "P", 816, "U", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
        FareDrivenAvailabilityProposal fdap3 =  initializeFDAP(true, 2, "JQ", "MEL", "AU", "F", "SYD", "AU", "P", 603, "A", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
                    
        // Build the chains
        dayProposal.addProposal(fdap1);
        dayProposal.addProposal(fdap2);
        dayProposal.addProposal(fdap3);
        
        panel.addTab(dayProposal);
        provAvailOutput.addPanel(panel);
        availOutput.addResponse(provAvailOutput);
        return availOutput;
    }
    
    /**
     * Create a mocked AvailabilityOutput.
     * It has 1 proposal with 3 identical FareDrivenAvailabilityProposal (which contain all CombiningAvailabilitySolution and FareBasisCode together)
     * There is 1 PricingSolution per FareDrivenAvailabilityProposal
     * The 3 FareDrivenAvailabilityProposal have the same AirlineCode and TripType
     * There is no TaxTripType or GlobalMarkupDiscount. 
     * @return an AvailabilityOutput
     */
    public AvailabilityOutput getAvailabilityOutputThreeEqualsFDAPHomogeneous()
    {
        AvailabilityOutput availOutput = new AvailabilityOutput();
        ProviderAvailabilityOutput provAvailOutput = new ProviderAvailabilityOutput();
        Panel panel = new Panel();
        DayProposal dayProposal = new DayProposal();
        
        // Create component for AvailabilityOutput
        FareDrivenAvailabilityProposal fdap1 =  initializeFDAP(true, 1, "JQ", "MEL", "AU", "E", "SYD", "AU", "P", 603, "H", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
        // Identical arguments still give three separate object graphs. All three pricing solutions
        // get id 604, so ids cannot tell these proposals apart.
        FareDrivenAvailabilityProposal fdap2 =  initializeFDAP(true, 1, "JQ", "MEL", "AU", "E", "SYD", "AU", "P", 603, "H", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
        FareDrivenAvailabilityProposal fdap3 =  initializeFDAP(true, 1, "JQ", "MEL", "AU", "E", "SYD", "AU", "P", 603, "H", "VI", "NS", "O", 50, 30, "EUR", "HLOWA" );
                    
        // Build the chains
        dayProposal.addProposal(fdap1);
        dayProposal.addProposal(fdap2);
        dayProposal.addProposal(fdap3);
        
        panel.addTab(dayProposal);
        provAvailOutput.addPanel(panel);
        availOutput.addResponse(provAvailOutput);
        return availOutput;
    }
    
    /**
     * Return a created FareDrivenAvailabilityProposal
     * @param homogeneousJourneyInfo boolean indicating whether a journey info is to modify or not for the FDAP
     * @param journeyInfoNumber number of journeys in the FDAP
     * @param airline Airline code
     * @param arrivalCity City of arrival
     * @param arrivalCountry Country of arrival
     * @param cabin Cabin code (can be lowcase)
     * @param departureCity City of departure
     * @param departureCountry Country of departure
     * @param fareType Type of the fare
     * @param internalId base ID; the PricingSolution gets this value plus one
     * @param rbd Booking class
     * @param stateProvinceArrival State/Province of arrival
     * @param stateProvinceDeparture State/Province of departure
     * @param tripType Trip type code (can be lowcase)
     * @param baseFareAmount Fare of the flight
     * @param taxes Taxes on the flight
     * @param currency Currency of fare and taxes
     * @param fareBasis fare basis code
     * @return FareDrivenAvailabilityProposal
     */
    public FareDrivenAvailabilityProposal initializeFDAP(boolean homogeneousJourneyInfo, int journeyInfoNumber, String airline, String arrivalCity, String arrivalCountry, String cabin, String departureCity, String departureCountry, String fareType, Integer internalId, String rbd, String stateProvinceArrival, String stateProvinceDeparture, String tripType, float baseFareAmount, float taxes, String currency, String fareBasis)
    {
        // Initialize the FDAP with journey info
        FareDrivenAvailabilityProposal fdap =  new FareDrivenAvailabilityProposal();
        // The journeys are built first. Only the pricing below uses airline, cabin, RBD, fare
        // type, fare basis and the amounts.
        CombiningAvailabilitySolution combAvailSolution = createJourneyInfo(homogeneousJourneyInfo, journeyInfoNumber, airline, arrivalCity, arrivalCountry, departureCity, departureCountry, stateProvinceArrival, stateProvinceDeparture, tripType);
        fdap.setSolution(combAvailSolution);
        
        // Create a pricing solution
        PricingSolution priceSolution = new PricingSolution();
        
        // Create a PNRTicketGroup and link it with the PricingSolution
        PNRTicketGroup pnrTicketGroup  = new PNRTicketGroup();
        
        // Set the Airline Code in the pnrTicketGroup
        CodeDescriptor validatingSupplierCodDescriptor = new CodeDescriptor();
        validatingSupplierCodDescriptor.setCode(airline);
        // The airline argument becomes the validating supplier at index 0 of the ticket group.
        pnrTicketGroup.addValidatingSupplierAt(0, validatingSupplierCodDescriptor);
        
        priceSolution.addPricingBreakdownAt(0, pnrTicketGroup);
        // The id is unboxed here, so a null internalId throws NullPointerException. The stored id
        // is one above the argument: 603 gives 604.
        priceSolution.setInternalId(internalId.intValue()+1);
        
        // Set fare in pnrTicketGroup
        Price price = new Price();
        PriceAmount priceAmount = new PriceAmount();
        // The same base fare, taxes and currency are written to three separate Price objects:
        // ticket group, per traveller and pricing solution. Each has its own PriceAmount and
        // CodeDescriptor, so changing one leaves the others unchanged.
        priceAmount.setBaseAmount(baseFareAmount);
        priceAmount.setTotalTaxes(taxes);
        CodeDescriptor currencyDescriptor = new CodeDescriptor();
        currencyDescriptor.setCode(currency);
        priceAmount.setCurrency(currencyDescriptor);
        price.setAmount(priceAmount);
        pnrTicketGroup.setPrice(price);
        
        // Create a Ticket and link
        Ticket ticket = new Ticket();
        TicketFareSegmentInfo ticketFareSegmInfo = new TicketFareSegmentInfo();
        TicketSegmentInfo ticketSegmInfo = new TicketSegmentInfo();
        
        // Link the ClassOfService to the ticket
        AirProductClass airProdClass = new AirProductClass();
        CodeDescriptor cabinDescriptor = new CodeDescriptor();
        // The cabin code and RBD are stored as given, with no case change.
        cabinDescriptor.setCode(cabin);
        ClassOfService classOfService = new ClassOfService();
        classOfService.setRbdCode(rbd);
        airProdClass.addClassOfServiceAt(0, classOfService);
        airProdClass.setCabin(cabinDescriptor);
        ticketSegmInfo.setTargetedProductClass(airProdClass);
        
        ticketFareSegmInfo.setSegmentInfo(ticketSegmInfo);
        ticket.addFareSegmentInfoAt(0, ticketFareSegmInfo);
        CodeDescriptor travellerTypeDescriptor = new CodeDescriptor();
        // The traveller type is always "ADT", whatever arguments are passed.
        travellerTypeDescriptor.setCode("ADT");
        ticket.setRequestedTravellerType(travellerTypeDescriptor);
        Price pricePerTraveller = new Price(); 
        PriceAmount priceAmountPerTraveller = new PriceAmount();
        priceAmountPerTraveller.setBaseAmount(baseFareAmount);
        priceAmountPerTraveller.setTotalTaxes(taxes);
        CodeDescriptor currencyDescriptorPerTraveller = new CodeDescriptor();
        currencyDescriptorPerTraveller.setCode(currency);
        priceAmountPerTraveller.setCurrency(currencyDescriptorPerTraveller);
        pricePerTraveller.setAmount(priceAmountPerTraveller);
        ticket.setPricePerTraveller(pricePerTraveller);
        Traveller traveller = new Traveller();
        // One empty Traveller is attached, so each ticket represents a single adult.
        ticket.addTraveller(traveller);
        pnrTicketGroup.addTravellerPricingAt(0, ticket);
        
        // Set the fare type code and fare basis code
        AirFareSegmentPricingInfo airFareSegmPricingInfo = new AirFareSegmentPricingInfo();
        CodeDescriptor fareTypeDescriptor = new CodeDescriptor();
        fareTypeDescriptor.setCode(fareType);
        airFareSegmPricingInfo.setFareType(fareTypeDescriptor);    
        airFareSegmPricingInfo.setFareBasis(fareBasis);
        // ticketFareSegmInfo was already added to the ticket above. Setting its pricing info
        // afterwards still reaches the ticket through the same reference.
        ticketFareSegmInfo.setPricingInfo(airFareSegmPricingInfo);
        
        // The proposal contains 1 pricing solution with this pricing + 1 ticket corresponding to the combinaison
        Price pricePricingSolution = new Price();
        PriceAmount priceAmountpricePricingSolution = new PriceAmount();
        priceAmountpricePricingSolution.setBaseAmount(baseFareAmount);
        priceAmountpricePricingSolution.setTotalTaxes(taxes);
        CodeDescriptor currencyDescriptorpricePricingSolution = new CodeDescriptor();
        currencyDescriptorpricePricingSolution.setCode(currency);
        priceAmountpricePricingSolution.setCurrency(currencyDescriptorpricePricingSolution);
        pricePricingSolution.setAmount(priceAmountpricePricingSolution);
        priceSolution.setPrice(pricePricingSolution);
        
        // Add the pricing solution to the FDAP
        fdap.addPricingAt(0, priceSolution);
        
        return fdap;
    }
    
    /**
     * Create and set journey info for a FDAP: a combiningavailabilitySolution
     * @param homogeneousJourneyInfo boolean indicating whether a journey info is to modify or not for the FDAP
     * @param journeyInfoNumber number of journeys in the FDAP
     * @param airline Airline code
     * @param arrivalCity City of arrival
     * @param arrivalCountry Country of arrival
     * @param departureCity City of departure
     * @param departureCountry Country of departure
     * @param stateProvinceArrival State/Province of arrival
     * @param stateProvinceDeparture State/Province of departure
     * @param tripType Trip type code (can be lowcase)
     * @return combiningAvailabilitySolution: a list of singleAvailibilitySolution 
     */
    private CombiningAvailabilitySolution createJourneyInfo(boolean homogeneousJourneyInfo, int journeyInfoNumber, String airline, String arrivalCity, String arrivalCountry, String departureCity, String departureCountry, String stateProvinceArrival, String stateProvinceDeparture, String tripType)
    {
        // Prepare a combining availability solution for the FDAP
        CombiningAvailabilitySolution combAvailSolution = new CombiningAvailabilitySolution();
        String modifiedArrivalCity = "";
        
        // A journeyInfoNumber of zero or less adds no combination and returns an empty
        // CombiningAvailabilitySolution.
        for (int i=0; i<journeyInfoNumber; i++)
        {
            // The arrival city is reset on every pass, so suffixes never stack. Iteration 2 yields
            // "MEL2", not "MEL12".
            modifiedArrivalCity = arrivalCity;
            // Initialize the journeys: differents if asked
            if (!homogeneousJourneyInfo && (i != 0))
            {
                // The first journey always keeps the unmodified arrival city. Later ones get their
                // loop index appended: "MEL1", "MEL2", and so on.
                modifiedArrivalCity = arrivalCity + i;
            }
            
            // Prepare a single availability solution
            SingleAvailabilitySolution journeyInfo = initializeSingleAvailabilitySolution(airline, modifiedArrivalCity, arrivalCountry, departureCity, departureCountry, stateProvinceArrival, stateProvinceDeparture, tripType);
            
            combAvailSolution.addCombination(journeyInfo);
        }
        
        return combAvailSolution;
    }
    
    /**
     * Return a singleAvailibilitySolution: a list a availabilityElementInfo (which is a or several segmenetInfo)
     * @param airline Airline code
     * @param arrivalCity City of arrival
     * @param arrivalCountry Country of arrival
     * @param departureCity City of departure
     * @param departureCountry Country of departure
     * @param stateProvinceArrival State/Province of arrival
     * @param stateProvinceDeparture State/Province of departure
     * @param tripType Trip type code (can be lowcase)
     * @return SingleAvailabilitySolution: journey
     */
    public SingleAvailabilitySolution initializeSingleAvailabilitySolution(String airline, String arrivalCity, String arrivalCountry, String departureCity, String departureCountry, String stateProvinceArrival, String stateProvinceDeparture, String tripType)
    {
        // Initialize the journey proposal
        SingleAvailabilitySolution journeyInfo = new SingleAvailabilitySolution();
        AvailabilityElementInfo availElemInfo = new AvailabilityElementInfo();
        AvailabilitySegmentInfo availSegmInfo = new AvailabilitySegmentInfo();
        TransportationSegment transportSeg = new TransportationSegment();
        
        // Set FROM
        TerminalLocation fromTermLocation = new TerminalLocation();
        Location fromLoc = new Location();
        
        CodeDescriptor fromCityCodDescriptor = new CodeDescriptor();
        fromCityCodDescriptor.setCode(departureCity);
        CodeDescriptor fromCountryCodDescriptor = new CodeDescriptor();
        fromCountryCodDescriptor.setCode(departureCountry);
        CodeDescriptor fromStateCodDescriptor = new CodeDescriptor();
        fromStateCodDescriptor.setCode(stateProvinceDeparture);
        fromLoc.setCity(fromCityCodDescriptor);
        fromLoc.setCountry(fromCountryCodDescriptor);
        fromLoc.setState(fromStateCodDescriptor);
        fromTermLocation.setLocation(fromLoc);
        
        // Set TO
        TerminalLocation toTermLocation = new TerminalLocation();
        Location toLoc = new Location();
        CodeDescriptor toCityCodDescriptor = new CodeDescriptor();
        toCityCodDescriptor.setCode(arrivalCity);
        CodeDescriptor toCountryCodDescriptor = new CodeDescriptor();
        toCountryCodDescriptor.setCode(arrivalCountry);
        CodeDescriptor toStateCodDescriptor = new CodeDescriptor();
        toStateCodDescriptor.setCode(stateProvinceArrival);
        toLoc.setCity(toCityCodDescriptor);
        toLoc.setCountry(toCountryCodDescriptor);
        toLoc.setState(toStateCodDescriptor);
        toTermLocation.setLocation(toLoc);
        
        transportSeg.setFrom(fromTermLocation);
        transportSeg.setTo(toTermLocation);
        availSegmInfo.setSegment(transportSeg);
        // Segment and element are both inserted at index 0 of fresh containers, so each is the
        // only entry.
        availElemInfo.addSegmentAt(0, availSegmInfo);
        journeyInfo.addElementAt(0, availElemInfo);
        
        return journeyInfo;
    }
}
