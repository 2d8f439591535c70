/*
 * Checks that FareServicePolicyDataExtractor turns four recorded pricing responses, each stored as
 * an XML fixture, into the expected pricing currency and one PNR data input holding flight
 * details, travellers and air fare data. Each test reads its fixture through
 * createFareOutputDataMap. That parses the text with one XML-to-DataMap parser, built lazily in
 * setUp and kept in a static field. The test then takes a named child map ("FareOutput" for the
 * flex pricer fixture, "RESPONSE" for the other three) and passes it to the extractor's
 * constructor. Three private helpers per fixture then pin exact codes, ids and sizes, so editing a
 * fixture means editing its helpers too.
 */
package com.dalrotia.ocg.standard.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.AirFareData;
import com.dalrotia.jcp.services.interfaces.policy.ElementInfo;
import com.dalrotia.jcp.services.interfaces.policy.FlightDetails;
import com.dalrotia.jcp.services.interfaces.policy.PnrDataInput;
import com.dalrotia.jcp.services.interfaces.policy.SegmentInfo;
import com.dalrotia.jcp.services.interfaces.policy.TravellerInfo;
import com.dalrotia.jcp.services.interfaces.policy.TravellerInfoList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * This class will test the transformation of a given fare output data map to the
 * pnr data input list.
 */
public class TestFareServicePolicyDataExtractor extends ExtendedTestCase {

    /** Xml2DataMap. */
    private static XML2DMParser xml2DataMap = null;

    /** Flex pricer faring xml. */
    private static final String m_fareOutputFromFlexPricerFile = "FareOutputAfterFlexPricer.xml";

    /** Search by schedule xml. */
    private static final String m_fareOutputFromScheduleFile = "FareOutputAfterSearchBySchedule.xml";

    /** Travel shopper xml. */
    private static final String m_travelShopperPricingReviewOutputFile = "TravelShopperPricingReviewOutput.xml";

    /** ATC shopper. */
    private static final String m_fareOutputFromATCShopperFile = "FareOutputAfterATCShopper.xml";

    /**
     * Setup instances.
     * @throws Exception exception that can arise
     *
     */
    @Override
    @Before
    public final void setUp() throws Exception {
        // The base test case is set up first, so its own fixture state exists before this class
        // adds the parser.
        super.setUp();

        // The parser is static and built only when the field is still null, so one instance is
        // created on the first setUp call and reused by every later test method in the same class
        // loader.
        if (TestFareServicePolicyDataExtractor.xml2DataMap == null) {
            // The seven boolean flags configure the parser's behaviour; the expected values in
            // every helper below depend on the map shape this configuration produces.
            TestFareServicePolicyDataExtractor.xml2DataMap = new XmlToDataMapParser(true, false, false,
                    false, true, true, false);
        }
    }

    /**
     * Test the fare output extracted from an xml of flex pricer faring.
     */
    @Test
    public void testFareOutputFromFlexPricer()
    throws FileNotFoundException, TransformationException, IOException {
        // The parsed document's root map is not passed on directly; only its "FareOutput" child
        // is. This is the only fixture read under that key, and the other three use "RESPONSE".
        final DataMap fareOutput = createFareOutputDataMap(
                TestFareServicePolicyDataExtractor.m_fareOutputFromFlexPricerFile)
                .getDataMap("FareOutput");
        FareServicePolicyDataExtractor result;

        // The constructor does all the extraction from the map, and the getters below only read
        // its results, so the order of the later assertions does not matter.
        result = new FareServicePolicyDataExtractor(fareOutput);

        assertNotNull("A fare service policy extractor should be returned.", result);

        // The currency is the first fact checked because it comes from the response as a whole
        // rather than from any one PNR.
        assertEquals("USD", result.getPricingCurrency());

        final List<PnrDataInput> listPrnDataInput = result.getListPnrDataInput();

        assertNotNull("A pnr data input should be returned", listPrnDataInput);
        // Exactly one PNR data input is expected, so get(0) below is the only entry and the three
        // helpers that follow all work on that single PNR.
        assertEquals("PNR is not splitted: 1 single pnr data input", 1, listPrnDataInput.size());

        // Test first pnr
        final PnrDataInput pnrData = listPrnDataInput.get(0);

        // Flight details
        final FlightDetails flightDetails = pnrData.getFlightDetails();

        // Flight details, travellers and air fare data are checked by separate helpers so each
        // fixture's expectations can change independently.
        testFlightDetailsFromFlexPricerFaring(flightDetails);

        // Travellers
        final TravellerInfoList travellers = pnrData.getTravellers();

        testTravellerInfoFromFlexPricerFaring(travellers);

        // air fare data
        final List<AirFareData> listAirFareData = pnrData.getAirFareData();

        testAirFareDataFromFlexPricerFaring(listAirFareData);
    }

