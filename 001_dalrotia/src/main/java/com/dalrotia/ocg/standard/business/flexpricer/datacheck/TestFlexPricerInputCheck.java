/*
 * Unit tests that run FlexPricerInputCheck.doCheck on request DataMaps and assert whether the
 * check passes, plus which error and sub-error numbers end up in the ErrorList. The requests come
 * from inline XML or from package XML files. setUp installs a FakeDatabaseHandler as the global
 * DatabaseFacade, with canned rows for location lookups and for the event procedure, and loads
 * global lists and parameters into a MockSiteContext. Each test then calls one or more configure
 * methods, which attach that site context to a MockFlexPricerContext and add parameters. It then
 * builds a request, moves its dates relative to the current clock, constructs the checker and
 * calls doCheck. The date helpers rewrite LIST_DESTINATION entries in place, so one request can be
 * reused across several scenarios.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.flexpricer.builders.TestFlexPricerEntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Unit tests for FlexPricerInputCheck.
 */
public class TestFlexPricerInputCheck {

	/**
	 * Site context shared by every flex pricer context built in a test. setUp creates it, and each
	 * configure method adds parameters without clearing earlier ones, so a later put of the same
	 * key overrides the earlier value.
	 */
	private MockSiteContext m_siteContext;

	/**
	 * Buffer that each request builder reassigns before appending, so no XML carries over from one
	 * builder call to the next.
	 */
	private StringBuffer sb = null;
	/**
	 * Parser created in setUp with fixed boolean options. Every inline builder turns its XML into
	 * a DataMap through it and keeps only the RESPONSE element.
	 */
	private XML2DMParser xml2DataMap = null;
	/**
	 * Checker under test. It is rebuilt before each doCheck call and is always constructed with
	 * the same request that doCheck then receives.
	 */
	private FlexPricerInputCheck flexPricerInputCheck = null;
	/**
	 * Fake handler that setUp fills with canned rows, each registered against a procedure name and
	 * an argument array.
	 */
	private FakeDatabaseHandler fakeDatabase = null;
	/**
	 * Context passed to every checker. configureContext updates the instance built in setUp, while
	 * the ATC/OWC, NAS and rebooking configure methods replace it with a new instance, so settings
	 * made on the old instance do not reach checkers built afterwards.
	 */
	private MockFlexPricerContext flexPricerContext = null;

	/**
	 * Procedure name the four location rows are registered under. Each lookup key is the language
	 * GB, a location code and four fixed flags.
	 */
	public static final String CITY_NAME_RESOLVING_PROCEDURE = "PXGetAirLocationFromName";

	/**
	 * Nine-column rows returned by the fake location lookup: airport, city, region and country as
	 * code/name pairs, then a single-letter last column. Missing regions hold the text NULL, not a
	 * Java null. Index 8, the last column, is what setUp maps to FACILITYCODE.
	 */
	static String cityNames[][] = { { "SYD", "Kingsford Smith", "SYD", "Sydney", "NS", "New South Wales", "AU", "Australia", "A" },
			{ "CDG", "Charles De Gaulle", "PAR", "Paris", "NULL", "NULL", "FR", "France", "A" },
			{ "LHR", "Heathrow", "LON", "London", "NULL", "NULL", "GB", "United Kingdom", "A" },
			{ "BOS", "Logan International", "BOS", "Boston", "MA", "Massachusetts", "US", "USA", "A" }, };

	/**
	 * Runs before every test and rebuilds all shared state: the site context, a flex pricer
	 * context, the parser, and the fake database that is installed globally.
	 */
	@Before
	public void setUp() throws TransformationException {

		String site = "Site";
		String language = "GB";
		// Site and language here must agree with the GB first argument of the fake location keys
		// and the Site first argument of the event key.
		m_siteContext = new MockSiteContext(site, language);

		final DataList listFeature = new DataList();

		// Initial flow signature built from named constants with an empty feature list.
		// configureContext later replaces it on this same context.
		final FlowSignature flowSignature = new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY,
				FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING, listFeature);

		flexPricerContext = new MockFlexPricerContext(site, language, flowSignature);

		// The seven boolean options are passed as they stand; every builder relies on them
		// producing the map shape that doCheck reads.
		xml2DataMap = new XmlToDataMapParser(true, false, false, false, true, true, false);

		// prepare Database mock
		fakeDatabase = new FakeDatabaseHandler(null);
		// Installs the fake as the process-wide facade, so code that reaches the database through
		// DatabaseFacade gets the canned rows. Because setUp runs per test, each test starts with
		// a freshly filled fake.
		DatabaseFacade.setDatabaseFacade(fakeDatabase);
		// Column-name map handed along with each result set.
		HashMap<String, Integer> nameToInt = new HashMap<String, Integer>();
		// FACILITYCODE points at index 8, the last entry of every cityNames row.
		nameToInt.put("FACILITYCODE", 8);
		// One canned row per location used by the three-part and complex requests: SYD, CDG, LHR
		// and BOS. NCE, which appears in the NAS and city-pair requests, has no row registered
		// here.
		fakeDatabase.setResult(CITY_NAME_RESOLVING_PROCEDURE, new String[] { "GB", "SYD", "N", "N", "Y", "N" }, new Object[][] { cityNames[0] },
				nameToInt);

		fakeDatabase.setResult(CITY_NAME_RESOLVING_PROCEDURE, new String[] { "GB", "CDG", "N", "N", "Y", "N" }, new Object[][] { cityNames[1] },
				nameToInt);

		fakeDatabase.setResult(CITY_NAME_RESOLVING_PROCEDURE, new String[] { "GB", "LHR", "N", "N", "Y", "N" }, new Object[][] { cityNames[2] },
				nameToInt);

		fakeDatabase.setResult(CITY_NAME_RESOLVING_PROCEDURE, new String[] { "GB", "BOS", "N", "N", "Y", "N" }, new Object[][] { cityNames[3] },
				nameToInt);

		// set event stored procedure.
		fakeDatabase.setResult("PSGetSiteEventCFF", new String[] { "Site", "tradeFair", "M" },
				new Object[][] { { "Site", "tradeFair", "M", "AUDOM", "82211" } });

