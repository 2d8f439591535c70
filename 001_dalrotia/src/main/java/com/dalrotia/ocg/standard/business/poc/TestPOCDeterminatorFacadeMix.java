/*
 * Unit tests for POCDeterminatorFacade that run its real computePOC on a Mockito mock whose lookup
 * methods are stubbed, and reach its private date-comparison strategies through reflection. Each
 * scenario test reads an XML package resource into a DataMap, converts its AirAvailabilityInput
 * entry to an AvailabilityInput with AirToSemInputConverterImpl, and calls computePOC with a null
 * SiteContext. It then checks that the returned list holds a POCUpdate built by createPOCUpdate,
 * or that the list is empty. The strategy tests build booked and requested dates from one Calendar
 * and assert the -1, 0 or 1 result. Calendar months are zero-based, so 9 is October and 10 is
 * November 2013.
 */
package com.dalrotia.ocg.standard.business.poc;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingElementInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedTransportationElementHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.booking.BookingElementInfoHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PocPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PocSource;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.standard.business.air.availability.converter.AirToSemInputConverterImpl;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.LocationHelper;
import com.dalrotia.ocg.standard.business.poc.daterange.DateRange;
import com.dalrotia.ocg.standard.business.poc.daterange.RequestedDateRange;
import com.dalrotia.ocg.standard.business.poc.daterange.RequestedDateRangeFactory;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * Test the implementation of the POCDeterminatorFacade
 */
public class TestPOCDeterminatorFacadeMix {

	/**
	 * Mock rebuilt before every test by initialization, so stubs never leak between tests;
	 * computePOC and the reflectively invoked datesStrategy run against it.
	 */
	POCDeterminatorFacade pocmock;

	/**
	 * Stubs the facade's environment lookups so computePOC can run without a real site
	 * configuration. computePOC is set to call the real method, and any stubbed method it calls on
	 * this instance gets the canned answers below. Facade methods left unstubbed return Mockito
	 * defaults (null, false, 0).
	 */
	@Before
	public void initialization() throws POCDeterminatorException {
		pocmock = Mockito.mock (POCDeterminatorFacade.class);

		// Identity stub: returns the Date argument (index 1) unchanged, so no GMT shift is applied
		// and the expected dates in the tests can be written in plain local Calendar time. Because
		// anyObject also matches null, a null LocalToGMTDateService still reaches this answer.
		Mockito.when(pocmock.adjustForGMT((LocalToGMTDateService) Matchers.anyObject(), (Date) Matchers.anyObject(), Matchers.anyString())).thenAnswer(new Answer<Date>() {
			@Override
			public Date answer(InvocationOnMock invocation) throws Throwable {
				Object[] args = invocation.getArguments();
				return (Date)args[1];
			}
		});

		// POC handling is always reported as enabled, whatever context is passed, including the
		// null context used by every test.
		Mockito.when(pocmock.getPOCEnabled((SiteContext) Matchers.anyObject())).thenAnswer(new Answer<Boolean>() {
			@Override
			public Boolean answer(InvocationOnMock invocation) throws Throwable {
				return true;
			}
		});

		// Always allows an override, which the POCOverriden scenarios need before a requested POC
		// can be kept.
		Mockito.when(pocmock.getPOCOverrideAllowed((SiteContext) Matchers.anyObject())).thenAnswer(new Answer<Boolean>() {
			@Override
			public Boolean answer(InvocationOnMock invocation) throws Throwable {
				return true;
			}
		});

		// Fixed GDS code for every context, so the outcome depends only on the XML input.
		Mockito.when(pocmock.getCurrentGDS((SiteContext) Matchers.anyObject())).thenAnswer(new Answer<String>() {
			@Override
			public String answer(InvocationOnMock invocation) throws Throwable {
				return "1A";
			}
		});


		//---------------------------------------------------------------------
		// Called on the extended POCDeterminatorFacade
		//---------------------------------------------------------------------

		Mockito.when(pocmock.computePOC((AvailabilityInput) Matchers.anyObject() ,(SiteContext) Matchers.anyObject())).thenCallRealMethod();

	}