    /**
     * Asserts what has been extracted from the fare service policy output.
     * @param   listAirFareData
     *          The list of ArFareData extracted from the policy.
     */
    private void testAirFareDataFromFlexPricerFaring(final List<AirFareData> listAirFareData) {

        // The flex pricer fixture yields three fares, which matches the three travellers checked
        // in the traveller helper; only the last fare, at index 2, is inspected.
        assertNotNull(listAirFareData);
        assertEquals(3, listAirFareData.size());
        final AirFareData airFareData = listAirFareData.get(2);

        // Fare basis is a map keyed by segment id; this fare covers one segment, so the map holds
        // one entry, {1 -> "YLX"}.
        assertEquals(1, airFareData.getFareBasis().size());
        assertTrue(airFareData.getFareBasis().containsValue("YLX"));
        assertTrue(airFareData.getFareBasis().containsKey(Integer.valueOf(1)));

        // Ticket designators use the same segment-id keys as fare basis. Here segment 1 carries
        // "CH25", unlike the other fixtures, where the designator entries look up as null.
        assertEquals(1, airFareData.getTicketDesignator().size());
        assertTrue(airFareData.getTicketDesignator().containsValue("CH25"));
        assertTrue(airFareData.getTicketDesignator().containsKey(Integer.valueOf(1)));

        // The fare type is read as a plain string; the schedule driven and ATC fixtures expect
        // "RP" and the travel shopper fixture expects null.
        assertEquals("RN", airFareData.getFareType());

        airFareData.getPassengers();

        // The segment ids of the fare agree with the single fare basis key, 1, and with the single
        // segment in the flight details.
        final Integer[] segmentIds = airFareData.getSegmentIds();
        assertNotNull(segmentIds);
        assertEquals(1, segmentIds.length);
        assertEquals(Integer.valueOf(1), segmentIds[0]);
    }

    /**
     * Asserts what has been extracted from the fare service policy output.
     * @param   travellers
     *          The list of travellers extracted from the policy.
     */
    private void testTravellerInfoFromFlexPricerFaring(final TravellerInfoList travellers) {
        // Only non-null is checked for the id returned for argument 2; with three travellers,
        // argument 2 stays within the list's range.
        assertNotNull(travellers.getTravellerId(2));

        final List<TravellerInfo> listTravellerInfo = travellers.getTravellers();
        assertNotNull(listTravellerInfo);
        // Three travellers are expected; the one at position 1 is the infant, whose numeric id is
        // 1 and whose string id is the same number as text.
        assertEquals(3, listTravellerInfo.size());
        final TravellerInfo infantTraveller = listTravellerInfo.get(1);
        assertEquals(Integer.valueOf(1), infantTraveller.getTravellerId());
        assertEquals("1", infantTraveller.getStringTravellerId());
        assertEquals("INF", infantTraveller.getTravellerType());
        // A traveller with no frequent flyer or PTC discount data in the fixture gets null for
        // both lists rather than empty lists, and every fixture expects that.
        assertNull(infantTraveller.getFrequentFlyerList());
        assertNull(infantTraveller.getListPTCDiscount());
    }

