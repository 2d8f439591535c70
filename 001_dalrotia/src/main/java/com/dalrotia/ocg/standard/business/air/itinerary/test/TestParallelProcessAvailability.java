/*
 * Exercises the append of flights found by several availability searches at once, against an
 * itinerary built during setup. oneTimeSetUp looks up the remote availability and itinerary beans
 * through JNDI and gets a SiteContext for the site and language pair. It then runs one NCE to CDG
 * availability search four months ahead and appends the first flight found to a new itinerary,
 * which it stores in m_itinerary. Each test builds a LIST_REQUEST of two search entries and sends
 * it with the current itinerary, either to the remote bean or to a locally created process object
 * depending on m_bUseEJB, then checks the shape of the reply. The tests share and replace
 * m_itinerary, so setUp must run before doTest, and doTest's order decides which itinerary the
 * later cases send.
 */
package com.dalrotia.ocg.standard.business.air.itinerary.test;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.standard.business.air.itinerary.AirItinerary;
import com.dalrotia.ocg.standard.business.air.itinerary.AirItineraryHome;
import com.dalrotia.ocg.standard.business.air.itinerary.ProcessAppendFlightMultipleAvailabilities;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.GregorianCalendar;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.Assert;

/**
 * Keeps the site context, bean stubs and current itinerary as instance state shared by every test
 * method; a caller drives it by invoking setUp and then doTest on the same instance.
 */
public class TestParallelProcessAvailability {

	/**
	 * Located in oneTimeSetUp from m_siteCode and m_languageCode and passed to every process call;
	 * it stays null until setup has run, so no test works before that.
	 */
	SiteContext m_context = null;

	/**
	 * Remote itinerary bean stub; processAppendElements is always called through it, even when
	 * m_bUseEJB is false, so the bean lookup in setup is needed on both paths.
	 */
	AirItinerary m_itineraryEjb = null;

	/**
	 * Created together with the test object and used in place of the bean's
	 * processAppendFlightMultipleAvailabilities whenever m_bUseEJB is false, which is the default.
	 */
	ProcessAppendFlightMultipleAvailabilities m_processAppendFlightMultipleAvailabilities = new ProcessAppendFlightMultipleAvailabilities();

	/**
	 * Remote availability bean, called only in oneTimeSetUp to find the flight that seeds the
	 * starting itinerary.
	 */
	AirAvailability m_availabilityEjb = null;

	/**
	 * When this variable is set to true, the junit test uses the remote
	 * interface of the EJB, otherwise it creates the bean localy.
	 */
	boolean m_bUseEJB = false;

	/**
	 * The Site to use
	 */
	String m_siteCode = "LAHMLAHM";

	/**
	 * The office is required
	 */
	String m_officeId = "MUCWW28AA";

	/**
	 * The language to use
	 */
	String m_languageCode = "GB";

	/**
	 * The itinerary returned by processAppendElements.
	 */
	DataMap m_itinerary = null;

	/**
	 * Delegates to oneTimeSetUp, so each call repeats the JNDI lookups and rebuilds m_itinerary
	 * from a fresh availability search.
	 */
	protected void setUp() throws Exception {
		oneTimeSetUp();
	}

	/**
	 * Runs the three cases in a fixed order; the first one replaces m_itinerary with the itinerary
	 * it builds, so the two later cases send that itinerary rather than the one made in setup.
	 */
	public void doTest() throws Exception {
		System.out.println("Try to perform a mulitple availability");

		// Any failed assertion or exception here propagates out of doTest, so the two cases after
		// it are not run.
		testAppendFlightMultipleAvailabilityAvailability();

		testAppendInvalidFlightAvailabilityDuplicateCityPair();

		testAppendInvalidFlightAvailabilityTooSoon();
	}

