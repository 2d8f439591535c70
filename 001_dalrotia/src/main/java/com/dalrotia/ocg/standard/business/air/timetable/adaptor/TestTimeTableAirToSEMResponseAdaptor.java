/*
 * Unit tests for TimeTableAirToSEMResponseAdaptor that check two of its operations on hand-built
 * availability data: createProposedElementGroup, which turns flight segments into proposed
 * elements with days of operation and date periods, and verifyTimeTableData, which adds errors to
 * an ErrorList when a segment's OPERATIONAL_DAYS value is malformed. Before each test, setUp
 * builds a nested DataMap/DataList tree in the shared converter context, and m_listSegment keeps a
 * handle on the innermost segment list. Most tests then call initSegments to refill that list from
 * a parsed XML sample and overwrite chosen tags. Site time-span parameters are set on the mock
 * site context just before the group is created.
 */
package com.dalrotia.ocg.standard.business.air.timetable.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestriction;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.DaysOfOperation;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.common.time.Period;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.SimpleXmlToDataMap;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test works on the same chain: converter context, availability result, first availability,
 * first flight, segment list. The adaptor under test reads that data through the context it was
 * built with.
 */
public class TestTimeTableAirToSEMResponseAdaptor {

	private static Logger s_logger = LoggerFactory.getLogger(TestTimeTableAirToSEMResponseAdaptor.class);

	/**
	 * Created once per test instance in the constructor. The same object is passed to the
	 * adaptor's constructor and to every verifyTimeTableData call, so data placed in it is visible
	 * to both paths.
	 */
	private AirAvailabilityConverterContext m_converterContext;

	private TimeTableAirToSEMResponseAdaptor m_adaptor;

	/**
	 * Segment list of the first flight of the first availability entry. Tests and initSegments
	 * clear it and fill it in place, so the adaptor sees the changes without the tree being
	 * rebuilt.
	 */
	private DataList m_listSegment;

	/**
	 * Only the context is built here. Its availability result and the adaptor are built in setUp,
	 * which runs before every test.
	 */
	public TestTimeTableAirToSEMResponseAdaptor() {
		m_converterContext = new AirAvailabilityConverterContext();
	}

	@Before
	public void setUp() throws Exception {

		// The result map must be installed before the adaptor is constructed and before the
		// LIST_AVAILABILITY root is looked up through getAvailabilityResult below.
		m_converterContext.setAvailabilityResult(new DataMap());
		/*
		 * Adaptor under test
		 */
		m_adaptor = new TimeTableAirToSEMResponseAdaptor(m_converterContext);
		// The tests later cast getSiteContext() to MockSiteContext so they can call putParameter.
		// That cast only holds because a mock is installed here.
		m_adaptor.setSiteContext(new MockSiteContext());

		/*
		 * Setup the availability result structure root
		 */
		m_converterContext.getAvailabilityResult().put("LIST_AVAILABILITY", new DataList());

		/*
		 * Prepare a first "Availability" list entry
		 */
		DataList listAvailability = m_converterContext.getAvailabilityResult().getDataList("LIST_AVAILABILITY");
		// A single empty map becomes availability entry 0. The code below reaches it by index 0
		// with getDataMapAt.
		listAvailability.add(new DataMap());
		/*
		 * Prepare the list of this first Availability entry
		 */
		listAvailability.getDataMapAt(0).put("LIST_FLIGHT", new DataList());
		// The list is fetched back from the map rather than kept from the put call, so later calls
		// work on whatever instance the map returns for LIST_FLIGHT.
		DataList listFlights = listAvailability.getDataMapAt(0).getDataList("LIST_FLIGHT");
		// Flight 0 is the only flight unless a test adds more. createProposedElementGroup is
		// handed this LIST_FLIGHT list.
		listFlights.add(new DataMap());
		/*
		 * Prepare the list of this first Availability flight
		 */
		listFlights.getDataMapAt(0).put("LIST_SEGMENT", new DataList());

		// Kept as a field so tests can reach the innermost list directly instead of walking
		// availability, then flight, then segment each time.
		m_listSegment = listFlights.getDataMapAt(0).getDataList("LIST_SEGMENT");

	}