    /**
     * Asserts what has been extracted from the fare service policy output.
     * @param   flightDetails
     *          The flight details indicated in the policy.
     */
    private void testFlightDetailsFromFlexPricerFaring(final FlightDetails flightDetails) {
        // The details must be present and non-empty before the element and segment arrays are
        // read, since the following checks index straight into them.
        assertNotNull("Flight details information should be returned.", flightDetails);
        assertFalse(flightDetails.isEmpty());

        // 1 fare 1 element
        assertEquals(1, flightDetails.getElementListSize());

        // Element ids are kept apart from element positions; in this fixture the single element
        // has id 0, so position and id coincide.
        final Integer[] listElementId = flightDetails.getListElementId();
        assertEquals(1, listElementId.length);
        assertEquals(Integer.valueOf(0), listElementId[0]);

        final ElementInfo[] listElementDetails = flightDetails.getListElementDetails();
        assertEquals(1, listElementDetails.length);

        // Details are fetched two ways, by array position and by element id, and both must return
        // the same object as the array entry.
        assertEquals(listElementDetails[0], flightDetails.getElementDetails(0));
        assertEquals(listElementDetails[0], flightDetails.getElementDetailsFromId(Integer.valueOf(0)));

        // Segment ids start at 1, unlike element ids here, which start at 0; the one segment of
        // this journey has id 1.
        final Integer[] listSegmentId = flightDetails.getListSegmentId();
        assertEquals(1, listSegmentId.length);
        assertEquals(Integer.valueOf(1), listSegmentId[0]);

        final SegmentInfo[] listSegmentDetails = flightDetails.getListSegmentDetails();
        assertEquals(1, listSegmentDetails.length);

        // getSegmentDetail takes a segment id, not a position: id 1 maps to array slot 0.
        assertEquals(listSegmentDetails[0], flightDetails.getSegmentDetail(1));

        final SegmentInfo segmentInfo = listSegmentDetails[0];
        // The numeric id and its string form must agree, since each is exposed by its own getter.
        assertEquals(1, segmentInfo.getSegmentId());
        assertEquals("1", segmentInfo.getStringSegmentId());

        // The departure airport and departure city can differ. Here airport "GMP" belongs to city
        // "SEL", while the arrival airport and city are both "PUS".
        assertEquals("GMP", segmentInfo.getDepartureLocationId());
        assertEquals("SEL", segmentInfo.getDeparatureCityCode());
        assertEquals("KR", segmentInfo.getDepartureCountryCode());

        assertEquals("PUS", segmentInfo.getArrivalLocationId());
        assertEquals("PUS", segmentInfo.getArrivalCityCode());
        assertEquals("KR", segmentInfo.getArrivalCountryCode());

        // Cabin, class of service and connection indicator are single-letter codes copied from the
        // segment; all four fixtures expect "V" for the connection indicator.
        assertEquals("E", segmentInfo.getCabin());
        assertEquals("Y", segmentInfo.getClassOfService());
        assertEquals("V", segmentInfo.getConnectionIndicator());

        assertEquals("1101", segmentInfo.getFlightNumber());
        assertEquals("KE", segmentInfo.getMarketingCompany());
        // With no operating carrier in the fixture, the operating company is null and the other
        // company equals the marketing company, "KE".
        assertNull(segmentInfo.getOperatingCompany());
        assertEquals("KE", segmentInfo.getOtherCompany());

        // The aircraft type is the three-character equipment code read from the segment.
        assertEquals("739", segmentInfo.getIataAricraftType());
    }

    /**
     * Test the fare output extracted from an xml of travel shopper pricing review.
     */
    @Test
    public void testTravelShopperPricingReviewOutput()
    throws FileNotFoundException, TransformationException, IOException {
        // The travel shopper review fixture is read under "RESPONSE", and its expected currency is
        // "AUD".
        final DataMap fareOutput = createFareOutputDataMap(
                TestFareServicePolicyDataExtractor.m_travelShopperPricingReviewOutputFile)
                .getDataMap("RESPONSE");
        FareServicePolicyDataExtractor result;

        result = new FareServicePolicyDataExtractor(fareOutput);

        assertNotNull("A fare service policy extractor should be returned.", result);

        assertEquals("AUD", result.getPricingCurrency());

        final List<PnrDataInput> listPrnDataInput = result.getListPnrDataInput();

        assertNotNull("A pnr data input should be returned", listPrnDataInput);
        assertEquals("PNR is not splitted: 1 single pnr data input", 1, listPrnDataInput.size());

        // Test first pnr
        final PnrDataInput pnrData = listPrnDataInput.get(0);

        // Flight details
        final FlightDetails flightDetails = pnrData.getFlightDetails();

        testFlightDetailsTravelShopperPricingReviewOutput(flightDetails);

        // Travellers
        final TravellerInfoList travellers = pnrData.getTravellers();

        testTravellerInfoTravelShopperPricingReviewOutput(travellers);

        // air fare data
        final List<AirFareData> listAirFareData = pnrData.getAirFareData();

        testAirFareDataTravelShopperPricingReviewOutput(listAirFareData);
    }

