/*
 * Unit tests for SegmentToFlightCheck that build availability segments as DataMaps, run one
 * processing or check method on them, and assert on the keys that method adds or removes or on the
 * boolean it returns. Most tests take a two-segment response from
 * getDataMap_SegmentToFlightCheckInput, which assembles an XML string and parses it with
 * SimpleXmlToDataMap. The seat-branding and hybrid-carrier tests instead fill the shared parent
 * and child maps by hand. setUp installs a FakeDatabaseHandler as the DatabaseFacade, creates a
 * new MockSiteContext and reloads the preference and input maps before each test, so changes a
 * test makes to them stay within that test. Site parameters and stored-procedure lists reach the
 * checks through the MockSiteContext.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.SimpleXmlToDataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Unit tests for SegmentToFlightCheck class.
 */

public class TestSegmentToFlightCheck extends ExtendedTestCase {

	/**
	 * Handler registered as the global DatabaseFacade in setUp; the field keeps the reference so
	 * tearDown can drop it.
	 */
	private FakeDatabaseHandler m_mockDataBaseHandler;

	/**
	 * Recreated in every setUp; tests put SITE_* parameters and the SITE_LCC stored-procedure list
	 * into it before calling the check methods that take a SiteContext.
	 */
	private MockSiteContext m_mockSiteContext;

	/**
	 * Mono-pax global preferences, passed as the second constructor argument in the TLA and
	 * cancelled/departed tests; the global-preference TLA tests put AVAIL_FILTER_TLA into it,
	 * which is safe because setUp reloads it before each test.
	 */
	private DataMap m_globalPreferencesMonoPax;

	/**
	 * Multi-pax global preferences; combined with SITE_TLA_MULTIPAX_SUPPORT set to FALSE, they
	 * make checkTLA reject the segment that has ticketless access.
	 */
	private DataMap m_globalPreferencesMultiPax;

	/**
	 * Input map passed as the first constructor argument; an AVAIL_FILTER_TLA put into it takes
	 * precedence over the site parameter in the input-map TLA tests.
	 */
	private DataMap m_input;

	/**
	 * Hand-built segment for the seat-branding and hybrid-carrier tests; the child map is put
	 * under one or two of its keys, so those keys share one instance.
	 */
	private DataMap m_parentDataMap;

	private DataMap m_childDataMap;

	/**
	 * Tells changeRBDStatusToWaitlist how to rewrite each RBD status: every one to 9, a random mix
	 * of L and 9, or every one to L.
	 */
	private enum WL_CHANGE_TYPE {
		NO_WL, SOME_WL, ALL_WL
	}

	/**
	 * Generates a test input as a DataMap, containing two segments.
	 * 
	 * @param airline airline code of the first segment
	 * @param origin
	 * @param destination
	 * @param addBlacklisted adds the BAN indicator to the first segment
	 * @param addSecondBlacklisted adds the BAN indicator to the second segment
	 * 
	 * @return DataMap with the input
	 */

	private static DataMap getDataMap_SegmentToFlightCheckInput(String airline, String origin, String destination, boolean addBlacklisted,
			boolean addSecondBlacklisted) {
		// Delegates with the staff, location-policy and RBD-policy blocks switched off, which
		// gives the plain two-segment response used by the TLA, facility, blacklist and
		// cancelled/departed tests.
		return getDataMap_SegmentToFlightCheckInput(airline, origin, destination, addBlacklisted, addSecondBlacklisted, false, false, false);
	}

	/**
	 * Generates a test input as a DataMap, containing two segments.
	 * 
	 * @param airline airline code of the first segment
	 * @param origin
	 * @param destination
	 * @param addBlacklisted adds the BAN indicator to the first segment
	 * @param addSecondBlacklisted adds the BAN indicator to the second segment
	 * @param addStaff adds staff counters and quota details to both segments
	 * @param addLocationPolicyStatus adds departure and arrival preferences to the first segment
	 * @param addRbdPolicyStatus adds class preferences to two RBDs of the first segment
	 * 
	 * @return DataMap with the input
	 */

	private static DataMap getDataMap_SegmentToFlightCheckInput(String airline, String origin, String destination, boolean addBlacklisted,
			boolean addSecondBlacklisted, boolean addStaff, boolean addLocationPolicyStatus, boolean addRbdPolicyStatus) {

		// Starts the first LIST_SEGMENT with fixed dates and flight time, followed by two
		// indicators that are always present; the BAN indicator is appended after them only on
		// request.
		StringBuffer xmlString = new StringBuffer().append("<RESPONSE>").append("<LIST_SEGMENT>")
				// core information
				.append("<B_DATE>070709</B_DATE>").append("<E_DATE>070709</E_DATE>").append("<FLIGHT_TIME>0210</FLIGHT_TIME>")

				// Indicators
				.append("<LIST_INDICATOR>D</LIST_INDICATOR>").append("<LIST_INDICATOR>ET</LIST_INDICATOR>");

		// BAN is the indicator that processIndicators turns into a BLACKLISTED key, so this flag
		// picks the blacklisted segment in the blacklist tests.
		if (addBlacklisted) {
			xmlString.append("<LIST_INDICATOR>BAN</LIST_INDICATOR>");
		}

		// List of RBDs

		xmlString.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>J</RBD>");

		// Gives the first RBD (J) a CLASS_PREFERENCE with POLICY_STATUS KP and PROFILE_TYPE T;
		// testPolicyStatusProcessingForRbds expects these to come out as PREFERRED and TRAVELLER.
		if (addRbdPolicyStatus) {
			xmlString.append("<CLASS_PREFERENCE>").append("<POLICY_STATUS>KP</POLICY_STATUS>").append(
					"<PROFILE_TYPE>T</PROFILE_TYPE>").append("</CLASS_PREFERENCE>");
		}

		xmlString.append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>C</RBD>").append(
				"</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>D</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>I</RBD>");