	@SuppressWarnings("unused")
    @Test
	public void testCreateSegmentInfo_DaysOfWeek() {
		// The departure date is the current time, so whether a segment falls inside the site's
		// time span depends on the span parameters set below, measured against today.
		Date departureDate = new Date();
		// Both XML sample segments get today as begin and end date and "135" as operational days.
		// The assertions expect digit 1 to be Monday, 3 Wednesday and 5 Friday, giving three days.
		initSegments(new Object[][] {
		// B_DATE,E_DATE,OPERATIONAL_DAYS
		        { "B_DATE", departureDate }, { "E_DATE", departureDate }, { "OPERATIONAL_DAYS", "135" } });
		// SITE_MAX_TTABL_TIME_SPAN
		// SITE_MIN_TTABL_TIME_SPAN
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MIN_TTABL_TIME_SPAN", "D-3");
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MAX_TTABL_TIME_SPAN", "D10");
		// The group is built from the LIST_FLIGHT list of availability entry 0, which holds the
		// one flight whose segments were just filled.
		ProposedElementGroup group = m_adaptor.createProposedElementGroup(m_converterContext.getAvailabilityResult()
				.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList("LIST_FLIGHT"));

		// The checks run for each proposed element and each of its segments. Every segment carries
		// the same OPERATIONAL_DAYS value, so each must yield the same day set.
		for (int elementIdx = 0; elementIdx < group.getProposedElementsSize(); elementIdx++) {
			AvailabilityElementInfo elementInfo = group.getProposedElementAt(elementIdx);
			for (int segmentIdx = 0; segmentIdx < elementInfo.getSegmentsSize(); segmentIdx++) {
				AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIdx);
				Assert.assertNotNull(segmentInfo.getOperationalConditions());
				DaysOfOperation daysOfOperations = segmentInfo.getOperationalConditions().getDaysOfOperation();

				Assert.assertNotNull(daysOfOperations);
				// The size check rules out extra days, and the seven containsDay checks then pin
				// down exactly which days are present.
				Assert.assertEquals(3, daysOfOperations.getDaysSize());
				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.MONDAY));
				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.WEDNESDAY));
				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.FRIDAY));

				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.TUESDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.THURSDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.SATURDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.SUNDAY));
			}
		}

		// Re-running initSegments replaces both segments with freshly parsed ones, so nothing from
		// the "135" run remains. "2467" is the exact complement: Tuesday, Thursday, Saturday and
		// Sunday.
		initSegments(new Object[][] {
		// B_DATE,E_DATE,OPERATIONAL_DAYS
		        { "B_DATE", departureDate }, { "E_DATE", departureDate }, { "OPERATIONAL_DAYS", "2467" } });
		// The group is rebuilt from the same LIST_FLIGHT list, which now holds the reset segments.
		// The earlier group object is not reused.
		group = m_adaptor.createProposedElementGroup(m_converterContext.getAvailabilityResult()
				.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList("LIST_FLIGHT"));

		for (int elementIdx = 0; elementIdx < group.getProposedElementsSize(); elementIdx++) {
			AvailabilityElementInfo elementInfo = group.getProposedElementAt(elementIdx);
			for (int segmentIdx = 0; segmentIdx < elementInfo.getSegmentsSize(); segmentIdx++) {
				AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIdx);
				Assert.assertNotNull(segmentInfo.getOperationalConditions());
				DaysOfOperation daysOfOperations = segmentInfo.getOperationalConditions().getDaysOfOperation();

				Assert.assertNotNull(daysOfOperations);
				Assert.assertEquals(4, daysOfOperations.getDaysSize());
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.MONDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.WEDNESDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.FRIDAY));

				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.TUESDAY));
				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.THURSDAY));
				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.SATURDAY));
				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.SUNDAY));
			}
		}

		// A single "7" is expected to give Sunday alone. This fixes the numbering as 1 for Monday
		// through 7 for Sunday, not a Sunday-first week.
		initSegments(new Object[][] {
		// B_DATE,E_DATE,OPERATIONAL_DAYS
		        { "B_DATE", departureDate }, { "E_DATE", departureDate }, { "OPERATIONAL_DAYS", "7" } });
		group = m_adaptor.createProposedElementGroup(m_converterContext.getAvailabilityResult()
				.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList("LIST_FLIGHT"));

		for (int elementIdx = 0; elementIdx < group.getProposedElementsSize(); elementIdx++) {
			AvailabilityElementInfo elementInfo = group.getProposedElementAt(elementIdx);
			for (int segmentIdx = 0; segmentIdx < elementInfo.getSegmentsSize(); segmentIdx++) {
				AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIdx);
				Assert.assertNotNull(segmentInfo.getOperationalConditions());
				DaysOfOperation daysOfOperations = segmentInfo.getOperationalConditions().getDaysOfOperation();

				Assert.assertNotNull(daysOfOperations);
				// Only SUNDAY is asserted present, and the size of 1 confirms no other day slipped
				// in.
				Assert.assertEquals(1, daysOfOperations.getDaysSize());
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.MONDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.WEDNESDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.FRIDAY));

				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.TUESDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.THURSDAY));
				Assert.assertFalse(daysOfOperations.containsDay(DayOfWeekEnum.SATURDAY));
				Assert.assertTrue(daysOfOperations.containsDay(DayOfWeekEnum.SUNDAY));
			}
		}
	}

	@SuppressWarnings("unused")
    @Test
	public void testCreateSegmentInfo_EffectivePeriod() {
		Date departureDate = new Date();
		// The twelve-character value is read as two six-digit dates. "010110" is expected as the
		// start, 1 January 2010, and "311210" as the end, 31 December 2010, in day, month,
		// two-digit-year order.
		initSegments(new Object[][] {
		// B_DATE,E_DATE,EFFECTIVE_PERIOD
		        { "B_DATE", departureDate }, { "E_DATE", departureDate }, { "EFFECTIVE_PERIOD", "010110311210" } });
		// SITE_MAX_TTABL_TIME_SPAN
		// SITE_MIN_TTABL_TIME_SPAN
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MIN_TTABL_TIME_SPAN", "D-3");
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MAX_TTABL_TIME_SPAN", "D10");

		// Same span parameters as the days-of-week test, so today's departure date is expected to
		// keep the segments and produce elements to check.
		ProposedElementGroup group = m_adaptor.createProposedElementGroup(m_converterContext.getAvailabilityResult()
				.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList("LIST_FLIGHT"));
		for (int elementIdx = 0; elementIdx < group.getProposedElementsSize(); elementIdx++) {
			AvailabilityElementInfo elementInfo = group.getProposedElementAt(elementIdx);
			for (int segmentIdx = 0; segmentIdx < elementInfo.getSegmentsSize(); segmentIdx++) {
				AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIdx);
				Assert.assertNotNull(segmentInfo.getOperationalConditions());
				// Only the first dates restriction is examined. It is expected to carry the
				// effective period parsed from EFFECTIVE_PERIOD.
				AirFareDatesRestriction dates = segmentInfo.getOperationalConditions().getDatesRestrictionAt(0);
				Assert.assertNotNull(dates);
				Period period = dates.getPeriod();
				Assert.assertNotNull(period);

				Calendar effective = period.getStart();
				Assert.assertNotNull(effective);

				Calendar discontinued = period.getEnd();
				Assert.assertNotNull(discontinued);

				Assert.assertEquals(2010, effective.get(Calendar.YEAR));
				// Calendar months are zero-based, so 0 here is January, matching the "01" in the
				// start date.
				Assert.assertEquals(0, effective.get(Calendar.MONTH));
				Assert.assertEquals(1, effective.get(Calendar.DATE));

				Assert.assertEquals(2010, discontinued.get(Calendar.YEAR));
				// Month 11 is December, matching "12" in the end part "311210".
				Assert.assertEquals(11, discontinued.get(Calendar.MONTH));
				Assert.assertEquals(31, discontinued.get(Calendar.DATE));

			}
		}

		// With only six characters there is a start date ("080808", 8 August 2008) and no end
		// date. The period's end is then expected to be null, not a default value.
		initSegments(new Object[][] {
		// B_DATE,E_DATE,EFFECTIVE_PERIOD
		        { "B_DATE", departureDate }, { "E_DATE", departureDate }, { "EFFECTIVE_PERIOD", "080808" } });
		group = m_adaptor.createProposedElementGroup(m_converterContext.getAvailabilityResult()
				.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList("LIST_FLIGHT"));
		for (int elementIdx = 0; elementIdx < group.getProposedElementsSize(); elementIdx++) {
			AvailabilityElementInfo elementInfo = group.getProposedElementAt(elementIdx);
			for (int segmentIdx = 0; segmentIdx < elementInfo.getSegmentsSize(); segmentIdx++) {
				AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIdx);
				Assert.assertNotNull(segmentInfo.getOperationalConditions());
				AirFareDatesRestriction dates = segmentInfo.getOperationalConditions().getDatesRestrictionAt(0);
				Assert.assertNotNull(dates);
				Period period = dates.getPeriod();
				Assert.assertNotNull(period);

				Calendar effective = period.getStart();
				Assert.assertNotNull(effective);

				Calendar discontinued = period.getEnd();
				// A missing end date must come out as null. Code that reads getEnd() on such
				// periods has to handle null.
				Assert.assertNull(discontinued);

				Assert.assertEquals(2008, effective.get(Calendar.YEAR));
				// Month 7 is August under zero-based Calendar months, matching the middle "08".
				Assert.assertEquals(7, effective.get(Calendar.MONTH));
				Assert.assertEquals(8, effective.get(Calendar.DATE));

			}
		}
	}

	@Test
	public void testVerifyTimeTableData_LIST_AVAILABILITY_1SEG_1234567_OK() {
		/*
		 * Nominal case 1234567
		 */
		m_listSegment.add(new DataMap());
		// This test does not use initSegments, so the segment map holds only OPERATIONAL_DAYS.
		// Verification is expected to find no error with just that tag present.
		DataMap segment = m_listSegment.getDataMapAt(0);
		segment.put("OPERATIONAL_DAYS", "1234567");
		ErrorList errorList = new ErrorList();
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);
		// Empties the list shared through the context after the check, so the segment added here
		// does not stay in the tree.
		m_listSegment.clear();
	}

	@Test
	public void testVerifyTimeTableData_LIST_AVAILABILITY_3SEG_1234567_OK() {
		/*
		 * Add some elements to compose a journey
		 */
		m_listSegment.clear();
		// Three bare segments, each carrying only "1234567", are expected to pass verification
		// together with no error.
		for (int segIdx = 0; segIdx < 3; segIdx++) {
			m_listSegment.add(new DataMap());
			DataMap segment = m_listSegment.getDataMapAt(segIdx);
			segment.put("OPERATIONAL_DAYS", "1234567");
		}
		ErrorList errorList = new ErrorList();
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);
	}

	@Test
	public void testVerifyTimeTableData_LIST_AVAILABILITY_3FLIGHT_x_3SEG_1234567_OK() {
		/*
		 * Add 2 more flights of 3 segments each
		 */
		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "1234567" } });
		// Flight 0 gets the two XML sample segments from initSegments. The loop below adds flights
		// 1 and 2 with three bare segments each, eight segments in all.
		DataList listAvailability = m_converterContext.getAvailabilityResult().getDataList("LIST_AVAILABILITY");
		DataList listFlights = listAvailability.getDataMapAt(0).getDataList("LIST_FLIGHT");
		// The loop starts at index 1 because flight 0 already exists from setUp. Each new flight
		// needs its own LIST_SEGMENT list put before segments are added to it.
		for (int flightIdx = 1; flightIdx < 3; flightIdx++) {
			listFlights.add(new DataMap());
			/*
			 * Prepare the segment list of this flight
			 */
			listFlights.getDataMapAt(flightIdx).put("LIST_SEGMENT", new DataList());
			// The list is read back from the new flight map at flightIdx, which matches the index
			// just added because the list grows by one each pass.
			DataList listSegment = listFlights.getDataMapAt(flightIdx).getDataList("LIST_SEGMENT");
			for (int segIdx = 0; segIdx < 3; segIdx++) {
				listSegment.add(new DataMap());
				DataMap segment = listSegment.getDataMapAt(segIdx);
				segment.put("OPERATIONAL_DAYS", "1234567");
			}

		}
		/*
		 * Verify
		 */
		ErrorList errorList = new ErrorList();
		// With every segment across the three flights valid, no error is expected. This shows that
		// extra flights in the same availability entry do not by themselves cause errors.
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);
		// Two removals at index 1 drop both added flights. After the first one, flight 2 shifts
		// down to index 1, so the second call removes it too, leaving only flight 0.
		listFlights.removeElementAt(1);
		listFlights.removeElementAt(1);
	}

	@Test
	public void testVerifyTimeTableData_LIST_AVAILABILITY_1SEG_1234567_Correct_Responses() {
		/*
		 * Correct responses
		 */
		ErrorList errorList = new ErrorList();
		// One ErrorList is reused for all six calls without clearing. Each count of 0 therefore
		// means none of the calls so far added an error, not just the latest one.
		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "1234567" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "D" } });
		// A lone "D" is accepted as a valid OPERATIONAL_DAYS value alongside digit strings.
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "1357" } });
		// Odd days "1357", even days "246" and single days "1" and "7" are also expected to verify
		// without error.
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "246" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "1" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "7" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

	}

	@Test
	public void testVerifyTimeTableData_LIST_AVAILABILITY_1SEG_1234567_InCorrect_Responses() {
		// Both XML sample segments carry the same bad value on each call, yet exactly one error is
		// expected per call. Verification is therefore expected to report once, not once per bad
		// segment.
		ErrorList errorList = new ErrorList();
		// "12345671" is eight characters with day 1 repeated. It is expected to be rejected even
		// though every character is a valid day digit.
		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "12345671" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		// The count is checked before the loop, so the loop below always inspects exactly that one
		// error.
		Assert.assertTrue(errorList.getElementCount() == 1);
		// Raw Iterator, so each element needs a cast. The fully qualified name is needed because a
		// bare "Error" would resolve to java.lang.Error, which is imported implicitly.
		for (Iterator errors = errorList.iterator(); errors.hasNext();) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) errors.next();
			// Every malformed value in this test is expected to produce the same error id, with
			// type "E".
			Assert.assertTrue(error.getErrorId() == 5129);
			Assert.assertTrue("E".equals(error.getErrorType()));
		}
		// Clearing is needed before the next case. Without it the count would grow to 2, 3 and so
		// on, and the equality-to-1 checks would fail.
		errorList.clear();

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "8900980" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 1);
		for (Iterator errors = errorList.iterator(); errors.hasNext();) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) errors.next();
			Assert.assertTrue(error.getErrorId() == 5129);
			Assert.assertTrue("E".equals(error.getErrorType()));
		}
		errorList.clear();

		// Letters are rejected whatever their case. "ABCDEFG" here and "abcdefg" next both produce
		// the single error.
		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "ABCDEFG" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 1);
		for (Iterator errors = errorList.iterator(); errors.hasNext();) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) errors.next();
			Assert.assertTrue(error.getErrorId() == 5129);
			Assert.assertTrue("E".equals(error.getErrorType()));
		}
		errorList.clear();

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "abcdefg" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 1);
		for (Iterator errors = errorList.iterator(); errors.hasNext();) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) errors.next();
			Assert.assertTrue(error.getErrorId() == 5129);
			Assert.assertTrue("E".equals(error.getErrorType()));
		}
		errorList.clear();

		// An empty OPERATIONAL_DAYS value is treated as malformed, not as "no days", and produces
		// the error.
		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 1);
		for (Iterator errors = errorList.iterator(); errors.hasNext();) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) errors.next();
			Assert.assertTrue(error.getErrorId() == 5129);
			Assert.assertTrue("E".equals(error.getErrorType()));
		}
		errorList.clear();

		// "D" is valid only on its own. Mixed with digits, either at the end ("123456D") or at the
		// start ("D123456"), it produces the error.
		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "123456D" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 1);
		for (Iterator errors = errorList.iterator(); errors.hasNext();) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) errors.next();
			Assert.assertTrue(error.getErrorId() == 5129);
			Assert.assertTrue("E".equals(error.getErrorType()));
		}
		errorList.clear();

		initSegments(new Object[][] {
		// OPERATIONAL_DAYS
		        { "OPERATIONAL_DAYS", "D123456" } });
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 1);
		for (Iterator errors = errorList.iterator(); errors.hasNext();) {
			com.dalrotia.ocg.standard.business.middleware.error.Error error = (com.dalrotia.ocg.standard.business.middleware.error.Error) errors.next();
			Assert.assertTrue(error.getErrorId() == 5129);
			Assert.assertTrue("E".equals(error.getErrorType()));
		}
		errorList.clear();
	}

	@Test
	public void testVerifyTimeTableData_LIST_RESPONSE_1SEG_1234567_Correct_Responses() {
		/*
		 * Correct responses on LIST_RESPONSE
		 */
		DataMap result = new DataMap();
		// This test builds its own tree with a LIST_RESPONSE root instead of the LIST_AVAILABILITY
		// root from setUp. It checks that valid values still give no error in that layout.
		result.put("LIST_RESPONSE", new DataList());
		DataList listResponse = result.getDataList("LIST_RESPONSE");
		listResponse.add(new DataMap());
		listResponse.add(new DataMap());
		DataList listAvailability = new DataList();

		// Both response entries hold the same listAvailability instance. The one segment below is
		// reachable through either response, and every change to it shows in both.
		listResponse.getDataMapAt(0).put("LIST_AVAILABILITY", listAvailability);
		listResponse.getDataMapAt(1).put("LIST_AVAILABILITY", listAvailability);
		// Only one availability entry, one flight and one segment are built, so each verify call
		// sees a single segment value.
		listAvailability.add(new DataMap()); //Only one entry for avail
		/*
		 * Prepare the list of this first Availability entry
		 */
		listAvailability.getDataMapAt(0).put("LIST_FLIGHT", new DataList());
		DataList listFlights = listAvailability.getDataMapAt(0).getDataList("LIST_FLIGHT");
		listFlights.add(new DataMap());//Only one entry for flight
		/*
		 * Prepare the list of this first Availability flight
		 */
		listFlights.getDataMapAt(0).put("LIST_SEGMENT", new DataList());
		DataList listSegment = listFlights.getDataMapAt(0).getDataList("LIST_SEGMENT");
		listSegment.add(new DataMap());
		DataMap segment = listSegment.getDataMapAt(0);
		// Replaces the result built in setUp. From here on, m_listSegment no longer belongs to the
		// tree the adaptor reads.
		m_converterContext.setAvailabilityResult(result);

		/*
		 * Tests
		 */
		ErrorList errorList = new ErrorList();
		// The segment map is edited in place between calls. Its OPERATIONAL_DAYS value is
		// overwritten each time, with no rebuild, and errorList keeps accumulating across the
		// calls.
		segment.put("OPERATIONAL_DAYS", "1234567");
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		segment.put("OPERATIONAL_DAYS", "D");
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		segment.put("OPERATIONAL_DAYS", "1357");
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		segment.put("OPERATIONAL_DAYS", "246");
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		segment.put("OPERATIONAL_DAYS", "1");
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

		segment.put("OPERATIONAL_DAYS", "7");
		m_adaptor.verifyTimeTableData(m_converterContext, errorList);
		Assert.assertTrue(errorList.getElementCount() == 0);

	}

	@Test
	public void testCreateProposedElementGroup_DATES_OK() {
		// Begin and end dates are set to now. Only the span parameters separate this test from the
		// KO test below.
		Date departureDate = new Date();
		initSegments(new Object[][] {
		// B_DATE,E_DATE
		        { "B_DATE", departureDate }, { "E_DATE", departureDate } });
		// SITE_MAX_TTABL_TIME_SPAN
		// SITE_MIN_TTABL_TIME_SPAN
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MIN_TTABL_TIME_SPAN", "D-3");
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MAX_TTABL_TIME_SPAN", "D10");

		// With span bounds "D-3" and "D10" and a departure date of now, exactly one proposed
		// element is expected. The flight is not filtered out.
		ProposedElementGroup group = m_adaptor.createProposedElementGroup(m_converterContext.getAvailabilityResult()
						.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList("LIST_FLIGHT"));

		Assert.assertTrue(group.getProposedElementsSize() == 1);

	}

	@Test
	public void testCreateProposedElementGroup_DATES_KO() {
		// Same segment setup as the OK test, so any difference in the result comes only from the
		// span parameters.
		Date departureDate = new Date();
		initSegments(new Object[][] {
		// B_DATE,E_DATE
		        { "B_DATE", departureDate }, { "E_DATE", departureDate } });
		// SITE_MAX_TTABL_TIME_SPAN
		// SITE_MIN_TTABL_TIME_SPAN
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MIN_TTABL_TIME_SPAN", "D10");
		((MockSiteContext) m_adaptor.getSiteContext()).putParameter("SITE_MAX_TTABL_TIME_SPAN", "D20");
		// With span bounds "D10" and "D20", a departure date of now is expected to be excluded,
		// leaving the group empty.
		ProposedElementGroup group = m_adaptor.createProposedElementGroup(m_converterContext.getAvailabilityResult()
				.getDataList("LIST_AVAILABILITY").getDataMapAt(0).getDataList("LIST_FLIGHT"));
		Assert.assertTrue(group.getProposedElementsSize() == 0);
	}

	/**
	 * This will generate from XML a DataMap holding two sample segments
	 * 
	 * @return the RESPONSE DataMap containing the LIST_SEGMENT entries
	 */
	private static DataMap getSegmentDataMap() {

	    // Two LIST_SEGMENT entries under RESPONSE. They differ in airline code, flight number,
	    // times, booking-class list, facilities and ITEM_ID. Both start with B_DATE and E_DATE
	    // "070709", which initSegments may overwrite.
	    StringBuffer xmlString = new StringBuffer().append("<RESPONSE>").append("<LIST_SEGMENT>").append("<B_DATE>070709</B_DATE>").append(
				"<E_DATE>070709</E_DATE>").append("<FLIGHT_TIME>0210</FLIGHT_TIME>")
				.append("<LIST_INDICATOR>D</LIST_INDICATOR>").append("<LIST_INDICATOR>ET</LIST_INDICATOR>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>J</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>C</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>D</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>I</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>Y</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>B</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>H</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>K</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>M</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>L</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>V</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>S</RBD>").append("</LIST_RBD>")
				.append("<LIST_RBD>").append("<STATUS>9</STATUS>").append("<RBD>G</RBD>").append("</LIST_RBD>")
				.append("<B_TERMINAL>").append("<TERMINAL>1</TERMINAL>").append("</B_TERMINAL>")
				.append("<B_TIME>0735</B_TIME>").append("<E_TIME>0845</E_TIME>").append("<E_LOCATION>").append(
						"<STATE_NAME>South Australia</STATE_NAME>").append("<COUNTRY_NAME>Australia</COUNTRY_NAME>")
				.append("<CITY_CODE>ADL</CITY_CODE>").append("<COUNTRY_CODE>AU</COUNTRY_CODE>").append(
						"<LOCATION_CODE>ADL</LOCATION_CODE>").append("<STATE_CODE>SA</STATE_CODE>").append(
						"<CITY_NAME>Adelaide</CITY_NAME>").append("<LOCATION_NAME>Adelaide</LOCATION_NAME>").append(
						"</E_LOCATION>").append("<NUMBER_OF_STOPS>0</NUMBER_OF_STOPS>").append("<B_LOCATION>").append(
						"<STATE_NAME>South Australia</STATE_NAME>").append("<COUNTRY_NAME>Australia</COUNTRY_NAME>")
				.append("<CITY_CODE>ADL</CITY_CODE>").append("<COUNTRY_CODE>AU</COUNTRY_CODE>").append(
						"<LOCATION_CODE>ADL</LOCATION_CODE>").append("<STATE_CODE>SA</STATE_CODE>").append(
						"<CITY_NAME>Adelaide</CITY_NAME>").append("<LOCATION_NAME>Adelaide</LOCATION_NAME>").append(
						"</B_LOCATION>").append("<AIRLINE>").append("<CODE>U2</CODE>").append("</AIRLINE>").append(
						"<FLIGHT_NUMBER>341</FLIGHT_NUMBER>").append("<E_TERMINAL>").append("<TERMINAL>5</TERMINAL>")
				.append("</E_TERMINAL>").append("<ITEM_ID>1</ITEM_ID>").append("<LIST_FACILITIES>").append(
						"<TYPE>1A</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>").append(
						"<TYPE>TLA</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>").append(
						"<TYPE>M</TYPE>").append("</LIST_FACILITIES>").append("</LIST_SEGMENT>").append(
						"<LIST_SEGMENT>").append("<B_DATE>070709</B_DATE>").append("<E_DATE>070709</E_DATE>").append(
						"<FLIGHT_TIME>0210</FLIGHT_TIME>").append("<LIST_INDICATOR>D</LIST_INDICATOR>").append(
						"<LIST_INDICATOR>ET</LIST_INDICATOR>").append("<LIST_RBD>").append("<STATUS>9</STATUS>")
				.append("<RBD>J</RBD>").append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>")
				.append("<RBD>C</RBD>").append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append(
						"<RBD>D</RBD>").append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append(
						"<RBD>M</RBD>").append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append(
						"<RBD>L</RBD>").append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append(
						"<RBD>V</RBD>").append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append(
						"<RBD>S</RBD>").append("</LIST_RBD>").append("<LIST_RBD>").append("<STATUS>9</STATUS>").append(
						"<RBD>G</RBD>").append("</LIST_RBD>").append("<B_TERMINAL>").append("<TERMINAL>1</TERMINAL>")
				.append("</B_TERMINAL>").append("<B_TIME>0732</B_TIME>").append("<E_TIME>0842</E_TIME>").append(
						"<E_LOCATION>").append("<STATE_NAME>South Australia</STATE_NAME>").append(
						"<COUNTRY_NAME>Australia</COUNTRY_NAME>").append("<CITY_CODE>ADL</CITY_CODE>").append(
						"<COUNTRY_CODE>AU</COUNTRY_CODE>").append("<LOCATION_CODE>ADL</LOCATION_CODE>").append(
						"<STATE_CODE>SA</STATE_CODE>").append("<CITY_NAME>Adelaide</CITY_NAME>").append(
						"<LOCATION_NAME>Adelaide</LOCATION_NAME>").append("</E_LOCATION>").append(
						"<NUMBER_OF_STOPS>0</NUMBER_OF_STOPS>").append("<B_LOCATION>").append(
						"<STATE_NAME>South Australia</STATE_NAME>").append("<COUNTRY_NAME>Australia</COUNTRY_NAME>")
				.append("<CITY_CODE>ADL</CITY_CODE>").append("<COUNTRY_CODE>AU</COUNTRY_CODE>").append(
						"<LOCATION_CODE>ADL</LOCATION_CODE>").append("<STATE_CODE>SA</STATE_CODE>").append(
						"<CITY_NAME>Adelaide</CITY_NAME>").append("<LOCATION_NAME>Adelaide</LOCATION_NAME>").append(
						"</B_LOCATION>").append("<AIRLINE>").append("<CODE>BA</CODE>").append("</AIRLINE>").append(
						"<FLIGHT_NUMBER>346</FLIGHT_NUMBER>").append("<E_TERMINAL>").append("<TERMINAL>5</TERMINAL>")
				.append("</E_TERMINAL>").append("<ITEM_ID>2</ITEM_ID>").append("<LIST_FACILITIES>").append(
						"<TYPE>1A</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>").append(
						"<TYPE>LSA</TYPE>").append("</LIST_FACILITIES>").append("<LIST_FACILITIES>").append(
						"<TYPE>M</TYPE>").append("</LIST_FACILITIES>").append("</LIST_SEGMENT>").append("</RESPONSE>");

		// Each call parses the XML again, so every caller gets its own new maps. Changes made by
		// one initSegments call cannot carry over into the next.
		SimpleXmlToDataMap parser = new SimpleXmlToDataMap();
		DataMap map = parser.process(xmlString.toString());
		// The caller takes the repeated LIST_SEGMENT tags from this RESPONSE map as a single
		// DataList via getDataList.
		return map.getDataMap("RESPONSE");
	}

	/**
	 * Replaces the segments of the first flight by the XML sample segments and
	 * sets the given tags on each of them.
	 * 
	 * @param data
	 *            pairs of tag name and value to put into every segment
	 */
	@SuppressWarnings("unchecked")
    private void initSegments(Object[][] data) {
		// Clearing first makes each call start from exactly the two sample segments, with no
		// leftovers from an earlier setup or test step.
		m_listSegment.clear();

		/* Add new element cloned from XML sample */
		m_listSegment.addAll(getSegmentDataMap().getDataList("LIST_SEGMENT"));
		/* Now update tag value accordingly */
		for (Iterator segments = m_listSegment.iterator(); segments.hasNext();) {
			// The loop walks the segments as held in m_listSegment, so the tags are written into
			// the maps the adaptor will read.
			DataMap segment = (DataMap) segments.next();
			for (int tagIdx = 0; tagIdx < data.length; tagIdx++) {
				// Each row is a tag name and value pair. The name is cast to String, and the value
				// is stored as given, which may be a Date (as for B_DATE) or a String. A tag
				// already in the sample, such as B_DATE "070709", is overwritten.
				segment.put((String) data[tagIdx][0], data[tagIdx][1]);
			}
		}
	}
}
