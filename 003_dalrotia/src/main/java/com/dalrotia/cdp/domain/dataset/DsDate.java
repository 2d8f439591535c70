package com.dalrotia.cdp.domain.dataset;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import com.dalrotia.cdp.domain.dataset.exception.DsDateException;

/**
 * A date member value, held as its ddMMyyyy text ("" for an empty date).
 */
public class DsDate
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
		m_value = ddMMyyyy == null ? "" : ddMMyyyy;
	}

	/**
	 * @return the ddMMyyyy text, "" for an empty date
	 */
	public String getValue()
	{
		return m_value;
	}

	/**
	 * @return the date at midnight, local time
	 * @throws DsDateException when the value is not a valid ddMMyyyy date
	 */
	public Calendar getCalendar() throws DsDateException
	{
		if ( !m_value.matches( "\\d{8}" ) )
			throw new DsDateException( "Invalid date: '" + m_value + "'" );
		Calendar cal = new GregorianCalendar();
		cal.clear();
		cal.setLenient( false );
		cal.set( Integer.parseInt( m_value.substring( 4, 8 ) ),
				 Integer.parseInt( m_value.substring( 2, 4 ) ) - 1,
				 Integer.parseInt( m_value.substring( 0, 2 ) ) );
		try {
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
	 * @throws DsDateException when the value is not a valid ddMMyyyy date
	 */
	public String format( String pattern ) throws DsDateException
	{
		return new SimpleDateFormat( pattern ).format( getCalendar().getTime() );
	}

	/**
	 * @return the ddMMyyyy text
	 */
	public String toString()
	{
		return m_value;
	}
}
