/*
 * Tests APIv2Request.buildAPIDataMap by loading XML fixtures (availability input, several
 * passenger maps and two global preference sets) and checking the nested map it returns under the
 * PoweredAir_MultiAvailability root. setUp rebuilds the request builder and every fixture, so a
 * test can freely change keys in the preferences or input before calling buildAPIDataMap. Most
 * tests change one or two keys, build the request with the fourth argument true, and then walk
 * requestSection, availabilityOptions, frequentTraveller or consumerReferenceInformation by key.
 * The policy tests instead read leaves through slash paths. The discount card test builds its own
 * minimal maps and only checks that the call completes.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.apiv2;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.Date;

import org.junit.Test;

/**
 * APIv2Request Tester.
 */
public class TestAPIv2Request extends ExtendedTestCase {

	/**
	 * Slash-separated locations of leaves in the built request. The policy-rule tests pass them to
	 * request.getString, and each one starts at the PoweredAir_MultiAvailability root.
	 */
	private static final String HIGHLIGHT_OPTION_PATH =
			"/PoweredAir_MultiAvailability/requestSection/travelChoiceInfo/travelChoiceDetails/highlightingInfo/option";
	private static final String DISPLAY_TYPE_PATH =
			"/PoweredAir_MultiAvailability/requestSection/travelChoiceInfo/travelChoiceDetails/generalInfo/typeOfDisplay";
	private static final String PROFILE_RECLOG_PATH =
			"/PoweredAir_MultiAvailability/requestSection/travelChoiceInfo/profileInformation/profileRecordLocator/number";
	private static final String PROFILE_TYPE_PATH =
			"/PoweredAir_MultiAvailability/requestSection/travelChoiceInfo/profileInformation/profileRecordLocator/type";
	private static final String TRIP_REASON_PATH =
			"/PoweredAir_MultiAvailability/requestSection/travelChoiceInfo/travelChoiceDetails/generalInfo/tripCategory";
	/**
	 * Builder under test. setUp creates a new one for each test, so no state carries over from one
	 * build to the next.
	 */
	private APIv2Request m_APIv2Request;
	private DataMap m_input;
	private DataMap m_passengerMap;
	/**
	 * Passenger fixture whose build yields a frequentTraveller entry with surname Abonnes, carrier
	 * AF, number 900719454 and priority code 0, as the award, FF-info and CLID tests assert.
	 */
	private DataMap m_passengerMapFF;
	private DataMap m_globalPreferences;
	/**
	 * Passenger fixture that leads the builder to fill airlineOrFlightOption/flightIdentification.
	 * With the default preferences this gives AF then A5.
	 */
	private DataMap m_passengerMapAFSubscriber;
	/**
	 * Preference fixture whose build puts an LH card (number LH1234567899123, referenceType 2)
	 * into the frequent traveller data.
	 */
	private DataMap m_globalPreferencesWithCLID;

	public TestAPIv2Request(String arg0) {
		super(arg0);
	}

	/**
	 * Every fixture is read again from XML here, so a test that removes or replaces preference or
	 * input keys cannot affect the next test.
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// Create the object to test
		m_APIv2Request = new APIv2Request();

		// Create each of the inputs objects
		m_input = this.createDataMapFromXML("AvailabilityRequest.xml");
		m_passengerMap = this.createDataMapFromXML("PassengerMap.xml");
		m_globalPreferences =
				this.createDataMapFromXML("GlobalPreferences_CustomerIdentifier.xml");
		m_passengerMapFF = this.createDataMapFromXML("PassengerMapFrequentFlyer.xml");
		m_passengerMapAFSubscriber = this.createDataMapFromXML("PassengerMapAFSubscriber.xml");
		m_globalPreferencesWithCLID = this.createDataMapFromXML("GlobalPreferences_WithCLID.xml");
	}

	/**
	 * All fixtures go through this one helper, so the way fixture files are located can be changed
	 * in a single place.
	 */
	private DataMap createDataMapFromXML(String fileName) throws TransformationException,
			IOException {
		return this.readDataMapFromXmlPackageFile(fileName);
	}

	/**
	 * Drills four levels down to customerReferences/referenceNumber with unchecked casts. Call it
	 * only when consumerReferenceInformation is expected to exist; tests without a customer
	 * identifier check with isThere instead.
	 */
	private String findCustomerIdentifierInTheRequest(DataMap request) {
		DataMap poweredAir_MultiAvailability =
				(DataMap) request.get("PoweredAir_MultiAvailability");
		DataMap customerReferenceInformation =
				(DataMap) poweredAir_MultiAvailability.get("consumerReferenceInformation");
		DataMap customerReferences = (DataMap) customerReferenceInformation.get("customerReferences");
		return (String) customerReferences.get("referenceNumber");
	}

