/*
 * Converts date strings between API and MGDS layouts and parses them into Date objects. The string
 * methods pick an input pattern from the string's length and then call date(String, String,
 * String), which parses with one SimpleDateFormat and writes with another. Parse failures are
 * logged and yield null, while strings of an unrecognised length are logged and returned
 * unchanged. getDateFromPASS relies on toDate for 8- and 10-character input and sends the rest
 * through formatForAPI. Shared static formatters and a Joda pattern are exposed for callers.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.util.date.DateServices;
import com.dalrotia.ocg.standard.util.toolsManager.ThreadSafeSimpleDateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FDateTool
{
	/**
	 * The pattern constants also act as length keys. formatFromAPI, formatForAPI and
	 * getDateFromPASS compare input length with these strings' lengths, so editing a pattern
	 * changes which inputs it accepts.
	 */
	public static final String ddMMyy = "ddMMyy";
	public static final String yyMMdd = "yyMMdd";
	public static final String ddMMMyy = "ddMMMyy";
	public static final String dMMMyyyy = "dMMMyyyy";
	public static final String ddMMMyyyy = "ddMMMyyyy";
	public static final String yyyyMMdd = "yyyyMMdd";
	public static final String yyyy_MM_dd = "yyyy-MM-dd";
	public static final String yyyy = "yyyy";
	public static final String yy = "yy";
	public static final String MM = "MM";

	public final static ThreadSafeSimpleDateFormat simpleDateFormat = new ThreadSafeSimpleDateFormat(yyyy_MM_dd);
	public final static ThreadSafeSimpleDateFormat simpleTimeFormat = new ThreadSafeSimpleDateFormat("HH:mm");
	public final static ThreadSafeSimpleDateFormat simpleDateTimeFormat = new ThreadSafeSimpleDateFormat("yyyy-MM-dd HH:mm");
	public final static ThreadSafeSimpleDateFormat simpleYearFormat = new ThreadSafeSimpleDateFormat(yyyy);
	public final static ThreadSafeSimpleDateFormat simpleShortYearFormat = new ThreadSafeSimpleDateFormat(yy);
	public final static ThreadSafeSimpleDateFormat simpleMonthFormat = new ThreadSafeSimpleDateFormat(MM);
	/**
	 * Joda formatters are immutable and can be shared across threads. ZZ writes the zone offset
	 * with a colon, as in +01:00.
	 */
	public final static DateTimeFormatter simpleDateISOFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mmZZ");

	private static final Logger s_logger = LoggerFactory.getLogger(FDateTool.class);

	private static final String UNKNOWN_DATE_FORMAT = "Unknown date format:";

	/**
	 * Returns null when aDate does not parse under fromFormat. Each call builds its own
	 * formatters, so concurrent callers share no formatter state. Both use the default locale, so
	 * MMM month names are matched in that locale.
	 */
	public static String date(String aDate, String fromFormat, String toFormat)
	{	
		try
		{	
			java.text.SimpleDateFormat fromDateFormat = new java.text.SimpleDateFormat(fromFormat);
			java.text.SimpleDateFormat toDateFormat = new java.text.SimpleDateFormat(toFormat);
	
			// SimpleDateFormat is lenient by default and parse may stop before the end of the
			// text. Out-of-range fields roll over and trailing characters are ignored instead of
			// causing a failure.
			java.util.Date theDate = fromDateFormat.parse(aDate);

			return toDateFormat.format(theDate);
		}
		catch(ParseException e)
		{
			String text = "Date:" + aDate + " FromFormat:" + fromFormat + " ToFormat:" + toFormat;
			
			if(s_logger.isErrorEnabled())
				s_logger.error(text, e);
		}
		
		return null;
	}
	
	/**
	 * A new formatter is built per call, so toFormat may be any SimpleDateFormat pattern. An
	 * invalid pattern throws IllegalArgumentException from the constructor, and nothing here
	 * catches it.
	 */
	public static String date(Date aDate, String toFormat)
	{
		java.text.SimpleDateFormat toDateFormat = new java.text.SimpleDateFormat(toFormat);
		return toDateFormat.format(aDate);
	}
	
	public static String formatSimpleDate(Date aDate)
	{
		java.text.SimpleDateFormat toDateFormat = new java.text.SimpleDateFormat(yyyy_MM_dd);
		return toDateFormat.format(aDate);
	}
	
	public static String formatSimpleTime(Date aDate)
	{
		java.text.SimpleDateFormat toTimeFormat = new java.text.SimpleDateFormat("HH:mm");
		return toTimeFormat.format(aDate);
	}
	
	// The input format is guessed from the length of the date string
	public static String formatFromAPI (String aDateAPI)
	{
		if(aDateAPI == null)
			return null;
		
		// Length decides the pattern. 9 characters is read as ddMMMyyyy, 8 as dMMMyyyy, and 6 as
		// ddMMyy. 10 is taken to be yyyy-MM-dd already and returned without parsing. A
		// single-digit day therefore lands in the 8-character branch.
		if(aDateAPI.length() == ddMMMyyyy.length())
		{
			return date(aDateAPI, ddMMMyyyy, yyyy_MM_dd);
		}
		else if(aDateAPI.length() == dMMMyyyy.length())
		{
			return date(aDateAPI, dMMMyyyy, yyyy_MM_dd);
		}
		else if (aDateAPI.length() == ddMMyy.length())
		{
			return date(aDateAPI, ddMMyy, yyyy_MM_dd);
		}
		else if (aDateAPI.length () == yyyy_MM_dd.length())
		{
			return aDateAPI;
		}
					
		// Any other length, including empty input, is logged and returned as given.
		if(s_logger.isErrorEnabled())
			s_logger.error(UNKNOWN_DATE_FORMAT + aDateAPI);
	
		return aDateAPI;
	}
	
	// The input format is guessed from the length of the date string
	public static String formatForAPI (String aDateMGDS)
	{
		if(aDateMGDS == null)
			return null;
		
		// Both 8-character yyyyMMdd and 10-character yyyy-MM-dd input come out as 6-character
		// ddMMyy, which drops the century.
		if(aDateMGDS.length() == yyyyMMdd.length())
		{
			return date(aDateMGDS, yyyyMMdd, ddMMyy);
		}
		else if (aDateMGDS.length() == yyyy_MM_dd.length())
		{
			return date(aDateMGDS, yyyy_MM_dd, ddMMyy);
		}
				
		if(s_logger.isErrorEnabled())
			s_logger.error(UNKNOWN_DATE_FORMAT + aDateMGDS);
		
		return aDateMGDS;
	}
	
	
	/**
	 * Despite its name, toFormat is the pattern theDate is parsed with. A null argument returns
	 * null quietly, and a parse failure returns null after logging.
	 */
	public static java.util.Date toDate(String theDate, String toFormat)
	{	
		Date result = null;
		
		if(theDate != null && toFormat != null)
		{	
			try
			{	
				java.text.SimpleDateFormat toDateFormat = new java.text.SimpleDateFormat(toFormat);
				result = toDateFormat.parse(theDate);
			}
			catch(ParseException e)
			{
				String text = "ToFormat:" + toFormat;
				
				if(s_logger.isErrorEnabled())
					s_logger.error(text, e);
			}
		}
		
		return result;
	}

	/**
	 * Converts a date of birth (yyyyMMdd or yyyy-MM-dd) to a Date.<br>
	 * @param dateOfBirth the date of birth as a string.
	 * @return The dateOfBirth in Date format, or null if the input is null, empty or cannot be parsed.
	 */
	public static Date getDateFromPASS (String dateOfBirth)
	{
		if (dateOfBirth == null || dateOfBirth.length () == 0)
		{
			return null;
		}
		else
		{
			// Input of 8 (yyyyMMdd) or 10 (yyyy-MM-dd) characters is parsed with its four-digit
			// year. Input of any other length is passed on to DateServices as given.
			if (dateOfBirth.length () == yyyyMMdd.length ())
			{
				return toDate (dateOfBirth, yyyyMMdd);
			}
			else if (dateOfBirth.length () == yyyy_MM_dd.length ())
			{
				return toDate (dateOfBirth, yyyy_MM_dd);
			}
			// At this point the length is neither 8 nor 10, so formatForAPI logs an unknown-format
			// error before returning the string unchanged.
			dateOfBirth = FDateTool.formatForAPI (dateOfBirth);
	
			if ( dateOfBirth != null)
			{
				return DateServices.formatDateFromAPI (dateOfBirth, null);
			}
		}

		return null;	
	}

}
