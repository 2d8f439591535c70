/*
 * JUnit tests for TripListInitImpl, run against a fare context and trip list that setUp builds by
 * hand. setUp makes a mock site context with the domestic price-pax-only parameter on, an empty
 * decode cache, and a faring FlexPricer flow for rebooking. It also builds a trip list with an
 * outbound element of one segment, an inbound element of two segments, and an adult who carries an
 * infant. Tests read or change these shared fields. Tests that need request input build their own
 * TripListInitImpl from a DataMap; one test uses TripListPnrPricingInitImpl instead.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.pnrpricing.init.TripListPnrPricingInitImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.util.Iterator;

public class TestTripListInitImpl extends ExtendedTestCase {

    /**
     * The site context inside is a MockSiteContext, so tests can cast it and add site parameters
     * before they call the code under test.
     */
    protected MockFareContext m_fareContext = null;
    /**
     * Built in setUp from an empty DataMap, so the methods called on it see no request pricing
     * options.
     */
    private TripListInitImpl m_tripListInitImpl = null;

    /**
     * Filled by setUp; initialization calls write their fare options into it, and tests then read
     * them back.
     */
    protected TripList m_tripList = null;

    public TestTripListInitImpl(String testname) {
        super(testname);
    }

    /**
     * Passes only if the flow signature from setUp (faring transaction, FlexPricer, booking for
     * rebooking) is accepted for price-pax-only.
     */
    public void testIsPricePaxOnlyAllowedForFlow() {
        assertTrue(TripListInitImpl.isPricePaxOnlyAllowedForFlow(m_fareContext.getFlowSignature()));
    }

    /**
     * Relies on SITE_FAR_DOM_PRIC_PAX_ONY, which setUp puts in the mock site context as TRUE.
     */
    public void testIsPricePaxOnlyAllowedForSite() {
        assertTrue(TripListInitImpl.isPricePaxOnlyAllowedForSite(m_fareContext.getSiteContext()));
    }

    public void testFoundInfantsType() {

        // The fixture group holds one ADT adult and one infant typed INF, so the infant type found
        // must carry the code INF.
        CodeDescriptor infantType = TripListInitImpl.foundInfantsType(m_tripList.getTravellerGroup());
        assertNotNull(infantType);
        if (infantType != null) {
            assertNotNull(infantType.getCode());
            assertEquals(infantType.getCode(), "INF");
        }
    }

    /**
     * The fixture holds three segments across two elements, each with a departure and an arrival
     * city set, so every segment returned must pass these checks. The iterator is raw, so each
     * item is cast to Segment.
     */
    public void testGetSegmentsIterartor() {
        Iterator segments = m_tripListInitImpl.getSegmentsIterartor(m_tripList);
        assertTrue(segments.hasNext());

        while (segments.hasNext()) {
            Segment nextSegment = (Segment) segments.next();

            Departure departure = nextSegment.getDeparture();
            assertNotNull(departure);
            assertNotNull(departure.getCity());

            Arrival arrival = nextSegment.getArrival();
            assertNotNull(arrival);
            assertNotNull(arrival.getCity());
        }
    }

    /**
     * Turns SFM on and sets the SFM PSR for the site, so initializePSRinFareOptions is expected to
     * copy that PSR string into the trip list's fare options.
     */
    public void testInitializePSRinFareOptions_1() {
        ((MockSiteContext) m_fareContext.getSiteContext()).putParameter("SITE_USE_SFM", Boolean.TRUE);
        ((MockSiteContext) m_fareContext.getSiteContext()).putParameter("SITE_SFM_PSR", new String("99181005"));

        m_tripListInitImpl.initializePSRinFareOptions(m_fareContext.getSiteContext(), m_tripList);
        assertEquals(m_tripList.getFareOptions().getPSR(), "99181005");
    }

    /**
     * Without the SFM site parameters no PSR may be set. Fare options may not exist at all, so
     * they are checked for null before the PSR is read.
     */
    public void testInitializePSRinFareOptions_2() {
        m_tripListInitImpl.initializePSRinFareOptions(m_fareContext.getSiteContext(), m_tripList);
        String psr = null;
        if (m_tripList.getFareOptions() != null) {
            psr = m_tripList.getFareOptions().getPSR();
        }
        assertTrue(psr == null);
    }

    /**
     * Replaces the rebooking flow with an on-hold confirmation booking type; the price-pax-only
     * check must accept this flow as well.
     */
    public void testIsPricePaxOnlyAllowedForFlowOnHold() {
        m_fareContext.setFlowSignature(new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION, null));

        assertTrue(TripListInitImpl.isPricePaxOnlyAllowedForFlow(m_fareContext.getFlowSignature()));

    }

    /**
     * The pricing init reads LIST_ORIGINAL_FARE_HOST_COMMAND from its input. With a single entry
     * holding FARE_HOST_COMMAND, the last command is that one string, "FXP/UP,SEL.SEL".
     */
    public void testGetLastFareHostCommand() {
        String fareHostCommand = "FXP/UP,SEL.SEL";
        DataMap m_input = new DataMap();
        DataList listOriginalFareHostCommand = new DataList();
        DataMap originalFareHostCommand = new DataMap();
        originalFareHostCommand.put("FARE_HOST_COMMAND", fareHostCommand);
        listOriginalFareHostCommand.add(originalFareHostCommand);
        m_input.put("LIST_ORIGINAL_FARE_HOST_COMMAND", listOriginalFareHostCommand);

        TripListPnrPricingInitImpl tripListPnrPricingInitImpl = new TripListPnrPricingInitImpl(m_input);
        assertEquals(fareHostCommand, tripListPnrPricingInitImpl.getLastFareHostCommand());
    }

    /**
     * With PTC code CH for traveller 5 on segment 2, initializePtcDiscounts must fill the
     * discount-per-customer-per-segment list and leave the traveller discount infos null or empty.
     */
    public void testinitializePtcDiscounts() throws Exception {
        String ptcCode = "CH";
        String travellerId = "5";
        String segmentId = "2";

        DataMap m_input = new DataMap();
        // A fresh instance on an empty input, so only the traveller options passed in as the last
        // argument carry a discount.
        TripListInitImpl initImpl = new TripListInitImpl(m_input);
        initImpl.initializePtcDiscounts(m_fareContext, m_tripList, false, true, loadDataMapListTraveller(Integer.parseInt(travellerId),
                Integer.parseInt(segmentId), ptcCode));
        assertTrue(m_tripList.getFareOptions().getTravellerDiscountInfos() == null
                || m_tripList.getFareOptions().getTravellerDiscountInfos().size() == 0);
        assertNotNull(m_tripList.getFareOptions().getDiscountPerCustomerPerSegmentList());
        assertTrue(m_tripList.getFareOptions().getDiscountPerCustomerPerSegmentList().size() > 0);
    }

    /**
     * Same PTC discount as above, but the input also holds a pricing option with a price override
     * of 234 and currency USD. After the call, the fare options must carry both the manual
     * override amount and its currency.
     */
    public void testinitializePtcDiscountsManulaUpdateBaseFare() throws Exception {
        String ptcCode = "CH";
        String travellerId = "5";
        String segmentId = "2";

        DataMap m_input = new DataMap();
        DataList dataList = new DataList();
        DataMap dataMap = new DataMap();
        // Stored as an Integer; the test compares the floatValue of the result, so 234 must come
        // out as 234.0f.
        dataMap.put("PRICE_AMOUNT_OVERRRIDE_VALUE", Integer.valueOf(234));
        dataMap.put("TAG_PRICE_AMOUNT_OVERRRIDE_CURRENCY", "USD");
        dataList.add(dataMap);
        m_input.put("LIST_PRICING_OPTIONS", dataList);
        TripListInitImpl initImpl = new TripListInitImpl(m_input);
        initImpl.initializePtcDiscounts(m_fareContext, m_tripList, false, true, loadDataMapListTraveller(Integer.parseInt(travellerId),
                Integer.parseInt(segmentId), ptcCode));
        assertNotNull(m_tripList.getFareOptions().getManualOverrideCurrencyCode());
        assertNotNull(m_tripList.getFareOptions().getManualOverrideFareAmount());
        assertTrue(m_tripList.getFareOptions().getManualOverrideFareAmount().floatValue() == 234);
    }

    /**
     * Builds, as XML, one traveller-segment pricing option and parses it into a DataMap: bound 0
     * with the given segment id, one non-infant traveller, and a non-cumulative PTC discount with
     * the given code. For (5, 2, "CH") the map holds SEGMENT_ID 2, TRAVELLER_ID 5 and CODE CH
     * under LIST_TRAVELLER_SEGMENT_OPTIONS.
     */
    public DataMap loadDataMapListTraveller(Integer travellerId, Integer segmentId, String discount) throws Exception {

        String map = "<LIST_PRICING_OPTIONS><LIST_TRAVELLER_SEGMENT_OPTIONS><LIST_BOUND><BOUND_ID>0</BOUND_ID><LIST_SEGMENT_ID><SEGMENT_ID>"
                + segmentId
                + "</SEGMENT_ID>"
                + "</LIST_SEGMENT_ID>"
                + "</LIST_BOUND>"
                + "<LIST_TRAVELLER_ID>"
                + "<TRAVELLER_ID>"
                + travellerId
                + "</TRAVELLER_ID>"
                + "<IS_INFANT>false</IS_INFANT>"
                + "</LIST_TRAVELLER_ID>"
                + "<DISCOUNT_INFO>"
                + "<PTC_INFO>"
                + "<IS_CUMULATIVE_DISCOUNT>false</IS_CUMULATIVE_DISCOUNT>"
                + "<LIST_PTC>"
                + "<CODE>"
                + discount
                + "</CODE>" + "</LIST_PTC>" + "</PTC_INFO>" + "</DISCOUNT_INFO>" + "</LIST_TRAVELLER_SEGMENT_OPTIONS>" + "</LIST_PRICING_OPTIONS>";
        XmlToDataMapParser parser = new XmlToDataMapParser();
        // The parsed document is keyed by its root element, so the LIST_PRICING_OPTIONS entry is
        // taken out and the caller receives the map inside it.
        return parser.parser(map).getDataMap("LIST_PRICING_OPTIONS");
    }

    /**
     * Builds the fixture in dependency order. First the mock site and fare contexts and an init
     * impl with no input. Then the itinerary tree from elements down to segments, departures and
     * arrivals, each end with a Location, city and country. Last, the traveller group with an
     * adult linked to an infant.
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();

        // Create a MockSiteContext
        MockSiteContext mockSiteContext = new MockSiteContext("5AHB5AHB", "GB");
        // This is the site flag that testIsPricePaxOnlyAllowedForSite checks.
        mockSiteContext.putParameter("SITE_FAR_DOM_PRIC_PAX_ONY", Boolean.TRUE);

        // Create a MockFareContext
        m_fareContext = new MockFareContext();
        m_fareContext.setSiteContext(mockSiteContext);
        m_fareContext.setDecodeCache(new DecodeCache());
        m_fareContext.setFlowSignature(new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING, null));

        // Create a FareRequest
        DataMap dmFareInput = new DataMap();
        // Empty request input; tests that need pricing options make their own instance.
        m_tripListInitImpl = new TripListInitImpl(dmFareInput);
        /*
         * Construct a trip list object representing
         * Outbound: BER (TXL) to HAM
         * Inbound: HAM to FRA to BER (TXL)
         */
        // I. Create trip list
        m_tripList = new TripList();
        // II. Requested itinerary
        Itinerary requestedItinerary = new Itinerary();
        // III. Elements
        Element outboundElement = new Element();
        Element inboundElement = new Element();
        // IV. Segments
        Segment outboundSegment1 = new Segment();
        Segment inboundSegment1 = new Segment();
        Segment inboundSegment2 = new Segment();

        // V. Departures
        Departure outboundDeparture1 = new Departure();
        Departure inboundDeparture1 = new Departure();
        Departure inboundDeparture2 = new Departure();

        // VI. Arrivals
        Arrival outboundArrival1 = new Arrival();
        Arrival inboundArrival1 = new Arrival();
        Arrival inboundArrival2 = new Arrival();

        // VII. Tie the objects together
        m_tripList.setRequestedItinerary(requestedItinerary);

        // itinerary elements
        requestedItinerary.addElement(outboundElement);
        requestedItinerary.addElement(inboundElement);

        // elements segments
        outboundElement.addSegment(outboundSegment1);
        inboundElement.addSegment(inboundSegment1);
        inboundElement.addSegment(inboundSegment2);

        // segments departures and arrivals
        outboundSegment1.setDeparture(outboundDeparture1);
        outboundSegment1.setArrival(outboundArrival1);

        inboundSegment1.setDeparture(inboundDeparture1);
        inboundSegment1.setArrival(inboundArrival1);

        inboundSegment2.setDeparture(inboundDeparture2);
        inboundSegment2.setArrival(inboundArrival2);

        // departures full location
        outboundDeparture1.setFullLocation(new Location());
        // The Berlin ends use city BER with location TXL and are not flagged as cities, while HAM
        // and FRA are flagged with setIsCity(true).
        outboundDeparture1.setCity("BER");
        outboundDeparture1.setLocation("TXL");
        outboundDeparture1.setCountry("DE");

        inboundDeparture1.setFullLocation(new Location());
        inboundDeparture1.setCity("HAM");
        inboundDeparture1.setIsCity(true);
        inboundDeparture1.setCountry("DE");

        inboundDeparture2.setFullLocation(new Location());
        inboundDeparture2.setCity("FRA");
        inboundDeparture2.setIsCity(true);
        inboundDeparture2.setCountry("DE");

        // arrivals full location
        outboundArrival1.setFullLocation(new Location());
        outboundArrival1.setCity("HAM");
        outboundArrival1.setIsCity(true);
        outboundArrival1.setCountry("DE");

        inboundArrival1.setFullLocation(new Location());
        inboundArrival1.setCity("FRA");
        inboundArrival1.setIsCity(true);
        inboundArrival1.setCountry("DE");

        inboundArrival2.setFullLocation(new Location());
        inboundArrival2.setCity("BER");
        inboundArrival2.setLocation("TXL");
        inboundArrival2.setCountry("DE");

        // VIII. Traveller Group
        TravellerGroup travellers = new TravellerGroup();
        m_tripList.setTravellerGroup(travellers);

        // Adt - Infant passenger
        NonInfant adult;
        adult = new NonInfant();
        travellers.add(adult);
        // Only the adult gets a traveller id (1); the infant keeps none.
        adult.setType("ADT");
        adult.setTravellerId(1);

        Infant infant = new Infant();
        // The infant is added to the group and also linked to the adult, so it appears both as a
        // traveller and as the adult's infant.
        travellers.add(infant);
        adult.setInfant(infant);
        infant.setType("INF");

    }

    /**
     * Returns a list with one row; the row is itself a DataList holding Integer 1 at index 0.
     */
    protected DataList getDomesticPositiveDataList() {
        DataList dlReturn = new DataList();
        DataList row = new DataList();
        row.add(0, new Integer(1));
        dlReturn.add(row);
        return dlReturn;
    }

}
