/*
 * Immutable pair of an organisation's name and code. Neither value is checked, so either may be
 * null.
 */
package com.dalrotia.jcp.standard.usermanagement.pojo.interfaces;

import java.io.Serializable;

/**
 * An organisation of the user management: its name and its code.
 */
public class Organisation implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String m_name;
	private final String m_code;

	/**
	 * @param name the name of the organisation
	 * @param code the code of the organisation
	 */
	public Organisation(String name, String code)
	{
		// UMUser's directory constructor keeps only the code, as the user's organisation
		// identifier; the name is not carried into the user.
		m_name = name;
		m_code = code;
	}

	/** @return the name of the organisation */
	public String getName()
	{
		return m_name;
	}

	/** @return the code of the organisation */
	public String getCode()
	{
		return m_code;
	}
}
