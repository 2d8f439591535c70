/*
 * Unit tests for DateRangeCheck that build request DataMaps around a booking date, run doCheck
 * against a mock site context, and assert how the check rewrote the map: the B_DATE time, a
 * DATE_RANGE OFFSET or B_TIME_WINDOW. setUp runs before each test and creates four checks that
 * share one mock flex pricer context holding span and shift-over-limit parameters. Two of those
 * checks carry a SUBS_LIST_DESTINATION list whose outbound entry holds a fixed date. Dates are
 * built relative to getNow() through the shared calendar m_cal, which assertTimeUpdated also
 * overwrites, so each step sets its time before use. updateAwardOffsetDate is exercised with maps
 * parsed from XML and has no assertion.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This class tests the Date Range Check
 */
public class TestDateRangeCheck {
	/**
	 * Check with no SUBS_LIST_DESTINATION, used for the three calendar cases, the any-time test
	 * and updateAwardOffsetDate.
	 */
	private DateRangeCheck m_dateRangeCheckCalendar;
	/**
	 * Check whose global map lists an outbound SUBS entry eight days ahead at 15:00 with a date
	 * range of 3.
	 */
	private DateRangeCheck m_dateRangeCheckUpsellAfterCalCase1;
	/**
	 * Same shape as the case 1 check, but the outbound SUBS entry is seven days ahead at 23:59.
	 */
	private DateRangeCheck m_dateRangeCheckUpsellAfterCalCase2;
	private DateRangeCheck m_dateRangeCheckUpsell;
	private MockSiteContext m_siteContext;
	/**
	 * Scratch calendar shared by the tests and assertTimeUpdated; every use sets its time first,
	 * since earlier steps leave it at an arbitrary date.
	 */
	private Calendar m_cal;
	/**
	 * Departure code put on each request and on the outbound SUBS entry; the inbound entry uses a
	 * different code.
	 */
	private String m_bLocation = "NCE";

