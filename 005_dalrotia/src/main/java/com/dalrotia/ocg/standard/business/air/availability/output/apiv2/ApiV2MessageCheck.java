package com.dalrotia.ocg.standard.business.air.availability.output.apiv2;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.datacheck.common.Format;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * This class responsible to parse the free flow message from the API. It is able to recognized seveal messages such as "**NOT
 * AVAILABLE *3FEB* ...", "NO LATER", "NO MORE" etc.
 * 
 */
public class ApiV2MessageCheck implements SimpleDataChecking
{
	// Predefined identifiers
	static final String NO_LATER_FLIGHTS = "NO LATER";

	static final String NO_MORE_FLIGHTS = "NO MORE";

	static final String NO_FLIGHTS = "NO FLIGHT FOR THIS CITY PAIR";

	static final String DO_NOT_OPERATE_ALL_SEGMENTS = "DO NOT OPERATE ALL SEGMENTS";

	static final String NO_MATCH_FOR_DISCOUNT = "NO MATCH FOR DISCOUNT";

	// Markers that precede a date in the free flow lines
	static final String[] DATE_MARKERS =
	{ "- AN ** ", "- SN ** ", "- AE ** ", "- SE ** ", "- AD ** ", "- SD ** ", "- AA ** ", "- SA ** "};

	static final String NOT_AVAILABLE = "**NOT AVAILABLE ";

	static final String FIRST_AVAILABLE = "**FIRST FLIGHT AVAILABLE";

	// Data maps used throughout the processing
	private DataMap m_input;

	private DataMap m_preferences;

	/**
	 * Holds the day and month of the last marker date seen since startCheck; both are -1 until one
	 * is found. processSevenDay reads them, so a marker line must be handled before the NOT
	 * AVAILABLE line it relates to.
	 */
	private int m_dayFound;

	private int m_monthFound;

	// Helper used to format dates
	private Format m_format = new Format();

	/**
	 * Set once a FIRST FLIGHT AVAILABLE line has been handled. clearState does not reset it, so
	 * later NOT AVAILABLE lines are skipped for the rest of this instance's life.
	 */
	private boolean m_bSevenDaySearchErrorProcessed = false;

	private String m_strDateFormat;

	// Definitions used for conversion from API date value to month numerical day
	private static final String JANUARY = "JAN";

	private static final String FEBRUARY = "FEB";

	private static final String MARCH = "MAR";

	private static final String APRIL = "APR";

	private static final String MAY = "MAY";

	private static final String JUNE = "JUN";

	private static final String JULY = "JUL";

	private static final String AUGUST = "AUG";

	private static final String SEPTEMBER = "SEP";

	private static final String OCTOBER = "OCT";

	private static final String NOVEMBER = "NOV";

	private static final String DECEMBER = "DEC";

	/**
	 * Statically loaded CRS month definitions used to convert from CRS to numerical representation of month
	 */
	private static final HashMap s_monthConvert;
	static
	{
		// A small map to easily convert the month name into a number
		HashMap monthConvert = new HashMap();
		// Values are zero-based to match Calendar months: MAY maps to 4, and Calendar.MAY is 4.
		monthConvert.put(JANUARY, 0);
		monthConvert.put(FEBRUARY, 1);
		monthConvert.put(MARCH, 2);
		monthConvert.put(APRIL, 3);
		monthConvert.put(MAY, 4);
		monthConvert.put(JUNE, 5);
		monthConvert.put(JULY, 6);
		monthConvert.put(AUGUST, 7);
		monthConvert.put(SEPTEMBER, 8);
		monthConvert.put(OCTOBER, 9);
		monthConvert.put(NOVEMBER, 10);
		monthConvert.put(DECEMBER, 11);

		s_monthConvert = monthConvert;
	}

	/**
	 * C'tor
	 */
	public ApiV2MessageCheck(DataMap input, String strDateFormat)
	{
		m_input = input;
		m_strDateFormat = strDateFormat;
	}