    /**
     * Checks the single fare priced for the single adult in the travel shopper review fixture.
     */
    private void testAirFareDataTravelShopperPricingReviewOutput(
            final List<AirFareData> listAirFareData) {
        assertNotNull(listAirFareData);
        assertEquals("One single traveller => 1 single fare", 1, listAirFareData.size());
        final AirFareData airFareData = listAirFareData.get(0);

        assertNotNull(airFareData.getFareBasis());
        // Two segments share one fare basis, so the map holds two entries, {1 -> "NFAUSL", 2 ->
        // "NFAUSL"}.
        assertEquals("2 segments => 2 fare basis / segments couples", 2, airFareData.getFareBasis().size());
        assertTrue(airFareData.getFareBasis().containsValue("NFAUSL"));
        assertEquals("NFAUSL", airFareData.getFareBasis().get(Integer.valueOf(1)));
        assertEquals("NFAUSL", airFareData.getFareBasis().get(Integer.valueOf(2)));

        // The designator map has one entry per segment even when the fixture gives no designator.
        // Its size is 2, yet looking up segment 1 or 2 returns null.
        assertEquals(2, airFareData.getTicketDesignator().size());
        assertNull(airFareData.getTicketDesignator().get(Integer.valueOf(1)));
        assertNull(airFareData.getTicketDesignator().get(Integer.valueOf(2)));

        // No fare type is expected for this fixture, so the getter returns null rather than an
        // empty string.
        assertNull(airFareData.getFareType());

        airFareData.getPassengers();

        // The segment ids of the fare list both segments in ascending order, matching the keys of
        // the fare basis map.
        final Integer[] segmentIds = airFareData.getSegmentIds();
        assertNotNull(segmentIds);
        assertEquals(2, segmentIds.length);
        assertEquals(Integer.valueOf(1), segmentIds[0]);
        assertEquals(Integer.valueOf(2), segmentIds[1]);
    }

    /**
     * Checks the one adult traveller of the travel shopper review fixture, whose id is 0.
     */
    private void testTravellerInfoTravelShopperPricingReviewOutput(
            final TravellerInfoList travellers) {
        // Here the argument 0 and the traveller's own id, 0, coincide; in the schedule driven
        // fixture they do not.
        assertNotNull(travellers.getTravellerId(0));

        final List<TravellerInfo> listTravellerInfo = travellers.getTravellers();
        assertNotNull(listTravellerInfo);
        assertEquals("One single traveler", 1, listTravellerInfo.size());
        final TravellerInfo adultTraveller = listTravellerInfo.get(0);
        assertEquals(Integer.valueOf(0), adultTraveller.getTravellerId());
        assertEquals("0", adultTraveller.getStringTravellerId());
        assertEquals("ADT", adultTraveller.getTravellerType());
        assertNull(adultTraveller.getFrequentFlyerList());
        assertNull(adultTraveller.getListPTCDiscount());
    }