	/**
	 * Test method doCheck
	 */
	@Test
	public void testDoCheck(){
		
		// ***************************************************
		// * Date Range Check
		// ***************************************************
		// Test case with a calendar date
		// case 1
		Date nowCase1 = m_dateRangeCheckCalendar.getNow();
		// Case 1 asks for six days ahead at 00:01 with no time window and a date range of 3; the
		// test expects doCheck to pass, change the hour or minute, and set the range OFFSET to 1.
		m_cal.setTime(nowCase1);
		m_cal.add(Calendar.DAY_OF_YEAR, 6);
		m_cal.set(Calendar.HOUR_OF_DAY, 0);
		m_cal.set(Calendar.MINUTE, 1);
		Date calendarDateCase1 = m_cal.getTime();
		DataMap calendarDMCase1 = createDataMap(-1, 3, false, calendarDateCase1);
		
		// call doCheck
		Assert.assertTrue("Check dateRangeCheckCalendar Failed", m_dateRangeCheckCalendar.doCheck(calendarDMCase1, new ErrorList(), m_siteContext, new DataMap()));
				
		assertTimeUpdated (nowCase1, calendarDMCase1);
		
		assertOffset (calendarDMCase1, 1);
	
		
		//case 2
		Date nowCase2 = m_dateRangeCheckCalendar.getNow();
		// Case 2 asks for seven days and two hours ahead with a time window of 3 and a date range
		// of 3; only the OFFSET of 1 is asserted, not the time.
		m_cal.setTime(nowCase2);
		m_cal.add(Calendar.DAY_OF_YEAR, 7);
		m_cal.add(Calendar.HOUR_OF_DAY, 2);
		Date calendarDateCase2 = m_cal.getTime();
		DataMap calendarDMCase2 = createDataMap(3, 3, false, calendarDateCase2);
		
		// call doCheck
		Assert.assertTrue("Check dateRangeCheckCalendar Failed", m_dateRangeCheckCalendar.doCheck(calendarDMCase2, new ErrorList(), m_siteContext, new DataMap()));
		
		assertOffset (calendarDMCase2, 1);
		
		//case 3
		Date nowCase3 = m_dateRangeCheckCalendar.getNow();
		m_cal.setTime(nowCase3);
		m_cal.add(Calendar.DAY_OF_YEAR, 7);
		// roll, unlike add, changes only the hour and never the day: at 01:30 it gives 23:30 on
		// the same day, so the date stays exactly seven days ahead.
		m_cal.roll(Calendar.HOUR_OF_DAY, -2);
		
		Date calendarDateCase3 = m_cal.getTime();
		DataMap calendarDMCase3 = createDataMap(-1, 3, false, calendarDateCase3);
		
		// call doCheck
		Assert.assertTrue("Check dateRangeCheckCalendar Failed", m_dateRangeCheckCalendar.doCheck(calendarDMCase3, new ErrorList(), m_siteContext, new DataMap()));
				
		assertTimeUpdated (nowCase3, calendarDMCase3);
		
		// ***************************************************
		// * Date Range Upsell
		// ***************************************************
		// Test case with an upsell date
		// case 1
		m_cal.setTime(m_dateRangeCheckUpsell.getNow());
		// Upsell case asks for four days and two hours ahead with a time window of 3 and no date
		// range.
		m_cal.add(Calendar.DAY_OF_YEAR, 4);
		m_cal.add(Calendar.HOUR_OF_DAY, 2);
		
		Date upsellDateCase1 = m_cal.getTime();
		DataMap upsellDMCase1 = createDataMap(3, -1, false, upsellDateCase1);
		
		// call doCheck
		Assert.assertTrue("Check dateRangeCheckUpsell Failed", m_dateRangeCheckUpsell.doCheck(upsellDMCase1, new ErrorList(), m_siteContext, new DataMap()));
		
		
		// The window is stored as a string; the test expects doCheck to have rewritten it from 3
		// to 2.
		String timeWindow = upsellDMCase1.getString("B_TIME_WINDOW");
		Assert.assertEquals("Time window not correct", 2, Integer.parseInt(timeWindow));
		
		// ***************************************************
		// * Date Range Upsell after calendar case 1
		// ***************************************************
		m_cal.setTime(m_dateRangeCheckUpsellAfterCalCase1.getNow());
		// The requested day is five days ahead at 13:00, earlier than the outbound SUBS date set
		// in setUp, which is eight days ahead at 15:00.
		m_cal.add(Calendar.DAY_OF_YEAR, 5);
		m_cal.set(Calendar.HOUR_OF_DAY, 13);
		m_cal.set(Calendar.MINUTE, 0);
		
		Date upsellAfterCalDateCase1 = m_cal.getTime();
		DataMap upsellAfterCalDMCase1 = createDataMap(-1, -1, false, upsellAfterCalDateCase1);
		
		// call doCheck
		Assert.assertTrue("Check dateRangeCheckUpsellAfterCalCase1 Failed", m_dateRangeCheckUpsellAfterCalCase1.doCheck(upsellAfterCalDMCase1, new ErrorList(), m_siteContext, new DataMap()));
		
				
		// m_cal still holds the requested day, so setting 15:00 builds the expected value: the
		// requested day with the SUBS entry's time.
		m_cal.set(Calendar.HOUR_OF_DAY, 15);
		m_cal.set(Calendar.MINUTE, 0);
		
		Date upsellAfterCalDateCase1Updated = m_cal.getTime();
		m_cal.setTime(upsellAfterCalDMCase1.getStrictDate("B_DATE"));
		// Seconds and milliseconds of the result are cleared before compareTo, which returns 0
		// only for equal instants.
		m_cal.set(Calendar.SECOND, 0);
		m_cal.set(Calendar.MILLISECOND, 0);
		
		Assert.assertEquals("Check dateRangeCheckUpsellAfterCalCase1 Failed", upsellAfterCalDateCase1Updated.compareTo(m_cal.getTime()), 0);
		
		// ***************************************************
		// * Date Range Upsell after calendar case 2
		// ***************************************************
		m_cal.setTime(m_dateRangeCheckUpsellAfterCalCase2.getNow());
		// The requested day is four days ahead at 00:01 and the SUBS entry from setUp is seven
		// days ahead at 23:59, so the expected result is the requested day at 23:59.
		m_cal.add(Calendar.DAY_OF_YEAR, 4);
		m_cal.set(Calendar.HOUR_OF_DAY, 0);
		m_cal.set(Calendar.MINUTE, 1);
		
		Date upsellAfterCalDateCase2 = m_cal.getTime();
		DataMap upsellAfterCalDMCase2 = createDataMap(-1, -1, false, upsellAfterCalDateCase2);
		
		// call doCheck
		Assert.assertTrue(m_dateRangeCheckUpsellAfterCalCase2.doCheck(upsellAfterCalDMCase2, new ErrorList(), m_siteContext, new DataMap()));
		
				
		m_cal.set(Calendar.HOUR_OF_DAY, 23);
		m_cal.set(Calendar.MINUTE, 59);
		
		Date upsellAfterCalDateCase2Updated = m_cal.getTime();
		m_cal.setTime(upsellAfterCalDMCase2.getStrictDate("B_DATE"));
		m_cal.set(Calendar.SECOND, 0);
		m_cal.set(Calendar.MILLISECOND, 0);
		
		Assert.assertEquals(upsellAfterCalDateCase2Updated.compareTo(m_cal.getTime()), 0);
		
	}
	/**
	 * An any-time request is checked from midnight of its day, so the last allowed day passes
	 * whatever time of day comes with it.
	 */
	@Test
	public void testDoCheckAnyTimeOnLastAllowedDay(){
		m_cal.setTime(m_dateRangeCheckCalendar.getNow());
		// The request falls on the day two years ahead at 23:59, with B_ANY_TIME true and no time
		// window or date range.
		m_cal.add(Calendar.YEAR, 2);
		m_cal.set(Calendar.HOUR_OF_DAY, 23);
		m_cal.set(Calendar.MINUTE, 59);
		DataMap anyTimeDM = createDataMap(-1, -1, true, m_cal.getTime());
		Assert.assertTrue(m_dateRangeCheckCalendar.doCheck(anyTimeDM, new ErrorList(), m_siteContext, new DataMap()));
	}

