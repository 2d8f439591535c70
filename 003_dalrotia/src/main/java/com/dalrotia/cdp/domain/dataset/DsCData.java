/*
 * Wraps a free-text member value unchanged. getValue and toString both return the text, which is
 * null when null was given.
 */
package com.dalrotia.cdp.domain.dataset;

/**
 * A member value of free text (character data), kept as it is.
 */
public class DsCData implements java.io.Serializable
{
	private final String m_value;

	/**
	 * @param value the text
	 */
	public DsCData( String value )
	{
		m_value = value;
	}

	/**
	 * @return the text
	 */
	public String getValue()
	{
		return m_value;
	}

	/**
	 * @return the text
	 */
	public String toString()
	{
		return m_value;
	}
}