	@Test
	public void test_POCOverriden_Availability() throws Exception {

		// The new instance is passed only as the first argument of the file reader; the XML file
		// name selects the scenario.
		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_POCOverriden_Availability.xml");

		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();

		// The converter returns a general type, so the cast assumes the AirAvailabilityInput entry
		// converts to an AvailabilityInput; otherwise a ClassCastException fails the test.
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		// A null context is enough because every stubbed lookup matches any object, null included.
		SiteContext ctx = null;

		// Runs the real computePOC, whose calls to the stubbed methods above are answered by the
		// mock.
		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, ctx);

		// Month 9 is October, so the expected POC is 1 Oct 2013 at 00:00 local time, unchanged by
		// the identity GMT stub.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 0, 0);
		// The final true selects PocSource.REQUESTED, meaning the overriding POC from the input is
		// expected to be kept as requested.
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"NYC",true);
		System.out.println(expectedPOC);

		// contains relies on POCUpdate.equals, so the computed entry must match the date, location
		// and source set by createPOCUpdate.
		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	@Test
	public void test_POCOverriden_Schedule() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_POCOverriden_Schedule.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		SiteContext ctx = null;

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, ctx);

		// Same expectation as the availability case: a schedule search with an override yields the
		// requested NYC POC at midnight on 1 Oct 2013.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 0, 0);
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"NYC",true);
		System.out.println(expectedPOC);

		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	@Test
	public void test_POCOverriden_DisableService() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_POCOverriden_DisableService.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		SiteContext ctx = null;

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, ctx);

		// For this input no preference update is produced at all, so the list must be empty rather
		// than null.
		Assert.assertEquals(true, pocs.isEmpty());

	}

	@Test
	public void test_PrimeBooking_FirstSegment() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_PrimeBooking_FirstSegment.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		SiteContext ctx = null;

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, ctx);

		// Expected POC is 1 Oct 2013 14:00 from NCE with source COMPUTED, derived from the booking
		// rather than the request.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 14, 0);
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"NCE",false);

		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	@Test
	public void test_PrimeBooking_SecondSegment() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_PrimeBooking_SecondSegment.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		SiteContext ctx = null;

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, ctx);

		Calendar cal = new GregorianCalendar(2013, 9, 1, 10, 0);
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"PAR",false);
		System.out.println(expectedPOC);
		// get(0) throws IndexOutOfBoundsException if computePOC returns an empty list, so the test
		// fails here before reaching the assertion.
		System.out.println(pocs.get(0));
		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	@Test
	public void test_Modif_modifyFirstSegment() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_Modif_ModifyFirstSegment.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		SiteContext ctx = null;

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, ctx);

		// Modifying the first segment should yield a computed POC of 1 Oct 2013 10:00 from PAR.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 10, 0);
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"PAR",false);
		System.out.println(expectedPOC);
		System.out.println(pocs.get(0));

		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	@Test
	public void test_Modif_modifySecondSegment() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_Modif_ModifySecondSegment.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput")); 

		SiteContext ctx = null;

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, ctx);

		// Modifying the second segment should yield a computed POC from LON at 14:10 on 1 Oct
		// 2013.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 14, 10);
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"LON",false);
		System.out.println(expectedPOC);
		System.out.println(pocs.get(0));

		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	@Test
	public void test_Modif_addSegment_before() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_Modif_addSegment_before.xml");

		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		// Null is passed directly as the context; the stubs accept it just as in the earlier
		// tests.
		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, null);

		// Adding a segment before the booked ones should produce a computed POC from NCE at 08:10
		// on 1 Oct 2013.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 8, 10);

		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"NCE",false);
		System.out.println(expectedPOC);
		System.out.println(pocs.get(0));

		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	@Test
	public void test_Modif_addSegment_after() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_Modif_addSegment_after.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, null);

		// Adding a segment after the booked ones should produce a computed POC from LON at 10:10.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 10, 10);
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"LON",false);
		System.out.println(expectedPOC);
		System.out.println(pocs.get(0));

		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}

	// In that case, POC is not updated
	@Test
	public void test_Modif_addSegment_anyTime() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_Modif_addSegment_AnyTime.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		// For an any-time request no update is expected, so only emptiness is checked.
		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, null);

		Assert.assertEquals(true, pocs.isEmpty());

	}

	// Test addSegment using heuristic
	@Test
	public void test_Modif_addSegment_Heuristic() throws Exception {

		DataMap dmInput = FileToDataMapUtil.readDataMapFromXmlPackageFile(new TestPOCDeterminatorFacadeMix(), "AirAvailabilityInput_Modif_addSegment_Heuristic.xml");
		AirToSemInputConverterImpl airToSemInputConverterImpl = new AirToSemInputConverterImpl();
		AvailabilityInput availInput = (AvailabilityInput) airToSemInputConverterImpl.convert(dmInput.getDataMap("AirAvailabilityInput"));

		List<AvailabilityPreferenceUpdate> pocs = pocmock.computePOC(availInput, null);

		// The heuristic path for an added segment should arrive at the same LON 10:10 computed POC
		// as the add-after case.
		Calendar cal = new GregorianCalendar(2013, 9, 1, 10, 10);	    
		POCUpdate expectedPOC = createPOCUpdate(cal.getTime(),"LON",false);
		System.out.println(expectedPOC);
		System.out.println(pocs.get(0));

		Assert.assertEquals(true, pocs.contains(expectedPOC));

	}
	
	
	
	/**
	 * Test method that decides whether we need to change the truth based on a booked date, a requested date and search type
	 * based on normal rule
	 */
	@Test
	public void testDatesStrategy() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		// set some calendar. Similar calendar will be used
		Calendar cal = new GregorianCalendar (2013,10,1,8,0);
		
		// Get the method
		Method method = POCDeterminatorFacade.class.getDeclaredMethod("datesStrategy", BookingElementInfo.class, RequestedElement.class, SearchTypeEnum.class, LocalToGMTDateService.class);
		// allow private method access!
		method.setAccessible(true);
		
		// Booked date: before requested departure date
		cal.set(2013,10,1,8,0);
		// The Calendar was built with seconds and milliseconds set to zero, and set(y, m, d, h,
		// min) keeps them, so every Date here is an exact minute and comparisons are not skewed by
		// stray milliseconds.
		Date date1 = cal.getTime();
		cal.set(2013,10,1,10,0);
		Date date2 = cal.getTime();
		// Booked element departs 08:00 and arrives 10:00 on 1 Nov 2013, from NCE to PAR.
		BookingElementInfo bookedElement1 = BookingElementInfoHelper.createBookingElementInfo(date1, date2, "NCE", "PAR");
		cal.set(2013,10,1,11,0);
		// Requested departure at 11:00, not any-time, with time window 2, LON to NYC; the booking
		// ends one hour earlier.
		RequestedElement requestedElement1 = RequestedTransportationElementHelper.createRequestedTransportationElement(cal.getTime(), false, (byte)2, "LON", "NYC");	
		int expectedResult = 1;
		// The private method is invoked on the mock with a null LocalToGMTDateService. invoke
		// returns the boxed int, hence the Integer cast. Expected 1: the booking lies before the
		// request.
		int result = (Integer)method.invoke(pocmock, bookedElement1, requestedElement1, SearchTypeEnum.AVAILABILITY, null);
		Assert.assertEquals(expectedResult, result);

		// Booked date: before requested departure date
		cal.set(2013,10,1,8,0);
		Date date3 = cal.getTime();
		cal.set(2013,10,1,10,0);
		Date date4 = cal.getTime();
		BookingElementInfo bookedElement2 = BookingElementInfoHelper.createBookingElementInfo(date3, date4, "NCE", "PAR");
		cal.set(2013,10,1,12,0);
		// Requested 12:00 against a 08:00–10:00 booking gives a two-hour gap, and the result is
		// still 1.
		RequestedElement requestedElement2 = RequestedTransportationElementHelper.createRequestedTransportationElement(cal.getTime(), false, (byte)2, "LON", "NYC");
		expectedResult = 1;
		result = (Integer)method.invoke(pocmock, bookedElement2, requestedElement2, SearchTypeEnum.AVAILABILITY, null);
		Assert.assertEquals(expectedResult, result);
	
		// Booked date: after requested departure date
		cal.set(2013,10,1,13,0);
		Date date5 = cal.getTime();
		cal.set(2013,10,1,15,0);
		Date date6 = cal.getTime();
		BookingElementInfo bookedElement3 = BookingElementInfoHelper.createBookingElementInfo(date5, date6, "NCE", "PAR");
		cal.set(2013,10,1,12,0);
		// Booked 13:00–15:00 starts after the 12:00 request, so the expected result flips to -1.
		RequestedElement requestedElement3 = RequestedTransportationElementHelper.createRequestedTransportationElement(cal.getTime(), false, (byte)2, "LON", "NYC");	
		expectedResult = -1;
		result = (Integer)method.invoke(pocmock, bookedElement3, requestedElement3, SearchTypeEnum.AVAILABILITY, null);
		Assert.assertEquals(expectedResult, result);

		// Booked date: after requested departure date
		cal.set(2013,10,1,14,0);
		Date date7 = cal.getTime();
		cal.set(2013,10,1,16,0);
		Date date8 = cal.getTime();
		BookingElementInfo bookedElement4 = BookingElementInfoHelper.createBookingElementInfo(date7, date8, "NCE", "PAR");
		cal.set(2013,10,1,12,0);
		RequestedElement requestedElement4 = RequestedTransportationElementHelper.createRequestedTransportationElement(cal.getTime(), false, (byte)2, "LON", "NYC");	
		expectedResult = -1;
		// Booked 14:00–16:00 against a 12:00 request is also after it, again -1.
		result = (Integer)method.invoke(pocmock, bookedElement4, requestedElement4, SearchTypeEnum.AVAILABILITY, null);
		Assert.assertEquals(expectedResult, result);
		
	}
	
	/**
	 * Test method that decides whether we need to change the truth based on a booked date, a requested date and search type
	 * using Heuristic
	 */
	@Test
	public void testHeuristicStrategy() throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		// set some calendar. Similar calendar will be used
		Calendar cal = new GregorianCalendar (2013,10,1,8,0);
		
		// Unlike the other tests, this one uses a plain facade instance, so heuristicDatesStrategy
		// runs with no stubs at all.
		POCDeterminatorFacade pocDeterminator = new POCDeterminatorFacade();
		
		// Get the method
		Method method = POCDeterminatorFacade.class.getDeclaredMethod("heuristicDatesStrategy", DateRange.class, RequestedDateRange.class);
		// allow private method access!
		method.setAccessible(true);
		
		// Booked date: before requested departure date and arrival date
		cal.set(2013,10,1,9,0);
		Date date1 = cal.getTime();
		cal.set(2013,10,1,11,0);
		Date date2 = cal.getTime();
		// Every heuristic case uses the same booked range, 09:00–11:00 on 1 Nov 2013; only the
		// request changes.
		DateRange firstBooked1 = createDateRange(date1, date2);
		cal.set(2013,10,1,12,0);
		// Any-time request at 12:00 with window 0; expected result 0, meaning no ordering is
		// decided.
		RequestedDateRange firstRequested1 = createRequestedDateRange(cal.getTime(), true, (byte)0);
		
		int expectedResult = 0;
		// Takes a DateRange and a RequestedDateRange instead of the raw elements; the cast unboxes
		// the reflective result.
		int result = (Integer)method.invoke(pocDeterminator, firstBooked1, firstRequested1);
		Assert.assertEquals(expectedResult, result);
	
		// Booked date: before requested departure date
		cal.set(2013,10,1,9,0);
		Date date3 = cal.getTime();
		cal.set(2013,10,1,11,0);
		Date date4 = cal.getTime();
		DateRange firstBooked2 = createDateRange(date3, date4);
		cal.set(2013,10,1,12,0);
		// Same 12:00 request but not any-time with window 4; the booking is expected before it,
		// giving 1.
		RequestedDateRange firstRequested2 = createRequestedDateRange(cal.getTime(), false, (byte)4);
			
		expectedResult = 1;
		result = (Integer)method.invoke(pocDeterminator, firstBooked2, firstRequested2);
		Assert.assertEquals(expectedResult, result);
		
		// Booked date: after requested departure date
		cal.set(2013,10,1,9,0);
		Date date5 = cal.getTime();
		cal.set(2013,10,1,11,0);
		Date date6 = cal.getTime();
		DateRange firstBooked3 = createDateRange(date5, date6);
		cal.set(2013,10,1,9,0);
		// Request at 09:00, the same minute the booking starts; the expected result is -1.
		RequestedDateRange firstRequested3 = createRequestedDateRange(cal.getTime(), false, (byte)4);
		
		expectedResult = -1;
		result = (Integer)method.invoke(pocDeterminator, firstBooked3, firstRequested3);
		Assert.assertEquals(expectedResult, result);

		// Booked date: before requested departure date, but requested arrival date is between
		cal.set(2013,10,1,9,0);
		Date date7 = cal.getTime();
		cal.set(2013,10,1,11,0);
		Date date8 = cal.getTime();
		DateRange firstBooked4 = createDateRange(date7, date8);
		cal.set(2013,10,1,10,0);
		// Request at 10:00, inside the 09:00–11:00 booking; with window 4 the expected result is
		// 0, so neither side is placed first.
		RequestedDateRange firstRequested4 = createRequestedDateRange(cal.getTime(), false, (byte)4);
			
		expectedResult = 0;
		result = (Integer)method.invoke(pocDeterminator, firstBooked4, firstRequested4);
		Assert.assertEquals(expectedResult, result);
		
	}	

	