	/**
	 * Test method updateAwardOffsetDate
	 */
	@Test
	public void testupdateAwardOffsetDate(){
		m_dateRangeCheckCalendar.getNow();
		XML2DMParser xml2DataMap = null;
	
		try {
			// Exceptions while preparing this test's input are printed rather than rethrown.
			xml2DataMap = new XmlToDataMapParser(true, false, false, false, true, true, false);
		} catch (TransformationException e2) {
			e2.printStackTrace();
		}
		
		
		DataMap m_dataRange = null;
		
		StringBuffer sb = new StringBuffer();
		//open tag
		sb.append("<RESPONSE>");
		sb.append("   <QUALIFIER>C</QUALIFIER>");
		sb.append("   <VALUE>3</VALUE>");
		// close tag
		sb.append("</RESPONSE>");
		
		String m_sxml = sb.toString();
		try {
			// The date range is given as its own map: the RESPONSE element holding QUALIFIER C and
			// VALUE 3.
			m_dataRange = xml2DataMap.parser(m_sxml).getDataMap("RESPONSE");
		} catch (TransformationException e1) {
			e1.printStackTrace();
		} catch (ClassCastException e1) {
			e1.printStackTrace();
		}
		
		DataMap m_dm = null;
		
		StringBuffer sb2 = new StringBuffer();
		//open tag
		sb2.append("<RESPONSE>");
		sb2.append(" <B_DATE>200804131112</B_DATE>");
		sb2.append(" <DATE_RANGE>");
		sb2.append("   <QUALIFIER>C</QUALIFIER>");
		sb2.append("   <VALUE>3</VALUE>");
		sb2.append("</DATE_RANGE>");
		sb2.append(" <E_LOCATION>LON</E_LOCATION>");
		sb2.append("<B_LOCATION>MUC</B_LOCATION>");
		sb2.append("<B_ANY_TIME>true</B_ANY_TIME>");
		sb2.append("<B_ORIGINAL_DATE>Sun Apr 13 11:12:00 CEST 2008</B_ORIGINAL_DATE>");
		// close tag
		sb2.append("</RESPONSE>");

		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		
		Date now = null;
		try {
			// The fixed now is 14 March 2008 at local midnight and tbmMinDate is one day earlier,
			// while the request's B_DATE lies in April 2008.
			now = df.parse("20080314");
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		String tbmMinDate = "20080313";
		try {
			m_dm = xml2DataMap.parser(sb2.toString()).getDataMap("RESPONSE");
		} catch (TransformationException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		
		// No assertion follows, so the test fails only if updateAwardOffsetDate throws.
		m_dateRangeCheckCalendar.updateAwardOffsetDate(m_dataRange, m_dm, now, tbmMinDate);
		
		
	}

	
	@Before
	public void setUp(){
		// JUnit runs this before each test method, so the checks and the calendar are rebuilt
		// every time.
		m_cal = Calendar.getInstance();
		String site = "Site";
		String language = "Language";
		String minTime = "SITE_MIN_AVAIL_DATE_SPAN";
		String maxTime = "SITE_MAX_AIR_DATE_SPAN";
		m_siteContext = new MockSiteContext(site, language);
		MockFlexPricerContext flexPricerContext = new MockFlexPricerContext(site, language);
		// All four checks share this context; the same min and max span parameter names are also
		// passed to each constructor.
		flexPricerContext.getMockSiteContext().putParameter(minTime, "D4");
		flexPricerContext.getMockSiteContext().putParameter(maxTime, "Y2");
		flexPricerContext.getMockSiteContext().putParameter("SITE_SHIFT_OVER_LIMIT_CAL", "TRUE");
		
		// ***************************************************
		// * Date Range Calendar
		// ***************************************************
		DataMap dmCalendar = createGlobalDataMap("R", "I", false, null, -1);
		// The calendar and upsell checks get no SUBS list, since subs is false and no date is
		// given.
		m_dateRangeCheckCalendar = new DateRangeCheck(-1, -1, -1, -1, minTime, maxTime, dmCalendar, flexPricerContext);
		
		// ***************************************************
		// * Date Range Upsell
		// ***************************************************
		DataMap dmUpsell = createGlobalDataMap("R", "I", false, null, -1);
		m_dateRangeCheckUpsell = new DateRangeCheck(-1, -1, -1, -1, minTime, maxTime, dmUpsell, flexPricerContext);
		
		// ***************************************************
		// * Date Range Upsell after calendar case 1
		// ***************************************************
		m_cal.setTime(new Date());
		m_cal.add(Calendar.DAY_OF_YEAR, 8);
		m_cal.set(Calendar.HOUR_OF_DAY, 15);
		m_cal.set(Calendar.MINUTE, 0);
		m_cal.set(Calendar.SECOND, 0);
		m_cal.set(Calendar.MILLISECOND, 0);
		
		Date calendarDateCase1 = m_cal.getTime();
		DataMap dmUpsellAfterCalendarCase1 = createGlobalDataMap("R", "I", true, calendarDateCase1, 3);
		m_dateRangeCheckUpsellAfterCalCase1 = new DateRangeCheck(-1, -1, -1, -1, minTime, maxTime, dmUpsellAfterCalendarCase1, flexPricerContext);
		// ***************************************************
		// * Date Range Upsell after calendar case 2
		// ***************************************************
		m_cal.setTime(new Date());
		m_cal.add(Calendar.DAY_OF_YEAR, 7);
		m_cal.set(Calendar.HOUR_OF_DAY, 23);
		m_cal.set(Calendar.MINUTE, 59);
		m_cal.set(Calendar.SECOND, 0);
		m_cal.set(Calendar.MILLISECOND, 0);
		
		Date calendarDateCase2 = m_cal.getTime();
		DataMap dmUpsellAfterCalendarCase2 = createGlobalDataMap("R", "I", true, calendarDateCase2, 3);
		m_dateRangeCheckUpsellAfterCalCase2 = new DateRangeCheck(-1, -1, -1, -1, minTime, maxTime, dmUpsellAfterCalendarCase2, flexPricerContext);
	}
	/**
	 * An utility method, creates a DataMap with some information
	 * @param tw 		Time Window
	 * @param dr 		date range
	 * @param anyTime 	flag
	 * @param date		date
	 * @return			DataMap
	 */
	private DataMap createDataMap(int tw, int dr, boolean anyTime, Date date){
		// B_DATE is stored as a Date object; a tw or dr of zero or below omits B_TIME_WINDOW or
		// DATE_RANGE, and callers pass -1 to do that.
		DataMap dm = new DataMap();
		dm.put("B_LOCATION", m_bLocation);
		dm.put("B_DATE", date);
		
		if (tw > 0){
			dm.put("B_TIME_WINDOW", String.valueOf(tw));
		}
		if (dr > 0){
			DataMap drDM = new DataMap();
			drDM.put("QUALIFIER", "C");
			drDM.put("VALUE", String.valueOf(dr));
			dm.put("DATE_RANGE", drDM);
		}
		
		// The boolean is autoboxed into the map.
		dm.put("B_ANY_TIME", anyTime);
		
		return dm;
	}
	
	/**
	 * An utility method, creates a Global DataMap with some information 
	 * @param tripType
	 * @param pt
	 * @param subs
	 * @param date
	 * @param dr
	 * @return		DataMap
	 */
	private DataMap createGlobalDataMap(String tripType, String pt, boolean subs, Date date, int dr){
		// With subs false, date and dr are ignored and only the trip and pricing types are set.
		DataMap dm = new DataMap();
		dm.put("TRIP_TYPE", tripType);
		dm.put("PRICING_TYPE", pt);
		
		if (subs){
			DataList subsDestinationDL = createSubsDataList(date, dr);
			dm.put("SUBS_LIST_DESTINATION", subsDestinationDL);
		}
		
		return dm;
	}
	
	/**
	 * An utility method, creates a SUBS_LIST_DESTINATION datalist
	 * @param date
	 * @param dr
	 * @return		DataList
	 */
	private DataList createSubsDataList(Date date, int dr){
		String locationCode = "NotNCE";
		DataList dl = new DataList();
		
		// The outbound entry comes first: its B_LOCATION is a nested map with LOCATION_CODE, and
		// it also holds B_DATE and, when dr is positive, a DATE_RANGE with qualifier C.
		DataMap outBoundDM = new DataMap();
		DataMap outBoundLocationCodeDM = new DataMap();
		outBoundLocationCodeDM.put("LOCATION_CODE", m_bLocation);
		outBoundDM.put("B_LOCATION", outBoundLocationCodeDM);
		if (dr > 0){
			DataMap drDM = new DataMap();
			drDM.put("QUALIFIER", "C");
			drDM.put("VALUE", String.valueOf(dr));
			outBoundDM.put("DATE_RANGE", drDM);
		}
		outBoundDM.put("B_DATE", date);
		dl.add(outBoundDM);
		
		// The inbound entry comes second and carries only a location code that differs from
		// m_bLocation, with no date.
		DataMap inboundDM = new DataMap();
		DataMap inBoundLocationCodeDM = new DataMap();
		inBoundLocationCodeDM.put("LOCATION_CODE", locationCode);
		inboundDM.put("B_LOCATION", inBoundLocationCodeDM);
		dl.add(inboundDM);
		
		return dl;
	}
	
	/**
	 * Asserts that the hour and minute of the checked date differ from those of now
	 * @param now
	 * @param calendarDM
	 */
	private void assertTimeUpdated (Date now, DataMap calendarDM){
		
		// Only hour and minute are compared, so a result on another day with the same clock time
		// counts as not updated.
		m_cal.setTime(now);
		int nowHour = m_cal.get(Calendar.HOUR_OF_DAY);
		int nowMinute = m_cal.get(Calendar.MINUTE);
		
		Date d = calendarDM.getStrictDate("B_DATE");
		m_cal.setTime(d);
		int calendarHour = m_cal.get(Calendar.HOUR_OF_DAY);
		int calendarMinute= m_cal.get(Calendar.MINUTE);
		
		// Fails only when both the hour and the minute match now's; one differing field is enough
		// to pass.
		Assert.assertFalse("Date was not updated ", !!(nowHour == calendarHour && nowMinute == calendarMinute));
		
	}
	
	/**
	 * Asserts that the date range of the DataMap has the given offset
	 * @param dm
	 * @param offset
	 */
	private void assertOffset (DataMap dm, int offset){
		// Fails if DATE_RANGE or its OFFSET is missing; OFFSET is a string, and a non-numeric
		// value makes parseInt throw NumberFormatException.
		DataMap dateRangeDM = dm.getDataMap("DATE_RANGE");
		Assert.assertNotNull(dateRangeDM);
		String drOffsetDM = dateRangeDM.getString("OFFSET");
		
		Assert.assertNotNull(drOffsetDM);
		Assert.assertEquals("Offset not correct ! ", offset, Integer.parseInt(drOffsetDM));
		
	}
}
