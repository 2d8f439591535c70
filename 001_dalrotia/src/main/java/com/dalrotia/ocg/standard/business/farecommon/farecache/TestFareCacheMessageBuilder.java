/*
 * Checks FareCacheMessageBuilder.areDatesInRange with fixed requested and flight dates at three
 * range values. Four helpers each build one timestamp in the default time zone, with seconds and
 * milliseconds zeroed. The test expects the result to flip from false to true as the range grows.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;
import java.util.Date;

public class TestFareCacheMessageBuilder extends ExtendedTestCase
{

	private Date getRequestedDepartureDate()
	{
		// Fields not set here, such as the time zone, come from the default Calendar. Only the
		// fields set below are fixed.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 2009);
		cal.set(Calendar.MONTH, Calendar.MAY);
		cal.set(Calendar.DATE, 10);
		cal.set(Calendar.HOUR_OF_DAY, 12);
		cal.set(Calendar.MINUTE, 00);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	private Date getRequestedReturnDate()
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 2009);
		cal.set(Calendar.MONTH, Calendar.MAY);
		cal.set(Calendar.DATE, 19);
		cal.set(Calendar.HOUR_OF_DAY, 14);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	private Date getFlightDepartureDate()
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 2009);
		cal.set(Calendar.MONTH, Calendar.MAY);
		cal.set(Calendar.DATE, 9);
		cal.set(Calendar.HOUR_OF_DAY, 11);
		cal.set(Calendar.MINUTE, 50);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	private Date getFlightReturnDate()
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 2009);
		cal.set(Calendar.MONTH, Calendar.MAY);
		cal.set(Calendar.DATE, 17);
		cal.set(Calendar.HOUR_OF_DAY, 11);
		cal.set(Calendar.MINUTE, 9);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * The flight departs one day and ten minutes before the requested departure. The flight return
	 * is two days, two hours and fifty-one minutes before the requested return. The assertions
	 * expect ranges of 1 and 2 to fail and 3 to pass.
	 */
	public void testAreDatesInRange()
	{
		assertFalse("1-day range fails", FareCacheMessageBuilder.areDatesInRange(getRequestedDepartureDate(), getFlightDepartureDate(), getRequestedReturnDate(), getFlightReturnDate(), new Integer(1)));
		assertFalse("2-day range fails", FareCacheMessageBuilder.areDatesInRange(getRequestedDepartureDate(), getFlightDepartureDate(), getRequestedReturnDate(), getFlightReturnDate(), new Integer(2)));
		assertTrue("3-day range fails", FareCacheMessageBuilder.areDatesInRange(getRequestedDepartureDate(), getFlightDepartureDate(), getRequestedReturnDate(), getFlightReturnDate(), new Integer(3)));
	}

}