		// Same status and profile type as on J, so both RBDs share one policy; the RBD policy test
		// expects a single LIST_POLICY entry whose LIST_RBD holds these two RBDs.
		if (addRbdPolicyStatus) {
			xmlString.append("<CLASS_PREFERENCE>").append("<POLICY_STATUS>KP</POLICY_STATUS>").append(
					"<PROFILE_TYPE>T</PROFILE_TYPE>").append("</CLASS_PREFERENCE>");
		}

		xmlString.append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>Y</RBD>").append(
				"</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>B</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>H</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>K</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>M</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>L</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>V</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>S</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>G</RBD>").append("</LIST_RBD>")

						// Start terminal definition
						.append("<B_TERMINAL>").append("<TERMINAL>1</TERMINAL>").append("</B_TERMINAL>")

						// Start time definition
						.append("<B_TIME>0735</B_TIME>")

						// Equipment definition
						.append("<EQUIPMENT>320</EQUIPMENT>")

						// End time definition
						.append("<E_TIME>0845</E_TIME>")

						// Destination definition
						.append("<E_LOCATION>").append(destination).append("</E_LOCATION>");

		// The arrival preference here and the departure preference added after B_LOCATION carry
		// the same PA/C pair; the location policy test expects processPolicyStatus to merge them
		// into one COMPANY/PREFERRED entry flagged for both ends.
		if (addLocationPolicyStatus) {
			xmlString.append("<ARRIVAL_PREFERENCE>").append("<POLICY_STATUS>PA</POLICY_STATUS>").append(
					"<PROFILE_TYPE>C</PROFILE_TYPE>").append("</ARRIVAL_PREFERENCE>");
		}

		// Stop number
		xmlString.append("<NUMBER_OF_STOPS>0</NUMBER_OF_STOPS>")

				// Origin definition
				.append("<B_LOCATION>").append(origin).append("</B_LOCATION>");

		// Departure preference placed right after the origin, matching the arrival preference that
		// follows the destination.
		if (addLocationPolicyStatus) {
			xmlString.append("<DEPARTURE_PREFERENCE>").append("<POLICY_STATUS>PA</POLICY_STATUS>").append(
					"<PROFILE_TYPE>C</PROFILE_TYPE>").append("</DEPARTURE_PREFERENCE>");
		}

		// First segment's staff data: a LIST_LEG whose STAFF_COUNTERS holds 25 staff bookings, 15
		// for sale, capacity 20 and 10 beneficiaries, which are the four keys
		// testProcessStaffCounters later requires, plus a STAFF_QUOTA_DETAILS block.
		if (addStaff) {
			xmlString.append("<LIST_LEG>").append("<STAFF_COUNTERS>").append(
					"<TOTAL_STAFF_BOOKINGS>25</TOTAL_STAFF_BOOKINGS>").append(
					"<AVAILABILITY_FOR_SALE>15</AVAILABILITY_FOR_SALE>").append("<CABIN_CAPACITY>20</CABIN_CAPACITY>").append(
					"<NUMBER_OF_BENEFICIARIES>10</NUMBER_OF_BENEFICIARIES>").append("</STAFF_COUNTERS>").append(
					"</LIST_LEG>").append("<STAFF_QUOTA_DETAILS>").append("<QUOTA_INFO>").append(
					"<NUMBER_OF_BENEFICIARIES>10</NUMBER_OF_BENEFICIARIES>").append(
					"<quotaCounterName>BENE</quotaCounterName>").append("</QUOTA_INFO>").append("</STAFF_QUOTA_DETAILS>");
		}

		// Stop number
		xmlString.append("<NUMBER_OF_STOPS>0</NUMBER_OF_STOPS>")

				// Airline definition
				.append("<AIRLINE>").append("<CODE>").append(airline).append("</CODE>").append("</AIRLINE>")

				// Flight number
				.append("<FLIGHT_NUMBER>341</FLIGHT_NUMBER>")

				// Final terminal definition
				.append("<E_TERMINAL>").append("<TERMINAL>5</TERMINAL>").append("</E_TERMINAL>")

				.append("<ITEM_ID>1</ITEM_ID>")

				// Facility list
				.append("<LIST_FACILITIES>").append("<TYPE>1A</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>")
				.append("<TYPE>TLA</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>").append("<TYPE>M</TYPE>")
				.append("</LIST_FACILITIES>")

				.append("</LIST_SEGMENT>").append("<LIST_SEGMENT>")

				// core information
				.append("<B_DATE>070709</B_DATE>").append("<E_DATE>070709</E_DATE>").append("<FLIGHT_TIME>0210</FLIGHT_TIME>")

				// Indicators
				.append("<LIST_INDICATOR>D</LIST_INDICATOR>").append("<LIST_INDICATOR>ET</LIST_INDICATOR>");

		// BAN on the second segment only when asked; testProcessIndicators leaves it off so that
		// the second segment serves as the one that is not blacklisted.
		if (addSecondBlacklisted) {
			xmlString.append("<LIST_INDICATOR>BAN</LIST_INDICATOR>");
		}

		// List of RBDs
		xmlString.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>J</RBD>").append("</LIST_RBD>").append(
				"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>C</RBD>").append("</LIST_RBD>").append("<LIST_RBD>")
				.append("<STATUS>9</STATUS>").append("<RBD>D</RBD>").append("</LIST_RBD>")

				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>M</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>L</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>V</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>S</RBD>").append("</LIST_RBD>").append(
						"<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>G</RBD>").append("</LIST_RBD>")

				// Start terminal definition
				.append("<B_TERMINAL>").append("<TERMINAL>1</TERMINAL>").append("</B_TERMINAL>")

				// Start time definition
				.append("<B_TIME>0732</B_TIME>")

				// Equipment definition
				.append("<EQUIPMENT>320</EQUIPMENT>")

				// End time definition
				.append("<E_TIME>0842</E_TIME>")

				// Destination definition
				.append("<E_LOCATION>").append(destination).append("</E_LOCATION>");

		// The second segment's staff block has a different shape: STAFF_COUNTERS with gross
		// availability, bookings and ups fields, and a LEG_CABIN_CAPACITY holding cabin class
		// details; testProcessStaffCounters inspects only the first segment.
		if (addStaff) {
			xmlString.append("<LIST_LEG>").append("<STAFF_COUNTERS>").append(
					"<TOTAL_STAFF_BOOKINGS>25</TOTAL_STAFF_BOOKINGS>").append(
					"<AVAILABILITY_FOR_SALE>15</AVAILABILITY_FOR_SALE>").append(
					"<grossAvailability>20</grossAvailability>").append("<bookingsCounters>10</bookingsCounters>").append(
					"<ups>5</ups>").append("</STAFF_COUNTERS>").append("<LEG_CABIN_CAPACITY>").append("<cabinClassDetails>")
					.append("<CABIN_CAPACITY>50</CABIN_CAPACITY>").append("<classDesignator>Y</classDesignator>").append(
							"<characteristic>E</characteristic>").append("</cabinClassDetails>")
					.append("</LEG_CABIN_CAPACITY>").append("</LIST_LEG>").append("<STAFF_QUOTA_DETAILS>").append(
							"<QUOTA_INFO>").append("<NUMBER_OF_BENEFICIARIES>10</NUMBER_OF_BENEFICIARIES>").append(
							"<quotaCounterName>BENE</quotaCounterName>").append("</QUOTA_INFO>").append(
							"</STAFF_QUOTA_DETAILS>");
		}

		// The second segment uses a fixed airline code instead of the parameter, flight number
		// 346, and LSA instead of TLA among its facilities, which makes it the segment without
		// ticketless access in the TLA tests.
		xmlString.append("<NUMBER_OF_STOPS>0</NUMBER_OF_STOPS>")

		// Origin definition
				.append("<B_LOCATION>").append(origin).append("</B_LOCATION>")

				// Airline definition
				.append("<AIRLINE>").append("<CODE>BA</CODE>").append("</AIRLINE>")

				// Flight number
				.append("<FLIGHT_NUMBER>346</FLIGHT_NUMBER>")

				// Final terminal definition
				.append("<E_TERMINAL>").append("<TERMINAL>5</TERMINAL>").append("</E_TERMINAL>")

				.append("<ITEM_ID>2</ITEM_ID>")

				// Facility list
				.append("<LIST_FACILITIES>").append("<TYPE>1A</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>")
				.append("<TYPE>LSA</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>").append("<TYPE>M</TYPE>")
				.append("</LIST_FACILITIES>")

				.append("</LIST_SEGMENT>")

				.append("</RESPONSE>");

		// Parses the XML and unwraps the RESPONSE element; the tests read the repeated
		// LIST_SEGMENT elements back with getAsDataList, where index 0 is the first segment built
		// above and index 1 the second.
		SimpleXmlToDataMap parser = new SimpleXmlToDataMap();
		return parser.process(xmlString.toString()).getDataMap("RESPONSE");
	}

	/**
	 * Sets up a test environment for running a test case. This method is called by the Junit framework.
	 */
	@Override
	@Before
	public void setUp() throws Exception {

		// Registered first, so that any access through DatabaseFacade during the test, including
		// while preference files are loaded, reaches the fake handler.
		m_mockDataBaseHandler = new FakeDatabaseHandler(null);
		DatabaseFacade.setDatabaseFacade(m_mockDataBaseHandler);

		m_mockSiteContext = new MockSiteContext();

		// Reloaded from XML for every test, so values that tests put into these maps do not carry
		// over to the next test.
		m_globalPreferencesMonoPax = readDataMapFromXmlPackageFile("dmGlobalPreferences_MonoPax.xml");

		m_globalPreferencesMultiPax = readDataMapFromXmlPackageFile("dmGlobalPreferences_MultiPax.xml");

		m_input = readDataMapFromXmlPackageFile("dmInput.xml");

		// Empty maps that the seat-branding and hybrid-carrier tests fill by hand; new instances
		// each time keep the child's CODE from one test out of the next.
		m_parentDataMap = new DataMap();

		m_childDataMap = new DataMap();
	}

	/**
	 * Cleans up the test environment. This method is called by the Junit framework.
	 */
	@Override
	@After
	public void tearDown() throws Exception {

		// Drops the references to the per-test maps; the next setUp replaces the site context and
		// the DatabaseFacade registration with new instances.
		m_mockDataBaseHandler = null;
		m_globalPreferencesMonoPax = null;
		m_globalPreferencesMultiPax = null;
		m_input = null;
		m_parentDataMap = null;
		m_childDataMap = null;

	}

	@Test
	public void testProcessFacilities() throws TransformationException, IOException {
		// processFacilities adds TICKETLESS_ACCESS only to the segment whose facility list
		// contains TLA; the asserts before each call show that the key was absent beforehand.
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		final DataMap segmentWithoutTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		assertFalse(segmentWithTLA.containsKey("TICKETLESS_ACCESS"));
		check.processFacilities(segmentWithTLA);
		assertTrue(segmentWithTLA.containsKey("TICKETLESS_ACCESS"));

		assertFalse(segmentWithoutTLA.containsKey("TICKETLESS_ACCESS"));
		check.processFacilities(segmentWithoutTLA);
		assertFalse(segmentWithoutTLA.containsKey("TICKETLESS_ACCESS"));
	}

	/**
	 * With SITE_AVAIL_FILTER_TLA TRUE and the no-argument constructor, checkTLA returns false for
	 * the ticketless segment and true for the other; each check follows processFacilities, so
	 * TICKETLESS_ACCESS is already in place.
	 */
	@Test
	public void testCheckTLA_AvailFilterTLA_True() {
		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", "TRUE");

		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap segmentWithoutTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processFacilities(segmentWithTLA);
		assertFalse(check.checkTLA(segmentWithTLA, m_mockSiteContext));

		check.processFacilities(segmentWithoutTLA);
		assertTrue(check.checkTLA(segmentWithoutTLA, m_mockSiteContext));

	}

	/**
	 * Filtering off and multi-pax support on: with mono-pax preferences, both segments pass.
	 */
	@Test
	public void testCheckTLAMonoPax() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap segmentWithoutTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", "FALSE");
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", "TRUE");

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMonoPax);

		check.processFacilities(segmentWithTLA);
		assertTrue(check.checkTLA(segmentWithTLA, m_mockSiteContext));

		check.processFacilities(segmentWithoutTLA);
		assertTrue(check.checkTLA(segmentWithoutTLA, m_mockSiteContext));

	}

	/**
	 * Same site settings with multi-pax preferences: both segments still pass while multi-pax
	 * support is enabled.
	 */
	@Test
	public void testCheckTLAMultiPax() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap segmentWithoutTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", "FALSE");
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", "TRUE");

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMultiPax);

		check.processFacilities(segmentWithTLA);
		assertTrue(check.checkTLA(segmentWithTLA, m_mockSiteContext));

		check.processFacilities(segmentWithoutTLA);
		assertTrue(check.checkTLA(segmentWithoutTLA, m_mockSiteContext));
	}

	/**
	 * Turning multi-pax support off does not change the result for mono-pax preferences: both
	 * segments pass.
	 */
	@Test
	public void testCheckTLAMonoPaxNoMultiPaxSupport() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap segmentWithoutTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", "FALSE");
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", "FALSE");

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMonoPax);

		check.processFacilities(segmentWithTLA);
		assertTrue(check.checkTLA(segmentWithTLA, m_mockSiteContext));

		check.processFacilities(segmentWithoutTLA);
		assertTrue(check.checkTLA(segmentWithoutTLA, m_mockSiteContext));
	}

	/**
	 * The only case in this group that asserts a rejection: multi-pax preferences without
	 * SITE_TLA_MULTIPAX_SUPPORT make checkTLA return false for the ticketless segment, while the
	 * segment without ticketless access still passes.
	 */
	@Test
	public void testCheckTLAMultiPaxNoMultiPaxSupport() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap segmentWithoutTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", "FALSE");
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", "FALSE");

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMultiPax);

		check.processFacilities(segmentWithTLA);
		assertFalse(check.checkTLA(segmentWithTLA, m_mockSiteContext));

		check.processFacilities(segmentWithoutTLA);
		assertTrue(check.checkTLA(segmentWithoutTLA, m_mockSiteContext));

	}

	/**
	 * TICKETLESS_ACCESS is put directly instead of going through processFacilities. An input
	 * AVAIL_FILTER_TLA of TRUE wins over the site's FALSE, so the segment is rejected. checkTLA
	 * runs twice and only the second result is asserted, so repeated calls must agree.
	 */
	@Test
	public void testCheckTLAInputDataMapTrue() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		segmentWithTLA.put("TICKETLESS_ACCESS", Boolean.TRUE);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", "FALSE");
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", Boolean.TRUE);
		m_input.put("AVAIL_FILTER_TLA", Boolean.TRUE);

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMultiPax);

		check.checkTLA(segmentWithTLA, m_mockSiteContext);
		assertFalse(check.checkTLA(segmentWithTLA, m_mockSiteContext));
	}

	/**
	 * Reverse case: input FALSE wins over a site parameter given as a Boolean TRUE, so the
	 * ticketless segment passes.
	 */
	@Test
	public void testCheckTLAInputDataMapFalse() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		segmentWithTLA.put("TICKETLESS_ACCESS", Boolean.TRUE);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", Boolean.TRUE);
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", Boolean.TRUE);
		m_input.put("AVAIL_FILTER_TLA", Boolean.FALSE);

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMultiPax);

		check.checkTLA(segmentWithTLA, m_mockSiteContext);
		assertTrue(check.checkTLA(segmentWithTLA, m_mockSiteContext));
	}

	/**
	 * AVAIL_FILTER_TLA can also come from the global preferences: TRUE there rejects the
	 * ticketless segment even though the site parameter is FALSE.
	 */
	@Test
	public void testCheckTLAGlobalPrefDataMapTrue() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		segmentWithTLA.put("TICKETLESS_ACCESS", Boolean.TRUE);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", "FALSE");
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", Boolean.TRUE);
		m_globalPreferencesMonoPax.put("AVAIL_FILTER_TLA", Boolean.TRUE);

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMonoPax);

		assertFalse(check.checkTLA(segmentWithTLA, m_mockSiteContext));
	}

	/**
	 * A global-preference FALSE lets the ticketless segment pass even though the site parameter
	 * asks for filtering.
	 */
	@Test
	public void testCheckTLAGlobalPrefDataMapFalse() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentWithTLA = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		segmentWithTLA.put("TICKETLESS_ACCESS", Boolean.TRUE);

		m_mockSiteContext.putParameter("SITE_AVAIL_FILTER_TLA", Boolean.TRUE);
		m_mockSiteContext.putParameter("SITE_TLA_MULTIPAX_SUPPORT", Boolean.TRUE);
		m_globalPreferencesMonoPax.put("AVAIL_FILTER_TLA", Boolean.FALSE);

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMonoPax);
		assertTrue(check.checkTLA(segmentWithTLA, m_mockSiteContext));
	}

	@Test
	public void testProcessIndicators() throws TransformationException, IOException {
		// The first segment is built with BAN and the second without; processIndicators must add
		// BLACKLISTED to the first only.
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("ZI", "NCE", "LBV", true, false);
		final DataMap blacklistedSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap notBlacklistedSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		assertFalse(blacklistedSegment.containsKey("BLACKLISTED"));
		check.processIndicators(blacklistedSegment);
		assertTrue(blacklistedSegment.containsKey("BLACKLISTED"));

		assertFalse(notBlacklistedSegment.containsKey("BLACKLISTED"));
		check.processIndicators(notBlacklistedSegment);
		assertFalse(notBlacklistedSegment.containsKey("BLACKLISTED"));
	}

	/**
	 * With SITE_BLACKLIST_BEHAVIOUR set to EXCLUDE, checkBlacklisted returns false for the segment
	 * that processIndicators marked and true for the unmarked one.
	 */
	@Test
	public void testCheckBlacklistedWithExclusionEnabled() throws TransformationException, IOException {
		m_mockSiteContext.putParameter("SITE_BLACKLIST_BEHAVIOUR", "EXCLUDE");

		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("ZI", "NCE", "LBV", true, false);
		final DataMap blacklistedSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap notBlacklistedSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processIndicators(blacklistedSegment);
		assertFalse(check.checkBlacklisted(blacklistedSegment, m_mockSiteContext));

		check.processIndicators(notBlacklistedSegment);
		assertTrue(check.checkBlacklisted(notBlacklistedSegment, m_mockSiteContext));
	}

	/**
	 * With HIGHLIGHT, checkBlacklisted returns true for both segments, so the blacklisted flight
	 * is kept.
	 */
	@Test
	public void testCheckBlacklistedWithExclusionDisabled() throws TransformationException, IOException {
		m_mockSiteContext.putParameter("SITE_BLACKLIST_BEHAVIOUR", "HIGHLIGHT");

		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("ZI", "NCE", "LBV", true, false);
		final DataMap blacklistedSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap notBlacklistedSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(1);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processIndicators(blacklistedSegment);
		assertTrue(check.checkBlacklisted(blacklistedSegment, m_mockSiteContext));

		check.processIndicators(notBlacklistedSegment);
		assertTrue(check.checkBlacklisted(notBlacklistedSegment, m_mockSiteContext));
	}

	/**
	 * Departure and arrival preferences both carry PA/C; processPolicyStatus must produce exactly
	 * one LIST_POLICY entry, mapped to COMPANY and PREFERRED, with both IS_B_LOCATION and
	 * IS_E_LOCATION true.
	 */
	@Test
	public void testPolicyStatusProcessingForLocations() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("AF", "NCE", "CDG", false, false, false, true, false);
		final DataMap segmentWithLocationPolicyStatus = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processPolicyStatus(segmentWithLocationPolicyStatus);

		final DataList policyDL = segmentWithLocationPolicyStatus.getAsDataList("LIST_POLICY");
		assertNotNull(policyDL);

		assertEquals(policyDL.size(), 1);

		final DataMap policyDM = policyDL.getDataMapAt(0);
		assertNotNull(policyDM);

		assertEquals(policyDM.getString("PROFILE_TYPE"), "COMPANY");
		assertEquals(policyDM.getString("POLICY_STATUS"), "PREFERRED");

		assertTrue(policyDM.getBool("IS_B_LOCATION"));
		assertTrue(policyDM.getBool("IS_E_LOCATION"));

	}

	@Test
	public void testPolicyStatusProcessingForRbds() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("BA", "ORY", "LHR", false, false, false, false, true);
		final DataMap segmentWithRbdPolicyStatus = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processPolicyStatus(segmentWithRbdPolicyStatus);

		final DataList policyDL = segmentWithRbdPolicyStatus.getAsDataList("LIST_POLICY");
		assertNotNull(policyDL);

		assertEquals(policyDL.size(), 1);

		final DataMap policyDM = policyDL.getDataMapAt(0);
		assertNotNull(policyDM);

		assertEquals(policyDM.getString("PROFILE_TYPE"), "TRAVELLER");
		assertEquals(policyDM.getString("POLICY_STATUS"), "PREFERRED");

		final DataList policyRbdDL = policyDM.getAsDataList("LIST_RBD");
		assertNotNull(policyRbdDL);
		assertEquals(policyRbdDL.size(), 2);

	}

	/**
	 * init supplies the parsed response and global preferences with STAFF_AVAILABILITY true before
	 * processStaffCounters runs on the first segment; the asserts require its first leg's
	 * STAFF_COUNTERS to still hold the four counters built from the XML.
	 */
	@Test
	public void testProcessStaffCounters() throws TransformationException, IOException {
		m_mockSiteContext.putParameter("SITE_BLACKLIST_BEHAVIOUR", "HIGHLIGHT");

		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("WN", "DEN", "CUN", false, false, true, false, false);
		final DataMap listedSegments = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		final DataMap globalPreferences = new DataMap();
		globalPreferences.put("STAFF_AVAILABILITY", true);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();
		check.init(dmCheckInput, globalPreferences);

		check.processStaffCounters(listedSegments);

		assertTrue(listedSegments.isThere("LIST_LEG"));
		assertTrue(listedSegments.getAsDataList("LIST_LEG").getDataMapAt(0).isThere("STAFF_COUNTERS"));

		final DataMap staffCounters = listedSegments.getAsDataList("LIST_LEG").getDataMapAt(0).getDataMap(
				"STAFF_COUNTERS");

		assertTrue(staffCounters.isThere("TOTAL_STAFF_BOOKINGS"));
		assertTrue(staffCounters.isThere("AVAILABILITY_FOR_SALE"));
		assertTrue(staffCounters.isThere("CABIN_CAPACITY"));
		assertTrue(staffCounters.isThere("NUMBER_OF_BENEFICIARIES"));
	}

	/**
	 * Both keys point to the same child map with code EQV; with SITE_ACV_SC_DEF_VALUE set to AAA,
	 * the nested maps must be replaced by a FLIGHT_CONFIGURATION whose two entries hold AAA
	 * instead of the code.
	 */
	@Test
	public void testProcessSeatBrandingInfo1() {

		m_childDataMap.put("CODE", "EQV");

		m_parentDataMap.put("AIRCRAFT_CONFIG_VERSION", m_childDataMap);

		m_parentDataMap.put("SALEABLE_CONFIG", m_childDataMap);

		final MockSiteContext ctx = new MockSiteContext();

		ctx.putParameter("SITE_ACV_SC_DEF_VALUE", "AAA");

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processSeatBrandingInfo(m_parentDataMap, ctx);

		assertTrue(m_parentDataMap.isThere("FLIGHT_CONFIGURATION"));

		assertFalse(m_parentDataMap.isThere("AIRCRAFT_CONFIG_VERSION"));
		assertFalse(m_parentDataMap.isThere("SALEABLE_CONFIG"));

		assertEquals("AAA", m_parentDataMap.getDataMap("FLIGHT_CONFIGURATION").getString("AIRCRAFT_CONFIG_VERSION"));
		assertEquals("AAA", m_parentDataMap.getDataMap("FLIGHT_CONFIGURATION").getString("SALEABLE_CONFIG"));

	}

	/**
	 * An empty code, and then a null code, must produce no FLIGHT_CONFIGURATION, and neither
	 * original key may remain after either call.
	 */
	@Test
	public void testProcessSeatBrandingInfo2() {

		m_childDataMap.put("CODE", "");

		m_parentDataMap.put("AIRCRAFT_CONFIG_VERSION", m_childDataMap);

		m_parentDataMap.put("SALEABLE_CONFIG", m_childDataMap);

		final MockSiteContext ctx = new MockSiteContext();

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processSeatBrandingInfo(m_parentDataMap, ctx);

		assertFalse(m_parentDataMap.isThere("FLIGHT_CONFIGURATION"));

		assertFalse(m_parentDataMap.isThere("AIRCRAFT_CONFIG_VERSION"));
		assertFalse(m_parentDataMap.isThere("SALEABLE_CONFIG"));

		// A typed local makes put resolve to its String overload; a bare null literal would not
		// pick between the String, Boolean and DataMap overloads used in this file.
		String s = null;
		m_childDataMap.put("CODE", s);

		check.processSeatBrandingInfo(m_parentDataMap, ctx);

		assertFalse(m_parentDataMap.isThere("FLIGHT_CONFIGURATION"));

		assertFalse(m_parentDataMap.isThere("AIRCRAFT_CONFIG_VERSION"));
		assertFalse(m_parentDataMap.isThere("SALEABLE_CONFIG"));

	}

	/**
	 * With code 3AB and no SITE_ACV_SC_DEF_VALUE, the code itself goes into both
	 * FLIGHT_CONFIGURATION entries and the two original keys are removed.
	 */
	@Test
	public void testProcessSeatBrandingInfo3() {

		m_childDataMap.put("CODE", "3AB");

		m_parentDataMap.put("AIRCRAFT_CONFIG_VERSION", m_childDataMap);

		m_parentDataMap.put("SALEABLE_CONFIG", m_childDataMap);

		final MockSiteContext ctx = new MockSiteContext();

		final SegmentToFlightCheck check = new SegmentToFlightCheck();

		check.processSeatBrandingInfo(m_parentDataMap, ctx);

		assertTrue(m_parentDataMap.isThere("FLIGHT_CONFIGURATION"));

		assertFalse(m_parentDataMap.isThere("AIRCRAFT_CONFIG_VERSION"));
		assertFalse(m_parentDataMap.isThere("SALEABLE_CONFIG"));

		assertEquals("3AB", m_parentDataMap.getDataMap("FLIGHT_CONFIGURATION").getString("AIRCRAFT_CONFIG_VERSION"));
		assertEquals("3AB", m_parentDataMap.getDataMap("FLIGHT_CONFIGURATION").getString("SALEABLE_CONFIG"));

	}

	/**
	 * Every RBD is set to STATUS 9, and removeWaitlistedRBDs, called with a null second argument,
	 * must keep all of them. The size is read twice on the DataList fetched before the call, so
	 * removals have to happen in that same list.
	 */
	@Test
	public void testShouldNotdRemoveAnyRBDBecauseOfWaitlist() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("AF", "NCE", "CDG", false, false, false, true, false);
		final DataMap dmSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		changeRBDStatusToWaitlist(dmSegment, WL_CHANGE_TYPE.NO_WL);
		final SegmentToFlightCheck check = new SegmentToFlightCheck();
		final DataList cabinList = dmSegment.getAsDataList("LIST_RBD");
		final int sizeBefore = cabinList.size();
		check.removeWaitlistedRBDs(dmSegment, null);
		final int sizeAfter = cabinList.size();
		assertEquals(sizeBefore, sizeAfter);
	}

	/**
	 * A random subset of the thirteen RBDs is set to L; the list size after the call must differ
	 * from the size before it.
	 */
	@Test
	public void testShouldRemoveSomeWaitlistRBD() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("AF", "NCE", "CDG", false, false, false, true, false);
		final DataMap dmSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		changeRBDStatusToWaitlist(dmSegment, WL_CHANGE_TYPE.SOME_WL);
		final SegmentToFlightCheck check = new SegmentToFlightCheck();
		final DataList cabinList = dmSegment.getAsDataList("LIST_RBD");
		final int sizeBefore = cabinList.size();
		check.removeWaitlistedRBDs(dmSegment, null);
		final int sizeAfter = cabinList.size();
		assertFalse(sizeBefore == sizeAfter);
	}

	/**
	 * All thirteen RBDs are set to L, so the same DataList instance must be empty afterwards.
	 */
	@Test
	public void testShouldRemoveAllWaitlistRBD() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("AF", "NCE", "CDG", false, false, false, true, false);
		final DataMap dmSegment = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);
		changeRBDStatusToWaitlist(dmSegment, WL_CHANGE_TYPE.ALL_WL);
		final SegmentToFlightCheck check = new SegmentToFlightCheck();
		final DataList cabinList = dmSegment.getAsDataList("LIST_RBD");
		final int sizeBefore = cabinList.size();
		check.removeWaitlistedRBDs(dmSegment, null);
		final int sizeAfter = cabinList.size();
		assertEquals(0, sizeAfter);
	}

	/**
	 * Sets the status of the segment's RBDs: "L" (waitlisted) or "9" depending on the change type.
	 */
	private void changeRBDStatusToWaitlist(DataMap dmSegment, WL_CHANGE_TYPE changeType) {
		// An unseeded Random is created on each call, so the SOME_WL mix varies from run to run.
		final Random ran = new Random();
		final String code = (String) dmSegment.getByXPath("AIRLINE/CODE");
		final String flightNumber = dmSegment.getString("FLIGHT_NUMBER");
		final DataList dlRBD = dmSegment.getAsDataList("LIST_RBD");
		Iterator<DataMap> rbdIterator = dlRBD.iterator();
		while (rbdIterator.hasNext()) {
			final DataMap dmRBD = rbdIterator.next();
			// Null entries in LIST_RBD are skipped rather than dereferenced.
			if ( dmRBD != null ) {
				String RBDStatus = dmRBD.getString("STATUS");
				switch (changeType) {
				case SOME_WL:
					// nextInt(2) yields 0 or 1, so each RBD independently becomes L or 9 with even
					// odds; for example, thirteen RBDs give about six or seven L entries on
					// average.
					RBDStatus = ran.nextInt(2) % 2 == 0 ? "L" : "9";
					break;
				case ALL_WL:
					RBDStatus = "L";
					break;
				case NO_WL:
					RBDStatus = "9";
					break;
				default:
					break;
				}
				// Writes the status back into the RBD map itself, so the segment that the caller
				// later passes to removeWaitlistedRBDs sees the change.
				dmRBD.put("STATUS", RBDStatus);
			}
			
		}//end while
	}

	/**
	 * has no cancelled or departed tag
	 */
	@Test
	public void testNoCancelledOrDepartedTagIsAdded() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentDM = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMonoPax);
		// Without any FLIGHT_ERROR_WARNING, the check adds neither DEPARTED nor CANCELLED; its
		// return value is not asserted on this first call.
		Segment segment = new Segment(segmentDM);
		check.checkSegmentCancelledOrDeparted(segment);
		assertFalse(segmentDM.containsKey("DEPARTED"));
		assertFalse(segmentDM.containsKey("CANCELLED"));

		// A type-1 warning with code ABC must make the check return false and still add no tag, so
		// the warning's code, not merely its presence, decides the outcome.
		DataMap flightErrorWarning = new DataMap();
		final DataMap flightErrorWarningInfo = new DataMap();
		flightErrorWarningInfo.put("TYPE", Integer.valueOf(1));
		flightErrorWarningInfo.put("CODE", "ABC");
		flightErrorWarning.put("FLIGHT_ERROR_WARNING_INFO", flightErrorWarningInfo);
		segmentDM.add("FLIGHT_ERROR_WARNING", flightErrorWarning);
		assertFalse(check.checkSegmentCancelledOrDeparted(new Segment(segmentDM)));
		assertFalse(segmentDM.containsKey("DEPARTED"));
		assertFalse(segmentDM.containsKey("CANCELLED"));
	}



	/**
	 * A type-1 warning with code AUE makes checkSegmentCancelledOrDeparted return true and add
	 * CANCELLED to the underlying segment map.
	 */
	@Test
	public void testShouldAddCancelledTag() {
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentDM = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMonoPax);
		Segment segment = new Segment(segmentDM);
		DataMap flightErrorWarning = new DataMap();
		final DataMap flightErrorWarningInfo = new DataMap();
		flightErrorWarningInfo.put("TYPE", Integer.valueOf(1));
		flightErrorWarningInfo.put("CODE", "AUE");
		flightErrorWarning.put("FLIGHT_ERROR_WARNING_INFO", flightErrorWarningInfo);
		segmentDM.add("FLIGHT_ERROR_WARNING", flightErrorWarning);
		assertTrue(check.checkSegmentCancelledOrDeparted(new Segment(segmentDM)));
		assertTrue(segmentDM.containsKey("CANCELLED"));
	}

	/**
	 * should add departed tag
	 */
	@Test
	public void testShouldAddDepartedTag() {
		// A type-1 warning with code A6O makes the check return true and add DEPARTED instead.
		final DataMap dmCheckInput = getDataMap_SegmentToFlightCheckInput("U2", "NCE", "LHR", false, false);
		final DataMap segmentDm = dmCheckInput.getAsDataList("LIST_SEGMENT").getDataMapAt(0);

		final SegmentToFlightCheck check = new SegmentToFlightCheck(m_input, m_globalPreferencesMonoPax);
		DataMap flightErrorWarning = new DataMap();
		final DataMap flightErrorWarningInfo = new DataMap();
		flightErrorWarningInfo.put("TYPE", Integer.valueOf(1));
		flightErrorWarningInfo.put("CODE", "A6O");
		flightErrorWarning.put("FLIGHT_ERROR_WARNING_INFO", flightErrorWarningInfo);
		segmentDm.add("FLIGHT_ERROR_WARNING", flightErrorWarning);
		assertTrue(check.checkSegmentCancelledOrDeparted(new Segment(segmentDm)));
		assertTrue(segmentDm.containsKey("DEPARTED"));
	}

	/**
	 * SITE_LCC holds one row of seven strings whose first entry equals the segment's AIRLINE CODE;
	 * processHybridCarriers must then set IS_HYBRID_CARRIER on the segment.
	 */
	@Test
	public void testProcessHybridCarriers_Positive_4UHasTag() throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, SecurityException, NoSuchMethodException {
		final DataList lcc = new DataList();
		final DataList item = new DataList();
		item.add(0, "4U");
		item.add(1, "0");
		item.add(2, "1A");
		item.add(3, "1");
		item.add(4, "NONE");
		item.add(5, "N");
		item.add(6, "4");
		lcc.add(item);
		m_mockSiteContext.putStoreProc("SITE_LCC", lcc);

		m_childDataMap.put("CODE", "4U");
		m_parentDataMap.put("AIRLINE", m_childDataMap);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();
		// The method is looked up by name and parameter types and opened with setAccessible(true),
		// so renaming it or changing its signature breaks this test at run time with
		// NoSuchMethodException rather than at compile time.
		Method method = SegmentToFlightCheck.class.getDeclaredMethod("processHybridCarriers", DataMap.class, SiteContext.class);
		method.setAccessible(true);
		method.invoke(check, m_parentDataMap, m_mockSiteContext);
		assertTrue(m_parentDataMap.isThere("IS_HYBRID_CARRIER"));
	}

	/**
	 * The only row's first entry differs from the segment's AIRLINE CODE, and its last entry
	 * differs from the positive case; IS_HYBRID_CARRIER must not be set.
	 */
	@Test
	public void testProcessHybridCarriers_Negative_U2NotHasTag() throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		final DataList lcc = new DataList();
		final DataList item = new DataList();
		item.add(0, "U2");
		item.add(1, "0");
		item.add(2, "1A");
		item.add(3, "1");
		item.add(4, "NONE");
		item.add(5, "N");
		item.add(6, "3");
		lcc.add(item);
		m_mockSiteContext.putStoreProc("SITE_LCC", lcc);

		m_childDataMap.put("CODE", "4U");
		m_parentDataMap.put("AIRLINE", m_childDataMap);

		final SegmentToFlightCheck check = new SegmentToFlightCheck();
		// Same reflective lookup as the positive test, so it depends on the same method name and
		// (DataMap, SiteContext) signature.
		Method method = SegmentToFlightCheck.class.getDeclaredMethod("processHybridCarriers", DataMap.class, SiteContext.class);
		method.setAccessible(true);
		method.invoke(check, m_parentDataMap, m_mockSiteContext);
		assertFalse(m_parentDataMap.isThere("IS_HYBRID_CARRIER"));
	}

}
