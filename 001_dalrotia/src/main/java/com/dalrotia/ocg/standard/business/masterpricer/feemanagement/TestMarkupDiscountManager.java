/*
 * Exercises MarkupDiscountManager, which derives fee criteria from fare-driven availability
 * proposals and attaches ApplicableFee objects to their tickets. Each test builds a small graph of
 * journey segments, a pricing solution, a ticket and its price, either by hand or through
 * MarkupDiscountManagerHelper. It then checks one step: deriving criteria, collecting criteria
 * across an availability output, converting an AgentFeeResult into an ApplicableFee, or applying
 * that fee to a proposal. Private steps are reached by reflection, and internal maps and flags are
 * preset through Whitebox instead of running initializeMarkupCriteriaList.
 */
package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeCriteria;
import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult;
import com.dalrotia.jcp.standard.fee.properties.FeeDisplay;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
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
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeePercentageTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.MarkupCriteriaData;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.internal.util.reflection.Whitebox;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner, with MarkupDiscountManager prepared for test, lets PowerMockito.spy wrap a real
 * manager in testCreateMarkupCriteriaForRecommendation. The other tests use plain instances built
 * through the same constructor.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(MarkupDiscountManager.class)
public class TestMarkupDiscountManager 
{
    /**
     * City, country and state codes of the journey origin. The criteria tests expect exactly these
     * three values back as departure city, departure country and departure state province.
     */
    final String DEPARTURE_CITY = "NCE"; 
    final String DEPARTURE_COUNTRY = "FR";
    final String DEPARTURE_STATE = "departureState";
    
    /**
     * Codes of the intermediate point. None of them is expected in the criteria, so a result that
     * picks the stop as origin or destination fails the assertions. Its country equals the
     * departure country, so only the city and state tell the two apart.
     */
    final String STOP_CITY = "PAR"; 
    final String STOP_COUNTRY = "FR";    
    final String STOP_STATE = "stopState";
    
    /**
     * Codes of the journey destination. They are expected back as arrival city, country and state
     * province, including in the round-trip test, where the last segment returns to the departure
     * point.
     */
    final String ARRIVAL_CITY = "LON"; 
    final String ARRIVAL_COUNTRY = "UK";
    final String ARRIVAL_STATE = "arrivalState";
    
    final String VALIDATING_CARRIER = "AF";

    /**
     * Terminals wrapping the three Location objects. initLocations replaces them before each test,
     * so a test never reuses location objects built for an earlier one.
     */
    private TerminalLocation m_departure;
    private TerminalLocation m_arrival;
    private TerminalLocation m_stop;
    /**
     * Currency descriptor passed as the third constructor argument of every MarkupDiscountManager
     * built here. Its code "EUR" matches the currency of the prices and rules used in the
     * fixtures.
     */
    private CodeDescriptor m_currencyCD;
    /**
     * Site context handed to every manager. It carries the site parameters put into it in
     * initLocations.
     */
    private MockSiteContext m_siteContext;
    
    
    /**
     * Runs before each test and builds fresh departure, stop and arrival locations, the currency
     * descriptor and the site context. Each Location gets its city, country and state as separate
     * CodeDescriptor objects that hold only a code.
     */
    @Before
    public void initLocations()
    {
        Location departure = new Location();
        CodeDescriptor departureCity = new CodeDescriptor();
        departureCity.setCode(DEPARTURE_CITY);
        departure.setCity(departureCity);
        CodeDescriptor departureCountry = new CodeDescriptor();
        departureCountry.setCode(DEPARTURE_COUNTRY);
        departure.setCountry(departureCountry);
        CodeDescriptor departureState = new CodeDescriptor();
        departureState.setCode(DEPARTURE_STATE);
        departure.setState(departureState);
        
        Location arrival = new Location();
        CodeDescriptor arrivalCity = new CodeDescriptor();
        arrivalCity.setCode(ARRIVAL_CITY);
        arrival.setCity(arrivalCity);
        CodeDescriptor arrivalCountry = new CodeDescriptor();
        arrivalCountry.setCode(ARRIVAL_COUNTRY);
        arrival.setCountry(arrivalCountry);
        CodeDescriptor arrivalState = new CodeDescriptor();
        arrivalState.setCode(ARRIVAL_STATE);
        arrival.setState(arrivalState);
        
        Location stop = new Location();
        CodeDescriptor stopCity = new CodeDescriptor();
        stopCity.setCode(STOP_CITY);
        stop.setCity(stopCity);
        CodeDescriptor stopCountry = new CodeDescriptor();
        stopCountry.setCode(STOP_COUNTRY);
        stop.setCountry(stopCountry);
        CodeDescriptor stopState = new CodeDescriptor();
        stopState.setCode(STOP_STATE);
        stop.setState(stopState);
        
        // Segments take TerminalLocation endpoints, so each Location is wrapped before the tests
        // link segments to it. m_stop sits between departure and arrival in the one-way and
        // multi-destination journeys.
        m_departure = new TerminalLocation();
        m_departure.setLocation(departure);
        m_stop = new TerminalLocation();
        m_stop.setLocation(stop);
        m_arrival = new TerminalLocation();
        m_arrival.setLocation(arrival);
        
        m_currencyCD = new CodeDescriptor();
        m_currencyCD.setCode("EUR"); 
        
        // Mock site context built from two codes. The parameters put next are the site settings
        // the managers receive through it: a currency format pattern, two numeric switches and a
        // fee mode name.
        m_siteContext = new MockSiteContext("XDEF", "GB" );
        m_siteContext.putParameter("SITE_CURRENCY_FORMAT_JAVA", "0.00"); 
        m_siteContext.putParameter("SITE_ALLOW_SERVICE_FEE", 1); 
        m_siteContext.putParameter("SITE_SERVICE_FEE_MODE", "AIR_MARKUP_RULE"); 
        m_siteContext.putParameter("SITE_APPLIC_DISC_ON_FARE", 0); 
        
    }

