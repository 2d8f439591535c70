/*
 * Gives the current moment shifted by a whole number of calendar days, as a GregorianCalendar or a
 * Date, in the default time zone; negative counts go back.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.test.time;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTestUtility {
	private DateTestUtility() {
		// hide the constructor
	}

	public static GregorianCalendar nowPlusNDaysAsCalendar(final int nbDays) {
		final GregorianCalendar now = new GregorianCalendar();
		now.add(Calendar.DATE, nbDays);
		return now;
	}

	public static Date nowPlusNDays(final int nbDays) {
		return nowPlusNDaysAsCalendar(nbDays).getTime();
	}

}
