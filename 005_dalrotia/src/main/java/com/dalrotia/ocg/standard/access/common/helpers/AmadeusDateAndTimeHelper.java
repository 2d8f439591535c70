/*
 * Formats a Calendar as a ddMMMyy reply date and rebuilds day-and-month dates that carry no year
 * against a departure date. NVB and NVA both go through determineDate, which gives the date the
 * departure's year and then moves it at most one year, in the direction each caller passes.
 */
package com.dalrotia.ocg.standard.access.common.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Completes the dates the reservation system gives without a year (ddMMM, e.g. "05JAN"), such as
 * the not valid before (NVB) and not valid after (NVA) dates of a coupon, from the departure date
 * of the coupon (ddMMMyy, e.g. "20DEC07"), in the English month names of the host.
 */
public final class AmadeusDateAndTimeHelper
{
	private AmadeusDateAndTimeHelper()
	{
	}

	/**
	 * @param date a date
	 * @return the date as the reservation system writes it, ddMMMyy in capitals (e.g. "20DEC07"),
	 *         null for null
	 */
	public static String getAmadeusDate(Calendar date)
	{
		if (date == null)
		{
			return null;
		}
		// Locale.ENGLISH fixes the month abbreviations whatever the JVM default locale is, and
		// formatting in the calendar's own time zone prints the calendar's own day rather than the
		// JVM default zone's.
		SimpleDateFormat format = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
		format.setTimeZone(date.getTimeZone());
		return format.format(date.getTime()).toUpperCase(Locale.ENGLISH);
	}

	/**
	 * @param departureDate the departure date, ddMMMyy
	 * @param nvbDate the NVB date, ddMMM
	 * @return the NVB date: the last such day and month on or before the departure, null if a date
	 *         cannot be read
	 */
	public static Calendar determineDateForNVB(String departureDate, String nvbDate)
	{
		return determineDate(departureDate, nvbDate, -1);
	}

	/**
	 * @param departureDate the departure date, ddMMMyy
	 * @param nvaDate the NVA date, ddMMM
	 * @return the NVA date: the first such day and month on or after the departure, null if a date
	 *         cannot be read
	 */
	public static Calendar determineDateForNVA(String departureDate, String nvaDate)
	{
		return determineDate(departureDate, nvaDate, 1);
	}

	/**
	 * @param departureDate the departure date, ddMMMyy
	 * @param dayAndMonth the day and month, ddMMM
	 * @param direction -1 to take the date on or before the departure, 1 on or after
	 * @return the date, null if a date cannot be read
	 */
	private static Calendar determineDate(String departureDate, String dayAndMonth, int direction)
	{
		try
		{
			// A new SimpleDateFormat is built on each call because instances hold mutable parse
			// state. A two-digit year such as 07 is placed within the century window
			// SimpleDateFormat keeps around the present.
			Calendar departure = Calendar.getInstance();
			departure.setTime(new SimpleDateFormat("ddMMMyy", Locale.ENGLISH).parse(departureDate));
			Calendar date = Calendar.getInstance();
			date.clear();
			// The day and month first receive the departure's year. Both dates are parsed at
			// midnight in the default zone, so the same calendar day compares as 0.
			date.setTime(new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH).parse(dayAndMonth + departure.get(Calendar.YEAR)));
			int comparison = date.compareTo(departure);
			// Only a date on the wrong side of the departure moves one year. With departure
			// 20DEC07 and NVA 05JAN, 05JAN2007 falls before it, its sign -1 differs from 1, and
			// the result is 05JAN2008. With NVB 25DEC, 25DEC2007 falls after it, and the result
			// becomes 25DEC2006. A date equal to the departure stays as it is.
			if (comparison != 0 && Integer.signum(comparison) != direction)
			{
				date.add(Calendar.YEAR, direction);
			}
			return date;
		}
		catch (ParseException e)
		{
			// An unreadable departure date, or day and month, gives null instead of an exception.
			return null;
		}
	}
}