    /**
     * Builds a one-element journey of two segments chained departure to stop to arrival, priced by
     * one ticket with two fare segments. The criteria are expected to span the whole element: the
     * origin is the first segment's start (NCE, not PAR) and the destination is the second
     * segment's end (LON, not PAR).
     */
    @Test
    public void testCreateMarkupCriteriaForRecommendationOW() throws InvalidMarkupDiscountException
    {
        // Availability side of the input: one element holds both segments, so this journey is a
        // single leg with a connection at the stop.
        SingleAvailabilitySolution journeyInfo = new SingleAvailabilitySolution();
        AvailabilityElementInfo element1 = new AvailabilityElementInfo();
        journeyInfo.addElement(element1);
        AvailabilitySegmentInfo segmentInfo1 = new AvailabilitySegmentInfo();
        element1.addSegment(segmentInfo1);
        AvailabilitySegmentInfo segmentInfo2 = new AvailabilitySegmentInfo();
        element1.addSegment(segmentInfo2);
        // The segment endpoints form the chain departure, stop, arrival. The stop is both the
        // first segment's destination and the second segment's origin.
        TransportationSegment segment1 = new TransportationSegment();
        TransportationSegment segment2 = new TransportationSegment();
        segmentInfo1.setSegment(segment1);
        segmentInfo2.setSegment(segment2);
        segment1.setFrom(m_departure);
        segment1.setTo(m_stop);
        segment2.setFrom(m_stop);
        segment2.setTo(m_arrival);
        
        // One supplier descriptor serves as marketing supplier of both segments and, below, as
        // validating supplier of the ticket group. The two segments differ only in transport
        // number.
        CodeDescriptor supplier = new CodeDescriptor();
        supplier.setCode("AF");
        segment1.setMarketingSupplier(supplier);
        segment2.setMarketingSupplier(supplier);
        segment1.setTransportNumber("123");
        segment2.setTransportNumber("456");
        
        // Pricing side: the proposal holds one pricing solution, which holds one PNR ticket group
        // with one ticket. That ticket's two fare segment infos mirror the two availability
        // segments.
        FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();
        PricingSolution pricingSolution = new PricingSolution();
        recoGroup.addPricing(pricingSolution);
        PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
        pricingSolution.addPricingBreakdown(pnrTicketGroup);
        pnrTicketGroup.addValidatingSupplier(supplier );
        Ticket ticket = new Ticket();
        pnrTicketGroup.addTravellerPricing(ticket);
        TicketFareSegmentInfo ticketFareSegmentInfo1 = new TicketFareSegmentInfo();
        TicketFareSegmentInfo ticketFareSegmentInfo2 = new TicketFareSegmentInfo();
        ticket.addFareSegmentInfo(ticketFareSegmentInfo1);
        ticket.addFareSegmentInfo(ticketFareSegmentInfo2);
        TicketSegmentInfo ticketSegmentInfo1 = new TicketSegmentInfo();
        ticketFareSegmentInfo1.setSegmentInfo(ticketSegmentInfo1);
        TicketSegmentInfo ticketSegmentInfo2 = new TicketSegmentInfo();
        ticketFareSegmentInfo2.setSegmentInfo(ticketSegmentInfo2);
        // Each ticket segment targets its own product class, with cabin "E" and one class of
        // service with booking code "Y". Cabin and booking class therefore agree across both
        // segments here.
        AirProductClass productClass1 = new AirProductClass();
        AirProductClass productClass2 = new AirProductClass();
        ticketSegmentInfo1.setTargetedProductClass(productClass1);
        ticketSegmentInfo2.setTargetedProductClass(productClass2);
        CodeDescriptor cabin1 = new CodeDescriptor();
        CodeDescriptor cabin2 = new CodeDescriptor();
        productClass1.setCabin(cabin1);
        productClass2.setCabin(cabin2);
        cabin1.setCode("E");
        cabin2.setCode("E");
        ClassOfService classOfService1 = new ClassOfService();
        productClass1.addClassOfService(classOfService1);
        classOfService1.setRbdCode("Y");
        ClassOfService classOfService2 = new ClassOfService();
        productClass2.addClassOfService(classOfService2);
        classOfService2.setRbdCode("Y");
        // Both fare segment infos share one fare type descriptor with code "RP" and the fare basis
        // "YLOW". The Corporate test changes this code to reach a different fare type in the
        // criteria.
        AirFareSegmentPricingInfo airFareInfo1 = new AirFareSegmentPricingInfo();
        AirFareSegmentPricingInfo airFareInfo2 = new AirFareSegmentPricingInfo();
        ticketFareSegmentInfo1.setPricingInfo(airFareInfo1);
        ticketFareSegmentInfo2.setPricingInfo(airFareInfo2);
        CodeDescriptor fareType = new CodeDescriptor();
        fareType.setCode("RP");
        airFareInfo1.setFareType(fareType);
        airFareInfo2.setFareType(fareType);
        airFareInfo1.setFareBasis("YLOW");
        airFareInfo2.setFareBasis("YLOW");
        // The per-traveller price is 50 base plus 30 taxes in EUR. It is set on traveller pricing
        // 0, which is the ticket added above.
        Price price = new Price();
        PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount( 50f );
        priceAmount.setTotalTaxes(30f);
        CodeDescriptor currencyDescriptor = new CodeDescriptor();
        currencyDescriptor.setCode("EUR");
        priceAmount.setCurrency(currencyDescriptor);
        price.setAmount(priceAmount);
        pnrTicketGroup.getTravellerPricingAt(0).setPricePerTraveller(price);
        
        // The manager is built with the site context, the code "O" and the EUR descriptor. The
        // round-trip, Economy and Corporate tests pass "R" here and the multi-destination test
        // passes "M"; the other arguments stay the same.
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);
        // Called with two nulls before criteria are created in each of the five hand-built
        // criteria tests. testCreateMarkupCriteriaForRecommendation injects m_rulesManager
        // directly instead.
        manager.initializeMarkupDiscountDefinition(null, null);
        
        // Derives one MarkupCriteriaData from the proposal's pricing and the journey's segments.
        // The test method declares InvalidMarkupDiscountException, which covers a failure from
        // this call or from the initialization above.
        MarkupCriteriaData criteria = manager.createMarkupCriteriaForRecommendation (recoGroup, journeyInfo);
        
