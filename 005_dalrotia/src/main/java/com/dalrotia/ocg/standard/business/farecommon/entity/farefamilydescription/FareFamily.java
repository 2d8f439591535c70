/*
 * Carries the code and name of a fare family as a plain Entity subclass. Both strings start as
 * null, and the accessors read and write them with no validation or conversion.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription;

import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Code and name of a fare family.
 */
public class FareFamily
	extends Entity
{
	/** serial version UID */
	private static final long serialVersionUID =	1L;

	/** Code */
	private String code;

	/** Name */
	private String name;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