    /**
     * Checks the two bounds of the travel shopper review fixture, one flight each, with element
     * ids 0 and 1 and segment ids 1 and 2.
     */
    private void testFlightDetailsTravelShopperPricingReviewOutput(
            final FlightDetails flightDetails) {
        assertNotNull("Flight details information should be returned.", flightDetails);
        assertFalse(flightDetails.isEmpty());

        // One element per bound: outbound and return give an element list size of 2.
        assertEquals("2 bounds", 2, flightDetails.getElementListSize());

        final Integer[] listElementId = flightDetails.getListElementId();
        assertEquals(2, listElementId.length);
        assertEquals(Integer.valueOf(0), listElementId[0]);
        assertEquals(Integer.valueOf(1), listElementId[1]);

        final ElementInfo[] listElementDetails = flightDetails.getListElementDetails();
        assertEquals(2, listElementDetails.length);

        assertEquals(listElementDetails[0], flightDetails.getElementDetails(0));
        assertEquals(listElementDetails[0], flightDetails.getElementDetailsFromId(Integer.valueOf(0)));

        final Integer[] listSegmentId = flightDetails.getListSegmentId();
        // Two bounds with one flight each give two segments. Only the first id, 1, is pinned here;
        // the second is covered by getSegmentDetail(2) below.
        assertEquals("2 bounds / 1 flight per bound", 2, listSegmentId.length);
        assertEquals(Integer.valueOf(1), listSegmentId[0]);

        final SegmentInfo[] listSegmentDetails = flightDetails.getListSegmentDetails();
        assertEquals(2, listSegmentDetails.length);

        // Each segment id resolves to the array slot one below it: id 1 to slot 0 and id 2 to slot
        // 1.
        assertEquals(listSegmentDetails[0], flightDetails.getSegmentDetail(1));
        assertEquals(listSegmentDetails[1], flightDetails.getSegmentDetail(2));

        // The return segment, slot 1, is inspected, flying from LHR (city LON, GB) to SYD (AU).
        final SegmentInfo segmentInfo = listSegmentDetails[1];
        assertEquals(2, segmentInfo.getSegmentId());
        assertEquals("2", segmentInfo.getStringSegmentId());

        assertEquals("LHR", segmentInfo.getDepartureLocationId());
        assertEquals("LON", segmentInfo.getDeparatureCityCode());
        assertEquals("GB", segmentInfo.getDepartureCountryCode());

        assertEquals("SYD", segmentInfo.getArrivalLocationId());
        assertEquals("SYD", segmentInfo.getArrivalCityCode());
        assertEquals("AU", segmentInfo.getArrivalCountryCode());

        assertEquals("R", segmentInfo.getCabin());
        assertEquals("N", segmentInfo.getClassOfService());
        assertEquals("V", segmentInfo.getConnectionIndicator());

        assertEquals("200", segmentInfo.getFlightNumber());
        assertEquals("VS", segmentInfo.getMarketingCompany());
        // As in the flex pricer case, a missing operating carrier gives null, and the other
        // company falls back to the marketing company "VS".
        assertNull(segmentInfo.getOperatingCompany());
        assertEquals("VS", segmentInfo.getOtherCompany());

        assertEquals("346", segmentInfo.getIataAricraftType());
    }


    /**
     * Test the fare output extracted from an xml of schedule driven faring.
     */
    @Test
    public void testFareOutputFromSchdeduleDriven()
    throws FileNotFoundException, TransformationException, IOException {
        // The schedule driven fixture is also read under "RESPONSE" and, like the travel shopper
        // one, is priced in "AUD".
        final DataMap fareOutput = createFareOutputDataMap(
                TestFareServicePolicyDataExtractor.m_fareOutputFromScheduleFile).getDataMap("RESPONSE");
        FareServicePolicyDataExtractor result;

        result = new FareServicePolicyDataExtractor(fareOutput);

        assertNotNull("A fare service policy extractor should be returned.", result);

        assertEquals("AUD", result.getPricingCurrency());

        final List<PnrDataInput> listPrnDataInput = result.getListPnrDataInput();

        assertNotNull("A pnr data input should be returned", listPrnDataInput);
        assertEquals("PNR is not splitted: 1 single pnr data input", 1, listPrnDataInput.size());

        // Test first pnr
        final PnrDataInput pnrData = listPrnDataInput.get(0);

        // Flight details
        final FlightDetails flightDetails = pnrData.getFlightDetails();

        testFlightDetailsFromSchdeduleDriven(flightDetails);

        // Travellers
        final TravellerInfoList travellers = pnrData.getTravellers();

        testTravellerInfoFromSchdeduleDriven(travellers);

        // air fare data
        final List<AirFareData> listAirFareData = pnrData.getAirFareData();

        testAirFareDataFromSchdeduleDriven(listAirFareData);
    }

    /**
     * Asserts what has been extracted from the fare service policy output.
     * @param   listAirFareData
     *          The list of ArFareData extracted from the policy.
     */
    private void testAirFareDataFromSchdeduleDriven(final List<AirFareData> listAirFareData) {
        assertNotNull(listAirFareData);
        assertEquals("One single traveller => 1 single fare", 1, listAirFareData.size());
        final AirFareData airFareData = listAirFareData.get(0);

        assertNotNull(airFareData.getFareBasis());
        // Both segments carry fare basis "SKRD", one map entry per segment id.
        assertEquals("2 segments => 2 fare basis / segments couples", 2, airFareData.getFareBasis().size());
        assertTrue(airFareData.getFareBasis().containsValue("SKRD"));
        assertEquals("SKRD", airFareData.getFareBasis().get(Integer.valueOf(1)));
        assertEquals("SKRD", airFareData.getFareBasis().get(Integer.valueOf(2)));

        assertEquals(2, airFareData.getTicketDesignator().size());
        assertNull(airFareData.getTicketDesignator().get(Integer.valueOf(1)));
        assertNull(airFareData.getTicketDesignator().get(Integer.valueOf(2)));

        // This fixture carries fare type "RP", the same value the ATC shopper fixture expects.
        assertEquals("RP", airFareData.getFareType());

        airFareData.getPassengers();

        final Integer[] segmentIds = airFareData.getSegmentIds();
        assertNotNull(segmentIds);
        assertEquals(2, segmentIds.length);
        assertEquals(Integer.valueOf(1), segmentIds[0]);
        assertEquals(Integer.valueOf(2), segmentIds[1]);
    }

