/*
 * Wraps a time of day as its HHmm text and parses the hours and minutes from it when asked.
 */
package com.dalrotia.cdp.domain.dataset;

/**
 * A time member value, held as its HHmm text ("" for an empty time).
 */
public class DsTime implements java.io.Serializable
{
	private final String m_value;

	/**
	 * An empty time.
	 */
	public DsTime()
	{
		this( "" );
	}

	/**
	 * @param hhmm the time, for example "0745"
	 */
	public DsTime( String hhmm )
	{
		// A null text becomes the empty time, so getValue and toString never return null.
		m_value = hhmm == null ? "" : hhmm;
	}

	/**
	 * @return the HHmm text, "" for an empty time
	 */
	public String getValue()
	{
		return m_value;
	}

	/**
	 * @return the hours (the first two digits)
	 */
	public int getHours()
	{
		// Needs at least four characters: for "0745" this gives 7 here and 45 from getMinutes,
		// while an empty time makes substring throw StringIndexOutOfBoundsException.
		return Integer.parseInt( m_value.substring( 0, 2 ) );
	}

	/**
	 * @return the minutes (the last two digits)
	 */
	public int getMinutes()
	{
		return Integer.parseInt( m_value.substring( 2, 4 ) );
	}

	/**
	 * @return the HHmm text
	 */
	public String toString()
	{
		return m_value;
	}
}