//---------------------------------------------------------------------
// Object creation 
//---------------------------------------------------------------------

	public DateRange createDateRange(Date start, Date end) {
		// Wraps the two dates directly; callers pass start before end.
		return new DateRange(start, end);	
	}
	
	/**
	 * Builds the requested date from time, any-time flag and window, then lets the factory produce
	 * the range for an AVAILABILITY search. Every heuristic case therefore uses availability-style
	 * ranges.
	 */
	public RequestedDateRange createRequestedDateRange(Date requestedTime, boolean isAnyTime, byte timwindow) {
		RequestedDate firstRequestedDate = RequestedDateHelper.createRequestedDate(requestedTime, isAnyTime, timwindow);
		return RequestedDateRangeFactory.getInstance(SearchTypeEnum.AVAILABILITY, firstRequestedDate);
	}
	
	/**
	 * Builds the expected POCUpdate that tests compare against computePOC output with contains;
	 * only the date, location and source are set on its PocPreference.
	 */
	public POCUpdate createPOCUpdate(Date requestedDate, String from, boolean isPOCOverriden) {
		
		POCUpdate poc = new POCUpdate();
		PocPreference pocpref = new PocPreference();
		RequestedLocation fromLocation = new RequestedLocation();
		Location flocation = LocationHelper.createLocation(from);
		// The code type is set to IATA so the expected location carries the same type as the
		// computed one when compared.
		flocation.setCodeType("IATA");
		fromLocation.addLocationAt(0, flocation);
		pocpref.setDate(requestedDate);
		pocpref.setLocation(flocation);
		// true maps to REQUESTED (the POC taken from the override in the input) and false maps to
		// COMPUTED (the POC derived from booked segments).
		PocSource ps = isPOCOverriden ? PocSource.REQUESTED : PocSource.COMPUTED;
		pocpref.setSource(ps);
		poc.setPocPref(pocpref);
		return poc;
	}

}
