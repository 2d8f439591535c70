/*
 * Keeps a date member value as its ddMMyyyy text and converts it on demand. getCalendar parses the
 * text with a non-lenient calendar; isValid and format build on getCalendar, while the day, month
 * and year getters read the digits directly. Equality and hashing use the text only.
 */
package com.dalrotia.cdp.domain.dataset;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.dalrotia.cdp.domain.dataset.exception.DsDateException;

/**
 * A date member value, held as its ddMMyyyy text ("" for an empty date).
 */
public class DsDate implements java.io.Serializable
{
	private final String m_value;

	/**
	 * An empty date.
	 */
	public DsDate()
	{
		this( "" );
	}

	/**
	 * @param ddMMyyyy the date, for example "07032004"
	 */
	public DsDate( String ddMMyyyy )
	{
		// Null is stored as "", so the value is never null and equals and hashCode need no null
		// check.
		m_value = ddMMyyyy == null ? "" : ddMMyyyy;
	}

	/**
	 * @param cal a date, or null for an empty date
	 * @param dateOnly the day of the calendar is kept, not its time of day (always so here)
	 */
	public DsDate( Calendar cal, boolean dateOnly )
	{
		// Calendar months start at 0, hence the + 1: 7 March 2004 gives "07032004". Only the day,
		// month and year are read, so any time of day is dropped.
		this( cal == null ? "" : String.format( "%02d%02d%04d", cal.get( Calendar.DAY_OF_MONTH ),
				cal.get( Calendar.MONTH ) + 1, cal.get( Calendar.YEAR ) ) );
	}

	/**
	 * @return the ddMMyyyy text, "" for an empty date
	 */
	public String getValue()
	{
		return m_value;
	}

	/**
	 * @return the day of the month (1-31)
	 */
	public int getDay()
	{
		// Reads the digits without validating them: an empty date makes substring throw, and
		// non-digit characters make parseInt throw.
		return Integer.parseInt( m_value.substring( 0, 2 ) );
	}

	/**
	 * @return the month (1-12)
	 */
	public int getMonth()
	{
		return Integer.parseInt( m_value.substring( 2, 4 ) );
	}

	/**
	 * @return the year
	 */
	public int getYear()
	{
		return Integer.parseInt( m_value.substring( 4, 8 ) );
	}

	/**
	 * @return true when the value is a valid ddMMyyyy date
	 */
	public boolean isValid()
	{
		try {
			getCalendar();
			return true;
		}
		catch ( DsDateException ex ) {
			return false;
		}
	}

	/**
	 * @return the date at midnight, local time
	 * @throws DsDateException when the value is not a valid ddMMyyyy date
	 */
	public Calendar getCalendar() throws DsDateException
	{
		// Exactly eight digits are required, so "" and "7032004" are rejected before any parsing.
		if ( !m_value.matches( "\\d{8}" ) )
			throw new DsDateException( "Invalid date: '" + m_value + "'" );
		Calendar cal = new GregorianCalendar();
		// clear resets the time fields as well, so the returned calendar stands at midnight.
		cal.clear();
		cal.setLenient( false );
		cal.set( Integer.parseInt( m_value.substring( 4, 8 ) ),
				 Integer.parseInt( m_value.substring( 2, 4 ) ) - 1,
				 Integer.parseInt( m_value.substring( 0, 2 ) ) );
		try {
			// A non-lenient calendar checks its fields only when they are computed, so this call
			// is what rejects an impossible date; for example, "30022004" throws here and becomes
			// a DsDateException.
			cal.getTimeInMillis();
		}
		catch ( IllegalArgumentException ex ) {
			throw new DsDateException( "Invalid date: '" + m_value + "'" );
		}
		return cal;
	}

	/**
	 * @param pattern a SimpleDateFormat pattern
	 * @return the date in that pattern
	 * @throws ParseException when the value is not a valid ddMMyyyy date
	 */
	public String format( String pattern ) throws ParseException
	{
		try {
			return new SimpleDateFormat( pattern ).format( getCalendar().getTime() );
		}
		catch ( DsDateException ex ) {
			// The date error is turned into a ParseException at offset 0, so callers of format
			// deal with a single checked type.
			throw new ParseException( ex.getMessage(), 0 );
		}
	}

	/**
	 * @param date a date
	 * @return its ddMMyyyy text
	 */
	public static String format( Date date )
	{
		// A new SimpleDateFormat is built on each call, so no formatter instance is shared between
		// threads.
		return new SimpleDateFormat( "ddMMyyyy" ).format( date );
	}

	/**
	 * @return true for a DsDate of the same value
	 */
	public boolean equals( Object o )
	{
		// Compares the texts only, so two empty dates are equal, and "07032004" equals any DsDate
		// built for 7 March 2004.
		return (o instanceof DsDate) && m_value.equals( ((DsDate)o).m_value );
	}

	public int hashCode()
	{
		return m_value.hashCode();
	}

	/**
	 * @return the ddMMyyyy text
	 */
	public String toString()
	{
		return m_value;
	}
}
