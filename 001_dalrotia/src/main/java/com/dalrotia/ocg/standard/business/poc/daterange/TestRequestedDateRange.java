/*
 * Checks how RequestedDateRange turns a RequestedDate into a start and end for
 * ProductEnum.ONEA_SCHEDULE. RequestedDateHelper.createRequestedDate builds each RequestedDate
 * from a date, an any-time flag and a byte that the expectations below treat as a window of hours
 * either side. Each test builds local times on one GregorianCalendar, wraps them and compares
 * getStart and getEnd, or the any-time values, with exact Dates.
 */
package com.dalrotia.ocg.standard.business.poc.daterange;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.poc.daterange.RequestedDateRangeFactory.ProductEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Assert;
import org.junit.Test;

public class TestRequestedDateRange {

	@Test
	public void testCreateRequestedRangeWithAnyTime() {
		
		// Calendar months count from zero, so 10 is November and the request is 1 November 2013 at
		// 10:00 local time.
		Calendar cal = new GregorianCalendar(2013,10,1,10,00);
		Date requestedDate = cal.getTime();
		
		
		cal.set(2013,10,1,-1,0);
		
		Calendar cal1 = new GregorianCalendar(00,00,00,00,00);
		System.out.println(cal1.getTime());
		
		RequestedDate newRequestedDate1 = RequestedDateHelper.createRequestedDate(requestedDate, true, (byte) 0);
		
		RequestedDateRange oneaRequestedDate1 = new RequestedDateRange(newRequestedDate1, ProductEnum.ONEA_SCHEDULE);
		
		Assert.assertEquals(true, oneaRequestedDate1.isAnyTime());
		Assert.assertEquals(0, oneaRequestedDate1.getTimeWindow());
		
		// A window of 2 is passed with the any-time flag set, yet getTimeWindow must still report
		// 0, so any-time takes precedence over the window.
		RequestedDate newRequestedDate2 = RequestedDateHelper.createRequestedDate(requestedDate, true, (byte) 2);
		
		RequestedDateRange oneaRequestedDate2 = new RequestedDateRange(newRequestedDate2, ProductEnum.ONEA_SCHEDULE);
		
		Assert.assertEquals(true, oneaRequestedDate2.isAnyTime());
		Assert.assertEquals(0, oneaRequestedDate2.getTimeWindow());
	}

	/**
	 * With a window of 0, the expectations put the start one hour before the requested time and
	 * the end at the following midnight.
	 */
	@Test
	public void testCreateRequestedRangeWithoutTimeWindow() {
		
		Calendar cal = new GregorianCalendar(2013,10,1,10,00);
		Date requestedDate = cal.getTime();
		
		
		RequestedDate newRequestedDate = RequestedDateHelper.createRequestedDate(requestedDate, false, (byte) 0);
		
		RequestedDateRange oneaRequestedDate = new RequestedDateRange(newRequestedDate, ProductEnum.ONEA_SCHEDULE);
		
		// set changes only the given fields, so seconds and milliseconds stay zero from the
		// constructor and Date equality compares exact instants; 10:00 minus one hour gives 09:00.
		cal.set(2013,10,1,9,0);
		Date expectedStartDate = cal.getTime();
		
		cal.set(2013,10,2,0,0);
		Date expectedEndDate = cal.getTime();
		
		Assert.assertEquals(expectedStartDate, oneaRequestedDate.getStart());
		Assert.assertEquals(expectedEndDate, oneaRequestedDate.getEnd());
		
		// At 00:30, one hour earlier would fall on 31 October, so the expected start stops at
		// 00:00 of the same day.
		cal.set(2013,10,1,00,30);
		Date requestedDate2 = cal.getTime();
		RequestedDate newRequestedDate2 = RequestedDateHelper.createRequestedDate(requestedDate2, false, (byte) 0);
		
		RequestedDateRange oneaRequestedDate2 = new RequestedDateRange(newRequestedDate2, ProductEnum.ONEA_SCHEDULE);
		
		cal.set(2013,10,1,00,00);
		Date expectedStartDate2 = cal.getTime();
		
		cal.set(2013,10,2,0,0);
		Date expectedEndDate2 = cal.getTime();
		
		Assert.assertEquals(expectedStartDate2, oneaRequestedDate2.getStart());
		Assert.assertEquals(expectedEndDate2, oneaRequestedDate2.getEnd());
		
	}
	
	@Test
	public void testCreateRequestedRangeWithTimeWindow() {
		
		
		Calendar cal = new GregorianCalendar(2013,10,1,12,00);
		Date requestedDate = cal.getTime();
		
		
		RequestedDate newRequestedDate = RequestedDateHelper.createRequestedDate(requestedDate, false, (byte) 2);
		
		RequestedDateRange oneaRequestedDate = new RequestedDateRange(newRequestedDate, ProductEnum.ONEA_SCHEDULE);
		
		// A window of 2 around 12:00 spans 10:00 to 14:00.
		cal.set(2013,10,1,10,0);
		Date expectedStartDate = cal.getTime();
		
		cal.set(2013,10,1,14,0);
		Date expectedEndDate = cal.getTime();
		
		Assert.assertEquals(expectedStartDate, oneaRequestedDate.getStart());
		Assert.assertEquals(expectedEndDate, oneaRequestedDate.getEnd());
		
		cal.set(2013,10,1,12,0);
		Date requestedDate2 = cal.getTime();
		
		// A window of 12 around 12:00 gives 00:00 and 24:00, the midnight that starts 2 November,
		// so the range fills the day exactly.
		RequestedDate newRequestedDate2 = RequestedDateHelper.createRequestedDate(requestedDate2, false, (byte) 12);
		
		RequestedDateRange oneaRequestedDate2 = new RequestedDateRange(newRequestedDate2, ProductEnum.ONEA_SCHEDULE);
		
		cal.set(2013,10,1,00,00);
		Date expectedStartDate2 = cal.getTime();
		
		cal.set(2013,10,2,00,0);
		Date expectedEndDate2 = cal.getTime();
		
		Assert.assertEquals(expectedStartDate2, oneaRequestedDate2.getStart());
		Assert.assertEquals(expectedEndDate2, oneaRequestedDate2.getEnd());
		
		cal.set(2013,10,1,7,0);
		Date requestedDate3 = cal.getTime();
		
		// A window of 8 around 07:00 would start at -1:00, which is expected as 00:00 of the same
		// day, and ends at 7 + 8 = 15:00.
		RequestedDate newRequestedDate3 = RequestedDateHelper.createRequestedDate(requestedDate3, false, (byte) 8);
		
		RequestedDateRange oneaRequestedDate3 = new RequestedDateRange(newRequestedDate3, ProductEnum.ONEA_SCHEDULE);
		
		cal.set(2013,10,1,00,00);
		Date expectedStartDate3 = cal.getTime();
		
		cal.set(2013,10,1,15,0);
		Date expectedEndDate3 = cal.getTime();
		
		Assert.assertEquals(expectedStartDate3, oneaRequestedDate3.getStart());
		Assert.assertEquals(expectedEndDate3, oneaRequestedDate3.getEnd());
		
	}
}