	/**
	 * The CustomerIdentifier preference fixture carries the identifier that must come out as
	 * referenceNumber 123ABC.
	 */
	public void testBuildAPIDataMapCustomerIdentifierNoFrequentFlyer() {
		DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);
		this.assertEquals(this.findCustomerIdentifierInTheRequest(request), "123ABC");
	}

	public void testBuildAPIDataMapNoCustomerIdentifierNoFrequentFlyer() {
		// With CUSTOMER_IDENTIFIER removed, the builder must leave out the whole
		// consumerReferenceInformation section, not emit an empty one.
		m_globalPreferences.remove("CUSTOMER_IDENTIFIER");
		DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);
		DataMap poweredAir_MultiAvailability =
				(DataMap) request.get("PoweredAir_MultiAvailability");
		this.assertFalse(poweredAir_MultiAvailability
				.isThere("consumerReferenceInformation"));
	}

	public void testBuildAPIDataMapEmptyCustomerIdentifierNoFrequentFlyer() {
		// An empty CUSTOMER_IDENTIFIER must give the same result as a missing one: no
		// consumerReferenceInformation section at all.
		m_globalPreferences.remove("CUSTOMER_IDENTIFIER");
		m_globalPreferences.add("CUSTOMER_IDENTIFIER", "");
		DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);
		DataMap poweredAir_MultiAvailability =
				(DataMap) request.get("PoweredAir_MultiAvailability");
		this.assertFalse(poweredAir_MultiAvailability
				.isThere("consumerReferenceInformation"));
	}

	public void testBuildAPIDataMapCustomerIdentifierFrequentFlyer() {
		// With the frequent-flyer passenger map and AWARD_AVAILABILITY on, the customer reference
		// and the frequentTraveller block must both be present in the same request.
		m_globalPreferences.put("CUSTOMER_IDENTIFIER", "123ABC");
		m_globalPreferences.put("AWARD_AVAILABILITY", true);
		DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMapFF, true,
						false);
		DataMap poweredAir_MultiAvailability =
				(DataMap) request.get("PoweredAir_MultiAvailability");
		this.assertTrue(poweredAir_MultiAvailability
				.isThere("consumerReferenceInformation"));
		this.assertEquals(this.findCustomerIdentifierInTheRequest(request), "123ABC");
		this.assertTrue(poweredAir_MultiAvailability.isThere("frequentTraveller"));
	}

	public void testBuildAPIDataMapSevenDaySearch() {

		// The key is removed before put so the test value replaces whatever the fixture held,
		// whatever put does with an existing key. The same pattern recurs in later tests.
		m_globalPreferences.remove("SEVEN_DAY_SEARCH");
		m_globalPreferences.put("SEVEN_DAY_SEARCH", Boolean.TRUE);

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);

		this.assertFalse(request.isEmpty());

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(dmReq.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		// Index 0 is the first option the builder emitted; seven-day search alone must produce
		// type SEV.
		this.assertEquals("SEV", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
	}

	/**
	 * DIRECT_ACCESS false with AIRLINE_BIAS AF must give a BIA option whose argument is the bias
	 * airline. The next test flips the flag and expects DIR with the same argument.
	 */
	public void testBuildAPIDataMapDirectAccessFalse() {

		m_globalPreferences.put("DIRECT_ACCESS", Boolean.FALSE);
		m_globalPreferences.put("AIRLINE_BIAS", "AF");

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);

		this.assertFalse(request.isEmpty());

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(dmReq.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		this.assertEquals("BIA", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
		this.assertEquals("AF", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("arguments"));
	}

	/**
	 * Same bias airline as the previous test, but with DIRECT_ACCESS true the option type changes
	 * from BIA to DIR.
	 */
	public void testBuildAPIDataMapDirectAccessTrue() {

		m_globalPreferences.put("DIRECT_ACCESS", Boolean.TRUE);
		m_globalPreferences.put("AIRLINE_BIAS", "AF");

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);

		this.assertFalse(request.isEmpty());

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(dmReq.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		this.assertEquals("DIR", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
		this.assertEquals("AF", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("arguments"));

	}

	/**
	 * With the unmodified fixture preferences, availabilityOptions must still be emitted, but
	 * without any optionInfo entry.
	 */
	public void testBuildAPIDataMapNoOptionInfo() {
		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);

		this.assertFalse(request.isEmpty());

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(dmReq.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		this.assertFalse(dmReq.getDataMap("availabilityOptions").isThere(
				"optionInfo"));
	}

	/**
	 * The redemption preference maps to option type RED with argument RE. Staff availability, set
	 * on the input instead, keeps RED but changes the argument to EST.
	 */
	public void testBuildAPIDataMapRedemptionTrue() {

		m_globalPreferences.remove("REDEMPTION_AVAILABILITY");
		m_globalPreferences.put("REDEMPTION_AVAILABILITY", Boolean.TRUE);

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);

		this.assertFalse(request.isEmpty());

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(dmReq.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		this.assertEquals("RED", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
		this.assertEquals("RE", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("arguments"));
	}

	/**
	 * Award availability with the frequent-flyer map fixes the order of the options. Index 0 must
	 * be BIA with AF, index 1 RED with RE, and index 2 ACA with 1. Changing the order in which the
	 * builder appends options breaks these index checks.
	 */
	public void testBuildAPIDataMapAward() {

		m_globalPreferences.remove("AWARD_AVAILABILITY");
		m_globalPreferences.put("AWARD_AVAILABILITY", Boolean.TRUE);

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMapFF, true,
						false);

		this.assertTrue(request.getDataMap("PoweredAir_MultiAvailability").isThere(
				"frequentTraveller"));
		DataMap dmff =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"frequentTraveller");

		this.assertEquals("Abonnes",
				dmff.getDataMap("travellerDetails").getDataMap("paxDetails")
						.getString("surname"));
		this.assertEquals("AF", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("carrier"));
		this.assertEquals("900719454", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("number"));
		this.assertEquals("0", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("priorityCode"));

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(request.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		this.assertEquals("BIA", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
		this.assertEquals("AF", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("arguments"));

		this.assertEquals("RED", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(1)
				.getString("type"));
		this.assertEquals("RE", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(1)
				.getString("arguments"));

		this.assertEquals("ACA", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(2)
				.getString("type"));
		this.assertEquals("1", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(2)
				.getString("arguments"));

	}

	/**
	 * Only the default preferences and the subscriber passenger map are used here. The preferred
	 * airline list must come out as AF at index 0 and A5 at index 1.
	 */
	public void testBuildAPIDataMapAFSubscriber() {
		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences,
						m_passengerMapAFSubscriber, true, false);

		this.assertFalse(request.isEmpty());

		final DataList dlPreferredAirlines =
				request.getDataMap("PoweredAir_MultiAvailability")
						.getDataMap("requestSection")
						.getDataMap("airlineOrFlightOption")
						.getDataList("flightIdentification");

		this.assertEquals("AF", dlPreferredAirlines.getDataMapAt(0)
				.getString("airlineCode"));
		this.assertEquals("A5", dlPreferredAirlines.getDataMapAt(1)
				.getString("airlineCode"));
	}

	/**
	 * A flight preference list holding only LH must make buildAPIDataMap return null rather than a
	 * request.
	 */
	public void testBuildAPIDataMapAFSubscriberWithWrongPreferredAirline() {

		final DataList preferredAirlines = new DataList();
		final DataMap preferredAirline = new DataMap();
		preferredAirline.put("AIRLINE", "LH");
		preferredAirlines.add(preferredAirline);

		m_globalPreferences.put("LIST_FLIGHT_PREFERENCE", preferredAirlines);
		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences,
						m_passengerMapAFSubscriber, true, false);

		this.assertNull(request);
	}

	/**
	 * Preferences list LH, BA, then AF, yet AF must be the first flightIdentification entry. Only
	 * index 0 is checked.
	 */
	public void testBuildAPIDataMapAFSubscriberWithPreferredAirlines() {

		final DataList preferredAirlines = new DataList();
		final DataMap preferredAirlineLH = new DataMap();
		preferredAirlineLH.put("AIRLINE", "LH");
		preferredAirlines.add(preferredAirlineLH);

		final DataMap preferredAirlineBA = new DataMap();
		preferredAirlineBA.put("AIRLINE", "BA");
		preferredAirlines.add(preferredAirlineBA);

		final DataMap preferredAirlineAF = new DataMap();
		preferredAirlineAF.put("AIRLINE", "AF");
		preferredAirlines.add(preferredAirlineAF);

		m_globalPreferences.put("LIST_FLIGHT_PREFERENCE", preferredAirlines);
		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences,
						m_passengerMapAFSubscriber, true, false);

		this.assertFalse(request.isEmpty());

		final DataList dlPreferredAirlines =
				request.getDataMap("PoweredAir_MultiAvailability")
						.getDataMap("requestSection")
						.getDataMap("airlineOrFlightOption")
						.getDataList("flightIdentification");

		this.assertEquals("AF", dlPreferredAirlines.getDataMapAt(0)
				.getString("airlineCode"));
	}

	/**
	 * Redemption plus SD_AVAIL_BY_FF_INFO must still produce the frequent traveller block. Unlike
	 * the award test, RED must be at index 0 with argument RE.
	 */
	public void testBuildAPIDataMapAvailByFFInfo() {

		m_globalPreferences.remove("REDEMPTION_AVAILABILITY");
		m_globalPreferences.put("REDEMPTION_AVAILABILITY", Boolean.TRUE);

		m_globalPreferences.remove("SD_AVAIL_BY_FF_INFO");
		m_globalPreferences.put("SD_AVAIL_BY_FF_INFO", Boolean.TRUE);

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMapFF, true,
						false);

		this.assertTrue(request.getDataMap("PoweredAir_MultiAvailability").isThere(
				"frequentTraveller"));
		final DataMap dmff =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"frequentTraveller");

		this.assertEquals("Abonnes",
				dmff.getDataMap("travellerDetails").getDataMap("paxDetails")
						.getString("surname"));
		this.assertEquals("AF", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("carrier"));
		this.assertEquals("900719454", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("number"));
		this.assertEquals("0", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("priorityCode"));

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(request.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));

		this.assertEquals("RED", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
		this.assertEquals("RE", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("arguments"));
	}

	/**
	 * With POLICY_INFORMATION of application type IO and the fourth argument false, the display
	 * type must be ENR and the highlighting option HIP, even when no profile is given.
	 */
	public void testBuildAPIDataMap_WithPolicyRulesAndNoProfile() {
		DataMap policyInformation = new DataMap();
		policyInformation.put("APPLICATION_TYPE", "IO");

		m_globalPreferences.put("POLICY_INFORMATION", policyInformation);
		DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, false,
						false);

		this.assertNotNull(request);

		assertEquals("ENR", request.getString(DISPLAY_TYPE_PATH));
		assertEquals("HIP", request.getString(HIGHLIGHT_OPTION_PATH));
	}

	/**
	 * Adds a profile and trip category to the policy. The record locator Z01QXR and trip category
	 * PER are copied through unchanged, while profile type TRAVELLER must be reduced to T.
	 */
	public void testBuildAPIDataMap_WithPolicyRulesAndProfile() {
		DataMap policyInformation = new DataMap();
		m_globalPreferences.put("POLICY_INFORMATION", policyInformation);
		policyInformation.put("APPLICATION_TYPE", "IO");

		DataMap profileInformation = new DataMap();
		profileInformation.put("RECORD_LOCATOR", "Z01QXR");
		profileInformation.put("PROFILE_TYPE", "TRAVELLER");
		policyInformation.put("PROFILE_INFORMATION", profileInformation);

		policyInformation.put("TRIP_CATEGORY", "PER");

		DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, false,
						false);
		this.assertNotNull(request);

		assertEquals("ENR", request.getString(DISPLAY_TYPE_PATH));
		assertEquals("HIP", request.getString(HIGHLIGHT_OPTION_PATH));
		assertEquals("Z01QXR", request.getString(PROFILE_RECLOG_PATH));
		assertEquals("T", request.getString(PROFILE_TYPE_PATH));
		assertEquals("PER", request.getString(TRIP_REASON_PATH));
	}

	/**
	 * The forward-scan strategy on the input, with PLUS_DATE_RANGE 10, reuses option type SEV. Its
	 * argument is read with getInteger, so it must stay the integer 10 rather than become text.
	 */
	public void testBuildAPIDataMapForwardScan() {

		m_input.put("LOOKUP_STRATEGY", "FIRST_UNIT_WITH_RESULTS");
		m_input.put("PLUS_DATE_RANGE", 10);

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);

		this.assertFalse(request.isEmpty());

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(dmReq.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		this.assertEquals("SEV", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
		this.assertEquals(Integer.valueOf(10), dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getInteger("arguments"));
	}

	/**
	 * Nulls four of the fields. The remaining fixtures are overwritten when setUp runs for the
	 * next test.
	 */
	@Override
	public void tearDown() {
		m_APIv2Request = null;
		m_input = null;
		m_passengerMap = null;
		m_globalPreferences = null;
	}

	/**
	 * STAFF_AVAILABILITY is read from the input map, not the preferences, and must produce RED
	 * with argument EST.
	 */
	public void testStaffAvailability() {

		m_input.remove("STAFF_AVAILABILITY");
		m_input.put("STAFF_AVAILABILITY", Boolean.TRUE);

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferences, m_passengerMap, true,
						false);

		this.assertFalse(request.isEmpty());

		final DataMap dmReq =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"requestSection");

		this.assertFalse(dmReq.isEmpty());

		this.assertTrue(dmReq.isThere("availabilityOptions"));
		this.assertEquals("RED", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("type"));
		this.assertEquals("EST", dmReq.getDataMap("availabilityOptions")
				.getAsDataList("optionInfo").getDataMapAt(0)
				.getString("arguments"));
	}

	/**
	 * Runs on bare maps: the input holds only B_DATE, the preferences are empty, and the passenger
	 * map has an empty discount card map and an empty traveller list. With no assertions, the test
	 * passes as long as buildAPIDataMap throws nothing on this sparse input.
	 */
	@Test
	public void testBuildAPIDataMapFFDiscountCard() {

		final DataMap passengerMap = new DataMap();
		final DataMap input = new DataMap();
		input.put("B_DATE", new Date());

		passengerMap.put("LIST_FREQUENT_FLYER_DISCOUNT_CARD", new DataMap());
		passengerMap.put("LIST_TRAVELLER", new DataList());

		m_APIv2Request.buildAPIDataMap(input, new DataMap(), passengerMap, false, false);
	}

	/**
	 * Custom test with CLID
	 */
	public void testBuildAPIDataWithCLIDInfo() {

		// With the CLID preferences, frequentTraveller is read as a list and its first entry
		// checked. The card there must be LH, with a referenceType of 2 instead of a priorityCode.
		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferencesWithCLID, m_passengerMapFF,
						true, false);

		this.assertTrue(request.getDataMap("PoweredAir_MultiAvailability").isThere(
				"frequentTraveller"));
		final DataMap dmff =
				request.getDataMap("PoweredAir_MultiAvailability")
						.getAsDataList("frequentTraveller").getDataMapAt(0);

		this.assertEquals("Abonnes",
				dmff.getDataMap("travellerDetails").getDataMap("paxDetails")
						.getString("surname"));
		this.assertEquals("LH", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("carrier"));
		this.assertEquals("LH1234567899123", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("number"));
		this.assertEquals("2", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("referenceType"));
	}

	/**
	 * Turning on SD_AVAIL_BY_FF_INFO with the CLID preferences changes the layout. The AF card
	 * fills frequentTravellerDetails, and the LH card moves to index 0 of
	 * otherFrequentTravellerDetails, keeping referenceType 2.
	 */
	public void testBuildAPIDataWithCLIDAndFFInfo() {
		m_globalPreferencesWithCLID.remove("SD_AVAIL_BY_FF_INFO");
		m_globalPreferencesWithCLID.put("SD_AVAIL_BY_FF_INFO", Boolean.TRUE);

		final DataMap request =
				m_APIv2Request.buildAPIDataMap(m_input, m_globalPreferencesWithCLID, m_passengerMapFF,
						true, false);

		this.assertTrue(request.getDataMap("PoweredAir_MultiAvailability").isThere(
				"frequentTraveller"));
		final DataMap dmff =
				request.getDataMap("PoweredAir_MultiAvailability").getDataMap(
						"frequentTraveller");

		this.assertEquals("Abonnes",
				dmff.getDataMap("travellerDetails").getDataMap("paxDetails")
						.getString("surname"));

		this.assertEquals("AF", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("carrier"));

		this.assertEquals("900719454", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("number"));
		this.assertEquals("0", dmff.getDataMap("travelleridentification")
				.getDataMap("frequentTravellerDetails")
				.getString("priorityCode"));

		this.assertEquals("LH", dmff.getDataMap("travelleridentification")
				.getAsDataList("otherFrequentTravellerDetails").getDataMapAt(0)
				.getString("carrier"));
		this.assertEquals("LH1234567899123", dmff.getDataMap("travelleridentification")
				.getAsDataList("otherFrequentTravellerDetails").getDataMapAt(0)
				.getString("number"));
		this.assertEquals("2", dmff.getDataMap("travelleridentification")
				.getAsDataList("otherFrequentTravellerDetails").getDataMapAt(0)
				.getString("referenceType"));
	}

}