    /**
     * Asserts what has been extracted from the fare service policy output.
     * @param   travellers
     *          The list of travellers extracted from the policy.
     */
    private void testTravellerInfoFromSchdeduleDriven(final TravellerInfoList travellers) {
        // The argument 0 gives a non-null id even though the only traveller's id is 2, so the
        // argument does not have to match the id.
        assertNotNull(travellers.getTravellerId(0));

        final List<TravellerInfo> listTravellerInfo = travellers.getTravellers();
        assertNotNull(listTravellerInfo);
        assertEquals("One single traveler", 1, listTravellerInfo.size());
        final TravellerInfo adultTraveller = listTravellerInfo.get(0);
        // The traveller's id comes from the fixture rather than from its position: the only
        // traveller is at index 0 but has id 2.
        assertEquals(Integer.valueOf(2), adultTraveller.getTravellerId());
        assertEquals("2", adultTraveller.getStringTravellerId());
        assertEquals("ADT", adultTraveller.getTravellerType());
        assertNull(adultTraveller.getFrequentFlyerList());
        assertNull(adultTraveller.getListPTCDiscount());
    }

    /**
     * Asserts what has been extracted from the fare service policy output.
     * @param   flightDetails
     *          The flight details indicated in the policy.
     */
    private void testFlightDetailsFromSchdeduleDriven(final FlightDetails flightDetails) {
        // Checks the two bounds of the schedule driven fixture, whose first segment has an
        // operating carrier that differs from the marketing one.
        assertNotNull("Flight details information should be returned.", flightDetails);
        assertFalse(flightDetails.isEmpty());

        // One element per bound, so two elements, with ids 0 and 1, as in the travel shopper case.
        assertEquals("2 bounds", 2, flightDetails.getElementListSize());

        final Integer[] listElementId = flightDetails.getListElementId();
        assertEquals(2, listElementId.length);
        assertEquals(Integer.valueOf(0), listElementId[0]);
        assertEquals(Integer.valueOf(1), listElementId[1]);

        final ElementInfo[] listElementDetails = flightDetails.getListElementDetails();
        assertEquals(2, listElementDetails.length);

        assertEquals(listElementDetails[0], flightDetails.getElementDetails(0));
        assertEquals(listElementDetails[0], flightDetails.getElementDetailsFromId(Integer.valueOf(0)));

        final Integer[] listSegmentId = flightDetails.getListSegmentId();
        assertEquals("2 bounds / 1 flight per bound", 2, listSegmentId.length);
        assertEquals(Integer.valueOf(1), listSegmentId[0]);

        final SegmentInfo[] listSegmentDetails = flightDetails.getListSegmentDetails();
        assertEquals(2, listSegmentDetails.length);

        assertEquals(listSegmentDetails[0], flightDetails.getSegmentDetail(1));
        assertEquals(listSegmentDetails[1], flightDetails.getSegmentDetail(2));

        // The outbound segment, slot 0, is inspected, flying from SYD to LHR (city LON).
        final SegmentInfo segmentInfo = listSegmentDetails[0];
        assertEquals(1, segmentInfo.getSegmentId());
        assertEquals("1", segmentInfo.getStringSegmentId());

        assertEquals("SYD", segmentInfo.getDepartureLocationId());
        assertEquals("SYD", segmentInfo.getDeparatureCityCode());
        assertEquals("AU", segmentInfo.getDepartureCountryCode());

        assertEquals("LHR", segmentInfo.getArrivalLocationId());
        assertEquals("LON", segmentInfo.getArrivalCityCode());
        assertEquals("GB", segmentInfo.getArrivalCountryCode());

        assertEquals("R", segmentInfo.getCabin());
        assertEquals("S", segmentInfo.getClassOfService());
        assertEquals("V", segmentInfo.getConnectionIndicator());

        assertEquals("319", segmentInfo.getFlightNumber());
        assertEquals("QF", segmentInfo.getMarketingCompany());
        // Here the fixture names an operating carrier "BA" that differs from the marketing carrier
        // "QF".
        assertEquals("BA", segmentInfo.getOperatingCompany());
        // With an operating carrier present, the other company is expected to be null (the "VS"
        // argument is only the failure message). In the other fixtures, which have no operating
        // carrier, it equals the marketing company.
        assertNull("VS", segmentInfo.getOtherCompany());

        assertEquals("744", segmentInfo.getIataAricraftType());
    }