	/**
	 * Clear state between successive calls to the doCheck
	 */
	private void clearState()
	{
		m_dayFound = -1;
		m_monthFound = -1;
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		try
		{
			if (dataMap.isThere("FREE_TEXT"))
			{
				DataList freeTextLines = dataMap.getAsDataList("FREE_TEXT");
				if (freeTextLines != null)
				{
					for (int i = 0; i < freeTextLines.getElementCount(); i++)
					{
						String freeText = freeTextLines.getStringAt(i);
						if (freeText != null && freeText.length() > 0)
						{
							// The branches are tried in this order and the first match wins. A
							// line containing none of the phrases is scanned for a marker date.
							if ((freeText.indexOf(NO_LATER_FLIGHTS) >= 0) || (freeText.indexOf(NO_MORE_FLIGHTS) >= 0))
							{
								errorList.add(5116, "I", "");
							}
							else if ((freeText.indexOf(NO_FLIGHTS) >= 0)
									|| (freeText.indexOf(DO_NOT_OPERATE_ALL_SEGMENTS) >= 0))
							{
								errorList.add(5111, "");
							}
							else if ((freeText.indexOf(NO_MATCH_FOR_DISCOUNT) >= 0))
							{
								errorList.add(5111, "");
							}
							else if (freeText.indexOf(NOT_AVAILABLE) >= 0)
							{
								if (m_bSevenDaySearchErrorProcessed == false)
								{
									processSevenDay(freeText, errorList, ctx);
								}
							}
							else if (freeText.indexOf(FIRST_AVAILABLE) >= 0)
							{
								processSevenDayFound(freeText, errorList, ctx);
							}
							else
							{
								findDayAvailable(freeText);
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// Failures are only logged and the check always passes. Errors added before the
			// failure are kept.
			Log.warning(this, "Exception processing SevenDaySearchCheck/ Api Free Flow", e);
		}
		return true;
	}

	/**
	 * Extract month from the CRS message such as 24MAY of *2AUG 116* etc...
	 * 
	 * @param dateString
	 * @return month value as an integer
	 */
	private int extractMonth(String dateString)
	{
		// The day is one or two digits followed by three month letters. "24MAY" gives "MAY" and 4;
		// "3FEB" gives "FEB" and 1. No leading digit or an unknown month gives 0, the same as JAN.
		// Fewer than three letters after the digits throws.
		if (dateString.length() > 1 && Character.isDigit(dateString.charAt(0)))
		{
			String monthString;

			if (Character.isDigit(dateString.charAt(1)))
			{
				monthString = dateString.substring(2, 5);
			}
			else
			{
				monthString = dateString.substring(1, 4);
			}

			if (s_monthConvert.containsKey(monthString))
			{
				return ((Integer) s_monthConvert.get(monthString)).intValue();
			}
		}

		return 0;
	}

	/**
	 * Extract day from the CRS message using a message format as follows: 24MAY of *2AUG 116* etc...
	 * 
	 * @param dateString
	 * @return day as integer
	 */
	private int extractDay(String dateString)
	{
		// "24MAY" gives 24 and "3FEB" gives 3. A one-character string, or one without a leading
		// digit, gives 0.
		if (dateString.length() > 1 && Character.isDigit(dateString.charAt(0)))
		{
			if (Character.isDigit(dateString.charAt(1)))
			{
				return Integer.parseInt(dateString.substring(0, 2));
			}
			else
			{
				return Integer.parseInt(dateString.substring(0, 1));
			}
		}

		return 0;
	}

	/**
	 * This method processes a 7-day "**NOT AVAILABLE" free-flow message giving the range of dates searched.
	 * 
	 * @param freeText
	 * @param errorList
	 * @param ctx
	 */
	private void processSevenDay(String freeText, ErrorList errorList, SiteContext ctx)
	{
		if (ctx != null)
			m_format.setSiteContext(ctx);

		// Extract first date into CRS format
		String dates = freeText.substring(freeText.indexOf(NOT_AVAILABLE) + NOT_AVAILABLE.length()).trim();
		while (dates.startsWith("*"))
			dates = dates.substring(1);
		int dayFirst = extractDay(dates);
		int monthFirst = extractMonth(dates);
		int dayLast = dayFirst;
		int monthLast = monthFirst;

		// Get the range of dates to be displayed to the usr
		int dash = dates.indexOf('-');

		DataMap sevenDayDataMap = new DataMap();

		// For a range such as "3FEB-9FEB" the end date follows the dash. Without a dash after the
		// first character, the range is the single first date.
		if (dash > 0)
		{
			dates = dates.substring(dash + 1).trim();

			dayLast = extractDay(dates);
			monthLast = extractMonth(dates);
		}

		// Retrieve requested dates
		Date requestedDate = m_input.getDate("B_DATE");
		Calendar cal = Calendar.getInstance();
		cal.setTime(requestedDate);

		// Only the year is taken from the requested B_DATE; the found day and month replace the
		// rest.
		int year = cal.get(Calendar.YEAR);

		// Set first found date in Calendar
		cal.set(year, monthFirst, dayFirst, cal.get(Calendar.HOUR), cal.get(Calendar.MINUTE));

		// Produce first day as string (always)
		String format = m_strDateFormat;
		// The format comes from the constructor, then from the site parameter, then "yyyyMMdd" if
		// reading the parameter throws.
		if (format == null)
		{
			try
			{
				format = ctx.getStringParameter("LANG_FULL_DATE_FMT_JAVA");
			}
			catch(Exception e)
			{
				Log.warning(this, "Unable get format for dates", e);
				format = "yyyyMMdd";
			}
		}
		// Set the first date before the last date
		try
		{
			sevenDayDataMap.put("START_DATE", this.m_format.format(cal.getTime(), format));
		}
		catch(Exception e)
		{
			Log.warning(this, "Unable to format START DATE with database format", e);
		}

		// Set the last date
		cal.set((monthLast < monthFirst) ? year + 1 : year, monthLast, dayLast, cal.get(Calendar.HOUR), cal
				.get(Calendar.MINUTE));
		// The end date was set in the following year when its month precedes the start month, so
		// 28DEC-3JAN ends on 3 JAN of the next year.
		try
		{
			sevenDayDataMap.put("END_DATE", this.m_format.format(cal.getTime(), format));
		}
		catch(Exception e)
		{
			Log.warning(this, "Unable to format END_DATE with database format", e);
		}

		//
		// Look up to the immediate day
		//
		cal.setTime(requestedDate);
		// If the requested date already equals the last marker date, a 9105 error is added and
		// B_DATE is left as is. Otherwise B_DATE moves to that date with a 10209 warning.
		if ((cal.get(Calendar.MONTH) == m_monthFound) && (cal.get(Calendar.DAY_OF_MONTH) == m_dayFound))
		{
			errorList.add(9105, "E", sevenDayDataMap, "", true);
		}
		else
		{
			// The found date goes into the next year when the requested month is later, e.g.
			// requested in DEC and found 4JAN.
			cal.set((cal.get(Calendar.MONTH) > m_monthFound) ? year + 1 : year, m_monthFound, m_dayFound, cal
					.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

			try
			{
				sevenDayDataMap.put("NEW_DATE", this.m_format.format(cal.getTime(), format));
			}
			catch(Exception e)
			{
				Log.warning(this, "Unable to format NEW_DATE with database format", e);
			}

			// Move the requested date to the day found
			m_input.put("B_DATE", cal.getTime());
			// B_DATE was changed in the input map passed to the constructor, so whoever holds that
			// map sees the new date.
			errorList.add(10209, "W", sevenDayDataMap, "", true);
		}
	}

	/**
	 * This method process the found date fro the 7-day "**FIRST FLIGHT AVAILABLE" free flow message.
	 * 
	 * @param freeText
	 * @param errorList
	 * @param ctx
	 */
	private void processSevenDayFound(String freeText, ErrorList errorList, SiteContext ctx)
	{
		if (ctx != null)
			m_format.setSiteContext(ctx);

		// Extract first date into CRS format
		String dates = freeText.substring(freeText.indexOf(FIRST_AVAILABLE) + FIRST_AVAILABLE.length()).trim();
		int dayFound = extractDay(dates);
		int monthFound = extractMonth(dates);

		// Retrieve requested dates
		Date requestedDate = m_input.getDate("B_DATE");
		Calendar cal = Calendar.getInstance();
		cal.setTime(requestedDate);
		int year = cal.get(Calendar.YEAR);

		// Adjust year based on found month
		int monthRequest = cal.get(Calendar.MONTH);
		int dayRequest = cal.get(Calendar.DAY_OF_MONTH);

		// The found date is never placed before the requested one: requested 20DEC and found 5JAN
		// gives 5 JAN of the next year. A found date equal to the requested date stays in the same
		// year.
		if ((monthRequest > monthFound) || ((monthRequest == monthFound) && (dayRequest > dayFound)))
			++year;

		cal.set(year, monthFound, dayFound, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

		// Build the replacement values for the message

		DataMap sevenDayDataMap = new DataMap();

		try
		{
			String strFormat = m_strDateFormat;
			// There is no "yyyyMMdd" fallback here. If the format cannot be read or applied,
			// NEW_DATE is left out, but B_DATE is still moved and the warning still added.
			if (strFormat == null)
			{
				strFormat = ctx.getStringParameter("LANG_FULL_DATE_FMT_JAVA");
			}
			sevenDayDataMap.put("NEW_DATE", this.m_format.format(cal.getTime(), strFormat));
		}
		catch(Exception e)
		{
			Log.warning(this, "Unable to format NEW_DATE with database format", e);
		}

		// Move the requested date to the day found
		m_input.put("B_DATE", cal.getTime());
		// Add in the error list
		errorList.add(10209, "W", sevenDayDataMap, "", true);
		// Only one occurrence
		m_bSevenDaySearchErrorProcessed = true;
	}

	/**
	 * Looks for a date following one of the date markers and keeps its day and month.
	 * 
	 * @param freeText
	 * @return true if a date was found
	 */
	private boolean findDayAvailable(String freeText)
	{
		boolean foundMarker = false;
		int markerIndex = -1;
		int marker;
		// Markers are tried in array order, and the first one present in the line is used.
		for (marker = 0; marker < DATE_MARKERS.length; ++marker)
		{
			markerIndex = freeText.indexOf(DATE_MARKERS[marker]);
			if (markerIndex >= 0)
			{
				foundMarker = true;
				break;
			}
		}

		// No date marker found, the message does not contain a date return immediately
		if (!foundMarker)
		{
			return false;
		}

		// The message refers to date like the following:
		// AN 1FEB FL Day of week 3FL
		String lookDate = freeText.substring(markerIndex + DATE_MARKERS[marker].length()).trim();

		// Three characters after the marker are skipped, and the date starts at the first digit:
		// "ab 12MAR xx" leaves "12MAR xx", giving day 12 and month 2. Three characters or fewer
		// leave nothing to parse.
		if (lookDate.length() <= 3)
			return false;

		// elimiate parsing semantical: "AN 1FEB ..."
		lookDate = lookDate.substring(3).trim();
		String date = null;

		for (int i = 0; i < lookDate.length(); ++i)
		{
			if (Character.isDigit(lookDate.charAt(i)))
			{
				date = lookDate.substring(i);
				break;
			}
		}

		if (date != null)
		{
			m_dayFound = extractDay(date);
			m_monthFound = extractMonth(date);
			return true;
		}

		return false;
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#startCheck()
	 */
	public void startCheck()
	{
		// Only the found day and month are reset for each check run.
		clearState();
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#endCheck()
	 */
	public void endCheck()
	{}
}