        // The departure values expected are the NCE codes of the first segment's origin, and the
        // arrival values are the LON codes of the second segment's destination. The stop's PAR
        // codes must not appear on either side.
        Assert.assertEquals(criteria.getDepartureCity(),DEPARTURE_CITY);
        Assert.assertEquals(criteria.getDepartureCountry(),DEPARTURE_COUNTRY);
        Assert.assertEquals(criteria.getStateProvinceDeparture(),DEPARTURE_STATE);
        Assert.assertEquals(criteria.getArrivalCity(),ARRIVAL_CITY);
        Assert.assertEquals(criteria.getArrivalCountry(),ARRIVAL_COUNTRY);
        Assert.assertEquals(criteria.getStateProvinceArrival(),ARRIVAL_STATE);
    }
    
    
    /**
     * Round trip of two elements: departure to arrival, then arrival back to departure. Although
     * the journey ends where it starts, the criteria are expected to report LON as arrival, which
     * is the first element's destination rather than the last segment's end point.
     */
    @Test
    public void testCreateMarkupCriteriaForRecommendationRT() throws InvalidMarkupDiscountException
    {
        SingleAvailabilitySolution journeyInfo = new SingleAvailabilitySolution();
        AvailabilityElementInfo element1 = new AvailabilityElementInfo();
        journeyInfo.addElement(element1);
        AvailabilityElementInfo element2 = new AvailabilityElementInfo();
        journeyInfo.addElement(element2);
        AvailabilitySegmentInfo segmentInfo1 = new AvailabilitySegmentInfo();
        element1.addSegment(segmentInfo1);
        AvailabilitySegmentInfo segmentInfo2 = new AvailabilitySegmentInfo();
        element2.addSegment(segmentInfo2);
        TransportationSegment segment1 = new TransportationSegment();
        TransportationSegment segment2 = new TransportationSegment();
        segmentInfo1.setSegment(segment1);
        segmentInfo2.setSegment(segment2);
        // The second element reverses the first, so the last segment's destination is m_departure.
        // Only the outbound element has LON as its destination.
        segment1.setFrom(m_departure);
        segment1.setTo(m_arrival);
        segment2.setFrom(m_arrival);
        segment2.setTo(m_departure);
        
        CodeDescriptor supplier = new CodeDescriptor();
        supplier.setCode("AF");
        segment1.setMarketingSupplier(supplier);
        segment2.setMarketingSupplier(supplier);
        segment1.setTransportNumber("123");
        segment2.setTransportNumber("456");
        
        FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();
        PricingSolution pricingSolution = new PricingSolution();
        recoGroup.addPricing(pricingSolution);
        PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
        pricingSolution.addPricingBreakdown(pnrTicketGroup);
        pnrTicketGroup.addValidatingSupplier(supplier );
        Ticket ticket = new Ticket();
        pnrTicketGroup.addTravellerPricing(ticket);
        TicketFareSegmentInfo ticketFareSegmentInfo1 = new TicketFareSegmentInfo();
        TicketFareSegmentInfo ticketFareSegmentInfo2 = new TicketFareSegmentInfo();
        ticket.addFareSegmentInfo(ticketFareSegmentInfo1);
        ticket.addFareSegmentInfo(ticketFareSegmentInfo2);
        TicketSegmentInfo ticketSegmentInfo1 = new TicketSegmentInfo();
        ticketFareSegmentInfo1.setSegmentInfo(ticketSegmentInfo1);
        TicketSegmentInfo ticketSegmentInfo2 = new TicketSegmentInfo();
        ticketFareSegmentInfo2.setSegmentInfo(ticketSegmentInfo2);
        AirProductClass productClass1 = new AirProductClass();
        AirProductClass productClass2 = new AirProductClass();
        ticketSegmentInfo1.setTargetedProductClass(productClass1);
        ticketSegmentInfo2.setTargetedProductClass(productClass2);
        CodeDescriptor cabin1 = new CodeDescriptor();
        CodeDescriptor cabin2 = new CodeDescriptor();
        productClass1.setCabin(cabin1);
        productClass2.setCabin(cabin2);
        cabin1.setCode("E");
        cabin2.setCode("E");
        ClassOfService classOfService1 = new ClassOfService();
        productClass1.addClassOfService(classOfService1);
        classOfService1.setRbdCode("Y");
        ClassOfService classOfService2 = new ClassOfService();
        productClass2.addClassOfService(classOfService2);
        classOfService2.setRbdCode("Y");
        AirFareSegmentPricingInfo airFareInfo1 = new AirFareSegmentPricingInfo();
        AirFareSegmentPricingInfo airFareInfo2 = new AirFareSegmentPricingInfo();
        ticketFareSegmentInfo1.setPricingInfo(airFareInfo1);
        ticketFareSegmentInfo2.setPricingInfo(airFareInfo2);
        CodeDescriptor fareType = new CodeDescriptor();
        fareType.setCode("RP");
        airFareInfo1.setFareType(fareType);
        airFareInfo2.setFareType(fareType);
        airFareInfo1.setFareBasis("YLOW");
        airFareInfo2.setFareBasis("YLOW");
        Price price = new Price();
        PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount( 50f );
        priceAmount.setTotalTaxes(30f);
        CodeDescriptor currencyDescriptor = new CodeDescriptor();
        currencyDescriptor.setCode("EUR");
        priceAmount.setCurrency(currencyDescriptor);
        price.setAmount(priceAmount);
        pnrTicketGroup.getTravellerPricingAt(0).setPricePerTraveller(price);
        

        // The fixture is the same as in the one-way test except for the element layout, with "R"
        // as the constructor's code argument.
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "R", m_currencyCD);
        manager.initializeMarkupDiscountDefinition(null, null);
        
        MarkupCriteriaData criteria = manager.createMarkupCriteriaForRecommendation (recoGroup, journeyInfo);
        // Trace: the first element, departure to arrival, gives NCE/FR/departureState as origin
        // and LON/UK/arrivalState as destination. The return element's NCE end point is expected
        // not to become the arrival.
        Assert.assertEquals(criteria.getDepartureCity(),DEPARTURE_CITY);
        Assert.assertEquals(criteria.getDepartureCountry(),DEPARTURE_COUNTRY);
        Assert.assertEquals(criteria.getStateProvinceDeparture(),DEPARTURE_STATE);
        Assert.assertEquals(criteria.getArrivalCity(),ARRIVAL_CITY);
        Assert.assertEquals(criteria.getArrivalCountry(),ARRIVAL_COUNTRY);
        Assert.assertEquals(criteria.getStateProvinceArrival(),ARRIVAL_STATE);
        
    }


    /**
     * Two elements chained departure to stop and stop to arrival, with "M" as the constructor
     * code. Unlike the round trip, the expected arrival is LON, the second element's destination,
     * and not PAR, the first element's destination.
     */
    @Test
    public void testCreateMarkupCriteriaForRecommendationMD() throws InvalidMarkupDiscountException
    {
        SingleAvailabilitySolution journeyInfo = new SingleAvailabilitySolution();
        AvailabilityElementInfo element1 = new AvailabilityElementInfo();
        journeyInfo.addElement(element1);
        AvailabilityElementInfo element2 = new AvailabilityElementInfo();
        journeyInfo.addElement(element2);
        AvailabilitySegmentInfo segmentInfo1 = new AvailabilitySegmentInfo();
        element1.addSegment(segmentInfo1);
        AvailabilitySegmentInfo segmentInfo2 = new AvailabilitySegmentInfo();
        element2.addSegment(segmentInfo2);
        TransportationSegment segment1 = new TransportationSegment();
        TransportationSegment segment2 = new TransportationSegment();
        segmentInfo1.setSegment(segment1);
        segmentInfo2.setSegment(segment2);
        // The endpoints are the same as in the one-way case, but they are split into two elements
        // of one segment each instead of one element of two segments.
        segment1.setFrom(m_departure);
        segment1.setTo(m_stop);
        segment2.setFrom(m_stop);
        segment2.setTo(m_arrival);
        
        CodeDescriptor supplier = new CodeDescriptor();
        supplier.setCode("AF");
        segment1.setMarketingSupplier(supplier);
        segment2.setMarketingSupplier(supplier);
        segment1.setTransportNumber("123");
        segment2.setTransportNumber("456");
        
        FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();
        PricingSolution pricingSolution = new PricingSolution();
        recoGroup.addPricing(pricingSolution);
        PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
        pricingSolution.addPricingBreakdown(pnrTicketGroup);
        pnrTicketGroup.addValidatingSupplier(supplier );
        Ticket ticket = new Ticket();
        pnrTicketGroup.addTravellerPricing(ticket);
        TicketFareSegmentInfo ticketFareSegmentInfo1 = new TicketFareSegmentInfo();
        TicketFareSegmentInfo ticketFareSegmentInfo2 = new TicketFareSegmentInfo();
        ticket.addFareSegmentInfo(ticketFareSegmentInfo1);
        ticket.addFareSegmentInfo(ticketFareSegmentInfo2);
        TicketSegmentInfo ticketSegmentInfo1 = new TicketSegmentInfo();
        ticketFareSegmentInfo1.setSegmentInfo(ticketSegmentInfo1);
        TicketSegmentInfo ticketSegmentInfo2 = new TicketSegmentInfo();
        ticketFareSegmentInfo2.setSegmentInfo(ticketSegmentInfo2);
        AirProductClass productClass1 = new AirProductClass();
        AirProductClass productClass2 = new AirProductClass();
        ticketSegmentInfo1.setTargetedProductClass(productClass1);
        ticketSegmentInfo2.setTargetedProductClass(productClass2);
        CodeDescriptor cabin1 = new CodeDescriptor();
        CodeDescriptor cabin2 = new CodeDescriptor();
        productClass1.setCabin(cabin1);
        productClass2.setCabin(cabin2);
        cabin1.setCode("E");
        cabin2.setCode("E");
        ClassOfService classOfService1 = new ClassOfService();
        productClass1.addClassOfService(classOfService1);
        classOfService1.setRbdCode("Y");
        ClassOfService classOfService2 = new ClassOfService();
        productClass2.addClassOfService(classOfService2);
        classOfService2.setRbdCode("Y");
        AirFareSegmentPricingInfo airFareInfo1 = new AirFareSegmentPricingInfo();
        AirFareSegmentPricingInfo airFareInfo2 = new AirFareSegmentPricingInfo();
        ticketFareSegmentInfo1.setPricingInfo(airFareInfo1);
        ticketFareSegmentInfo2.setPricingInfo(airFareInfo2);
        CodeDescriptor fareType = new CodeDescriptor();
        fareType.setCode("RP");
        airFareInfo1.setFareType(fareType);
        airFareInfo2.setFareType(fareType);
        airFareInfo1.setFareBasis("YLOW");
        airFareInfo2.setFareBasis("YLOW");
        Price price = new Price();
        PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount( 50f );
        priceAmount.setTotalTaxes(30f);
        CodeDescriptor currencyDescriptor = new CodeDescriptor();
        currencyDescriptor.setCode("EUR");
        priceAmount.setCurrency(currencyDescriptor);
        price.setAmount(priceAmount);
        pnrTicketGroup.getTravellerPricingAt(0).setPricePerTraveller(price);     

        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "M", m_currencyCD);
        manager.initializeMarkupDiscountDefinition(null, null);
        
        MarkupCriteriaData criteria = manager.createMarkupCriteriaForRecommendation (recoGroup, journeyInfo);
        // The expected values match the one-way test exactly. For this layout, the origin comes
        // from the first element's start and the destination from the last element's end.
        Assert.assertEquals(criteria.getDepartureCity(),DEPARTURE_CITY);
        Assert.assertEquals(criteria.getDepartureCountry(),DEPARTURE_COUNTRY);
        Assert.assertEquals(criteria.getStateProvinceDeparture(),DEPARTURE_STATE);
        Assert.assertEquals(criteria.getArrivalCity(),ARRIVAL_CITY);
        Assert.assertEquals(criteria.getArrivalCountry(),ARRIVAL_COUNTRY);
        Assert.assertEquals(criteria.getStateProvinceArrival(),ARRIVAL_STATE);

    }


    /**
     * Round trip with mixed cabins on the ticket segments: the first fare segment targets cabin
     * "E" and the second "N". The criteria are expected to carry a single cabin code, "E".
     */
    @Test
    public void testCreateMarkupCriteriaForRecommendationEconomy() throws InvalidMarkupDiscountException
    {
        
        SingleAvailabilitySolution journeyInfo = new SingleAvailabilitySolution();
        AvailabilityElementInfo element1 = new AvailabilityElementInfo();
        journeyInfo.addElement(element1);
        AvailabilityElementInfo element2 = new AvailabilityElementInfo();
        journeyInfo.addElement(element2);
        AvailabilitySegmentInfo segmentInfo1 = new AvailabilitySegmentInfo();
        element1.addSegment(segmentInfo1);
        AvailabilitySegmentInfo segmentInfo2 = new AvailabilitySegmentInfo();
        element2.addSegment(segmentInfo2);
        TransportationSegment segment1 = new TransportationSegment();
        TransportationSegment segment2 = new TransportationSegment();
        segmentInfo1.setSegment(segment1);
        segmentInfo2.setSegment(segment2);
        segment1.setFrom(m_departure);
        segment1.setTo(m_arrival);
        segment2.setFrom(m_arrival);
        segment2.setTo(m_departure);
        
        CodeDescriptor supplier = new CodeDescriptor();
        supplier.setCode("AF");
        segment1.setMarketingSupplier(supplier);
        segment2.setMarketingSupplier(supplier);
        segment1.setTransportNumber("123");
        segment2.setTransportNumber("456");
        
        FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();
        PricingSolution pricingSolution = new PricingSolution();
        recoGroup.addPricing(pricingSolution);
        PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
        pricingSolution.addPricingBreakdown(pnrTicketGroup);
        pnrTicketGroup.addValidatingSupplier(supplier );
        Ticket ticket = new Ticket();
        pnrTicketGroup.addTravellerPricing(ticket);
        TicketFareSegmentInfo ticketFareSegmentInfo1 = new TicketFareSegmentInfo();
        TicketFareSegmentInfo ticketFareSegmentInfo2 = new TicketFareSegmentInfo();
        ticket.addFareSegmentInfo(ticketFareSegmentInfo1);
        ticket.addFareSegmentInfo(ticketFareSegmentInfo2);
        TicketSegmentInfo ticketSegmentInfo1 = new TicketSegmentInfo();
        ticketFareSegmentInfo1.setSegmentInfo(ticketSegmentInfo1);
        TicketSegmentInfo ticketSegmentInfo2 = new TicketSegmentInfo();
        ticketFareSegmentInfo2.setSegmentInfo(ticketSegmentInfo2);
        AirProductClass productClass1 = new AirProductClass();
        AirProductClass productClass2 = new AirProductClass();
        ticketSegmentInfo1.setTargetedProductClass(productClass1);
        ticketSegmentInfo2.setTargetedProductClass(productClass2);
        CodeDescriptor cabin1 = new CodeDescriptor();
        CodeDescriptor cabin2 = new CodeDescriptor();
        productClass1.setCabin(cabin1);
        productClass2.setCabin(cabin2);
        // Only the cabin codes differ between the two segments. Booking class "Y", fare type and
        // fare basis stay identical, so the cabin is the only input that varies.
        cabin1.setCode("E");
        cabin2.setCode("N");
        ClassOfService classOfService1 = new ClassOfService();
        productClass1.addClassOfService(classOfService1);
        classOfService1.setRbdCode("Y");
        ClassOfService classOfService2 = new ClassOfService();
        productClass2.addClassOfService(classOfService2);
        classOfService2.setRbdCode("Y");
        AirFareSegmentPricingInfo airFareInfo1 = new AirFareSegmentPricingInfo();
        AirFareSegmentPricingInfo airFareInfo2 = new AirFareSegmentPricingInfo();
        ticketFareSegmentInfo1.setPricingInfo(airFareInfo1);
        ticketFareSegmentInfo2.setPricingInfo(airFareInfo2);
        CodeDescriptor fareType = new CodeDescriptor();
        fareType.setCode("RP");
        airFareInfo1.setFareType(fareType);
        airFareInfo2.setFareType(fareType);
        airFareInfo1.setFareBasis("YLOW");
        airFareInfo2.setFareBasis("YLOW");
        Price price = new Price();
        PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount( 50f );
        priceAmount.setTotalTaxes(30f);
        CodeDescriptor currencyDescriptor = new CodeDescriptor();
        currencyDescriptor.setCode("EUR");
        priceAmount.setCurrency(currencyDescriptor);
        price.setAmount(priceAmount);
        pnrTicketGroup.getTravellerPricingAt(0).setPricePerTraveller(price);
        
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "R", m_currencyCD);
        manager.initializeMarkupDiscountDefinition(null, null);
        
        MarkupCriteriaData criteria = manager.createMarkupCriteriaForRecommendation (recoGroup, journeyInfo); 
        // Expects "E", which is also the cabin of the first ticket segment. A result of "N" or of
        // any combined value fails this assertion.
        Assert.assertEquals(criteria.getCabin(),"E");
        
    }

    
    /**
     * Round trip whose fare segments carry fare type code "RB" and a corporate rate. The criteria
     * fare type is expected to be "C" rather than the raw fare type code.
     */
    @Test
    public void testCreateMarkupCriteriaForRecommendationCorporate() throws InvalidMarkupDiscountException
    {
        
        SingleAvailabilitySolution journeyInfo = new SingleAvailabilitySolution();
        AvailabilityElementInfo element1 = new AvailabilityElementInfo();
        journeyInfo.addElement(element1);
        AvailabilityElementInfo element2 = new AvailabilityElementInfo();
        journeyInfo.addElement(element2);
        AvailabilitySegmentInfo segmentInfo1 = new AvailabilitySegmentInfo();
        element1.addSegment(segmentInfo1);
        AvailabilitySegmentInfo segmentInfo2 = new AvailabilitySegmentInfo();
        element2.addSegment(segmentInfo2);
        TransportationSegment segment1 = new TransportationSegment();
        TransportationSegment segment2 = new TransportationSegment();
        segmentInfo1.setSegment(segment1);
        segmentInfo2.setSegment(segment2);
        segment1.setFrom(m_departure);
        segment1.setTo(m_arrival);
        segment2.setFrom(m_arrival);
        segment2.setTo(m_departure);
        
        CodeDescriptor supplier = new CodeDescriptor();
        supplier.setCode("AF");
        segment1.setMarketingSupplier(supplier);
        segment2.setMarketingSupplier(supplier);
        segment1.setTransportNumber("123");
        segment2.setTransportNumber("456");
        
        FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();
        PricingSolution pricingSolution = new PricingSolution();
        recoGroup.addPricing(pricingSolution);
        PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
        pricingSolution.addPricingBreakdown(pnrTicketGroup);
        pnrTicketGroup.addValidatingSupplier(supplier );
        Ticket ticket = new Ticket();
        pnrTicketGroup.addTravellerPricing(ticket);
        TicketFareSegmentInfo ticketFareSegmentInfo1 = new TicketFareSegmentInfo();
        TicketFareSegmentInfo ticketFareSegmentInfo2 = new TicketFareSegmentInfo();
        ticket.addFareSegmentInfo(ticketFareSegmentInfo1);
        ticket.addFareSegmentInfo(ticketFareSegmentInfo2);
        TicketSegmentInfo ticketSegmentInfo1 = new TicketSegmentInfo();
        ticketFareSegmentInfo1.setSegmentInfo(ticketSegmentInfo1);
        TicketSegmentInfo ticketSegmentInfo2 = new TicketSegmentInfo();
        ticketFareSegmentInfo2.setSegmentInfo(ticketSegmentInfo2);
        AirProductClass productClass1 = new AirProductClass();
        AirProductClass productClass2 = new AirProductClass();
        ticketSegmentInfo1.setTargetedProductClass(productClass1);
        ticketSegmentInfo2.setTargetedProductClass(productClass2);
        CodeDescriptor cabin1 = new CodeDescriptor();
        CodeDescriptor cabin2 = new CodeDescriptor();
        productClass1.setCabin(cabin1);
        productClass2.setCabin(cabin2);
        cabin1.setCode("E");
        cabin2.setCode("E");
        ClassOfService classOfService1 = new ClassOfService();
        productClass1.addClassOfService(classOfService1);
        classOfService1.setRbdCode("Y");
        ClassOfService classOfService2 = new ClassOfService();
        productClass2.addClassOfService(classOfService2);
        classOfService2.setRbdCode("Y");
        AirFareSegmentPricingInfo airFareInfo1 = new AirFareSegmentPricingInfo();
        AirFareSegmentPricingInfo airFareInfo2 = new AirFareSegmentPricingInfo();
        ticketFareSegmentInfo1.setPricingInfo(airFareInfo1);
        ticketFareSegmentInfo2.setPricingInfo(airFareInfo2);
        // Fare type code "RB" replaces the "RP" used in the other hand-built criteria tests.
        CodeDescriptor fareType = new CodeDescriptor();
        fareType.setCode("RB");
        airFareInfo1.setFareType(fareType);
        airFareInfo2.setFareType(fareType);
        // The same CorporateRate instance is passed to both fare infos, and its code "123456" is
        // set only after both calls.
        CorporateRate rate = new CorporateRate();
        airFareInfo1.addCorporateRate(rate);
        airFareInfo2.addCorporateRate(rate);
        rate.setCode("123456");
        airFareInfo1.setFareBasis("YLOW");
        airFareInfo2.setFareBasis("YLOW");
        Price price = new Price();
        PriceAmount priceAmount = new PriceAmount();
        priceAmount.setBaseAmount( 50f );
        priceAmount.setTotalTaxes(30f);
        CodeDescriptor currencyDescriptor = new CodeDescriptor();
        currencyDescriptor.setCode("EUR");
        priceAmount.setCurrency(currencyDescriptor);
        price.setAmount(priceAmount);
        pnrTicketGroup.getTravellerPricingAt(0).setPricePerTraveller(price);
        
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "R", m_currencyCD);
        manager.initializeMarkupDiscountDefinition(null, null);
        
        MarkupCriteriaData criteria = manager.createMarkupCriteriaForRecommendation (recoGroup, journeyInfo); 
        // The expected fare type "C" differs both from the "RB" input code and from the "RP" used
        // in the other tests.
        Assert.assertEquals(criteria.getFareType(),"C");
        
    }

    
    /**
     * Create a mock MarkupCriteriaData object; the fare amount is the sum of the base fare amount and the taxes.
     */
    private MarkupCriteriaData createMockCriteria(String airline, String arrivalCity, String arrivalCountry, String cabin,
                               String departureCity, String departureCountry, String fareType,
                               String productType, String rbd, String stateProvinceArrival,
                               String stateProvinceDeparture, String tripType, 
                               float baseFareAmount, float taxes, String currency, String fareBasis) 
    {
        // The returned objects serve as AgentFeeCriteria: they are keys of the
        // m_criteria2ruleNGFee HashMap and entries of the m_fdap2criteria arrays. Two calls that
        // differ only in arrival city give the not-homogeneous test its two criteria with
        // different rules.
        MarkupCriteriaData criteria = new MarkupCriteriaData();
        criteria.setAirline(airline);
        criteria.setArrival(arrivalCity);
        criteria.setArrivalCountry(arrivalCountry);
        criteria.setCabin(cabin);
        criteria.setDeparture(departureCity);
        criteria.setDepartureCountry(departureCountry);
        criteria.setFareType(fareType);
        criteria.setProductType(productType);
        criteria.setRBD(rbd);
        criteria.setStateProvinceArrival(stateProvinceArrival);
        criteria.setStateProvinceDeparture(stateProvinceDeparture);
        criteria.setTripType(tripType);
        // The sum of base and taxes is computed in float before conversion: 50f + 30f gives 80f,
        // stored as BigDecimal 80. By contrast, the criteria built by
        // createMarkupCriteriaForRecommendation in the spy test report 50 as the fare amount and
        // 80 as the total amount.
        criteria.setFareAmount( new BigDecimal(baseFareAmount+taxes) );
        criteria.setFareCurrency(currency);
        criteria.setFareBasis(fareBasis);
        
        return criteria;
    }
    
    /**
     * Create a mock AgentFeeResult object; the fee is hidden unless hideIn is empty or "VISIBLE".
     */
    private AgentFeeResult createMockRule( String ruleName, String currency, BigDecimal fixAmount, 
                        BigDecimal percentage, String hideIn, String percentageType) {
        
        // Builds the test implementation of AgentFeeResult. Amount and percentage are set only
        // when given, so a null argument leaves that field at its initial value. BigDecimal inputs
        // are narrowed to float: 5000 becomes 5000.0f and 50 becomes 50.0f.
        AgentFeeResultImplementationForTestPropose rule = new AgentFeeResultImplementationForTestPropose();
        rule.setRuleName(ruleName);
        rule.setCurrency(currency);
        if ( fixAmount != null )
        {
            float amount = fixAmount.floatValue();
            rule.setAmount( amount );
        }
        if ( percentage != null )
        {
            float percent = percentage.floatValue();
            rule.setPercentage(percent);
        }
        // FeeDisplay.fromString receives hideIn exactly as given, null included. The hidden flag
        // is derived separately below.
        rule.setHideIn(FeeDisplay.fromString(hideIn));
        // The fee is hidden unless hideIn is null, empty or "VISIBLE". For example, "IN_TAX" and
        // "IN_FARE" set the flag to true, while null sets it to false.
        if ( (hideIn != null) && !hideIn.equals("") && !hideIn.equals("VISIBLE") )
        {
            rule.setFeeToBeHidden( true );
        }
        else
        {
            rule.setFeeToBeHidden( false );
        }
        // The percentage type is passed through as a string: "FARE" or "TOTAL", or null for the
        // fixed-amount rules. testCreateApplicableFeeFromNGFee expects "FARE" to come back as
        // ApplicableFeePercentageTypeEnum.FARE.
        rule.setPercentageType( percentageType );
        
        return rule;
    }

    /**
     * Feeds three availability outputs from the helper to one manager and checks the size of the
     * criteria set each time: 4, then 3, then 1. If a set kept criteria from the previous call,
     * the counts would not drop, so the second and third checks would fail.
     */
    @Test
    public void testInitializeMarkupCriteriaList() throws InvalidMarkupDiscountException {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);
        Set<AgentFeeCriteria> setFeeCriteria = null;
        
        
        // The output the helper builds as not homogeneous is expected to yield four distinct
        // criteria.
        AvailabilityOutput availOutput3FDAPnoHomogeneous = helper.getAvailabilityOutputThreeFDAPNotHomogeneous();
        setFeeCriteria = manager.initializeMarkupCriteriaList(availOutput3FDAPnoHomogeneous);
        // Should have 4 FeeCriteria.
        Assert.assertTrue(setFeeCriteria != null);
        Assert.assertTrue(setFeeCriteria.size() == 4);
        
        // The homogeneous output is expected to yield three criteria.
        AvailabilityOutput availOutput3FDAPHomogeneous = helper.getAvailabilityOutputThreeFDAPHomogeneous();
        setFeeCriteria = manager.initializeMarkupCriteriaList(availOutput3FDAPHomogeneous);
        // Should have 3 FeeCriteria.
        Assert.assertTrue(setFeeCriteria != null);
        Assert.assertTrue(setFeeCriteria.size() == 3);
        
        // The output whose proposals the helper builds as equal is expected to collapse to one
        // criterion in the returned set.
        AvailabilityOutput availOutput3equalsFDA = helper.getAvailabilityOutputThreeEqualsFDAPHomogeneous();
        setFeeCriteria = manager.initializeMarkupCriteriaList(availOutput3equalsFDA);
        // Should have 1 FeeCriteria.
        Assert.assertTrue(setFeeCriteria != null);
        Assert.assertTrue(setFeeCriteria.size() == 1);
    }
    
    /**
     * Uses helper-built fixtures with a PowerMockito spy of a real manager. Whitebox puts a fresh
     * MarkupDiscountRulesManager into m_rulesManager in place of the
     * initializeMarkupDiscountDefinition(null, null) call made by the hand-built tests.
     */
    @Test
    public void testCreateMarkupCriteriaForRecommendation() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = PowerMockito.spy( new MarkupDiscountManager(m_siteContext, "O", m_currencyCD));
    
        // Inject the RulesManager
        Whitebox.setInternalState(manager,"m_rulesManager", new MarkupDiscountRulesManager());
        
        // Initialize FDAP
        FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                      603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
        // Initialize SolutionAvailability
        SingleAvailabilitySolution journeyInfo = helper.initializeSingleAvailabilitySolution("JQ","MEL","AU","SYD","AU","VI","NS","O");

        // The helper arguments give departure SYD/AU/NS, arrival MEL/AU/VI, base 50, taxes 30, EUR
        // and fare basis HLOWA. The assertions below read these values back from the criteria.
        MarkupCriteriaData criteria = manager.createMarkupCriteriaForRecommendation (recoGroup, journeyInfo);
        
        Assert.assertTrue(criteria != null);
        
        Assert.assertEquals("HLOWA", criteria.getFareBasis());
        // The fare amount is the base alone and the total amount is base plus taxes: 50, and 50 +
        // 30 = 80. Both are whole numbers that float holds exactly, so the == comparisons are not
        // affected by rounding.
        Assert.assertTrue(criteria.getFareAmount().floatValue() == 50f );
        Assert.assertTrue(criteria.getTotalAmount().floatValue() == 80f );
        Assert.assertEquals("EUR", criteria.getFareCurrency());
        
        
        Assert.assertEquals(criteria.getDepartureCity(),"SYD");
        Assert.assertEquals(criteria.getDepartureCountry(),"AU");
        Assert.assertEquals(criteria.getStateProvinceDeparture(),"NS");
        Assert.assertEquals(criteria.getArrivalCity(),"MEL");
        Assert.assertEquals(criteria.getArrivalCountry(),"AU");
        Assert.assertEquals(criteria.getStateProvinceArrival(),"VI");

    }

    /**
     * Converts three rule shapes and checks which parts of the first ApplicableFee value are
     * filled: a fixed amount only, a percentage only, and both together.
     */
    @Test
    public void testCreateApplicableFeeFromNGFee() {

        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);
     
        // initialize AgentFeeResult
        AgentFeeResult agentFeeResultFixedAmount = createMockRule( "R1", "EUR", new BigDecimal(5000), null,
                                                       "IN_TAX", null);

        // Rule R1 is a fixed 5000 EUR fee, hidden in tax, with no percentage type. The fee is
        // expected to carry an amount, no percent and no percentage type.
        ApplicableFee applicableFeeFixedAmount = manager.createApplicableFeeFromNGFee(agentFeeResultFixedAmount);
        
        Assert.assertTrue( applicableFeeFixedAmount != null );
        Assert.assertTrue( applicableFeeFixedAmount.getValueAt(0).getAmount() != null );
        Assert.assertTrue( applicableFeeFixedAmount.getValueAt(0).getPercent() == null );
        Assert.assertTrue( applicableFeeFixedAmount.getPercentageType() == null );
        
        AgentFeeResult agentFeeResultPercentageAmount = createMockRule( "R2", "EUR", null, new BigDecimal(50),
                                                            null, "FARE" );

        // Rule R2 has 50 percent with type "FARE" and no amount. The percent is expected to be
        // set, the amount to be null, and the string type to be mapped to
        // ApplicableFeePercentageTypeEnum.FARE.
        ApplicableFee applicableFeePercentageAmount = manager.createApplicableFeeFromNGFee(agentFeeResultPercentageAmount);
        
        Assert.assertTrue( applicableFeePercentageAmount != null );
        Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getAmount() == null );
        Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getPercent() != null );
        Assert.assertTrue( applicableFeePercentageAmount.getPercentageType().equals(ApplicableFeePercentageTypeEnum.FARE) );
        
        AgentFeeResult agentFeeResultFixPercentageAmount = createMockRule("R2", "EUR", 
                        new BigDecimal(5000), new BigDecimal(50), "IN_FARE", null);
        
        // This rule has both an amount and a percent, but a null percentage type. Both value parts
        // are filled while the percentage type stays null, so the type follows the rule's
        // percentageType and not the presence of a percent.
        ApplicableFee applicableFeeFixPercentageAmount = manager.createApplicableFeeFromNGFee(agentFeeResultFixPercentageAmount);
        
        Assert.assertTrue( applicableFeeFixPercentageAmount != null );
        Assert.assertTrue( applicableFeeFixPercentageAmount.getValueAt(0).getAmount() != null );
        Assert.assertTrue( applicableFeeFixPercentageAmount.getValueAt(0).getPercent() != null );
        Assert.assertTrue( applicableFeeFixPercentageAmount.getPercentageType() == null );
    }

    /**
     * Presets the manager state by hand: one criterion for the proposal, one fixed-amount rule R1
     * for that criterion, and an empty fee-by-name map. The private one-way method is then
     * expected to return one entry, keyed by rule name.
     */
    @Test
    public void testDetermineApplicableFeesOneWayNGFeeHomogeneousJourneyInfo() {
        
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);

        // Set isNGFeeEnabled to true (to force the NGFee)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", true);
        
        try {
            
            // One-element proposal from the helper. The criterion below mirrors its codes (JQ,
            // MEL, SYD, cabin E, booking H, base 50, taxes 30, EUR, HLOWA) but is built
            // separately. The manager therefore reaches it only through the preset maps and does
            // not derive it.
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                          603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
            // Mock 1 Criteria
            AgentFeeCriteria criteria1 = createMockCriteria( "JQ", "MEL", "AU", "E", "SYD", "AU", "P", "AIR", "H", "VI", "NS", "O",
                                50f, 30f, "EUR", "HLOWA");
            
            // m_fdap2criteria initByHand instead of: initializeMarkupCriteriaList(m_journeyInfo) 
            AgentFeeCriteria[] criteriaForRecoGroup = new AgentFeeCriteria[1];
            criteriaForRecoGroup[0] = criteria1;
            // IdentityHashMap compares keys by reference, so only this exact recoGroup instance
            // finds the criteria array. A rebuilt proposal with equal content would not be found.
            Map<FareDrivenAvailabilityProposal, AgentFeeCriteria[]> fdap2criteria = new IdentityHashMap<FareDrivenAvailabilityProposal, AgentFeeCriteria[]>();
            fdap2criteria.put(recoGroup, criteriaForRecoGroup);
            // Whitebox.setInternalState writes the private field by its name. Renaming
            // m_fdap2criteria in the manager therefore breaks this setup at run time rather than
            // at compile time.
            Whitebox.setInternalState(manager,"m_fdap2criteria", fdap2criteria);
    
            // m_criteria2ruleNGFee init by hand
            HashMap<AgentFeeCriteria, AgentFeeResult> criteria2ruleNGFee = new HashMap<AgentFeeCriteria, AgentFeeResult>();
            // Rule R1 is a fixed 5000 EUR fee hidden in tax, mapped from criteria1. Because this
            // is a HashMap, lookups go through the criterion's equals and hashCode.
            AgentFeeResult rule1 = createMockRule( "R1", "EUR", new BigDecimal(5000), null, "IN_TAX",null);
            criteria2ruleNGFee.put(criteria1, rule1);
            Whitebox.setInternalState(manager,"m_criteria2ruleNGFee", criteria2ruleNGFee);
    
            // initialize the m_applicableFeeByName
            Whitebox.setInternalState(manager,"m_applicableFeeByName", new HashMap<String, ApplicableFee>());
    
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            // The parameter types must match the private method's declared signature exactly.
            // getDeclaredMethod searches only the class itself; the manager here is a plain
            // instance, so getClass() is MarkupDiscountManager.
            paramsType[0] = CombiningAvailabilitySolution.class;
            paramsType[1] = FareDrivenAvailabilityProposal.class;
            Method determineApplicableFeesOneWay = manager.getClass().getDeclaredMethod("determineApplicableFeesOneWay", paramsType );
            // setAccessible(true) lifts the private access check so that invoke can call the
            // method from this test.
            determineApplicableFeesOneWay.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            // The first argument is the proposal's own solution cast to
            // CombiningAvailabilitySolution. If the helper builds another solution type, the cast
            // throws ClassCastException and the catch turns it into a test failure.
            params[0] = (CombiningAvailabilitySolution) recoGroup.getSolution();
            params[1] = recoGroup;
            
            // invoke the method
            Map map = (Map)determineApplicableFeesOneWay.invoke(manager, params);
            
            // Assess the result : only 1 AgentFeeResult should be in the list
            Assert.assertTrue(map != null);
            // One criterion with one rule is expected to give exactly one entry, with the rule
            // name R1 as its key.
            Assert.assertTrue(map.size() == 1);
            CombiningAvailabilitySolution comSolution = (CombiningAvailabilitySolution) recoGroup.getSolution();
            // The value stored under R1 is a CombiningAvailabilitySolution. Its first combination
            // is expected to equal the first combination of the proposal's own solution.
            CombiningAvailabilitySolution comSolutionMap = (CombiningAvailabilitySolution) map.get("R1");
            Assert.assertTrue( comSolution.getCombinationAt(0).equals(comSolutionMap.getCombinationAt(0)) );
            
        } catch (Exception e) {
            // Assertion failures are Errors, so they are not caught here. Exceptions from the
            // reflective lookup, from the casts or from inside the invoked method are printed and
            // fail the test.
            e.printStackTrace();
            Assert.fail(e.toString());
        }    
    }

    /**
     * The same setup with a proposal the helper builds as not homogeneous, plus two criteria
     * mapped to different rules. The result is expected to keep two entries.
     */
    @Test
    public void testDetermineApplicableFeesOneWayNGFeeNotHomogeneousJourneyInfo() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);
     
        // Set isNGFeeEnabled to true (to force the NGFee)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", true);
        
        try {
            
            // The helper is called with false and 2 in place of true and 1, and the codes switch
            // to VA, cabin R and booking U.
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(false, 2,"VA","MEL","AU","R","SYD","AU","P",
                            816,"U","VI","NS","O", 50f, 30f, "EUR", "HLOWA");

            // Mock 2 Criteria
            AgentFeeCriteria criteria1 = createMockCriteria( "VA", "MEL",  "AU", "R", "SYD", "AU", "P", "AIR", "U", "VI", "NS", "O",
                                50f, 30f, "EUR", "HLOWA");
            
            // criteria2 differs from criteria1 only in arrival city, MEL1 instead of MEL. This
            // gives the proposal two criteria in its array.
            AgentFeeCriteria criteria2 = createMockCriteria( "VA", "MEL1", "AU", "R", "SYD", "AU", "P", "AIR", "U", "VI", "NS", "O",
                                50f, 30f, "EUR", "HLOWA");
            
             // m_fdap2criteria initByHand instead of: initializeMarkupCriteriaList(m_journeyInfo) 
             AgentFeeCriteria[] criteriaForRecoGroup = new AgentFeeCriteria[2];
             criteriaForRecoGroup[0] = criteria1;
             criteriaForRecoGroup[1] = criteria2;
             Map<FareDrivenAvailabilityProposal, AgentFeeCriteria[]> fdap2criteria = new IdentityHashMap<FareDrivenAvailabilityProposal, AgentFeeCriteria[]>();
             fdap2criteria.put(recoGroup, criteriaForRecoGroup);
             Whitebox.setInternalState(manager,"m_fdap2criteria", fdap2criteria);
     
            // m_criteria2ruleNGFee init by hand
            HashMap<AgentFeeCriteria, AgentFeeResult> criteria2ruleNGFee = new HashMap<AgentFeeCriteria, AgentFeeResult>();
            // R2 is a visible 50 percent fee of type TOTAL, and R3 is a fixed 10000 EUR fee hidden
            // in fare. Their distinct rule names give distinct keys in the result map.
            AgentFeeResult rule1 = createMockRule( "R2", "EUR", null, new BigDecimal(50), null, "TOTAL");
            AgentFeeResult rule2 = createMockRule( "R3", "EUR", new BigDecimal(10000), null, "IN_FARE", null);
            criteria2ruleNGFee.put(criteria1, rule1);
            criteria2ruleNGFee.put(criteria2, rule2);
            Whitebox.setInternalState(manager,"m_criteria2ruleNGFee", criteria2ruleNGFee);
    
            // initialize the m_applicableFeeByName
            Whitebox.setInternalState(manager,"m_applicableFeeByName", new HashMap<String, ApplicableFee>());
    
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            paramsType[0] = CombiningAvailabilitySolution.class;
            paramsType[1] = FareDrivenAvailabilityProposal.class;
            Method determineApplicableFeesOneWay = manager.getClass().getDeclaredMethod("determineApplicableFeesOneWay", paramsType );
            determineApplicableFeesOneWay.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            params[0] = (CombiningAvailabilitySolution) recoGroup.getSolution();
            params[1] = recoGroup;
            
            // invoke the method
            Map map = (Map)determineApplicableFeesOneWay.invoke(manager, params);
            
            // Assess the result : two different FareRules should exist in the list
            Assert.assertTrue(map != null);
            // A result of one entry would mean both criteria ended under a single rule name.
            // Exactly two entries are expected, one for each rule.
            Assert.assertFalse(map.size() == 1);
            Assert.assertTrue(map.size() == 2);
            
        } catch (Exception e) {
            // e.toString() of an InvocationTargetException names only the wrapper. The printed
            // stack trace shows the underlying cause thrown inside the invoked method.
            e.printStackTrace();
            Assert.fail(e.toString());
        }    
    }


    /**
     * Turns a 50 percent FARE rule into an ApplicableFee and applies it to a one-ticket proposal
     * through the private applyFeeToRecommendationGroup. The fee is then read back from ticket 0
     * of breakdown 0 of pricing 0.
     */
    @Test
    public void testApplyFeeToRecommendationGroupPercentageNGFee() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);

        // Set isNGFeeEnabled to true (to force the NGFee)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", true);
        
        try {
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                            603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
            // create a AgentFeeResult based on a Percentage 
            AgentFeeResult agentFeeResultPercentageAmount = createMockRule( "R2", "EUR", null, new BigDecimal(50), null, "FARE");
            // new Float(50) widens the int to float, and Float.equals compares exact float values,
            // so the percent must be exactly 50.0f.
            ApplicableFee applicableFeePercentageAmount = manager.createApplicableFeeFromNGFee(agentFeeResultPercentageAmount);
            
            // Just verify that the applicableFeePercentageAmount is a Percentage one
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getAmount() == null );
           
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            paramsType[0] = FareDrivenAvailabilityProposal.class;
            paramsType[1] = ApplicableFee.class;
            // The private method is looked up by its (FareDrivenAvailabilityProposal,
            // ApplicableFee) signature. Changing either parameter type makes getDeclaredMethod
            // throw NoSuchMethodException, and the catch turns that into a test failure.
            Method applyFeeToRecommendationGroup = manager.getClass().getDeclaredMethod("applyFeeToRecommendationGroup", paramsType );
            applyFeeToRecommendationGroup.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            params[0] = recoGroup;
            params[1] = applicableFeePercentageAmount;
            
            // invoke the method
            applyFeeToRecommendationGroup.invoke(manager, params);
           
            //Recover from the recoGroup the Fee to check the values
            PricingSolution pricingSolution = (PricingSolution)recoGroup.getPricingAt(0);
            // These casts expect the helper to have placed a PNRTicketGroup at breakdown 0 and a
            // Ticket at traveller pricing 0. Any other type throws ClassCastException and fails
            // the test.
            PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)pricingSolution.getPricingBreakdownAt(0);
            Ticket ticket = (Ticket)pnrTicketGroup.getTravellerPricingAt(0);
            // The first applicable fee on the ticket is expected to carry percent 50 and no
            // amount.
            ApplicableFee fee  = ticket.getApplicableFeeAt(0);
            Assert.assertTrue(fee.getValueAt(0).getPercent().equals( new Float(50) ));
            Assert.assertTrue(fee.getValueAt(0).getAmount() == null);
            // just verify that nothing change in the applicableFeePercentageAmount
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getAmount() == null );
            
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        }     
    }

    /**
     * The same flow as the percentage case, with a visible fixed 100 EUR rule and no percentage
     * type. The amount is checked through its base amount.
     */
    @Test
    public void testApplyFeeToRecommendationGroupFixNGFee() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);

        // Set isNGFeeEnabled to true (to force the NGFee)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", true);
        
        try {
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                            603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
            // create a AgentFeeResult based on a Fixed Amount 
            AgentFeeResult agentFeeResultFixAmount = createMockRule( "R2", "EUR", new BigDecimal(100), null, null, null);
            ApplicableFee applicableFeeFixAmount = manager.createApplicableFeeFromNGFee(agentFeeResultFixAmount);
            
            // Just verify that the applicableFeeFixAmount is a Fix one
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getPercent() == null );
            // getBaseAmount() is compared with new Float(100), so the converted 100.0f must arrive
            // unchanged as the base amount of the fee value.
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));
        
           
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            paramsType[0] = FareDrivenAvailabilityProposal.class;
            paramsType[1] = ApplicableFee.class;
            Method applyFeeToRecommendationGroup = manager.getClass().getDeclaredMethod("applyFeeToRecommendationGroup", paramsType );
            applyFeeToRecommendationGroup.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            params[0] = recoGroup;
            params[1] = applicableFeeFixAmount;
            
            // invoke the method
            applyFeeToRecommendationGroup.invoke(manager, params);
           
            //Recover from the recoGroup the Fee to check the values
            PricingSolution pricingSolution = (PricingSolution)recoGroup.getPricingAt(0);
            PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)pricingSolution.getPricingBreakdownAt(0);
            Ticket ticket = (Ticket)pnrTicketGroup.getTravellerPricingAt(0);
            ApplicableFee fee  = ticket.getApplicableFeeAt(0);
            Assert.assertTrue(fee.getValueAt(0).getPercent() == null);
            // The ticket's first fee is expected to keep base amount 100 and no percent. Neither a
            // tax nor a total is checked.
            Assert.assertTrue(fee.getValueAt(0).getAmount().getBaseAmount().equals( new Float(100)));
            // just verify that nothing change in the applicableFeeFixAmount
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getPercent() == null );
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));

        
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        } 
        
           
    }

    /**
     * A rule that combines 100 EUR fixed and 50 percent of type FARE. Both parts are expected to
     * survive the conversion and the application.
     */
    @Test
    public void testApplyFeeToRecommendationGroupPercentageAndFixNGFee() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);

        // Set isNGFeeEnabled to true (to force the NGFee)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", true);
        
        try {
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                            603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
            // create a AgentFeeResult based on a Percentage and Fixed Amount
            AgentFeeResult agentFeeResultFixPercentageAmount = createMockRule( "R2", "EUR", new BigDecimal(100), new BigDecimal(50), null, "FARE");
            ApplicableFee applicableFeePercentageFixAmount = manager.createApplicableFeeFromNGFee(agentFeeResultFixPercentageAmount);
            
            // Just verify that the applicableFeePercentageFixAmount is a PercentageFix one
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));
        
           
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            paramsType[0] = FareDrivenAvailabilityProposal.class;
            paramsType[1] = ApplicableFee.class;
            Method applyFeeToRecommendationGroup = manager.getClass().getDeclaredMethod("applyFeeToRecommendationGroup", paramsType );
            applyFeeToRecommendationGroup.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            params[0] = recoGroup;
            params[1] = applicableFeePercentageFixAmount;
            
            // invoke the method
            applyFeeToRecommendationGroup.invoke(manager, params);
           
            //Recover from the recoGroup the Fee to check the values
            PricingSolution pricingSolution = (PricingSolution)recoGroup.getPricingAt(0);
            PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)pricingSolution.getPricingBreakdownAt(0);
            Ticket ticket = (Ticket)pnrTicketGroup.getTravellerPricingAt(0);
            ApplicableFee fee  = ticket.getApplicableFeeAt(0);
            Assert.assertTrue(fee.getValueAt(0).getPercent().equals(new Float(50)));
            // Both parts are expected on the ticket's fee, and neither is folded into the other:
            // the percent stays 50 and the base amount stays 100.
            Assert.assertTrue(fee.getValueAt(0).getAmount().getBaseAmount().equals( new Float(100)));
            // just verify that nothing change in the applicableFeePercentageFixAmount
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));
  
        
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        } 
        
           
    }
    
    /**
     * Repeats the percentage case with m_isNGFeeEnabled set to false. The fee is still built by
     * createApplicableFeeFromNGFee, and here the rule has no percentage type.
     */
    @Test
    public void testApplyFeeToRecommendationGroupPercentageJCPRulesEngine() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);

        // Set isNGFeeEnabled to false (to force the JCP Rules Engine)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", false);
        
        try {
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                            603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
            // create a AgentFeeResult based on a Percentage 
            AgentFeeResult agentFeeResultPercentageAmount = createMockRule( "R2", "EUR", null, new BigDecimal(50), null, null);
            // With a null percentage type, the converted fee is expected to have percent 50 and no
            // amount, just as in the run with the flag on.
            ApplicableFee applicableFeePercentageAmount = manager.createApplicableFeeFromNGFee(agentFeeResultPercentageAmount);
            
            // Just verify that the applicableFeePercentageAmount is a Percentage one
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getAmount() == null );
           
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            paramsType[0] = FareDrivenAvailabilityProposal.class;
            paramsType[1] = ApplicableFee.class;
            Method applyFeeToRecommendationGroup = manager.getClass().getDeclaredMethod("applyFeeToRecommendationGroup", paramsType );
            applyFeeToRecommendationGroup.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            params[0] = recoGroup;
            params[1] = applicableFeePercentageAmount;
            
            // invoke the method
            applyFeeToRecommendationGroup.invoke(manager, params);
           
            //Recover from the recoGroup the Fee to check the values
            PricingSolution pricingSolution = (PricingSolution)recoGroup.getPricingAt(0);
            PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)pricingSolution.getPricingBreakdownAt(0);
            Ticket ticket = (Ticket)pnrTicketGroup.getTravellerPricingAt(0);
            ApplicableFee fee  = ticket.getApplicableFeeAt(0);
            // The percent is checked both to differ from 62.5 and to equal 50. With the flag off,
            // applying the fee is expected to leave the percent as it was given.
            Assert.assertFalse(fee.getValueAt(0).getPercent().equals(new Float(62.5)));
            Assert.assertTrue(fee.getValueAt(0).getPercent().equals(new Float(50)));
            Assert.assertTrue(fee.getValueAt(0).getAmount() == null);
            
            // just verify that nothing change in the applicableFeePercentageAmount
            Assert.assertFalse( applicableFeePercentageAmount.getValueAt(0).getPercent().equals( new Float(62.5) ) );
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageAmount.getValueAt(0).getAmount() == null );
            
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        }     
    }


    /**
     * A fixed 100 EUR rule with m_isNGFeeEnabled set to false. The expectations match
     * testApplyFeeToRecommendationGroupFixNGFee exactly, so the flag is expected not to change how
     * a fixed fee is placed on the ticket.
     */
    @Test
    public void testApplyFeeToRecommendationGroupFixJCPRulesEngine() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);

        // Set isNGFeeEnabled to false (to force the JCP Rules Engine)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", false);
        
        try {
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                            603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
            // create a AgentFeeResult based on a Fixed Amount 
            AgentFeeResult agentFeeResultFixAmount = createMockRule( "R2", "EUR", new BigDecimal(100), null, null, null);
            // The converted fee is checked before it is applied: base amount 100 and no percent,
            // the same as with the flag on.
            ApplicableFee applicableFeeFixAmount = manager.createApplicableFeeFromNGFee(agentFeeResultFixAmount);
            
            // Just verify that the applicableFeeFixAmount is a Fix one
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getPercent() == null );
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));
        
           
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            paramsType[0] = FareDrivenAvailabilityProposal.class;
            paramsType[1] = ApplicableFee.class;
            Method applyFeeToRecommendationGroup = manager.getClass().getDeclaredMethod("applyFeeToRecommendationGroup", paramsType );
            applyFeeToRecommendationGroup.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            params[0] = recoGroup;
            params[1] = applicableFeeFixAmount;
            
            // invoke the method
            applyFeeToRecommendationGroup.invoke(manager, params);
           
            //Recover from the recoGroup the Fee to check the values
            PricingSolution pricingSolution = (PricingSolution)recoGroup.getPricingAt(0);
            PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)pricingSolution.getPricingBreakdownAt(0);
            Ticket ticket = (Ticket)pnrTicketGroup.getTravellerPricingAt(0);
            ApplicableFee fee  = ticket.getApplicableFeeAt(0);
            Assert.assertTrue(fee.getValueAt(0).getPercent() == null);
            Assert.assertTrue(fee.getValueAt(0).getAmount().getBaseAmount().equals( new Float(100)));
            // just verify that nothing change in the applicableFeeFixAmount
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getPercent() == null );
            Assert.assertTrue( applicableFeeFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));
            
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        } 
           
    }

    /**
     * A rule of 100 fixed plus 50 percent FARE, with the flag set to false. As in the
     * percentage-only case, 62.5 is ruled out as the stored percent, and both the ticket's fee and
     * the input fee are expected to hold 50 and base amount 100.
     */
    @Test
    public void testApplyFeeToRecommendationGroupPercentageAndFixJCPRulesEngine() {
       
        // Init Helper
        MarkupDiscountManagerHelper helper = new MarkupDiscountManagerHelper();
        
        // Init Manager
        MarkupDiscountManager manager = new MarkupDiscountManager(m_siteContext, "O", m_currencyCD);

        // Set isNGFeeEnabled to false (to force the JCP Rules Engine)
        Whitebox.setInternalState(manager,"m_isNGFeeEnabled", false);
        
        try {
            FareDrivenAvailabilityProposal recoGroup = helper.initializeFDAP(true, 1,"JQ","MEL","AU","E","SYD","AU","P",
                            603,"H","VI","NS","O", 50f, 30f, "EUR", "HLOWA");
        
            // create a AgentFeeResult based on a Percentage and Fixed Amount
            AgentFeeResult agentFeeResultFixPercentageAmount = createMockRule( "R2", "EUR", new BigDecimal(100), new BigDecimal(50), null, "FARE");
            // Conversion from the rule happens before the flag could play any part in applying the
            // fee, so these two checks mirror the ones in the NGFee run.
            ApplicableFee applicableFeePercentageFixAmount = manager.createApplicableFeeFromNGFee(agentFeeResultFixPercentageAmount);
            
            // Just verify that the applicableFeePercentageFixAmount is a PercentageFix one
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));
           
            // declare the method signature needed
            Class[] paramsType = new Class[2];
            paramsType[0] = FareDrivenAvailabilityProposal.class;
            paramsType[1] = ApplicableFee.class;
            Method applyFeeToRecommendationGroup = manager.getClass().getDeclaredMethod("applyFeeToRecommendationGroup", paramsType );
            applyFeeToRecommendationGroup.setAccessible(true);
            
            // declare the parameter of the method
            Object[] params = new Object[2];
            params[0] = recoGroup;
            params[1] = applicableFeePercentageFixAmount;
            
            // invoke the method
            applyFeeToRecommendationGroup.invoke(manager, params);
           
            //Recover from the recoGroup the Fee to check the values
            PricingSolution pricingSolution = (PricingSolution)recoGroup.getPricingAt(0);
            PNRTicketGroup pnrTicketGroup = (PNRTicketGroup)pricingSolution.getPricingBreakdownAt(0);
            Ticket ticket = (Ticket)pnrTicketGroup.getTravellerPricingAt(0);
            ApplicableFee fee  = ticket.getApplicableFeeAt(0);
            // The ticket's fee 0 must keep percent 50 exactly and base amount 100. A percent of
            // 62.5 on either the ticket's fee or the input fee fails the run.
            Assert.assertFalse(fee.getValueAt(0).getPercent().equals(new Float(62.5)));
            Assert.assertTrue(fee.getValueAt(0).getPercent().equals( new Float(50)));
            Assert.assertTrue(fee.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100)));
            
            // just verify that nothing change in the applicableFeePercentageFixAmount
            Assert.assertFalse( applicableFeePercentageFixAmount.getValueAt(0).getPercent().equals( new Float(62.5) ) );
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getPercent().equals( new Float(50) ) );
            Assert.assertTrue( applicableFeePercentageFixAmount.getValueAt(0).getAmount().getBaseAmount().equals(new Float(100) ));
  
           
        } catch (Exception e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        } 
        
           
    }
}