    /**
     * Test the fare output extracted from an xml of ATC shopper.
     */
    @Test
    public void testFareOutputFromATCShopper()
    throws FileNotFoundException, TransformationException, IOException {
        // The ATC shopper fixture is read under "RESPONSE" and is priced in "EUR".
        final DataMap fareOutput = createFareOutputDataMap(
                TestFareServicePolicyDataExtractor.m_fareOutputFromATCShopperFile)
                .getDataMap("RESPONSE");
        FareServicePolicyDataExtractor result;

        result = new FareServicePolicyDataExtractor(fareOutput);

        assertNotNull("A fare service policy extractor should be returned.", result);

        assertEquals("EUR", result.getPricingCurrency());

        final List<PnrDataInput> listPrnDataInput = result.getListPnrDataInput();

        assertNotNull("A pnr data input should be returned", listPrnDataInput);
        assertEquals("PNR is not splitted: 1 single pnr data input", 1,
                listPrnDataInput.size());

        // Test first pnr
        final PnrDataInput pnrData = listPrnDataInput.get(0);

        // Flight details
        final FlightDetails flightDetails = pnrData.getFlightDetails();

        testFlightDetailsFromATCShopperFaring(flightDetails);

        // Travellers
        final TravellerInfoList travellers = pnrData.getTravellers();

        testTravellerInfoFromATCShopperFaring(travellers);

        // air fare data
        final List<AirFareData> listAirFareData = pnrData.getAirFareData();

        testAirFareDataFromATCShopperFaring(listAirFareData);
    }

    /**
     * Checks the single fare of the ATC shopper fixture: two segments sharing "YFLEXRT" and fare
     * type "RP".
     */
    private void testAirFareDataFromATCShopperFaring(final List<AirFareData> listAirFareData) {

        assertNotNull(listAirFareData);
        assertEquals("One single traveller => 1 single fare", 1, listAirFareData.size());
        final AirFareData airFareData = listAirFareData.get(0);

        assertNotNull(airFareData.getFareBasis());
        assertEquals("2 segments => 2 fare basis / segments couples", 2, airFareData.getFareBasis().size());
        assertTrue(airFareData.getFareBasis().containsValue("YFLEXRT"));
        assertEquals("YFLEXRT", airFareData.getFareBasis().get(Integer.valueOf(1)));
        assertEquals("YFLEXRT", airFareData.getFareBasis().get(Integer.valueOf(2)));

        // Two designator entries, both null on lookup, follow the same per-segment pattern as the
        // other single-fare fixtures.
        assertEquals(2, airFareData.getTicketDesignator().size());
        assertNull(airFareData.getTicketDesignator().get(Integer.valueOf(1)));
        assertNull(airFareData.getTicketDesignator().get(Integer.valueOf(2)));

        assertEquals("RP", airFareData.getFareType());

        airFareData.getPassengers();

        final Integer[] segmentIds = airFareData.getSegmentIds();
        assertNotNull(segmentIds);
        assertEquals(2, segmentIds.length);
        assertEquals(Integer.valueOf(1), segmentIds[0]);
        assertEquals(Integer.valueOf(2), segmentIds[1]);
    }

    /**
     * Checks the one adult of the ATC shopper fixture, whose id is 1 although the lookup argument
     * is 0.
     */
    private void testTravellerInfoFromATCShopperFaring(final TravellerInfoList travellers) {
        assertNotNull(travellers.getTravellerId(0));

        final List<TravellerInfo> listTravellerInfo = travellers.getTravellers();
        assertNotNull(listTravellerInfo);
        assertEquals("One single traveler", 1, listTravellerInfo.size());
        final TravellerInfo adultTraveller = listTravellerInfo.get(0);
        assertEquals(Integer.valueOf(1), adultTraveller.getTravellerId());
        assertEquals("1", adultTraveller.getStringTravellerId());
        assertEquals("ADT", adultTraveller.getTravellerType());
        assertNull(adultTraveller.getFrequentFlyerList());
        assertNull(adultTraveller.getListPTCDiscount());
    }