	/**
	 * Test Case, list processAppendFlightMultipleAvailabilities
	 */
	public void testAppendFlightMultipleAvailabilityAvailability()
			throws Exception {
		// Sends two CDG to NYC searches five months ahead, then appends the first flight of the
		// first response to the itinerary and expects exactly two itinerary elements: the flight
		// from setup plus this one.
		System.out.println();
		System.out.println();

		DataList dlRequest = new DataList();

		DataMap dmRequest1 = new DataMap();
		dlRequest.add(dmRequest1);

		// Both maps are attached to the request before they are filled, so the puts that follow
		// still reach the request through these references.
		DataMap dmSearchData1 = new DataMap();
		DataMap dmGlobalPreferences1 = new DataMap();
		dmRequest1.put("AIR_GLOBAL_PREFERENCE", dmGlobalPreferences1);
		dmRequest1.put("SEARCH_DATA", dmSearchData1);

		dmGlobalPreferences1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));
		dmGlobalPreferences1.put("FLIGHTS_NEEDED", new Integer(24));
		dmGlobalPreferences1.put("PRICE_IN_EURO", Boolean.FALSE);
		dmGlobalPreferences1.put("DEFAULT_CABIN", "E");
		dmGlobalPreferences1.put("TR_FLIGHTS", Boolean.TRUE);
		dmGlobalPreferences1.put("ALLOW_WAITLIST", Boolean.TRUE);
		dmGlobalPreferences1.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
		dmGlobalPreferences1.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);
		dmGlobalPreferences1.put("ARRANGE_BY", "N");
		dmGlobalPreferences1.put("USER_CURRENCY", "EUR");
		dmGlobalPreferences1.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
		dmGlobalPreferences1.put("SCHEDULE", Boolean.FALSE);
		dmSearchData1.put("TRIP_TYPE", "M");
		// Calendar.MONTH is zero-based and no padding is added; for example, on 10 January 2024
		// adding five months gives 10 June 2024, MONTH returns 5 and strDate becomes "2024-5-10".
		GregorianCalendar date = new GregorianCalendar();
		date.add(GregorianCalendar.MONTH, 5);
		String strDate = new Integer(date.get(GregorianCalendar.YEAR))
				.toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.DATE)).toString();

		dmSearchData1.put("B_LOCATION", "CDG");
		dmSearchData1.put("E_LOCATION", "NYC");
		// The date string plus a fixed 09:00 time is parsed by FDateTool.simpleDateTimeFormat; if
		// parse throws, the exception leaves this test method and doTest stops.
		dmSearchData1.put("B_DATE", FDateTool.simpleDateTimeFormat
				.parse(strDate + " " + "09:00"));

		// A single flight preference restricting the search to airline code AF.
		DataList listPreferences = new DataList();
		dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
		DataMap dmPreference = new DataMap();
		dmPreference.put("AIRLINE", "AF");
		listPreferences.add(dmPreference);

		// One traveller whose type map carries the code ADT.
		DataList dlTraveller = new DataList();
		dmRequest1.put("LIST_TRAVELLER", dlTraveller);
		DataMap dmTraveller = new DataMap();
		dlTraveller.add(dmTraveller);
		dmTraveller.put("FIRST_NAME", "Traveler");
		dmTraveller.put("LAST_NAME", "Tester");
		DataMap dmTravellerType = new DataMap();
		dmTraveller.put("TRAVELLER_TYPE", dmTravellerType);
		dmTravellerType.put("CODE", "ADT");

		// Second entry of the request list, so the process receives two searches in one call.
		DataMap dmRequest2 = new DataMap();
		dlRequest.add(dmRequest2);

		DataMap dmSearchData2 = new DataMap();
		DataMap dmGlobalPreferences2 = new DataMap();
		// The second entry is given the very same preference and search-data map objects as the
		// first, so both entries carry the identical CDG to NYC search on the same date.
		dmRequest2.put("AIR_GLOBAL_PREFERENCE", dmGlobalPreferences1);
		dmRequest2.put("SEARCH_DATA", dmSearchData1);

		dmGlobalPreferences2.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));
		dmGlobalPreferences2.put("FLIGHTS_NEEDED", new Integer(24));
		dmGlobalPreferences2.put("PRICE_IN_EURO", Boolean.FALSE);
		dmGlobalPreferences2.put("DEFAULT_CABIN", "E");
		dmGlobalPreferences2.put("TR_FLIGHTS", Boolean.TRUE);
		dmGlobalPreferences2.put("ALLOW_WAITLIST", Boolean.TRUE);
		dmGlobalPreferences2.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
		dmGlobalPreferences2.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);
		dmGlobalPreferences2.put("ARRANGE_BY", "N");
		dmGlobalPreferences2.put("USER_CURRENCY", "EUR");
		dmGlobalPreferences2.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
		dmGlobalPreferences2.put("SCHEDULE", Boolean.FALSE);
		dmSearchData2.put("TRIP_TYPE", "M");

		DataList dlTraveller2 = new DataList();
		dmRequest2.put("LIST_TRAVELLER", dlTraveller2);
		DataMap dmTraveller2 = new DataMap();
		dlTraveller2.add(dmTraveller);
		dmTraveller2.put("FIRST_NAME", "Traveler");
		dmTraveller2.put("LAST_NAME", "Tester");
		DataMap dmTravellerType2 = new DataMap();
		dmTraveller2.put("TRAVELLER_TYPE", dmTravellerType2);
		dmTravellerType2.put("CODE", "ADT");

		GregorianCalendar date2 = new GregorianCalendar();
		date2.add(GregorianCalendar.MONTH, 5);
		String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR))
				.toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.DATE)).toString();

		dmSearchData2.put("B_LOCATION", "CDG");
		dmSearchData2.put("E_LOCATION", "NYC");
		dmSearchData2.put("B_DATE", FDateTool.simpleDateTimeFormat
				.parse(strDate2 + " " + "09:00"));

		// The request pairs the current itinerary's LIST_ITINERARY with the two searches under
		// LIST_REQUEST; m_itinerary must already be set by setup or this line throws a
		// NullPointerException.
		DataMap request = new DataMap();
		request.put("LIST_ITINERARY", m_itinerary.getDataList("LIST_ITINERARY"));
		request.put("LIST_REQUEST", dlRequest);

		// Perform the processAppendFlightMultipleAvailability
		DataMap reply = null;
		// Chooses between the remote bean method and the local process object; both take the same
		// request and site context and return a DataMap reply.
		if (m_bUseEJB) {
			reply = m_itineraryEjb.processAppendFlightMultipleAvailabilities(
					request, m_context);
		} else {
			reply = m_processAppendFlightMultipleAvailabilities.process(request,
					m_context);
		}

		Assert.assertNotNull(reply);

		// The reply nests results as LIST_RESPONSE, then LIST_AVAILABILITY, then LIST_FLIGHT; each
		// level is checked because the append step below reads the first flight along exactly this
		// path.
		Assert.assertNotNull(reply.getAsDataList("LIST_RESPONSE"));
		Assert.assertNotNull(reply.getAsDataList("LIST_RESPONSE").getDataMapAt(0)
				.getAsDataList("LIST_AVAILABILITY"));
		Assert.assertNotNull(reply.getAsDataList("LIST_RESPONSE").getDataMapAt(0)
				.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0)
				.getAsDataList("LIST_FLIGHT"));

		// A fresh request carrying only office, site and language, to which the append list and
		// itinerary are added.
		DataMap requestItinerary = buildRequestDataMap();

		// Create append elements list
		DataList listAppend = new DataList();
		requestItinerary.put("LIST_APPEND", listAppend);

		DataMap flight = new DataMap();
		// The append request carries the current itinerary so the new flight is added to it rather
		// than to an empty one.
		requestItinerary.put("LIST_ITINERARY", m_itinerary
				.getDataList("LIST_ITINERARY"));

		requestItinerary.put("LIST_ITINERARY", m_itinerary
				.getDataList("LIST_ITINERARY"));

		// Create flight data map
		flight = new DataMap();
		// ELEMENT is the first flight of the first availability of the first response, and
		// SEARCH_DATA is taken from that same availability in the reply, not from the request
		// built above.
		flight.put("ELEMENT", reply.getAsDataList("LIST_RESPONSE").getDataMapAt(
				0).getAsDataList("LIST_AVAILABILITY").getDataMapAt(0)
				.getAsDataList("LIST_FLIGHT").getFirstDataMap());
		flight.put("SEARCH_DATA", reply.getAsDataList("LIST_RESPONSE")
				.getDataMapAt(0).getAsDataList("LIST_AVAILABILITY")
				.getDataMapAt(0).getDataMap("SEARCH_DATA"));

		// Add to the list
		listAppend.add(flight);

		// Process the appendElements
		m_itinerary = m_itineraryEjb.processAppendElements(requestItinerary,
				m_context);

		// Check results is not null
		Assert.assertNotNull(m_itinerary);

		// The append result replaces m_itinerary, so the later cases send this itinerary; the
		// count check expects one element from setup plus the one appended, giving 2.
		Assert.assertNotNull(m_itinerary.getAsDataList("LIST_ITINERARY"));

		// After adding the new flight we expect that there are two elements in
		// the result
		Assert.assertTrue(m_itinerary.getAsDataList("LIST_ITINERARY").getElementCount() == 2);

	}

	/**
	 * Test Case, list processAppendFlightMultipleAvailabilities
	 */
	public void testAppendInvalidFlightAvailabilityDuplicateCityPair()
			throws Exception {
		// Builds the same two-entry CDG to NYC request as the previous case, both entries sharing
		// one search map, but here the reply is read under LIST_REQUEST for messages, and the
		// first message's NUMBER must equal 10206.
		System.out.println();
		System.out.println();

		DataList dlRequest = new DataList();

		DataMap dmRequest1 = new DataMap();
		dlRequest.add(dmRequest1);

		DataMap dmSearchData1 = new DataMap();
		DataMap dmGlobalPreferences1 = new DataMap();
		dmRequest1.put("AIR_GLOBAL_PREFERENCE", dmGlobalPreferences1);
		dmRequest1.put("SEARCH_DATA", dmSearchData1);

		dmGlobalPreferences1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));
		dmGlobalPreferences1.put("FLIGHTS_NEEDED", new Integer(24));
		dmGlobalPreferences1.put("PRICE_IN_EURO", Boolean.FALSE);
		dmGlobalPreferences1.put("DEFAULT_CABIN", "E");
		dmGlobalPreferences1.put("TR_FLIGHTS", Boolean.TRUE);
		dmGlobalPreferences1.put("ALLOW_WAITLIST", Boolean.TRUE);
		dmGlobalPreferences1.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
		dmGlobalPreferences1.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);
		dmGlobalPreferences1.put("ARRANGE_BY", "N");
		dmGlobalPreferences1.put("USER_CURRENCY", "EUR");
		dmGlobalPreferences1.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
		dmGlobalPreferences1.put("SCHEDULE", Boolean.FALSE);
		dmSearchData1.put("TRIP_TYPE", "M");
		// Same five-month date as the first case; for example, from 10 January 2024 the string is
		// "2024-5-10".
		GregorianCalendar date = new GregorianCalendar();
		date.add(GregorianCalendar.MONTH, 5);
		String strDate = new Integer(date.get(GregorianCalendar.YEAR))
				.toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.DATE)).toString();

		dmSearchData1.put("B_LOCATION", "CDG");
		dmSearchData1.put("E_LOCATION", "NYC");
		dmSearchData1.put("B_DATE", FDateTool.simpleDateTimeFormat
				.parse(strDate + " " + "09:00"));

		DataList listPreferences = new DataList();
		dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
		DataMap dmPreference = new DataMap();
		dmPreference.put("AIRLINE", "AF");
		listPreferences.add(dmPreference);

		DataList dlTraveller = new DataList();
		dmRequest1.put("LIST_TRAVELLER", dlTraveller);
		DataMap dmTraveller = new DataMap();
		dlTraveller.add(dmTraveller);
		dmTraveller.put("FIRST_NAME", "Traveler");
		dmTraveller.put("LAST_NAME", "Tester");
		DataMap dmTravellerType = new DataMap();
		dmTraveller.put("TRAVELLER_TYPE", dmTravellerType);
		dmTravellerType.put("CODE", "ADT");

		DataMap dmRequest2 = new DataMap();
		dlRequest.add(dmRequest2);

		DataMap dmSearchData2 = new DataMap();
		DataMap dmGlobalPreferences2 = new DataMap();
		// Sharing the first entry's maps makes both entries request the same city pair on the same
		// date.
		dmRequest2.put("AIR_GLOBAL_PREFERENCE", dmGlobalPreferences1);
		dmRequest2.put("SEARCH_DATA", dmSearchData1);

		dmGlobalPreferences2.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));
		dmGlobalPreferences2.put("FLIGHTS_NEEDED", new Integer(24));
		dmGlobalPreferences2.put("PRICE_IN_EURO", Boolean.FALSE);
		dmGlobalPreferences2.put("DEFAULT_CABIN", "E");
		dmGlobalPreferences2.put("TR_FLIGHTS", Boolean.TRUE);
		dmGlobalPreferences2.put("ALLOW_WAITLIST", Boolean.TRUE);
		dmGlobalPreferences2.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
		dmGlobalPreferences2.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);
		dmGlobalPreferences2.put("ARRANGE_BY", "N");
		dmGlobalPreferences2.put("USER_CURRENCY", "EUR");
		dmGlobalPreferences2.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
		dmGlobalPreferences2.put("SCHEDULE", Boolean.FALSE);
		dmSearchData2.put("TRIP_TYPE", "M");

		DataList dlTraveller2 = new DataList();
		dmRequest2.put("LIST_TRAVELLER", dlTraveller2);
		DataMap dmTraveller2 = new DataMap();
		dlTraveller2.add(dmTraveller);
		dmTraveller2.put("FIRST_NAME", "Traveler");
		dmTraveller2.put("LAST_NAME", "Tester");
		DataMap dmTravellerType2 = new DataMap();
		dmTraveller2.put("TRAVELLER_TYPE", dmTravellerType2);
		dmTravellerType2.put("CODE", "ADT");

		GregorianCalendar date2 = new GregorianCalendar();
		date2.add(GregorianCalendar.MONTH, 5);
		String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR))
				.toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.DATE)).toString();

		dmSearchData2.put("B_LOCATION", "CDG");
		dmSearchData2.put("E_LOCATION", "NYC");
		dmSearchData2.put("B_DATE", FDateTool.simpleDateTimeFormat
				.parse(strDate2 + " " + "09:00"));

		DataMap request = new DataMap();
		// When run from doTest this is the two-element itinerary left by the first case.
		request.put("LIST_ITINERARY", m_itinerary.getDataList("LIST_ITINERARY"));
		request.put("LIST_REQUEST", dlRequest);

		// Perform the processAppendFlightMultipleAvailability
		DataMap reply = null;
		if (m_bUseEJB) {
			reply = m_itineraryEjb.processAppendFlightMultipleAvailabilities(
					request, m_context);
		} else {
			reply = m_processAppendFlightMultipleAvailabilities.process(request,
					m_context);
		}

		// Check reply is not null
		Assert.assertNotNull(reply);

		// The reply path checked here is LIST_REQUEST, first entry, LIST_MSG, first message; the
		// NUMBER is asserted non-null before intValue is called, so a missing number fails as an
		// assertion rather than as a NullPointerException.
		Assert.assertNotNull(reply.getAsDataList("LIST_REQUEST"));
		Assert.assertNotNull(reply.getAsDataList("LIST_REQUEST").getDataMapAt(0)
				.getAsDataList("LIST_MSG"));
		Assert.assertNotNull(reply.getAsDataList("LIST_REQUEST").getDataMapAt(0)
				.getAsDataList("LIST_MSG").getDataMapAt(0).getInteger("NUMBER"));

		// Check we get the expected error message
		Assert.assertTrue(reply.getAsDataList("LIST_REQUEST").getDataMapAt(0)
				.getAsDataList("LIST_MSG").getDataMapAt(0).getInteger("NUMBER")
				.intValue() == 10206);

	}

	/**
	 * Test Case, list processAppendFlightMultipleAvailabilities
	 */
	public void testAppendInvalidFlightAvailabilityTooSoon() throws Exception {
		// Builds the same two-entry shape for NYC to BOS four months ahead, both entries sharing
		// one search map, and checks only that some reply comes back.
		System.out.println();
		System.out.println();

		DataList dlRequest = new DataList();

		DataMap dmRequest1 = new DataMap();
		dlRequest.add(dmRequest1);

		DataMap dmSearchData1 = new DataMap();
		DataMap dmGlobalPreferences1 = new DataMap();
		dmRequest1.put("AIR_GLOBAL_PREFERENCE", dmGlobalPreferences1);
		dmRequest1.put("SEARCH_DATA", dmSearchData1);

		dmGlobalPreferences1.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));
		dmGlobalPreferences1.put("FLIGHTS_NEEDED", new Integer(24));
		dmGlobalPreferences1.put("PRICE_IN_EURO", Boolean.FALSE);
		dmGlobalPreferences1.put("DEFAULT_CABIN", "E");
		dmGlobalPreferences1.put("TR_FLIGHTS", Boolean.TRUE);
		dmGlobalPreferences1.put("ALLOW_WAITLIST", Boolean.TRUE);
		dmGlobalPreferences1.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
		dmGlobalPreferences1.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);
		dmGlobalPreferences1.put("ARRANGE_BY", "N");
		dmGlobalPreferences1.put("USER_CURRENCY", "EUR");
		dmGlobalPreferences1.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
		dmGlobalPreferences1.put("SCHEDULE", Boolean.FALSE);
		dmSearchData1.put("TRIP_TYPE", "M");
		GregorianCalendar date = new GregorianCalendar();
		// Four months ahead instead of five; for example, from 10 January 2024 the date is 10 May,
		// MONTH returns 4 and the string is "2024-4-10".
		date.add(GregorianCalendar.MONTH, 4);
		String strDate = new Integer(date.get(GregorianCalendar.YEAR))
				.toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.DATE)).toString();

		dmSearchData1.put("B_LOCATION", "NYC");
		dmSearchData1.put("E_LOCATION", "BOS");
		dmSearchData1.put("B_DATE", FDateTool.simpleDateTimeFormat
				.parse(strDate + " " + "09:00"));

		DataList listPreferences = new DataList();
		dmRequest1.put("LIST_FLIGHT_PREFERENCE", listPreferences);
		DataMap dmPreference = new DataMap();
		dmPreference.put("AIRLINE", "AF");
		listPreferences.add(dmPreference);

		DataList dlTraveller = new DataList();
		dmRequest1.put("LIST_TRAVELLER", dlTraveller);
		DataMap dmTraveller = new DataMap();
		dlTraveller.add(dmTraveller);
		dmTraveller.put("FIRST_NAME", "Traveler");
		dmTraveller.put("LAST_NAME", "Tester");
		DataMap dmTravellerType = new DataMap();
		dmTraveller.put("TRAVELLER_TYPE", dmTravellerType);
		dmTravellerType.put("CODE", "ADT");

		DataMap dmRequest2 = new DataMap();
		dlRequest.add(dmRequest2);

		DataMap dmSearchData2 = new DataMap();
		DataMap dmGlobalPreferences2 = new DataMap();
		// Again the second entry reuses the first entry's preference and search-data maps, so both
		// carry the NYC to BOS search.
		dmRequest2.put("AIR_GLOBAL_PREFERENCE", dmGlobalPreferences1);
		dmRequest2.put("SEARCH_DATA", dmSearchData1);

		dmGlobalPreferences2.put("MAXIMUM_MOVE_DOWN_COUNT", new Integer(10));
		dmGlobalPreferences2.put("FLIGHTS_NEEDED", new Integer(24));
		dmGlobalPreferences2.put("PRICE_IN_EURO", Boolean.FALSE);
		dmGlobalPreferences2.put("DEFAULT_CABIN", "E");
		dmGlobalPreferences2.put("TR_FLIGHTS", Boolean.TRUE);
		dmGlobalPreferences2.put("ALLOW_WAITLIST", Boolean.TRUE);
		dmGlobalPreferences2.put("SEVEN_DAY_SEARCH", Boolean.FALSE);
		dmGlobalPreferences2.put("USE_NUMBER_OF_TRAVELLERS", Boolean.FALSE);
		dmGlobalPreferences2.put("ARRANGE_BY", "N");
		dmGlobalPreferences2.put("USER_CURRENCY", "EUR");
		dmGlobalPreferences2.put("SHUTTLE_FLIGHTS", Boolean.FALSE);
		dmGlobalPreferences2.put("SCHEDULE", Boolean.FALSE);
		dmSearchData2.put("TRIP_TYPE", "M");

		DataList dlTraveller2 = new DataList();
		dmRequest2.put("LIST_TRAVELLER", dlTraveller2);
		DataMap dmTraveller2 = new DataMap();
		dlTraveller2.add(dmTraveller);
		dmTraveller2.put("FIRST_NAME", "Traveler");
		dmTraveller2.put("LAST_NAME", "Tester");
		DataMap dmTravellerType2 = new DataMap();
		dmTraveller2.put("TRAVELLER_TYPE", dmTravellerType2);
		dmTravellerType2.put("CODE", "ADT");

		GregorianCalendar date2 = new GregorianCalendar();
		date2.add(GregorianCalendar.MONTH, 4);
		String strDate2 = new Integer(date2.get(GregorianCalendar.YEAR))
				.toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.MONTH)).toString();
		strDate2 += "-";
		strDate2 += new Integer(date2.get(GregorianCalendar.DATE)).toString();

		dmSearchData2.put("B_LOCATION", "NYC");
		dmSearchData2.put("E_LOCATION", "BOS");
		dmSearchData2.put("B_DATE", FDateTool.simpleDateTimeFormat
				.parse(strDate2 + " " + "09:00"));

		DataMap request = new DataMap();
		// Sends whatever itinerary m_itinerary holds at this point, which depends on the cases run
		// before.
		request.put("LIST_ITINERARY", m_itinerary.getDataList("LIST_ITINERARY"));
		request.put("LIST_REQUEST", dlRequest);

		// Perform the processAppendFlightMultipleAvailability
		DataMap reply = null;
		if (m_bUseEJB) {
			reply = m_itineraryEjb.processAppendFlightMultipleAvailabilities(
					request, m_context);
		} else {
			// No assertion follows on the reply's content, so this case passes for any non-null
			// reply on either path.
			reply = m_processAppendFlightMultipleAvailabilities.process(request,
					m_context);
		}

		// Check reply is not null
		Assert.assertNotNull(reply);

	}

	/**
	 * Looks up the EJBs, creates the site context and builds an initial
	 * itinerary with one appended flight.
	 * 
	 * @throws Exception
	 */
	protected void oneTimeSetUp() throws Exception {

		// Prepare the classes to test
		Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();

		// Each bean is looked up by its full interface name; the returned object is narrowed to
		// the home interface as RMI-IIOP requires, and the stub from create() is narrowed again to
		// the bean interface.
		Object objHome = ctx
				.lookup("com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability");
		AirAvailabilityHome airHome = (AirAvailabilityHome) PortableRemoteObject
				.narrow(objHome, AirAvailabilityHome.class);
		m_availabilityEjb = (AirAvailability) PortableRemoteObject.narrow(
				airHome.create(), AirAvailability.class);

		// Same lookup, narrow and create sequence for the itinerary bean, reusing the one naming
		// context.
		objHome = ctx
				.lookup("com.dalrotia.ocg.standard.business.air.itinerary.AirItinerary");
		AirItineraryHome itineraryHome = (AirItineraryHome) PortableRemoteObject
				.narrow(objHome, AirItineraryHome.class);
		m_itineraryEjb = (AirItinerary) PortableRemoteObject.narrow(itineraryHome
				.create(), AirItinerary.class);

		// Create the context
		SiteLangPK key = new SiteLangPK(m_siteCode, m_languageCode);
		// The site context is located by the name "SiteContext" and keyed by site and language;
		// the cast requires the locator to return a SiteContext.
		m_context = (SiteContext) ServiceLocator.locateService("SiteContext",
				key);

		// Create itinerary with a list of appended flights
		DataMap request = buildRequestDataMap();

		// put the trip type
		request.put("TRIP_TYPE", "M");

		// create destination list
		DataList requestDestinations = new DataList();
		// Unlike the test requests, this availability request puts TRIP_TYPE and a
		// single-destination LIST_DESTINATION directly on the request instead of inside
		// SEARCH_DATA.
		request.put("LIST_DESTINATION", requestDestinations);
		DataMap destination = new DataMap();
		requestDestinations.add(destination);

		// add a new date
		GregorianCalendar date = new GregorianCalendar();
		// Four months ahead, in the same unpadded year-month-day form as the tests, then parsed
		// with a 09:00 time.
		date.add(GregorianCalendar.MONTH, 4);
		String strDate = new Integer(date.get(GregorianCalendar.YEAR))
				.toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.MONTH)).toString();
		strDate += "-";
		strDate += new Integer(date.get(GregorianCalendar.DATE)).toString();

		destination.put("B_LOCATION", "NCE");
		destination.put("E_LOCATION", "CDG");
		destination.put("B_DATE", FDateTool.simpleDateTimeFormat
				.parse(strDate + " " + "09:00"));

		long before = System.currentTimeMillis();
		// The single-search reply holds LIST_AVAILABILITY at its top level, without the
		// LIST_RESPONSE level used by the multiple-availability reply.
		DataMap reply = m_availabilityEjb.processAvailability(request, m_context);
		long after = System.currentTimeMillis();

		DataMap requestItinerary = buildRequestDataMap();

		// Create append elements list
		DataList listAppend = new DataList();
		requestItinerary.put("LIST_APPEND", listAppend);

		// Create flight data map
		DataMap flight = new DataMap();
		// ELEMENT is the first flight of the first availability, and SEARCH_DATA is that
		// availability's search data from the reply.
		flight.put("ELEMENT", reply.getAsDataList("LIST_AVAILABILITY")
				.getDataMapAt(0).getAsDataList("LIST_FLIGHT").getFirstDataMap());
		flight.put("SEARCH_DATA", reply.getAsDataList("LIST_AVAILABILITY")
				.getDataMapAt(0).getDataMap("SEARCH_DATA"));

		// Add to the list
		listAppend.add(flight);

		// Process the appendElements
		before = System.currentTimeMillis();
		// This becomes the starting itinerary holding one element, which the first test's count of
		// 2 relies on.
		m_itinerary = m_itineraryEjb
				.processAppendElements(requestItinerary, m_context);
		after = System.currentTimeMillis();

	}

	/**
	 * Build a request dataMap
	 * 
	 * @return a request holding the office id, site and language
	 */
	public DataMap buildRequestDataMap() throws Exception {

		// A new map is built on each call, so callers can add their own keys without changing any
		// other request.
		DataMap request = new DataMap();
		request.put("OFFICE_ID", m_officeId);
		request.put("SITE", m_siteCode);
		request.put("LANGUAGE", m_languageCode);

		return request;
	}

}
