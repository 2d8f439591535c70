// Stand-in for the generated client class ArrayOfString of the EBMS award miles web service, not here.
package com.dalrotia.ocg.standard.access.webservices.ebms.generated;

import java.io.Serializable;

/**
 * The EBMS web service's array of strings.
 */
public class ArrayOfString implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String[] m_string;

	/**
	 * @param string the strings
	 */
	public void setString(String[] string)
	{
		m_string = string;
	}

	/**
	 * @return the strings
	 */
	public String[] getString()
	{
		return m_string;
	}

	/**
	 * @param index the index
	 * @return the string at the index
	 */
	public String getString(int index)
	{
		return m_string[index];
	}
}