    /**
     * Checks the ATC shopper bounds, where element ids start at 1 instead of 0, which separates
     * lookup by position from lookup by id.
     */
    private void testFlightDetailsFromATCShopperFaring(final FlightDetails flightDetails) {
        assertNotNull("Flight details information should be returned.", flightDetails);
        assertFalse(flightDetails.isEmpty());

        assertEquals("2 bounds", 2, flightDetails.getElementListSize());

        final Integer[] listElementId = flightDetails.getListElementId();
        assertEquals(2, listElementId.length);
        // Element ids are 1 and 2 here, so element position and element id differ by one.
        assertEquals(Integer.valueOf(1), listElementId[0]);
        assertEquals(Integer.valueOf(2), listElementId[1]);

        final ElementInfo[] listElementDetails = flightDetails.getListElementDetails();
        assertEquals(2, listElementDetails.length);

        // Position 0 and id 1 must both resolve to the first element: getElementDetails(0) works
        // by position and getElementDetailsFromId(1) by id.
        assertEquals(listElementDetails[0], flightDetails.getElementDetails(0));
        assertEquals(listElementDetails[0], flightDetails.getElementDetailsFromId(Integer.valueOf(1)));

        final Integer[] listSegmentId = flightDetails.getListSegmentId();
        assertEquals("2 bounds / 1 flight per bound", 2, listSegmentId.length);
        assertEquals(Integer.valueOf(1), listSegmentId[0]);

        final SegmentInfo[] listSegmentDetails = flightDetails.getListSegmentDetails();
        assertEquals(2, listSegmentDetails.length);

        assertEquals(listSegmentDetails[0], flightDetails.getSegmentDetail(1));
        assertEquals(listSegmentDetails[1], flightDetails.getSegmentDetail(2));

        // The outbound segment, slot 0, flies from HEL to LHR (city LON) on marketing carrier
        // "AY".
        final SegmentInfo segmentInfo = listSegmentDetails[0];
        assertEquals(1, segmentInfo.getSegmentId());
        assertEquals("1", segmentInfo.getStringSegmentId());

        assertEquals("HEL", segmentInfo.getDepartureLocationId());
        assertEquals("HEL", segmentInfo.getDeparatureCityCode());
        assertEquals("FI", segmentInfo.getDepartureCountryCode());

        assertEquals("LHR", segmentInfo.getArrivalLocationId());
        assertEquals("LON", segmentInfo.getArrivalCityCode());
        assertEquals("GB", segmentInfo.getArrivalCountryCode());

        assertEquals("E", segmentInfo.getCabin());
        assertEquals("Y", segmentInfo.getClassOfService());
        assertEquals("V", segmentInfo.getConnectionIndicator());

        assertEquals("833", segmentInfo.getFlightNumber());
        assertEquals("AY", segmentInfo.getMarketingCompany());
        // No operating carrier here, so as in the flex pricer and travel shopper cases the other
        // company repeats the marketing company.
        assertNull(segmentInfo.getOperatingCompany());
        assertEquals("AY", segmentInfo.getOtherCompany());

        assertEquals("321", segmentInfo.getIataAricraftType());
    }

    /**
     * Create a data map of the fare output.
     * @param   inputFile
     *          The local xml file name containing the fare output.
     * @return  The data map of the xml output sent by the fare service pricing.
     * @throws FileNotFoundException
     *          In case of the file cannot be found.
     * @throws TransformationException
     *          In case of any xml transformation exception.
     * @throws IOException
     *          In case of IO exception.
     */
    private DataMap createFareOutputDataMap(final String inputFile)
    throws FileNotFoundException, IOException, TransformationException {
        // The fixture is read as text through the inherited helper, which looks the file name up
        // relative to this test's package; a missing file surfaces as FileNotFoundException.
        final String response = readContentFromPackageFile(inputFile);
        // The text is parsed with the shared static parser, so setUp must already have run; the
        // root map is returned, and each caller picks its own child key from it.
        return TestFareServicePolicyDataExtractor.xml2DataMap.parser(response);
    }

}
