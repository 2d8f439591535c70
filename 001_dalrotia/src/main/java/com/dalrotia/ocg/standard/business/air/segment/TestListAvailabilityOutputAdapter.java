/*
 * Unit tests for ListAvailabilityOutputAdapter, which completes an air-availability output DataMap
 * so that each bound in LIST_DESTINATION gets a LIST_AVAILABILITY entry and each preferred flight
 * gets a segment carrying a FLIGHT_FOUND flag. Each test builds or loads up to three DataMaps: the
 * converter output, the adapted input and the raw request input. It hands the two inputs to the
 * adapter, calls one adapter method, then walks the nested lists to check order and content.
 * Private builders create destinations, availabilities and request segments in the shapes the
 * adapter reads. Literal dates go through inputDateFormat, so expected and actual values compare
 * as Date objects.
 */
package com.dalrotia.ocg.standard.business.air.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TestListAvailabilityOutputAdapter
{

  // These date formats are used for converting to/from XML file with proper dates
  final DateFormat outputDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
  /**
   * Twelve digits for year, month, day, hour and minute, then a zone name. Every literal date in
   * the tests and the request fixtures goes through this pattern, so expected values are built
   * with parse() on the same strings the adapter was given.
   */
  final DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMddHHmm zzz");

  /**
   * Recreated in setUp for each test; several tests build yet another instance so they control
   * exactly which inputs it holds.
   */
  private ListAvailabilityOutputAdapter m_outputAdapter;

  /**
   * Tests fill LIST_DESTINATION and optionally LIST_AVAILABILITY, then expect the adapter to
   * change this map in place, since assertions read m_output after calls whose return value is
   * ignored.
   */
  private DataMap m_output;

  /**
   * Passed through setAdaptedInput; it stays empty except where the married-segment fixture
   * replaces it.
   */
  private DataMap m_inputAdapted;

  /**
   * Request segments here hold B_LOCATION, E_LOCATION and AIRLINE as plain strings; the adapter
   * draws on them when it has to create a segment the converter did not return.
   */
  private DataMap m_inputNonAdapted;

  @Before
  public void setUp()
  {
    m_outputAdapter = new ListAvailabilityOutputAdapter();
    m_output = new DataMap();
    m_inputAdapted = new DataMap();
    m_inputNonAdapted = new DataMap();
    // Both inputs are registered before every test. A test that assigns a new map to one of these
    // fields must pass it to the adapter again, as the fixture-loading tests do.
    m_outputAdapter.setAdaptedInput(m_inputAdapted);
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
  }

  @After
  public void tearDown()
  {
    // JUnit creates a new test instance per method, so clearing these only drops references early.
    m_output = null;
    m_inputAdapted = null;
    m_inputNonAdapted = null;
    m_outputAdapter = null;
  }

  /**
   * updateNotFoundFlights is supposed to add one availability per destination
   * when LIST_AVAILABILITY is missing
   * @throws Exception
   */
  @Test
  public void testUpdateNotFoundFlightsNoListAvail() throws Exception
  {
    // Two bounds with one begin and one end location each and no flight preferences, so the
    // adapter has destinations to cover but no flights to match.
    DataList listDestination = new DataList();
    listDestination.add(buildDestinationOutput("HKG", "LHR", "201112010000 CEST"));
    listDestination.add(buildDestinationOutput("LHR", "FRA", "201112050000 CEST"));
    m_output.put("LIST_DESTINATION", listDestination);

    // Precondition: destinations exist but the converter produced no availability list at all.
    assertFalse(m_output.isThere("LIST_AVAILABILITY"));
    // The return value is not used; the effect is read back from m_output.
    m_outputAdapter.updateNotFoundFlights(m_output);

    assertTrue(m_output.isThere("LIST_AVAILABILITY"));
    // Only the count is checked here; the content of the added entries is covered by the
    // adaptOutputFromAirAvailability tests.
    assertEquals("Two bounds expected", 2, (long) m_output.getAsDataList("LIST_AVAILABILITY")
        .getElementCount());
  }

  /**
   * Converter answered a one-way request with an error message and no availability; the adapter
   * must still produce a bound for the single requested destination.
   */
  @Test
  public void testAdaptOutputFromAirAvailability_OneWayNotFoundNoListAvail() throws Exception
  {
    // Output fixture from the converter; its dates are in the Date.toString layout and are
    // converted just below.
    m_output = FileToDataMapUtil.readDataMapFromXmlPackageFile(this,
        "OneWay_Direct_NoAvail9100Error.xml");
    m_inputNonAdapted = FileToDataMapUtil.readDataMapFromXmlPackageFile(this,
        "OneWay_Direct_Input.xml");
    // The request map was replaced after setUp, so the adapter has to be given the new reference
    // or it would work on the empty map from setUp.
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    assertNotNull(m_output);
    // Same pattern as outputDateFormat, built locally for this one conversion.
    DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
    FileToDataMapUtil.updateDates(dateFormat, m_output);
    assertTrue(m_output.isThere("LIST_MSG"));
    assertTrue(m_output.getAsDataList("LIST_MSG").getDataMapAt(0).isThere("NUMBER"));
    // The message number only confirms that the fixture carries an error result before adaptation;
    // the value itself is not interpreted here.
    assertEquals(9100, m_output.getAsDataList("LIST_MSG").getDataMapAt(0).getInteger("NUMBER")
        .longValue());

    assertFalse(m_output.isThere("LIST_AVAILABILITY"));
    // A one-way request has one destination, so exactly one bound is added despite the error.
    m_outputAdapter.adaptOutputFromAirAvailability(m_output);
    assertTrue(m_output.isThere("LIST_AVAILABILITY"));
    assertEquals("One bound is expected", 1, (long) m_output.getAsDataList("LIST_AVAILABILITY")
        .getElementCount());
  }

  /**
   * Availability count already equals destination count, so updateNotFoundFlights is expected to
   * add nothing.
   */
  @Test
  public void testUpdateNotFoundFlightsListAvailListDestEqual() throws Exception
  {
    // create two destinations
    DataList listDestination = new DataList();
    listDestination.add(buildDestinationOutput("HKG", "LHR", "201112010000 CEST"));
    listDestination.add(buildDestinationOutput("LHR", "FRA", "201112050000 CEST"));
    // create two availabilities with nothing in them
    DataList listAvailability = new DataList();
    // Empty maps still count as existing bounds: with two destinations and two contentless
    // availabilities the list stays at two.
    listAvailability.add(new DataMap());
    listAvailability.add(new DataMap());
    m_output.put("LIST_DESTINATION", listDestination);
    m_output.put("LIST_AVAILABILITY", listAvailability);

    assertTrue(m_output.isThere("LIST_AVAILABILITY"));
    assertEquals("Two bounds created", 2, (long) m_output.getAsDataList("LIST_AVAILABILITY")
        .getElementCount());

    m_outputAdapter.updateNotFoundFlights(m_output);

    assertTrue(m_output.isThere("LIST_AVAILABILITY"));
    assertEquals("Still two bounds expected", 2, (long) m_output
        .getAsDataList("LIST_AVAILABILITY").getElementCount());
  }

  /**
   * One of two bounds is missing; updateNotFoundFlights must add exactly one entry.
   */
  @Test
  public void testUpdateNotFoundFlightsListAvailOneElementListDestTwoElement() throws Exception
  {
    // create two destinations
    DataList listDestination = new DataList();
    listDestination.add(buildDestinationOutput("HKG", "LHR", "201112010000 CEST"));
    listDestination.add(buildDestinationOutput("LHR", "FRA", "201112050000 CEST"));
    // create only one availability
    DataList listAvailability = new DataList();
    // Only the LHR-FRA bound exists; the HKG-LHR bound is the one to be added, taking the count
    // from one to two.
    listAvailability.add(buildAvailability("LHR", "FRA"));

    m_output.put("LIST_DESTINATION", listDestination);
    m_output.put("LIST_AVAILABILITY", listAvailability);

    assertTrue(m_output.isThere("LIST_AVAILABILITY"));
    assertEquals("One bound created", 1, (long) m_output.getAsDataList("LIST_AVAILABILITY")
        .getElementCount());

    m_outputAdapter.updateNotFoundFlights(m_output);

    assertTrue(m_output.isThere("LIST_AVAILABILITY"));
    assertEquals("Two bounds expected", 2, (long) m_output.getAsDataList("LIST_AVAILABILITY")
        .getElementCount());
  }

  /**
   * No LIST_AVAILABILITY at all, so both bounds are built from destinations and request segments,
   * matched through the flight preferences.
   */
  @Test
  public void testAdaptOutputFromAirAvailabilityNoListAvail() throws Exception
  {
    List<FlightPreference> fpListOne = new ArrayList<FlightPreference>();
    List<FlightPreference> fpListTwo = new ArrayList<FlightPreference>();
    // The assertions below read the first argument back as RBD, the second as FLIGHT_NUMBER and
    // the third as AIRLINE.
    FlightPreference firstFirstListAvail = new FlightPreference("A", "230", "CX");
    FlightPreference secondFirstListAvail = new FlightPreference("B", "231", "CX");
    FlightPreference firstSecondListAvail = new FlightPreference("C", "233", "AF");
    fpListOne.add(firstFirstListAvail);
    fpListOne.add(secondFirstListAvail);
    fpListTwo.add(firstSecondListAvail);

    DataList listDestination = new DataList();
    // Outbound prefers CX230 then CX231, inbound AF233; this order is the order in which segments
    // are expected in each built flight.
    listDestination.add(buildDestinationOutput("HKG", "LHR", "201112210000 GMT", fpListOne));
    listDestination.add(buildDestinationOutput("LHR", "FRA", "201112251200 GMT", fpListTwo));
    m_output.put("LIST_DESTINATION", listDestination);

    // adding 2 segments OUT (CX230 - CX231) and one IN (AF233)
    DataList listSegmentInputNotAdapted = new DataList();
    // The outbound connects via PER in two request segments whose flight numbers match the
    // outbound preferences; the third segment matches the inbound preference only.
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112210000 GMT", "HKG", "PER",
        "230", "CX", "A", "1"));
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112211000 GMT", "PER", "LHR",
        "231", "CX", "B", "2"));
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112251200 GMT", "LHR", "FRA",
        "233", "AF", "C", "3"));

    m_inputNonAdapted.put("LIST_SEGMENT", listSegmentInputNotAdapted);

    // The returned map is read through the same LIST_AVAILABILITY key as m_output in the other
    // tests.
    DataMap result = m_outputAdapter.adaptOutputFromAirAvailability(m_output);

    // There are two flights ordered as in the LIST_DESTINATION : one out and one in
    assertEquals(2, (long) result.getDataList("LIST_AVAILABILITY").getElementCount());

    // Checks Search Data Out
    DataMap searchDataOne = result.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataMap(
        "SEARCH_DATA");
    // SEARCH_DATA takes B_DATE from the destination and turns the single entries of
    // LIST_B_LOCATION and LIST_E_LOCATION into one B_LOCATION and one E_LOCATION map.
    assertEquals(inputDateFormat.parse("201112210000 GMT"), searchDataOne.getDate("B_DATE"));
    assertEquals("LHR", searchDataOne.getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("HKG", searchDataOne.getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    // LIST_FLIGHT_PREFERENCE is carried over from the destination with its order kept: CX230 at
    // index 0, CX231 at index 1.
    assertEquals("CX", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("AIRLINE"));
    assertEquals("230", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("FLIGHT_NUMBER"));
    assertEquals("A", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("RBD"));
    assertEquals("CX", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(1)
        .getString("AIRLINE"));
    assertEquals("231", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(1)
        .getString("FLIGHT_NUMBER"));
    assertEquals("B", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(1)
        .getString("RBD"));

    // Checks Search Data In
    DataMap searchDataTwo = result.getDataList("LIST_AVAILABILITY").getDataMapAt(1).getDataMap(
        "SEARCH_DATA");
    // The inbound destination and the AF233 request segment share the same B_DATE text here, so
    // either source gives the asserted value.
    assertEquals(inputDateFormat.parse("201112251200 GMT"), searchDataTwo.getDate("B_DATE"));
    assertEquals("FRA", searchDataTwo.getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("LHR", searchDataTwo.getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("AF", searchDataTwo.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("AIRLINE"));
    assertEquals("233", searchDataTwo.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("FLIGHT_NUMBER"));
    assertEquals("C", searchDataTwo.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("RBD"));

    // Checks First Flight
    assertEquals(1, result.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList(
        "LIST_FLIGHT").getElementCount());
    // Each built bound holds one flight with TYPE "F" whose segments are the request segments
    // matching the bound's preferences.
    DataMap listFlightOne = result.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList(
        "LIST_FLIGHT").getDataMapAt(0);
    assertEquals("F", listFlightOne.getString("TYPE"));
    assertEquals(2, (long) listFlightOne.getDataList("LIST_SEGMENT").getElementCount());
    assertEquals(inputDateFormat.parse("201112210000 GMT"), listFlightOne.getDataList(
        "LIST_SEGMENT").getDataMapAt(0).getDate("B_DATE"));
    // The request segment stored locations as strings; in the output they are maps with
    // LOCATION_CODE, so the adapter reshapes what it takes from the request.
    assertEquals("PER", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getDataMap(
        "E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("HKG", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getDataMap(
        "B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("230", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getString(
        "FLIGHT_NUMBER"));
    // Segments built from the request carry FLIGHT_FOUND false, because the converter returned no
    // flight for them.
    assertEquals(false, listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getBool(
        "FLIGHT_FOUND"));
    // The connecting segment keeps the B_DATE of its own request segment, not the destination's
    // date.
    assertEquals(inputDateFormat.parse("201112211000 GMT"), listFlightOne.getDataList(
        "LIST_SEGMENT").getDataMapAt(1).getDate("B_DATE"));
    assertEquals("LHR", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getDataMap(
        "E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("PER", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getDataMap(
        "B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("231", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getString(
        "FLIGHT_NUMBER"));
    assertEquals(false, listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getBool(
        "FLIGHT_FOUND"));

    // Checks Second Flight
    assertEquals(1, result.getDataList("LIST_AVAILABILITY").getDataMapAt(1).getDataList(
        "LIST_FLIGHT").getElementCount());
    DataMap listFlightTwo = result.getDataList("LIST_AVAILABILITY").getDataMapAt(1).getDataList(
        "LIST_FLIGHT").getDataMapAt(0);
    assertEquals("F", listFlightTwo.getString("TYPE"));
    // Only AF233 matches the inbound preference, so neither CX request segment is pulled into this
    // bound.
    assertEquals(1, (long) listFlightTwo.getDataList("LIST_SEGMENT").getElementCount());
    assertEquals(inputDateFormat.parse("201112251200 GMT"), listFlightTwo.getDataList(
        "LIST_SEGMENT").getDataMapAt(0).getDate("B_DATE"));
    assertEquals("FRA", listFlightTwo.getDataList("LIST_SEGMENT").getDataMapAt(0).getDataMap(
        "E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("LHR", listFlightTwo.getDataList("LIST_SEGMENT").getDataMapAt(0).getDataMap(
        "B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("233", listFlightTwo.getDataList("LIST_SEGMENT").getDataMapAt(0).getString(
        "FLIGHT_NUMBER"));
    assertEquals(false, listFlightTwo.getDataList("LIST_SEGMENT").getDataMapAt(0).getBool(
        "FLIGHT_FOUND"));
  }

  /**
   * Both destinations already have an availability, each with one segment.
   * These segments are expected to be flagged as found.
   * 
   * @throws Exception
   */
  @Test
  public void testAdaptOutputFromAirAvailabilityListAvailListDestEqual() throws Exception
  {
    // create two destinations
    DataList listDestination = new DataList();
    // The three-argument builder sets no LIST_FLIGHT_PREFERENCE, so these destinations name no
    // flights.
    listDestination.add(buildDestinationOutput("HKG", "LHR", "201112010000 GMT"));
    listDestination.add(buildDestinationOutput("LHR", "FRA", "201112050000 GMT"));
    // create two availabilities with one empty segment each
    DataList listAvailability = new DataList();
    // Each availability's single flight holds one empty segment map, so FLIGHT_FOUND can only come
    // from the adapter.
    DataMap availabilityOne = buildAvailability("HKG", "LHR");
    DataMap availabilityTwo = buildAvailability("LHR", "FRA");
    listAvailability.add(availabilityOne);
    listAvailability.add(availabilityTwo);

    // adding one segment OUT (CX) and one IN (AF)
    DataList listSegmentInputNotAdapted = new DataList();
    // Flight number and RBD are null; these request segments supply only dates, routes and
    // airlines.
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112010000 GMT", "HKG", "LHR",
        null, "CX", null, null));
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112050000 GMT", "LHR", "FRA",
        null, "AF", null, null));
    m_inputNonAdapted.put("LIST_SEGMENT", listSegmentInputNotAdapted);

    m_output.put("LIST_DESTINATION", listDestination);
    m_output.put("LIST_AVAILABILITY", listAvailability);

    DataMap result = m_outputAdapter.adaptOutputFromAirAvailability(m_output);

    assertEquals(2, (long) result.getDataList("LIST_AVAILABILITY").getElementCount());

    // The segment already supplied by the converter is flagged, rather than replaced by one built
    // from the request.
    DataMap dmSegmentOutbound = result.getDataList("LIST_AVAILABILITY").getDataMapAt(0)
        .getDataList("LIST_FLIGHT").getDataMapAt(0).getDataList("LIST_SEGMENT").getDataMapAt(0);
    assertTrue(dmSegmentOutbound.isThere("FLIGHT_FOUND"));
    assertTrue(dmSegmentOutbound.getBoolean("FLIGHT_FOUND").booleanValue());

    DataMap dmSegmentInbound = result.getDataList("LIST_AVAILABILITY").getDataMapAt(1).getDataList(
        "LIST_FLIGHT").getDataMapAt(0).getDataList("LIST_SEGMENT").getDataMapAt(0);
    assertTrue(dmSegmentInbound.isThere("FLIGHT_FOUND"));
    assertTrue(dmSegmentInbound.getBoolean("FLIGHT_FOUND").booleanValue());
  }

  /**
   * Mixed case: the inbound bound exists, the outbound must be built and placed before it so that
   * LIST_AVAILABILITY follows LIST_DESTINATION order.
   */
  @Test
  public void testAdaptOutputFromAirAvailabilityListAvailOneElementListDestTwoElement()
      throws Exception
  {
    List<FlightPreference> fpListOne = new ArrayList<FlightPreference>();
    List<FlightPreference> fpListTwo = new ArrayList<FlightPreference>();
    FlightPreference firstFirstListAvail = new FlightPreference("A", "230", "CX");
    FlightPreference secondFirstListAvail = new FlightPreference("B", "231", "CX");
    FlightPreference firstSecondListAvail = new FlightPreference("C", "233", "AF");
    fpListOne.add(firstFirstListAvail);
    fpListOne.add(secondFirstListAvail);
    fpListTwo.add(firstSecondListAvail);

    DataList listDestination = new DataList();
    listDestination.add(buildDestinationOutput("HKG", "LHR", "201112210000 GMT", fpListOne));
    listDestination.add(buildDestinationOutput("LHR", "FRA", "201112250000 GMT", fpListTwo));
    m_output.put("LIST_DESTINATION", listDestination);

    DataList listAvailability = new DataList();
    // The only existing availability is the inbound LHR-FRA bound; after adaptation it is expected
    // at index 1, behind the newly built outbound bound.
    DataMap availabilityOne = buildAvailability("LHR", "FRA");
    listAvailability.add(availabilityOne);
    m_output.put("LIST_AVAILABILITY", listAvailability);

    // adding 2 segments OUT (CX230 - CX231) and one IN (AF233)
    DataList listSegmentInputNotAdapted = new DataList();
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112210000 GMT", "HKG", "PER",
        "230", "CX", "A", "1"));
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112211000 GMT", "PER", "LHR",
        "231", "CX", "B", "2"));
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112251200 GMT", "LHR", "FRA",
        "233", "AF", "C", "3"));

    m_inputNonAdapted.put("LIST_SEGMENT", listSegmentInputNotAdapted);

    // the missing outbound availability is added, the existing one is kept
    DataMap result = m_outputAdapter.adaptOutputFromAirAvailability(m_output);
    // One built plus one kept gives two; the existing bound is not duplicated.
    assertEquals(2, (long) result.getDataList("LIST_AVAILABILITY").getElementCount());

    // Checks Search Data Out
    DataMap searchDataOne = result.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataMap(
        "SEARCH_DATA");
    // Index 0 now holds the built outbound bound, with its search data taken from the first
    // destination.
    assertEquals(inputDateFormat.parse("201112210000 GMT"), searchDataOne.getDate("B_DATE"));
    assertEquals("LHR", searchDataOne.getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("HKG", searchDataOne.getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("CX", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("AIRLINE"));
    assertEquals("230", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("FLIGHT_NUMBER"));
    assertEquals("A", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0)
        .getString("RBD"));
    assertEquals("CX", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(1)
        .getString("AIRLINE"));
    assertEquals("231", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(1)
        .getString("FLIGHT_NUMBER"));
    assertEquals("B", searchDataOne.getDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(1)
        .getString("RBD"));

    // Checks First Flight
    assertEquals(1, result.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList(
        "LIST_FLIGHT").getElementCount());
    DataMap listFlightOne = result.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList(
        "LIST_FLIGHT").getDataMapAt(0);
    assertEquals("F", listFlightOne.getString("TYPE"));
    // The two outbound request segments, CX230 and CX231, are both copied in preference order.
    assertEquals(2, (long) listFlightOne.getDataList("LIST_SEGMENT").getElementCount());

    assertEquals(inputDateFormat.parse("201112210000 GMT"), listFlightOne.getDataList(
        "LIST_SEGMENT").getDataMapAt(0).getDate("B_DATE"));
    assertEquals("PER", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getDataMap(
        "E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("HKG", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getDataMap(
        "B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("230", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getString(
        "FLIGHT_NUMBER"));
    assertEquals(false, listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(0).getBool(
        "FLIGHT_FOUND"));
    assertEquals(inputDateFormat.parse("201112211000 GMT"), listFlightOne.getDataList(
        "LIST_SEGMENT").getDataMapAt(1).getDate("B_DATE"));
    assertEquals("LHR", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getDataMap(
        "E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("PER", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getDataMap(
        "B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("231", listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getString(
        "FLIGHT_NUMBER"));
    assertEquals(false, listFlightOne.getDataList("LIST_SEGMENT").getDataMapAt(1).getBool(
        "FLIGHT_FOUND"));
    

    //get the second list flight and make sure it has the found flight
    DataList listSegmentSecondListAvail = result.getDataList("LIST_AVAILABILITY").getDataMapAt(1).getDataList(
        "LIST_FLIGHT").getDataMapAt(0).getDataList("LIST_SEGMENT");
    
    // The kept inbound availability still has its single converter segment; AF233 from the request
    // is not merged into it.
    assertEquals(1, listSegmentSecondListAvail.getElementCount());
    DataMap dmSegment = listSegmentSecondListAvail.getDataMapAt(0);
    
    assertTrue(dmSegment.isThere("FLIGHT_FOUND"));
    // That pre-existing segment is the one flagged found.
    assertTrue(dmSegment.getBoolean("FLIGHT_FOUND").booleanValue());
  }

  public void testAdaptOutputFromAirAvailabilityAvailNotMatchingRequest() throws Exception
  {
    // Column positions in each row of expectedResultPerSegments.
    int INDEX_BOOL_FLIGHT_FOUND = 0;
    int INDEX_STRING_FLIGHT_AIRLINE = 1;
    int INDEX_STRING_FLIGHT_NUMBER = 2;
    /*
     * The input DataMap and output DataMap for this test case are quite large.
     * Only a few fields are verified for each segment.
     */   
    Object[][] expectedResultPerSegments = {
        {Boolean.TRUE, "CX", "509"},
        {Boolean.FALSE, "CX", "751"},
        {Boolean.FALSE, "CX", "713"}
    };
 
    /*
     * One-way request with 3 married segments and only one LIST_AVAILABILITY list element;
     * only the first segment is expected to be found.
     */   
    // read the input file (submitter)
    m_inputAdapted = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "Input_DataMap_adaptedSEGSTD_3MarriedSegments_OW.xml");
    assertNotNull(m_inputAdapted);
    m_inputNonAdapted = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "Input_DataMap_SEGSTD_3MarriedSegments_OW.xml");
    FileToDataMapUtil.updateDates(inputDateFormat, m_inputNonAdapted);
    assertNotNull(m_inputNonAdapted);
    
    // read the file output (converter)
    m_output = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "Output_DM_AvailOut_3MarriedSeg_MissingFlights.xml");
    // The output fixture uses the Date.toString layout and the request fixture the compact one, so
    // each is converted with its own format.
    FileToDataMapUtil.updateDates(outputDateFormat, m_output);
    assertNotNull(m_output);

    m_outputAdapter = new ListAvailabilityOutputAdapter();
    m_outputAdapter.setAdaptedInput(m_inputAdapted);
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    // A new adapter is built so the married-segment inputs, and not the setUp maps, are the ones
    // registered.
    m_outputAdapter.adaptOutputFromAirAvailability(m_output);
    
    assertTrue("There should be LIST_AVAILABILITY has one segment is valid", m_output.isThere("LIST_AVAILABILITY"));
    DataList dlAvailability = m_output.getAsDataList("LIST_AVAILABILITY");
    assertEquals("Only one element in the list - OneWay with 3 segments", 1, dlAvailability.size());
    DataMap dmAvailability = dlAvailability.getDataMapAt(0);
    assertTrue("There should be 1 LIST_FLIGHT with 3 segments in it", dmAvailability.isThere("LIST_FLIGHT"));
    DataList dlFlight = dmAvailability.getAsDataList("LIST_FLIGHT");
    assertEquals("Only one element in the list - OneWay with 3 segments", 1, dlFlight.size());
    DataMap dmFlight = dlFlight.getDataMapAt(0);
    assertTrue("There should be 3 LIST_SEGMENT has 3 segments (even if 1 is valid)", dmFlight.isThere("LIST_SEGMENT"));
    DataList dlSegment = dmFlight.getAsDataList("LIST_SEGMENT");
    assertEquals("3 segments expected (but only one found=true)",3, dlSegment.size());
    // Rows of the expected table follow LIST_SEGMENT order: the first segment was returned by the
    // converter, the other two come from the request.
    for (int i = 0; i < dlSegment.getElementCount(); i++)
    {
      DataMap dmSegment = dlSegment.getDataMapAt(i);
      assertEquals(expectedResultPerSegments[i][INDEX_BOOL_FLIGHT_FOUND], dmSegment.getBoolean("FLIGHT_FOUND"));
      assertEquals(expectedResultPerSegments[i][INDEX_STRING_FLIGHT_AIRLINE], dmSegment.getDataMap("AIRLINE").getString("CODE"));
      assertEquals(expectedResultPerSegments[i][INDEX_STRING_FLIGHT_NUMBER], dmSegment.getString("FLIGHT_NUMBER"));
    }
  }

  /* 
   * Three flight preferences (CX509, CX751, CX713) are checked against a null list, an empty list,
   * a list with only CX713 found and a list with all flights found.
   * Missing segments are taken from the request and flagged as not found.
   */
  @Test
  public void testUpdateListFlight() throws Exception
  {
    // Column positions in each row of flightPreferences.
    int INDEX_AIRLINE = 0;
    int INDEX_FLIGHT_NUMBER = 1;
    int INDEX_RBD = 2;
    
    // Three preferences in the order the married segments should appear; every row uses the same
    // RBD.
    String[][] flightPreferences = {{"CX", "509", "U"},
                                    {"CX", "751", "U"},
                                    {"CX", "713", "U"}};
    
    // Fresh adapter with no request input set, so the first call below has nothing to copy
    // segments from.
    m_outputAdapter = new ListAvailabilityOutputAdapter();
    
    DataList dlFlightPreference = new DataList();
    for (int i = 0; i < flightPreferences.length; i++)
    {
      DataMap dmFlightPreference = new DataMap();
      dmFlightPreference.put("AIRLINE", flightPreferences[i][INDEX_AIRLINE]);
      dmFlightPreference.put("FLIGHT_NUMBER", flightPreferences[i][INDEX_FLIGHT_NUMBER]);
      dmFlightPreference.put("RBD", flightPreferences[i][INDEX_RBD]);
      dlFlightPreference.add(dmFlightPreference);
    }
    DataList dlSegment = null;
    boolean flightNotFound;
    // The returned flag is true whenever at least one preference lacks a found segment; with no
    // segment list every preference lacks one.
    flightNotFound = m_outputAdapter.updateListFlight(dlFlightPreference, dlSegment);
    assertNull("If it is null, nothing is done", dlSegment);
    assertTrue("As not flight were found", flightNotFound);

    
    // DLSEGMENT is an empty list of segment
    dlSegment = new DataList();
    
    // From here on, request input is needed, because missing segments are rebuilt from its
    // LIST_SEGMENT.
    m_inputNonAdapted = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "Input_DataMap_SEGSTD_3MarriedSegments_OW.xml");
    // The assertions compare B_DATE with parse() results, so the fixture's date strings have to be
    // converted first.
    FileToDataMapUtil.updateDates(inputDateFormat, m_inputNonAdapted);
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    
    DataMap dmSegment;
    // Starting from an empty list, one segment per preference is appended, each flagged not found,
    // and the flag is true.
    flightNotFound = m_outputAdapter.updateListFlight(dlFlightPreference, dlSegment);
    assertTrue(flightNotFound);

    assertEquals("3 segments should be added", 3, (long) dlSegment.getElementCount());
    
    // The segment keeps the request's flight number and date but gains nested AIRLINE/CODE and
    // LOCATION_CODE maps.
    assertEquals("Check segment variable values", "509", dlSegment.getDataMapAt(0).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(0).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207150945 GMT"), dlSegment.getDataMapAt(0).getDate("B_DATE"));
    assertEquals("Check segment variable values", "NRT", dlSegment.getDataMapAt(0).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "HKG", dlSegment.getDataMapAt(0).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertFalse("Check segment variable values", dlSegment.getDataMapAt(0).getBoolean("FLIGHT_FOUND").booleanValue());

    assertEquals("Check segment variable values", "751", dlSegment.getDataMapAt(1).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(1).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207151425 GMT"), dlSegment.getDataMapAt(1).getDate("B_DATE"));
    assertEquals("Check segment variable values", "HKG", dlSegment.getDataMapAt(1).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "BKK", dlSegment.getDataMapAt(1).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertFalse("Check segment variable values", dlSegment.getDataMapAt(1).getBoolean("FLIGHT_FOUND").booleanValue());

    // CX713's B_DATE string sorts before CX751's, yet CX713 is third: the order follows
    // LIST_FLIGHT_PREFERENCE, not departure time.
    assertEquals("Check segment variable values", "713", dlSegment.getDataMapAt(2).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(2).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207151145 GMT"), dlSegment.getDataMapAt(2).getDate("B_DATE"));
    assertEquals("Check segment variable values", "BKK", dlSegment.getDataMapAt(2).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "SIN", dlSegment.getDataMapAt(2).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertFalse("Check segment variable values", dlSegment.getDataMapAt(2).getBoolean("FLIGHT_FOUND").booleanValue());

    // DLSEGMENT A flight is found (fake)
    dlSegment = new DataList();
    // One found segment for the last preference, already in output shape with nested maps and a
    // Date.
    dmSegment = new DataMap();
    dmSegment.put("FLIGHT_NUMBER", "713");
    DataMap dmAirline = new DataMap();
    dmAirline.put("CODE", "CX");
    dmSegment.put("AIRLINE", dmAirline);
    DataMap dmBlocation = new DataMap();
    dmBlocation.put("LOCATION_CODE", "BKK");
    dmSegment.put("B_LOCATION", dmBlocation);
    DataMap dmElocation = new DataMap();
    dmElocation.put("LOCATION_CODE", "SIN");
    dmSegment.put("E_LOCATION", dmElocation);
    dmSegment.put("B_DATE", inputDateFormat.parse("201207151145 GMT"));
    dmSegment.put("FLIGHT_FOUND", Boolean.TRUE);
    dlSegment.add(dmSegment);
    // ----- RUN STEP 3  --------
    flightNotFound = m_outputAdapter.updateListFlight(dlFlightPreference, dlSegment);

    // Two preferences still lack found segments, so the flag stays true.
    assertTrue(flightNotFound);
    // Three, not four: the found CX713 segment is kept and not added again from the request.
    assertEquals("3 segments should be added", 3, (long) dlSegment.getElementCount());

    // The missing CX509 and CX751 segments end up ahead of CX713, so the final order matches the
    // preferences instead of the list's starting order.
    assertEquals("Check segment variable values", "509", dlSegment.getDataMapAt(0).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(0).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207150945 GMT"), dlSegment.getDataMapAt(0).getDate("B_DATE"));
    assertEquals("Check segment variable values", "NRT", dlSegment.getDataMapAt(0).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "HKG", dlSegment.getDataMapAt(0).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertFalse("Check segment variable values", dlSegment.getDataMapAt(0).getBoolean("FLIGHT_FOUND").booleanValue());

    assertEquals("Check segment variable values", "751", dlSegment.getDataMapAt(1).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(1).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207151425 GMT"), dlSegment.getDataMapAt(1).getDate("B_DATE"));
    assertEquals("Check segment variable values", "HKG", dlSegment.getDataMapAt(1).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "BKK", dlSegment.getDataMapAt(1).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertFalse("Check segment variable values", dlSegment.getDataMapAt(1).getBoolean("FLIGHT_FOUND").booleanValue());

    assertEquals("Check segment variable values", "713", dlSegment.getDataMapAt(2).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(2).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207151145 GMT"), dlSegment.getDataMapAt(2).getDate("B_DATE"));
    assertEquals("Check segment variable values", "BKK", dlSegment.getDataMapAt(2).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "SIN", dlSegment.getDataMapAt(2).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    // The found segment keeps its TRUE flag through the reordering.
    assertTrue("Check segment variable values", dlSegment.getDataMapAt(2).getBoolean("FLIGHT_FOUND").booleanValue());

    // DLSEGMENT All flights are found (fake)
    dlSegment = new DataList();
    // Every preference now has a found segment in output shape, listed in preference order.
    dmSegment = new DataMap();
    dmSegment.put("FLIGHT_NUMBER", "509");
    dmAirline = new DataMap();
    dmAirline.put("CODE", "CX");
    dmSegment.put("AIRLINE", dmAirline);
    dmBlocation = new DataMap();
    dmBlocation.put("LOCATION_CODE", "NRT");
    dmSegment.put("B_LOCATION", dmBlocation);
    dmElocation = new DataMap();
    dmElocation.put("LOCATION_CODE", "HKG");
    dmSegment.put("E_LOCATION", dmElocation);
    dmSegment.put("B_DATE", inputDateFormat.parse("201207150945 GMT"));
    dmSegment.put("FLIGHT_FOUND", Boolean.TRUE);
    dlSegment.add(dmSegment);
    dmSegment = new DataMap();
    dmSegment.put("FLIGHT_NUMBER", "751");
    dmAirline = new DataMap();
    dmAirline.put("CODE", "CX");
    dmSegment.put("AIRLINE", dmAirline);
    dmBlocation = new DataMap();
    dmBlocation.put("LOCATION_CODE", "HKG");
    dmSegment.put("B_LOCATION", dmBlocation);
    dmElocation = new DataMap();
    dmElocation.put("LOCATION_CODE", "BKK");
    dmSegment.put("E_LOCATION", dmElocation);
    dmSegment.put("B_DATE", inputDateFormat.parse("201207151425 GMT"));
    dmSegment.put("FLIGHT_FOUND", Boolean.TRUE);
    dlSegment.add(dmSegment);
    dmSegment = new DataMap();
    dmSegment.put("FLIGHT_NUMBER", "713");
    dmAirline = new DataMap();
    dmAirline.put("CODE", "CX");
    dmSegment.put("AIRLINE", dmAirline);
    dmBlocation = new DataMap();
    dmBlocation.put("LOCATION_CODE", "BKK");
    dmSegment.put("B_LOCATION", dmBlocation);
    dmElocation = new DataMap();
    dmElocation.put("LOCATION_CODE", "SIN");
    dmSegment.put("E_LOCATION", dmElocation);
    dmSegment.put("B_DATE", inputDateFormat.parse("201207151145 GMT"));
    dmSegment.put("FLIGHT_FOUND", Boolean.TRUE);
    dlSegment.add(dmSegment);
    // ----- RUN STEP 4  --------
    flightNotFound = m_outputAdapter.updateListFlight(dlFlightPreference, dlSegment);

    // Each preference matched a found segment, so the flag is false and the list keeps its three
    // entries.
    assertFalse(flightNotFound);
    assertEquals("3 segments should be added", 3, (long) dlSegment.getElementCount());

    assertEquals("Check segment variable values", "509", dlSegment.getDataMapAt(0).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(0).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207150945 GMT"), dlSegment.getDataMapAt(0).getDate("B_DATE"));
    assertEquals("Check segment variable values", "NRT", dlSegment.getDataMapAt(0).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "HKG", dlSegment.getDataMapAt(0).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertTrue("Check segment variable values", dlSegment.getDataMapAt(0).getBoolean("FLIGHT_FOUND").booleanValue());

    assertEquals("Check segment variable values", "751", dlSegment.getDataMapAt(1).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(1).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207151425 GMT"), dlSegment.getDataMapAt(1).getDate("B_DATE"));
    assertEquals("Check segment variable values", "HKG", dlSegment.getDataMapAt(1).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "BKK", dlSegment.getDataMapAt(1).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertTrue("Check segment variable values", dlSegment.getDataMapAt(1).getBoolean("FLIGHT_FOUND").booleanValue());

    assertEquals("Check segment variable values", "713", dlSegment.getDataMapAt(2).getString("FLIGHT_NUMBER"));
    assertEquals("Check segment variable values", "CX", dlSegment.getDataMapAt(2).getDataMap("AIRLINE").getString("CODE"));
    assertEquals("Check segment variable values", inputDateFormat.parse("201207151145 GMT"), dlSegment.getDataMapAt(2).getDate("B_DATE"));
    assertEquals("Check segment variable values", "BKK", dlSegment.getDataMapAt(2).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check segment variable values", "SIN", dlSegment.getDataMapAt(2).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertTrue("Check segment variable values", dlSegment.getDataMapAt(2).getBoolean("FLIGHT_FOUND").booleanValue());
  }

  /**
   * This test case checks that a segment is looked up in the non adapted input
   * by flight number and airline
   * @throws Exception
   */
  @Test
  public void testGetSegmentFromNonAdaptedInput() throws Exception
  {
    // get the non adapted input 
    m_inputNonAdapted = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "Input_DataMap_SEGSTD_3MarriedSegments_OW.xml");
    // No updateDates call here, so B_DATE is still the raw fixture string checked below with
    // getString.
    m_outputAdapter = new ListAvailabilityOutputAdapter();
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    
    // The lookup matches on flight number and airline code and returns the request segment itself,
    // with locations and airline as plain strings.
    DataMap dmSegment = m_outputAdapter.getSegmentFromNonAdaptedInput("751", "CX");
    assertNotNull("The element should exist as it has been found", dmSegment);
    assertEquals("Comparison of element", "751", dmSegment.getString("FLIGHT_NUMBER"));
    assertEquals("Comparison of element", "CX", dmSegment.getString("AIRLINE"));
    assertEquals("Comparison of element", "HKG", dmSegment.getString("B_LOCATION"));
    assertEquals("Comparison of element", "BKK", dmSegment.getString("E_LOCATION"));
    assertEquals("Comparison of element", "201207151425 GMT", dmSegment.getString("B_DATE"));

    // No request segment is AF123, so the result is null rather than an exception.
    dmSegment = m_outputAdapter.getSegmentFromNonAdaptedInput("123", "AF");
    assertNull("The element does not exist so should be null", dmSegment);

    m_outputAdapter = new ListAvailabilityOutputAdapter();
    // An input map without a LIST_SEGMENT key also gives null.
    m_inputNonAdapted = new DataMap();
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    dmSegment = m_outputAdapter.getSegmentFromNonAdaptedInput("751", "CX");
    assertNull("The element does not exist so should be null", dmSegment);

    // add only segment list
    m_inputNonAdapted.put("LIST_SEGMENT", new DataList());
    // An empty LIST_SEGMENT gives null as well.
    dmSegment = m_outputAdapter.getSegmentFromNonAdaptedInput("751", "CX");
    assertNull("The element does not exist so should be null", dmSegment);
  }  
  
  /**
   * This test case checks that a fake availability is built from a destination
   * and the segments of the non adapted input
   * @throws Exception
   */
  @Test
  public void testGetFakeAvailability() throws Exception
  {
    // Destination and request input are both null; getFakeAvailability is expected to return null
    // rather than fail.
    DataMap dmDestination = null;
    m_inputNonAdapted  = null;
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    DataMap dmAvailability = m_outputAdapter.getFakeAvailability(dmDestination);
    assertNull("DataMap null expected as invalid input", dmAvailability);

    // Request segments HKG-PAR and PAR-LHR whose flight numbers match the preferences added
    // further down.
    DataList listSegmentInputNotAdapted = new DataList();
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112010000 GMT", "HKG", "PAR", "230", "CX", "A", "1"));
    listSegmentInputNotAdapted.add(buildSegmentInputNotAdapted("201112080000 GMT", "PAR", "LHR", "231", "CX", "B", "2"));
    m_inputNonAdapted = new DataMap();
    m_inputNonAdapted.put("LIST_SEGMENT", listSegmentInputNotAdapted);
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    // Request segments alone are not enough: with a null destination the result is still null.
    dmAvailability = m_outputAdapter.getFakeAvailability(dmDestination);
    assertNull("DataMap null expected as invalid input", dmAvailability);

    List<FlightPreference> fpListOne = new ArrayList<FlightPreference>();
    FlightPreference firstFlightFirstListAvail = new FlightPreference("A", "230","CX");
    FlightPreference secondFlightFirstListAvail = new FlightPreference("B", "231","CX");
    fpListOne.add(firstFlightFirstListAvail);
    fpListOne.add(secondFlightFirstListAvail);

    // A destination with both preferences is the first input from which an availability can be
    // built.
    dmDestination = buildDestinationOutput("HKG", "LHR", "201112010000 GMT", fpListOne);
    m_outputAdapter.setRequestInput(m_inputNonAdapted);
    dmAvailability = m_outputAdapter.getFakeAvailability(dmDestination);
    
    // Checks the availability
    assertNotNull("DataMap with one element with 2 segments expected", dmAvailability);
    // SEARCH_DATA mirrors the destination: begin and end locations from the one-element location
    // lists, and B_DATE and preferences unchanged.
    assertTrue(dmAvailability.isThere("SEARCH_DATA"));
    DataMap dmSearchData = dmAvailability.getDataMap("SEARCH_DATA");
    assertEquals("Check search data variables", "HKG", dmSearchData.getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check search data variables", "LHR", dmSearchData.getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertEquals("Check search data variables",  inputDateFormat.parse("201112010000 GMT"), dmSearchData.getDate("B_DATE"));
    assertEquals("Check search data variables", 2L, (long) dmSearchData.getAsDataList("LIST_FLIGHT_PREFERENCE").getElementCount());
    assertEquals("Check search data variables",  "230", dmSearchData.getAsDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(0).getString("FLIGHT_NUMBER"));
    assertEquals("Check search data variables", "231", dmSearchData.getAsDataList("LIST_FLIGHT_PREFERENCE").getDataMapAt(1).getString("FLIGHT_NUMBER"));
    
    // check LIST_FLIGHT
    assertTrue(dmAvailability.isThere("LIST_FLIGHT"));
    DataList dlFlight = dmAvailability.getAsDataList("LIST_FLIGHT");
    assertEquals(1, (long) dlFlight.getElementCount());
    
    // Exactly one flight, TYPE "F", holding the matched request segments.
    DataMap dmFlight = dlFlight.getFirstDataMap();
    assertEquals("F", dmFlight.getString("TYPE"));
    assertTrue(dmFlight.isThere("LIST_SEGMENT"));
    DataList dlSegment = dmFlight.getAsDataList("LIST_SEGMENT");
    // Both request segments match a preference, so both are copied, in preference order.
    assertEquals("2 segments expected CX230 + CX231", 2L, (long) dlSegment.getElementCount());

    // check that the 2 segments are in the listFlight
    assertEquals(inputDateFormat.parse("201112010000 GMT"), dlSegment.getDataMapAt(0).getDate("B_DATE"));
    assertEquals("230", dlSegment.getDataMapAt(0).getString("FLIGHT_NUMBER"));
    assertEquals("HKG", dlSegment.getDataMapAt(0).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("PAR", dlSegment.getDataMapAt(0).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    // The flag is present and equal to Boolean.FALSE, not merely absent.
    assertEquals(Boolean.FALSE, dlSegment.getDataMapAt(0).getBoolean("FLIGHT_FOUND"));

    assertEquals(inputDateFormat.parse("201112080000 GMT"), dlSegment.getDataMapAt(1).getDate("B_DATE"));
    assertEquals("231", dlSegment.getDataMapAt(1).getString("FLIGHT_NUMBER"));
    assertEquals("PAR", dlSegment.getDataMapAt(1).getDataMap("B_LOCATION").getString("LOCATION_CODE"));
    assertEquals("LHR", dlSegment.getDataMapAt(1).getDataMap("E_LOCATION").getString("LOCATION_CODE"));
    assertEquals(Boolean.FALSE, dlSegment.getDataMapAt(1).getBoolean("FLIGHT_FOUND"));
}  
  
  /**
   * Builds a request-style segment: locations and airline are plain strings and B_DATE is parsed
   * with inputDateFormat. Null arguments are stored as given, which the found-segment test relies
   * on for flight number and RBD.
   */
  private DataMap buildSegmentInputNotAdapted(String bDate, String bLocation, String eLocation,
      String flightNumber, String airline, String rbd, String segId) throws Exception
  {
    DataMap segDM = new DataMap();
    // parse throws ParseException on text that does not match the pattern, which is why the
    // helpers declare throws Exception.
    segDM.put("B_DATE", inputDateFormat.parse(bDate));
    segDM.put("B_LOCATION", bLocation);
    segDM.put("E_LOCATION", eLocation);
    segDM.put("FLIGHT_NUMBER", flightNumber);
    segDM.put("AIRLINE", airline);
    segDM.put("RBD", rbd);
    segDM.put("SEGMENT_IDENTIFIER", segId);
    return segDM;
  }

  /**
   * Builds a LIST_DESTINATION element: begin and end locations each wrapped in a one-element list
   * of LOCATION_CODE maps, plus B_DATE. No LIST_FLIGHT_PREFERENCE key is set, so such destinations
   * give the adapter no flights to match.
   */
  private DataMap buildDestinationOutput(String bLocation, String eLocation, String bDate)
      throws Exception
  {
    DataMap destinationElement = new DataMap();
    DataList listELocation = new DataList();
    DataList listBLocation = new DataList();
    DataMap eLocationDM = new DataMap();
    DataMap bLocationDM = new DataMap();
    eLocationDM.put("LOCATION_CODE", eLocation);
    bLocationDM.put("LOCATION_CODE", bLocation);
    listELocation.add(eLocationDM);
    listBLocation.add(bLocationDM);
    destinationElement.put("LIST_E_LOCATION", listELocation);
    destinationElement.put("LIST_B_LOCATION", listBLocation);
    destinationElement.put("B_DATE", inputDateFormat.parse(bDate));
    return destinationElement;
  }

  /**
   * Same shape as the three-argument builder plus LIST_FLIGHT_PREFERENCE, one map per preference
   * in list order. An empty list gives an empty preference list; a null list throws
   * NullPointerException at iterator().
   */
  private DataMap buildDestinationOutput(String bLocation, String eLocation, String bDate,
      List<FlightPreference> listFlightPreference) throws Exception
  {
    DataMap destinationElement = new DataMap();
    DataList listELocation = new DataList();
    DataList listBLocation = new DataList();
    DataMap eLocationDM = new DataMap();
    DataMap bLocationDM = new DataMap();
    eLocationDM.put("LOCATION_CODE", eLocation);
    bLocationDM.put("LOCATION_CODE", bLocation);
    listELocation.add(eLocationDM);
    listBLocation.add(bLocationDM);
    destinationElement.put("LIST_E_LOCATION", listELocation);
    destinationElement.put("LIST_B_LOCATION", listBLocation);
    destinationElement.put("B_DATE", inputDateFormat.parse(bDate));

    DataList listFlightPreferenceDL = new DataList();
    for (Iterator<FlightPreference> listFlightPreferenceIter = listFlightPreference.iterator(); listFlightPreferenceIter.hasNext();)
    {
      DataMap flightPreferenceDM = new DataMap();
      FlightPreference flightPreference = listFlightPreferenceIter.next();
      // These keys are the ones the tests read back from SEARCH_DATA; getCompany supplies AIRLINE.
      flightPreferenceDM.put("FLIGHT_NUMBER", flightPreference.getFlightNumber());
      flightPreferenceDM.put("RBD", flightPreference.getRbd());
      flightPreferenceDM.put("AIRLINE", flightPreference.getCompany());
      listFlightPreferenceDL.add(flightPreferenceDM);
    }
    destinationElement.put("LIST_FLIGHT_PREFERENCE", listFlightPreferenceDL);
    return destinationElement;
  }

  /**
   * Builds an availability as the converter might return it, reduced to SEARCH_DATA with begin and
   * end LOCATION_CODE maps and one flight holding one segment. SEARCH_DATA carries no B_DATE and
   * no flight preferences.
   */
  private DataMap buildAvailability( String bLocation, String eLocation)
  {
    DataMap availDM = new DataMap();

    DataMap searchData = new DataMap();
    DataMap searchDataELocation = new DataMap();
    DataMap searchDataBLocation = new DataMap();
    searchDataBLocation.put("LOCATION_CODE", bLocation);
    searchDataELocation.put("LOCATION_CODE", eLocation);
    searchData.put("B_LOCATION", searchDataBLocation);
    searchData.put("E_LOCATION", searchDataELocation);
    availDM.put("SEARCH_DATA", searchData);

    DataList listFlightOne = new DataList();
    DataMap flightOne = new DataMap();
    DataList listSegmentOne = new DataList();
    DataMap segmentOne = new DataMap();
    availDM.put("LIST_FLIGHT", listFlightOne);
    listFlightOne.add(flightOne);
    flightOne.put("LIST_SEGMENT", listSegmentOne);
    // The segment map is left empty; the tests check that the adapter adds FLIGHT_FOUND to it.
    listSegmentOne.add(segmentOne);

    return availDM;
  }

}
