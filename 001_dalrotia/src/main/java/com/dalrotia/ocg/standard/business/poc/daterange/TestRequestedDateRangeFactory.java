/*
 * Checks that RequestedDateRangeFactory.getInstance chooses by SearchTypeEnum. AVAILABILITY must
 * return a range that keeps the any-time flag and reports a window of 0, while FAREDRIVEN is
 * expected to throw.
 */
package com.dalrotia.ocg.standard.business.poc.daterange;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.NotImplementedException;
import org.junit.Assert;
import org.junit.Test;

public class TestRequestedDateRangeFactory {

	@Test
	public void testGetInstance1A() {
		Calendar cal = new GregorianCalendar(2013, 10, 1, 10, 00);
		Date requestedDate = cal.getTime();

		RequestedDate newRequestedDate1 = RequestedDateHelper
				.createRequestedDate(requestedDate, true, (byte) 0);

		// AVAILABILITY must yield a usable range, and the any-time request must come back with
		// isAnyTime true and window 0.
		RequestedDateRange oneaRequestedDate1 = RequestedDateRangeFactory
				.getInstance(SearchTypeEnum.AVAILABILITY, newRequestedDate1);

		Assert.assertEquals(true, oneaRequestedDate1.isAnyTime());
		Assert.assertEquals(0, oneaRequestedDate1.getTimeWindow());
	}

	/**
	 * Passes only if getInstance throws the Commons Lang NotImplementedException for FAREDRIVEN;
	 * the built request serves only as an argument.
	 */
	@Test(expected = NotImplementedException.class)
	public void testGetInstanceNon1A() {
		Calendar cal = new GregorianCalendar(2013, 10, 1, 10, 00);
		Date requestedDate = cal.getTime();

		RequestedDate newRequestedDate1 = RequestedDateHelper
				.createRequestedDate(requestedDate, true, (byte) 0);

		RequestedDateRangeFactory.getInstance(SearchTypeEnum.FAREDRIVEN,
				newRequestedDate1);
	}
}