		// Global lists the check can read from the site context by name: fare family effective
		// dates, traveller types and event setup rows.
		m_siteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES", buildCFFGlobalList());
		m_siteContext.putStoreProc("SL_TRAVELLER_TYPE_LIST", buildTravellerTypeGlobalList());
		// The event list uses the same name as the procedure registered on the fake database just
		// above.
		m_siteContext.putStoreProc("PSGetSiteEventCFF", buildEventGlobalList());
		// Stored as a Boolean here; testDoCriteriaCheck overwrites it with the string true.
		m_siteContext.putParameter("SITE_LH_EVENT_ENABLED", true);
		// Integer limit of 6. Every inline request here carries a single ADT traveller.
		m_siteContext.putParameter("SITE_MAX_PTCS_NUMBER", 6);
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_3elements(String pricingType) throws TransformationException, ClassCastException {
		// Builds a three-leg request: SYD to CDG, LHR to SYD, then BOS to LHR. The day ranges use
		// qualifier C with values 1, 1 and 3. It carries one adult and the given PRICING_TYPE,
		// which the tests pass as O or I. Every caller replaces the fixed B_DATE values through
		// setDateInRequest_3elements before calling doCheck.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// first itinerary part
		sb.append("  <LIST_DESTINATION>");
		// Twelve-digit timestamp in the same yyyyMMddHHmm form that createDynamicDate produces; it
		// is overwritten before any check.
		sb.append("    <B_DATE>200707011017</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>SYD</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>200707051017</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>SYD</E_LOCATION>");
		sb.append("    <B_LOCATION>LHR</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>200707201017</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		// The third leg starts with range value 3. The first four error scenarios in the 7155 test
		// change only the first two legs, so they keep this value.
		sb.append("      <VALUE>3</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>LHR</E_LOCATION>");
		sb.append("    <B_LOCATION>BOS</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>M</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		// The argument is concatenated unescaped, so it must be plain text without XML special
		// characters or parsing fails.
		sb.append("  <PRICING_TYPE>" + pricingType + "</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		// CFF set holding only -ALL-, which is one of the codes in the effective-dates global list
		// loaded in setUp.
		sb.append("  <LIST_CFF_SET>");
		sb.append("    <PANEL_TYPE>A</PANEL_TYPE>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  </LIST_CFF_SET>");
		sb.append("</RESPONSE>");
		// Parses the whole document and returns the map under RESPONSE; the earlier null
		// assignment only matters if parsing throws.
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * Builds the data map request_ event.
	 * 
	 * @return the data map
	 * @throws ClassCastException
	 *             the class cast exception
	 * @throws TransformationException
	 *             the transformation exception
	 */
	private DataMap buildDataMapRequest_Event() throws TransformationException, ClassCastException {
		// Same three-leg shape as the plain builder, but with dates 60, 67 and 74 days ahead and
		// PRICING_TYPE I. It adds a second fare family entry with EVENT_FAMILY tradeFair and
		// REQUESTED_CABIN M criteria, matching the Site, tradeFair, M arguments registered for
		// PSGetSiteEventCFF in setUp.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// first itinerary part
		sb.append("  <LIST_DESTINATION>");
		// Dates relative to now keep the request in the future whenever the test runs.
		// testDoCriteriaCheck still moves them to 10, 15 and 20 days ahead.
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>SYD</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>SYD</E_LOCATION>");
		sb.append("    <B_LOCATION>LHR</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(74) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>3</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>LHR</E_LOCATION>");
		sb.append("    <B_LOCATION>BOS</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>M</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>I</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("  <LIST_CFF_SET>");
		sb.append("    <PANEL_TYPE>A</PANEL_TYPE>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		// Unlike the -ALL- entry before it, this entry has criteria and no CODE element.
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <LIST_CRITERIA>");
		sb.append("        <QUALIFIER>EVENT_FAMILY</QUALIFIER>");
		sb.append("        <VALUE>tradeFair</VALUE>");
		sb.append("      </LIST_CRITERIA>");
		sb.append("      <LIST_CRITERIA>");
		sb.append("        <QUALIFIER>REQUESTED_CABIN</QUALIFIER>");
		sb.append("        <VALUE>M</VALUE>");
		sb.append("      </LIST_CRITERIA>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  </LIST_CFF_SET>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @param request
	 */
	private void updateBDateInItinerary(DataMap request, int destNum, Date date) {
		// format the given day and append a fixed 12:00 time
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		// Only year, month and day are kept; the Date's own clock time is dropped.
		String dateString = dateFormat.format(date);
		// Appending 1200 gives twelve digits, the same length as the yyyyMMddHHmm values
		// elsewhere. For example, eight date digits plus 1200 reads as noon on that day.
		dateString = dateString + "1200";
		// destNum is zero-based. 0, 1 and 2 address the first, second and third LIST_DESTINATION
		// entries.
		updateListDestinationTag(request, destNum, "B_DATE", dateString);
	}

	/**
	 * Writes one tag into the destNum-th LIST_DESTINATION entry of the request in place. destNum
	 * must be below the list size, since no bound is checked here.
	 */
	private void updateListDestinationTag(DataMap request, int destNum, String tag, Object value) {
		DataList listDest = request.getAsDataList("LIST_DESTINATION");
		DataMap destinatioDm = listDest.getDataMapAt(destNum);
		destinatioDm.put(tag, value);
	}

	/**
	 * Sets the DATE_RANGE qualifier and value for one leg, changing the request that later doCheck
	 * calls read. The int is stored as its decimal string, so 6 becomes "6", like the text values
	 * in the built XML.
	 */
	private void updateListDestinationDateRangeTag(DataMap request, int destNum, String qualifier, int value) {
		DataList listDest = request.getAsDataList("LIST_DESTINATION");
		DataMap destinatioDm = listDest.getDataMapAt(destNum);
		DataMap dateRangeDM = destinatioDm.getDataMap("DATE_RANGE");
		// A leg parsed without DATE_RANGE gets a new map instead of failing on null.
		if (dateRangeDM == null) {
			dateRangeDM = new DataMap();
		}
		dateRangeDM.put("QUALIFIER", qualifier);
		dateRangeDM.put("VALUE", String.valueOf(value));
		// Putting the map back is what attaches a newly created map. For an existing map, it
		// stores the same object again.
		destinatioDm.put("DATE_RANGE", dateRangeDM);
	}

	/**
	 * @return
	 * @throws TransformationException
	 * @throws ClassCastException
	 */
	private DataList buildCFFGlobalList() throws TransformationException, ClassCastException {
		// initialisation of Global List for Site
		DataList cFFEffectiveDatesGL = new DataList();
		// Each row is a code, a start timestamp and an end timestamp in yyyyMMdd HH:mm:ss:SSS
		// text. The list gets rows for -ALL- and AUDOM with identical timestamps, and the -WRONG-
		// code used by the invalid-CFF requests appears in none.
		String cFF = "-ALL-";
		String startDate = "20040618 00:00:00:000";
		String endDate = "20200101 00:00:00:000";
		DataList cFFEffectiveDate = new DataList();
		cFFEffectiveDate.add(0, cFF);
		cFFEffectiveDate.add(1, startDate);
		cFFEffectiveDate.add(2, endDate);

		String cFF2 = "AUDOM";
		String startDate2 = "20040618 00:00:00:000";
		String endDate2 = "20200101 00:00:00:000";
		DataList cFFEffectiveDate2 = new DataList();
		cFFEffectiveDate2.add(0, cFF2);
		cFFEffectiveDate2.add(1, startDate2);
		cFFEffectiveDate2.add(2, endDate2);

		// Positional adds: this row goes in at index 0, then the AUDOM row below is also inserted
		// at index 0 and the second AUDOM row at index 1.
		cFFEffectiveDatesGL.add(0, cFFEffectiveDate);

		cFFEffectiveDate = new DataList();
		cFF = "AUDOM";
		cFFEffectiveDate.add(0, cFF);
		cFFEffectiveDate.add(1, startDate);
		cFFEffectiveDate.add(2, endDate);
		cFFEffectiveDatesGL.add(0, cFFEffectiveDate);
		cFFEffectiveDatesGL.add(1, cFFEffectiveDate2);
		return cFFEffectiveDatesGL;
	}

	/**
	 * Builds the event global list.
	 * 
	 * @return the data list
	 */
	private DataList buildEventGlobalList() {
		// initialisation of Global List for Site
		// siteCode, eventFamily, cabinCode, CFF, corporateCode

		DataList eventSetupGL = new DataList();
		// Single-element arrays, so exactly one setup row is built, with index 0 of each array
		// becoming one column. The family is stored here in lower case.
		String[] sitecode = { "Site" };
		String[] eventFamily = { "tradefair" };
		String[] cabinCode = { "M" };
		String[] cFFs = { "AUDOM" };
		String[] corporateCode = { "82211" };
		DataList all = new DataList();

		all.add(0, sitecode[0]);
		all.add(1, eventFamily[0]);
		all.add(2, cabinCode[0]);
		all.add(3, cFFs[0]);
		all.add(4, corporateCode[0]);

		// The row goes in as a nested list at position 0, the same row-of-columns shape as the
		// other global lists.
		eventSetupGL.add(0, all);

		return eventSetupGL;
	}

	/**
	 * Test do criteria check.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCriteriaCheck() throws TransformationException, ClassCastException {
		// configureContext must run before the checker is built, because it attaches the site
		// context and the flow signature to flexPricerContext.
		configureContext();
		ErrorList errorList = new ErrorList();
		DataMap request = buildDataMapRequest_Event();
		// Replaces the Boolean set in setUp with the string true for this test only.
		m_siteContext.putParameter("SITE_LH_EVENT_ENABLED", "true");
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);

		DataMap outputDataMap = new DataMap();
		// Moves the three event dates to 10, 15 and 20 days ahead. The next two lines set the
		// third date to 20 days again from a new clock reading.
		setDateInRequest_3elements(request);
		// 20 days in milliseconds is 20*24*60*60*1000 = 1,728,000,000, computed in int arithmetic.
		// That fits under Integer.MAX_VALUE (2,147,483,647), whereas 25 days (2,160,000,000) would
		// wrap without a long operand.
		Date nowPlus20Days = new Date(System.currentTimeMillis() + 20 * 24 * 60 * 60 * 1000);
		updateBDateInItinerary(request, 2, nowPlus20Days);

		// Success means doCheck returns true and error 10211 is not in the list.
		boolean b = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		Assert.assertTrue("datacheck should succeed", b);
		Assert.assertTrue("No error should be created", !errorList.isThere(10211));
	}

	/**
	 * @return
	 */
	private DataList buildTravellerTypeGlobalList() {
		// initialisation of Global List for Site
		DataList travellerTypeGL = new DataList();
		// Parallel arrays: row i holds type[i], name[i] and bool[i], so ADT pairs with N and CHD
		// with Y.
		String[] type = { "ADT", "CHD" };
		String[] name = { "Adult", "Child" };
		String[] bool = { "N", "Y" }; // N for Adult, Y for Child
		// Each row is a three-column list added at its own index, giving two rows in type order.
		for (int index = 0; index < type.length; index++) {
			DataList travelTypeList = new DataList();
			travelTypeList.add(0, type[index]);
			travelTypeList.add(1, name[index]);
			travelTypeList.add(2, bool[index]);
			travellerTypeGL.add(index, travelTypeList);
		}
		return travellerTypeGL;
	}

	/**
	 * Test do check_error10930.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_error10930() throws TransformationException, ClassCastException {
		configureContext();
		ErrorList errorList = new ErrorList();
		// Same three-leg itinerary and dates as the itiMode test, which passes; only PRICING_TYPE
		// differs, O here instead of I.
		DataMap request = buildDataMapRequest_3elements("O");
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();
		setDateInRequest_3elements(request);
		Date nowPlus20Days = new Date(System.currentTimeMillis() + 20 * 24 * 60 * 60 * 1000);
		updateBDateInItinerary(request, 2, nowPlus20Days);
		// With O, doCheck must return false and record 10211. The sub-error is not checked.
		Assert.assertTrue("datacheck should fail", !(flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap)));
		Assert.assertTrue("Error 10930 should be raised", errorList.isThere(10211));
	}

	/**
	 * Test do check_cplx - Complex Itinerary - Itinerary valid.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_cplxItinerary_itiMode_noError19030() throws TransformationException, ClassCastException {
		configureContext();
		ErrorList errorList = new ErrorList();
		DataMap request = buildDataMapRequest_3elements("I");
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();
		setDateInRequest_3elements(request);
		Date nowPlus20Days = new Date(System.currentTimeMillis() + 20 * 24 * 60 * 60 * 1000);
		updateBDateInItinerary(request, 2, nowPlus20Days);
		Assert.assertTrue("datacheck should succeed", flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap));
		Assert.assertTrue("No error should be created", !errorList.isThere(10211));
	}

	/**
	 * Test do check_cplx - range in days.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_cplxItinerary_itiMode_Error7155() throws TransformationException, ClassCastException {
		configureContext();
		DataMap request = buildDataMapRequest_3elements("I");
		DataMap outputDataMap = new DataMap();
		// One request and one output map are mutated and reused for every scenario below. Each
		// scenario sets only the legs it names, so other legs keep their last values.
		setDateInRequest_3elements(request);

		// valid range
		testAndAssertDataCheckOk(request, outputDataMap);
		// Leg 0 becomes M 6 while legs 1 and 2 stay C 1 and C 3; this still passes.
		updateListDestinationDateRangeTag(request, 0, "M", 6);
		testAndAssertDataCheckOk(request, outputDataMap);
		// Leg 0 becomes P 6 with the other legs unchanged; this still passes.
		updateListDestinationDateRangeTag(request, 0, "P", 6);
		testAndAssertDataCheckOk(request, outputDataMap);

		// range too wide => error expected
		updateListDestinationDateRangeTag(request, 0, "C", 4);
		// Leg 0 is now C 4 with legs 1 and 2 at C 1 and C 3. The check must fail with 7155 and
		// sub-error 9091.
		testAndAssertError(request, outputDataMap, 7155, 9091);

		// cumulated days in ITIs > 6 and no ALL-TIME for ITIs containing days
		// ranges
		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 6);
		// Ranges are now C 3, C 6 and C 3, since leg 2 has not been touched since parsing.
		// Expected result is again 7155 / 9091.
		testAndAssertError(request, outputDataMap, 7155, 9091);

		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "C", 7);
		// Ranges C 3, C 3, C 7; the third leg alone exceeds the configured 7.
		testAndAssertError(request, outputDataMap, 7155, 9091);

		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "P", 9);
		// Ranges C 3, C 3, P 9.
		testAndAssertError(request, outputDataMap, 7155, 9091);

		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "M", 9);
		// Ranges C 3, C 3, M 9.
		testAndAssertError(request, outputDataMap, 7155, 9091);

		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "M", 7);
		// Ranges C 3, C 3, M 7.
		testAndAssertError(request, outputDataMap, 7155, 9091);

		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "P", 7);
		// Ranges C 3, C 3, P 7. This is the last 7155 case; the other qualifiers at value 7 also
		// failed above.
		testAndAssertError(request, outputDataMap, 7155, 9091);
	}

	/**
	 * Test do check_cplx - range in months.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_cplxItinerary_itiMode_Error7156() throws TransformationException, ClassCastException {
		configureContext();
		DataMap request = buildDataMapRequest_3elements("I");
		DataMap outputDataMap = new DataMap();
		// All three legs get dates 10, 15 and 20 days ahead before any scenario runs. Every
		// scenario below sets all three ranges explicitly.
		setDateInRequest_3elements(request);

		// OK for less than 7 days in ITIs that contain only days range
		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "C", 1);
		// Ranges C 3, C 3, C 1 pass. Compare the failing C 3, C 3, C 3 below, where only the third
		// value changes from 1 to 3.
		testAndAssertDataCheckOk(request, outputDataMap);

		// abritrary one ITI having dates range and the rest days range OK
		updateListDestinationDateRangeTag(request, 0, "P", 6);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "C", 1);
		// Ranges P 6, C 3, C 1 pass.
		testAndAssertDataCheckOk(request, outputDataMap);

		updateListDestinationDateRangeTag(request, 0, "P", 6);
		updateListDestinationDateRangeTag(request, 1, "M", 6);
		updateListDestinationDateRangeTag(request, 2, "C", 1);
		// Ranges P 6, M 6, C 1 pass.
		testAndAssertDataCheckOk(request, outputDataMap);

		// calculated range too wide => error expected
		// all days range values
		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "C", 3);
		updateListDestinationDateRangeTag(request, 2, "C", 3);
		// Ranges C 3, C 3, C 3 must fail with 7156 and sub-error 9090.
		testAndAssertError(request, outputDataMap, 7156, 9090);

		// all months range values
		updateListDestinationDateRangeTag(request, 0, "P", 6);
		updateListDestinationDateRangeTag(request, 1, "P", 6);
		updateListDestinationDateRangeTag(request, 2, "M", 6);
		// Ranges P 6, P 6, M 6 fail with 7156 / 9090.
		testAndAssertError(request, outputDataMap, 7156, 9090);

		updateListDestinationDateRangeTag(request, 0, "M", 5);
		updateListDestinationDateRangeTag(request, 1, "M", 6);
		updateListDestinationDateRangeTag(request, 2, "M", 6);
		// Ranges M 5, M 6, M 6 fail with 7156 / 9090.
		testAndAssertError(request, outputDataMap, 7156, 9090);

		// one month range and the other days range
		updateListDestinationDateRangeTag(request, 0, "C", 3);
		updateListDestinationDateRangeTag(request, 1, "P", 6);
		updateListDestinationDateRangeTag(request, 2, "M", 6);
		// Ranges C 3, P 6, M 6 fail with 7156 / 9090.
		testAndAssertError(request, outputDataMap, 7156, 9090);
	}

	/**
	 * Test and assert data check ok.
	 * 
	 * @param request
	 */
	private void testAndAssertDataCheckOk(DataMap request, DataMap outputDataMap) {
		ErrorList errorList;
		// A fresh ErrorList and a fresh checker per scenario keep errors from earlier scenarios
		// out of this one. The output map is the caller's and is shared across its scenarios.
		errorList = new ErrorList();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		// Only the boolean is asserted; any errors recorded alongside a true result are not
		// examined.
		Assert.assertTrue("datacheck should not fail", flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap));
	}

	/**
	 * Test and assert error.
	 * 
	 * @param request
	 * @param error
	 * @param suberror
	 */
	private void testAndAssertError(DataMap request, DataMap outputDataMap, int error, int suberror) {
		ErrorList errorList;
		// A new ErrorList per call means isThere sees only errors from this doCheck run.
		errorList = new ErrorList();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		// The result must be false, not merely an error being present.
		Assert.assertTrue("datacheck should fail", !(flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap)));
		// The whole error list is put in the message, to show what was raised instead.
		Assert.assertTrue("Error " + error + " should be raised but got " + errorList, errorList.isThere(error));
		// This runs only after the isThere assertion has passed, so getError is asked only for an
		// error known to be present.
		Assert.assertTrue("Sub-Error " + suberror + " should be associated to error " + error, errorList.getError(error).getSubError().getNumber() == suberror);
	}

	/**
	 * Test do check_OWC_PBC.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_error10933_SupportTripType_C() throws TransformationException, ClassCastException {
		// Only the ATC/OWC configuration is applied, with SITE_ATC_FP_ALLOW_OWC false. None of
		// configureContext's complex-itinerary parameters are set for this test.
		configureContextForATCOWC(false);
		ErrorList errorList = new ErrorList();

		// Round trip between NCE and CDG with pricing type C, booking type 1, initial product 0
		// and feature 6.
		DataMap request = buildDataMapRequest_PricingByCityPair();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);

		// Expects error 7103 with sub-error 9007 and a false result.
		Assert.assertTrue("ERROR_TRIP_TYPE_NOT_AUTHORISED is returned", errorList.isThere(7103));
		Assert.assertTrue("Error 9007 should be raised", errorList.getError(7103).getSubError().getNumber() == 9007);
		Assert.assertFalse(returnValue);
	}

	/**
	 * Adds the surface, date span and complex-itinerary limits to the site context and attaches it
	 * to the setUp flexPricerContext. It then swaps that context's flow signature for a new one on
	 * which only the booking type is set.
	 */
	private void configureContext() {
		m_siteContext.putParameter("SITE_FP_MAX_NUM_SURFACE", new Integer(10));//$NON-NLS-1$
		m_siteContext.putParameter("SITE_CMP_DATE_IN_GMT", new Boolean(true));
		m_siteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H11");//$NON-NLS-1$
		// Later NAS or rebooking configuration overwrites this value with D500.
		m_siteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "D50"); //$NON-NLS-1$
		// The 7 here is the limit that the range scenarios in the 7155 and 7156 tests run against.
		m_siteContext.putParameter("SITE_FP_CPLX_MAX_RANGE", new Integer(7));//$NON-NLS-1$
		m_siteContext.putParameter("SITE_FP_CPLX_MAX_ITI_CAL", new Integer(256));
		m_siteContext.putParameter("SITE_FP_COMPLEX_ITINERARY", new Boolean(true));
		m_siteContext.putParameter("SITE_MAX_NUM_DIFF_CITY", new Integer(50));
		m_siteContext.putParameter("SITE_ALLOW_EXCLUDED_ROUTE", new Boolean(true));
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(50));
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(50));
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DIFF_CITY", new Integer(50));
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DEST", new Integer(50));

		m_siteContext.putResource(1000, "AAAA");//$NON-NLS-1$
		// Must precede the checker construction in each test, which all callers do.
		flexPricerContext.setSiteContext(m_siteContext);

		// set the flow signature to the FlowSignature unit test object
		FlowSignature fs = new FlowSignature();
		fs.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
		flexPricerContext.setFlowSignature(fs);
	}

	/**
	 * Moves the first two itinerary dates to 10 and 15 days from now.
	 */
	private void setDateInRequest_2elements(DataMap request) {
		// 10 days is 864,000,000 ms and 15 days is 1,296,000,000 ms, both within int range. The
		// request must have at least two LIST_DESTINATION entries.
		Date nowPlus10Days = new Date(System.currentTimeMillis() + 10 * 24 * 60 * 60 * 1000);
		Date nowPlus15Days = new Date(System.currentTimeMillis() + 15 * 24 * 60 * 60 * 1000);
		// Each leg gets the noon form from updateBDateInItinerary.
		updateBDateInItinerary(request, 0, nowPlus10Days);
		updateBDateInItinerary(request, 1, nowPlus15Days);
	}

	/**
	 * Moves the three itinerary dates to 10, 15 and 20 days from now.
	 */
	private void setDateInRequest_3elements(DataMap request) {
		// Sets legs 0 and 1 first, then leg 2 to 20 days ahead. The request must have at least
		// three legs.
		setDateInRequest_2elements(request);
		Date nowPlus20Days = new Date(System.currentTimeMillis() + 20 * 24 * 60 * 60 * 1000);
		updateBDateInItinerary(request, 2, nowPlus20Days);
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_invalidCFF_1() throws TransformationException, ClassCastException {
		// Two-leg request, SYD to CDG and LHR to SYD, each with day range C 3. Its CFF set lists
		// the unknown code -WRONG- before -ALL-.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// first itinerary part
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>200707011017</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>3</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>SYD</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>200707051017</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>3</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>SYD</E_LOCATION>");
		sb.append("    <B_LOCATION>LHR</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>M</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>I</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("  <LIST_CFF_SET>");
		sb.append("    <PANEL_TYPE>A</PANEL_TYPE>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		// -WRONG- is absent from the effective-dates global list loaded in setUp.
		sb.append("      <CODE>-WRONG-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  </LIST_CFF_SET>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_invalidCFF_2() throws TransformationException, ClassCastException {
		// Same two legs as buildDataMapRequest_invalidCFF_1 with the two CFF codes swapped. Both
		// tests expect 7110, which shows the result does not depend on where the unknown code
		// sits.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// first itinerary part
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>200707011017</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>3</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>SYD</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>200707051017</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>3</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>SYD</E_LOCATION>");
		sb.append("    <B_LOCATION>LHR</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>M</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>I</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("  <LIST_CFF_SET>");
		sb.append("    <PANEL_TYPE>A</PANEL_TYPE>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-WRONG-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  </LIST_CFF_SET>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * Test do check_error9911_1.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 * @throws IOException
	 */
	@Test
	public void testDoCheck_error9911_1() throws TransformationException, ClassCastException, IOException {
		configureContext();
		// Set before configureContextForNAS; that method keeps m_siteContext, so this parameter
		// survives the context switch.
		m_siteContext.putParameter("SITE_FP_ALLOW_CCP_IN_OWD", new Boolean(true));
		// Replaces flexPricerContext. Parameters configureContext put on m_siteContext remain, and
		// SITE_MAX_AIR_DATE_SPAN goes from D50 to D500.
		configureContextForNAS(false);
		ErrorList errorList = new ErrorList();

		// Loads the award request from an XML file found through the TestFlexPricerEntityBuilder
		// class.
		DataMap request = ExtendedTestCase.readDataMapFromXmlPackageFile("FlexPricerAwardInputDM.xml", TestFlexPricerEntityBuilder.class);

		// replace the fixed dates of the file with dates one and two weeks from now
		DataList listDestinationFromGeneratedMap = request.getDataList("LIST_DESTINATION");
		// The list is detached and rebuilt entry by entry with new dates.
		request.remove("LIST_DESTINATION");
		// The L suffix makes the product long: 7*24*60*60*1000 = 604,800,000 ms.
		Long nextWeek = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L;
		// SimpleDateFormat treats the digits 0000 as literal text, so the result is yyyyMMdd
		// followed by four zeros, i.e. midnight.
		String todayPlusOneWeek = new SimpleDateFormat("yyyyMMdd0000").format(new Date(nextWeek.longValue()));
		String todayPlusTwoWeeks = new SimpleDateFormat("yyyyMMdd0000").format(new Date(nextWeek.longValue() + 7 * 24 * 60 * 60 * 1000L));
		for (int i = 0; i < listDestinationFromGeneratedMap.size(); i++) {
			DataMap temp = listDestinationFromGeneratedMap.getDataMapAt(i);
			String dateValue = temp.getString("B_DATE");
			// The date is removed first and put back only for the two fixed values the file holds.
			// An entry with any other value would be re-added without B_DATE.
			temp.remove("B_DATE");
			if (dateValue.equals("201209010000")) {
				temp.put("B_DATE", todayPlusOneWeek);
			}
			if (dateValue.equals("201209100000")) {
				temp.put("B_DATE", todayPlusTwoWeeks);
			}
			// Re-adds each entry under LIST_DESTINATION in the order it was read.
			request.add("LIST_DESTINATION", temp);
		}

		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		// Expects error 4004 with sub-error 9911 and a false result.
		Assert.assertTrue(errorList.isThere(4004));
		Assert.assertTrue("Error 9911 should be raised", errorList.getError(4004).getSubError().getNumber() == 9911);
		Assert.assertFalse(returnValue);
	}

	/**
	 * Test do check_error9911_2.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 * @throws IOException
	 */
	@Test
	public void testDoCheck_error9911_2() throws TransformationException, ClassCastException, IOException {
		// Rebooking configuration without OWD. The request keeps IS_UPSELL_IN_OWC because true is
		// passed below.
		configureContextForRebooking(false);
		ErrorList errorList = new ErrorList();

		DataMap request = buildDataMapRequest_RebookingFlow(true);
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		Assert.assertTrue("Database Error 4004 should be raised", errorList.isThere(4004));
		// Same 4004 / 9911 pair as the award test, reached through the rebooking request instead.
		Assert.assertTrue("Error 9911 should be raised", errorList.getError(4004).getSubError().getNumber() == 9911);
		Assert.assertFalse(returnValue);
	}

	/**
	 * Test do check_error9020_1.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_error9020_1() throws TransformationException, ClassCastException {
		configureContext();
		ErrorList errorList = new ErrorList();

		DataMap request = buildDataMapRequest_invalidCFF_1();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		// Dates are moved after the checker is constructed but before doCheck, on the same request
		// object.
		setDateInRequest_2elements(request);
		boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		// Only error 7110 and the false result are asserted; no sub-error is checked.
		Assert.assertTrue("Error 9020 should be raised", errorList.isThere(7110));
		Assert.assertTrue(!returnValue);
	}

	/**
	 * Test do check_error9020_2.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_error9020_2() throws TransformationException, ClassCastException {
		configureContext();
		ErrorList errorList = new ErrorList();

		DataMap request = buildDataMapRequest_invalidCFF_2();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		setDateInRequest_2elements(request);
		boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		Assert.assertTrue("Error 9020 should be raised", errorList.isThere(7110));
		Assert.assertTrue(!returnValue);
	}

	/**
	 * Test do check_noerrorITIExpected.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_ITIN_fromInput() throws TransformationException, ClassCastException {
		// NAS configuration only; configureContext is not called, so the complex-itinerary
		// parameters are absent.
		configureContextForNAS(false); // OWD NOT set
		ErrorList errorList = new ErrorList();

		DataMap request = buildDataMapRequest_ITIN_fromInput();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		final boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		// Must pass with no error 4004.
		Assert.assertFalse("Database Error 4004 should not be raised", errorList.isThere(4004));
		Assert.assertTrue(returnValue);
	}

	/**
	 * Test do check_error9902_NO_ComplexClassic.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_error9902_NO_ComplexClassic() throws TransformationException, ClassCastException {
		configureContext();
		configureContextForNAS(false);
		ErrorList errorList = new ErrorList();

		// Pricing type C with no OWC_DUAL_FLOW_SEQUENCE and no LIST_CFF_SET. It must fail with
		// 4004 and sub-error 9902.
		DataMap request = buildDataMapRequest_Complex_PBC_Classic();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		final boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		Assert.assertTrue("Database Error 4004 should be raised", errorList.isThere(4004));
		Assert.assertTrue("Error 9902 should be raised", errorList.getError(4004).getSubError().getNumber() == 9902);
		Assert.assertFalse(returnValue);
	}

	/**
	 * Test do check_NO_error9902_ComplexOpenJaw.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_NO_error9902_ComplexOpenJaw() throws TransformationException, ClassCastException {
		configureContext();
		configureContextForNAS(false);
		ErrorList errorList = new ErrorList();

		// Same legs and pricing type as the classic request, plus OWC_DUAL_FLOW_SEQUENCE 1 and a
		// LIST_CFF_SET. This variant must pass without error 4004.
		DataMap request = buildDataMapRequest_Complex_PBC_OpenJaw();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		final boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		Assert.assertFalse("Database Error 4004 should not be raised", errorList.isThere(4004));
		Assert.assertTrue(returnValue);
	}

	/**
	 * Test do check_error9904_NO_LightFareFamily.
	 * 
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	@Test
	public void testDoCheck_error9904_NO_LightFareFamily() throws TransformationException, ClassCastException {
		configureContextForNAS(false);
		ErrorList errorList = new ErrorList();

		// NAS-only configuration. The light fare family request must fail with 4004 and sub-error
		// 9904.
		DataMap request = buildDataMapRequest_LightFareFamily();
		flexPricerInputCheck = new FlexPricerInputCheck(request, flexPricerContext);
		DataMap outputDataMap = new DataMap();

		final boolean returnValue = flexPricerInputCheck.doCheck(request, errorList, m_siteContext, outputDataMap);
		Assert.assertTrue("Database Error 4004 should be raised", errorList.isThere(4004));
		Assert.assertTrue("Error 9904 should be raised", errorList.getError(4004).getSubError().getNumber() == 9904);
		Assert.assertFalse(returnValue);
	}

	/***********************************************************************************************
	 * Configuration Settings
	 **********************************************************************************************/

	private void configureContextForATCOWC(boolean is_ATC_OWC) {
		// Builds a new flex pricer context for the ATC/OWC test, sets whether OWC is allowed, and
		// reattaches the shared site context.
		String site = "Site"; //$NON-NLS-1$
		String language = "GB"; //$NON-NLS-1$

		final DataList listFeature = new DataList();
		DataMap feature = new DataMap();
		feature.put("CODE", new Integer(6));

		// Flow signature built from raw integers 0, 0 and 1 rather than the named constants used
		// in setUp.
		final FlowSignature flowSignature = new FlowSignature(new Integer(0), new Integer(0), new Integer(1), listFeature);
		// Replaces flexPricerContext, so anything set on the previous instance, such as
		// configureContext's flow signature, is lost.
		flexPricerContext = new MockFlexPricerContext(site, language, flowSignature);

		// Wrapped as a Boolean from the argument; the only caller passes false.
		m_siteContext.putParameter("SITE_ATC_FP_ALLOW_OWC", new Boolean(is_ATC_OWC));
		flexPricerContext.setSiteContext(m_siteContext);
	}

	/**
	 * @param feature_OWD
	 */
	private void configureContextForNAS(boolean feature_OWD) {
		// Builds a new context whose flow signature lists feature 16, optionally 2, and adds
		// NAS-related date and miles parameters to the shared site context.
		String site = "Site"; //$NON-NLS-1$
		String language = "GB"; //$NON-NLS-1$

		final DataList listFeature = new DataList();
		DataMap feature = new DataMap();
		// Feature 16 is always added; feature 2 only when feature_OWD is true, and every caller
		// here passes false.
		feature.put("CODE", new Integer(16));
		listFeature.add(feature);

		// OWD Feature
		if (feature_OWD) {
			DataMap feature2 = new DataMap();
			feature2.put("CODE", new Integer(2));
			listFeature.add(feature2);
		}

		// Flow signature integers 0, 1, 0 together with the feature list built above.
		final FlowSignature flowSignature = new FlowSignature(new Integer(0), new Integer(1), new Integer(0), listFeature);
		flexPricerContext = new MockFlexPricerContext(site, language, flowSignature);

		m_siteContext.putParameter("SITE_FP_ALLOW_RETURN", new Boolean(true));
		m_siteContext.putParameter("SITE_CMP_DATE_IN_GMT", new Boolean(true));
		m_siteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H11");//$NON-NLS-1$
		// Overwrites the D50 from configureContext when both are called, as in the 9911 award test
		// and both 9902 tests.
		m_siteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "D500"); //$NON-NLS-1$
		m_siteContext.putParameter("SITE_ALLOW_PUBLISH_MILES", new Boolean(true));
		m_siteContext.putParameter("SITE_PUBLISH_MILES_AIRLIN", new Boolean(true));
		m_siteContext.putParameter("SITE_MIGRATION_1AXML", Boolean.TRUE);
		m_siteContext.putParameter("SITE_FP_MAX_DATE_RANGE", new Integer(7));
		// Attaches the site context to the new instance; without this the replaced context would
		// have none.
		flexPricerContext.setSiteContext(m_siteContext);
	}

	/**
	 * @param feature_OWD
	 */
	private void configureContextForRebooking(boolean feature_OWD) {

		// Builds a new context with feature 6, optionally 2, and puts both the complex-itinerary
		// and the date-span parameters on the site context, so rebooking tests need not call
		// configureContext.
		String site = "Site"; //$NON-NLS-1$
		String language = "GB"; //$NON-NLS-1$

		final DataList listFeature = new DataList();
		DataMap feature = new DataMap();
		feature.put("CODE", new Integer(6));
		listFeature.add(feature);

		// OWD Feature
		if (feature_OWD) {
			DataMap feature2 = new DataMap();
			feature2.put("CODE", new Integer(2));
			listFeature.add(feature2);
		}

		// Flow signature integers 0, 1, 1, which differ from the NAS signature only in the last
		// value.
		final FlowSignature flowSignature = new FlowSignature(new Integer(0), new Integer(1), new Integer(1), listFeature);
		flexPricerContext = new MockFlexPricerContext(site, language, flowSignature);

		// Repeats configureContext's parameters so this configuration stands on its own.
		m_siteContext.putParameter("SITE_FP_MAX_NUM_SURFACE", new Integer(10));
		m_siteContext.putParameter("SITE_CMP_DATE_IN_GMT", new Boolean(true));
		m_siteContext.putParameter("SITE_FP_CPLX_MAX_RANGE", new Integer(7));
		m_siteContext.putParameter("SITE_FP_CPLX_MAX_ITI_CAL", new Integer(256));
		m_siteContext.putParameter("SITE_FP_COMPLEX_ITINERARY", new Boolean(true));
		m_siteContext.putParameter("SITE_MAX_NUM_DIFF_CITY", new Integer(50));
		m_siteContext.putParameter("SITE_ALLOW_EXCLUDED_ROUTE", new Boolean(true));
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(50));
		m_siteContext.putParameter("SITE_FP_MAX_CITY_FOR_DATE", new Integer(50));
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DIFF_CITY", new Integer(50));
		m_siteContext.putParameter("SITE_FP_MAX_NUM_DEST", new Integer(50));

		m_siteContext.putResource(1000, "AAAA");//$NON-NLS-1$

		m_siteContext.putParameter("SITE_FP_ALLOW_RETURN", new Boolean(true));//$NON-NLS-1$
		m_siteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H11");//$NON-NLS-1$
		m_siteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "D500"); //$NON-NLS-1$
		m_siteContext.putParameter("SITE_FP_MAX_DATE_RANGE", new Integer(7));
		// Autoboxed to an Integer, the same type as the explicit new Integer calls around it.
		m_siteContext.putParameter("SITE_ATC_FP_MAX_DAT_RANGE", 7);
		// CCP in OWD
		m_siteContext.putParameter("SITE_FP_ALLOW_CCP_IN_OWD", new Boolean(true));

		// Done last, after every parameter is on the site context.
		flexPricerContext.setSiteContext(m_siteContext);
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_OWD_fromInput() throws TransformationException, ClassCastException {
		// Round trip NCE to CDG and back, 60 and 67 days ahead, with PRICING_TYPE O, trip type R,
		// a top-level -ALL- fare family and feature 16 in the request flow signature.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// OWD
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>NCE</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>NCE</E_LOCATION>");
		sb.append("    <B_LOCATION>CDG</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");

		// new prelookup part
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");

		sb.append("  <TRIP_TYPE>R</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>O</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>16</CODE>"); // NAS=16
		sb.append("    </LIST_FEATURE>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_OWD_fromFlowSignature() throws TransformationException, ClassCastException {
		// Same legs and dates as buildDataMapRequest_OWD_fromInput, but with pricing type C and a
		// request flow signature listing features 2 and 16.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// OWD
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>NCE</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>NCE</E_LOCATION>");
		sb.append("    <B_LOCATION>CDG</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		// new prelookup part
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>R</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>C</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>2</CODE>"); // OWD=2
		sb.append("    </LIST_FEATURE>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>16</CODE>"); // NAS=16
		sb.append("    </LIST_FEATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @return
	 * @throws TransformationException
	 * @throws ClassCastException
	 */
	private DataMap buildDataMapRequest_ITIN_fromInput() throws TransformationException, ClassCastException {
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// First or Only Itinerary part
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>NCE</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>NCE</E_LOCATION>");
		sb.append("    <B_LOCATION>CDG</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		// new prelookup part
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>R</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>I</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>16</CODE>"); // NAS=16
		sb.append("    </LIST_FEATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");

		// The CFF set is what this request adds over the OWD builders.
		sb.append("  <LIST_CFF_SET>");// ITI
		sb.append("    <PANEL_TYPE>A</PANEL_TYPE>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  </LIST_CFF_SET>");

		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_Complex_PBC_Classic() throws TransformationException, ClassCastException {
		// Two legs, SYD to CDG then LHR to SYD, 60 and 67 days ahead, with trip type M, pricing
		// type C, feature 16, and only the top-level -ALL- fare family.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// classic
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>SYD</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>SYD</E_LOCATION>");
		sb.append("    <B_LOCATION>LHR</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		// new prelookup part
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>M</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>C</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>16</CODE>"); // NAS=16
		sb.append("    </LIST_FEATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_Complex_PBC_OpenJaw() throws TransformationException, ClassCastException {
		// Same legs, dates and pricing type as the classic builder, plus OWC_DUAL_FLOW_SEQUENCE
		// and a LIST_CFF_SET.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");
		// OWC_DUAL_FLOW_SEQUENCE 1 is one of the two additions that turn the failing classic
		// request into this passing one.
		sb.append("  <OWC_DUAL_FLOW_SEQUENCE>1</OWC_DUAL_FLOW_SEQUENCE>");

		// first itinerary part
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>SYD</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>SYD</E_LOCATION>");
		sb.append("    <B_LOCATION>LHR</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		// new prelookup part
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>M</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>C</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>16</CODE>"); // NAS=16
		sb.append("    </LIST_FEATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");

		sb.append("  <LIST_CFF_SET>");
		sb.append("    <PANEL_TYPE>A</PANEL_TYPE>");
		sb.append("    <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("    </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  </LIST_CFF_SET>");

		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_LightFareFamily() throws TransformationException, ClassCastException {
		// Round trip NCE to CDG and back with pricing type C, OWC_DUAL_FLOW_SEQUENCE 1, feature 16
		// and two LIST_LIGHT_FARE_FAMILY entries, and no LIST_CFF_SET.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		sb.append("  <OWC_DUAL_FLOW_SEQUENCE>1</OWC_DUAL_FLOW_SEQUENCE>");

		// classic
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>NCE</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>NCE</E_LOCATION>");
		sb.append("    <B_LOCATION>CDG</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <TRIP_TYPE>R</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>C</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>16</CODE>"); // NAS=16
		sb.append("    </LIST_FEATURE>");
		sb.append("    <BOOKING_TYPE>0</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>1</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");

		// light fare families
		sb.append("  <LIST_LIGHT_FARE_FAMILY>");
		// Both light fare family entries carry identical values, including the short name.
		sb.append("   <SHORT_NAME>TESTFF1</SHORT_NAME>");
		sb.append("   <FARE_PUBLISHING_CARRIER>QF</FARE_PUBLISHING_CARRIER>");
		sb.append("   <TYPE_OF_FARE>0</TYPE_OF_FARE>");
		sb.append("   <FARE_CLASS>NSXO</FARE_CLASS>");
		sb.append("   <FARE_FAMILY_COMBINABILITY>true</FARE_FAMILY_COMBINABILITY>");
		sb.append("   <HIERARCHY>10</HIERARCHY>");
		sb.append("   <COLOR_CODE>#FFFFEE</COLOR_CODE>");
		sb.append("   <BRAND_NAME>My fare family</BRAND_NAME>");
		sb.append("  </LIST_LIGHT_FARE_FAMILY>");
		sb.append("  <LIST_LIGHT_FARE_FAMILY>");
		sb.append("   <SHORT_NAME>TESTFF1</SHORT_NAME>");
		sb.append("   <FARE_PUBLISHING_CARRIER>QF</FARE_PUBLISHING_CARRIER>");
		sb.append("   <TYPE_OF_FARE>0</TYPE_OF_FARE>");
		sb.append("   <FARE_CLASS>NSXO</FARE_CLASS>");
		sb.append("   <FARE_FAMILY_COMBINABILITY>true</FARE_FAMILY_COMBINABILITY>");
		sb.append("   <HIERARCHY>10</HIERARCHY>");
		sb.append("   <COLOR_CODE>#FFFFEE</COLOR_CODE>");
		sb.append("   <BRAND_NAME>My fare family</BRAND_NAME>");
		sb.append("  </LIST_LIGHT_FARE_FAMILY>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @return
	 * @throws ClassCastException
	 * @throws TransformationException
	 */
	private DataMap buildDataMapRequest_PricingByCityPair() throws TransformationException, ClassCastException {
		// Round trip NCE to CDG and back with pricing type C and a request flow signature of
		// booking type 1, initial product 0 and feature 6.
		DataMap ret = null;

		sb = new StringBuffer(); // SSBR xml request
		sb.append("<RESPONSE>");

		// classic
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(60) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>CDG</E_LOCATION>");
		sb.append("    <B_LOCATION>NCE</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");
		sb.append("  <LIST_DESTINATION>");
		sb.append("    <B_DATE>" + createDynamicDate(67) + "</B_DATE>");
		sb.append("    <DATE_RANGE>");
		sb.append("      <QUALIFIER>C</QUALIFIER>");
		sb.append("      <VALUE>1</VALUE>");
		sb.append("    </DATE_RANGE>");
		sb.append("    <E_LOCATION>NCE</E_LOCATION>");
		sb.append("    <B_LOCATION>CDG</B_LOCATION>");
		sb.append("    <B_ANY_TIME>true</B_ANY_TIME>");
		sb.append("  </LIST_DESTINATION>");

		sb.append("  <PRICE_IN_EURO>false</PRICE_IN_EURO>");
		sb.append("  <LIST_TRAVELLER>");
		sb.append("    <TRAVELLER_TYPE>");
		sb.append("      <CODE>ADT</CODE>");
		sb.append("    </TRAVELLER_TYPE>");
		sb.append("    <TITLE>MR</TITLE>");
		sb.append("    <LAST_NAME>Phil</LAST_NAME>");
		sb.append("    <IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>");
		sb.append("    <FIRST_NAME>Tester</FIRST_NAME>");
		sb.append("    <AWARD_ACCOUNT>");
		sb.append("    </AWARD_ACCOUNT>");
		sb.append("    <HAS_INFANT>false</HAS_INFANT>");
		sb.append("  </LIST_TRAVELLER>");
		sb.append("  <LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("      <CODE>-ALL-</CODE>");
		sb.append("  </LIST_COMMERCIAL_FARE_FAMILY>");
		sb.append("  <TRIP_TYPE>R</TRIP_TYPE>");
		sb.append("  <DISPLAY_TYPE>1</DISPLAY_TYPE>");
		sb.append("  <SITE>QFD</SITE>");
		sb.append("  <PRICING_TYPE>C</PRICING_TYPE>");
		sb.append("  <FLOW_SIGNATURE>");
		sb.append("    <BOOKING_TYPE>1</BOOKING_TYPE>");
		sb.append("    <INITIAL_PRODUCT>0</INITIAL_PRODUCT>");
		sb.append("    <TRANSACTION>0</TRANSACTION>");
		sb.append("    <LIST_FEATURE>");
		sb.append("     <CODE>6</CODE>");
		sb.append("    </LIST_FEATURE>");
		sb.append("  </FLOW_SIGNATURE>");
		sb.append("  <LANGUAGE>GB</LANGUAGE>");
		sb.append("</RESPONSE>");
		ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

		return ret;
	}

	/**
	 * @param isUpsellInOWC
	 * @return
	 * @throws TransformationException
	 * @throws IOException
	 */
	private DataMap buildDataMapRequest_RebookingFlow(boolean isUpsellInOWC) throws TransformationException, IOException {
		// Reads the rebooking request from an XML file found through the
		// TestFlexPricerEntityBuilder class.
		DataMap request = ExtendedTestCase.readDataMapFromXmlPackageFile("FlexPricerRebookingFlowInputDM.xml", TestFlexPricerEntityBuilder.class);
		// Make the request with/without Flag IS_UPSELL_IN_OWC
		if (!isUpsellInOWC) {
			// With false, the flag is removed so the request goes out without it; the only caller
			// passes true.
			request.remove("IS_UPSELL_IN_OWC");
		}
		// Moves the first two legs to 10 and 15 days ahead, so the file needs at least two
		// LIST_DESTINATION entries.
		setDateInRequest_2elements(request);
		return request;
	}

	/**
	 * Create a Date form today date till extraDays and in the format yyyyMMddHHmm
	 * 
	 * @param extraDays
	 * @return
	 */
	private String createDynamicDate(int extraDays) {
		String date = null;

		// A new GregorianCalendar starts at the current instant in the default time zone.
		Calendar nowPlusExtraDays = new GregorianCalendar();
		// Adding to DAY_OF_MONTH carries into month and year, so 60, 67 or 74 always lands that
		// many calendar days ahead, keeping the current time of day.
		nowPlusExtraDays.add(Calendar.DAY_OF_MONTH, extraDays);

		// The output has twelve digits, the same shape as the fixed B_DATE values in the XML
		// builders.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		date = sdf.format(nowPlusExtraDays.getTime());
		return date;
	}
}
