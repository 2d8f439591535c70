/*
 * Validates the "RBD" field of a request map: a value of two or more characters, or a
 * one-character value that is not a letter, adds error 10075 against the tag and fails the check.
 * A missing or empty value passes. Any runtime exception while reading the field is logged and
 * reported as the same error.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class will check that the RBD passed by the user is correct ie : consists of a single letter
 * 
 */
public class RbdCheck extends DataFieldCheck
{
	private int m_errorBadValue = 10075;

	/**
	 * Default c'tor
	 */
	public RbdCheck()
	{
		super("RBD");
	}

	/**
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean ret = true;
		try
		{
			String rbd = dataMap.getString(this.m_tag);
			if (rbd != null)
			{
				// The length test comes before the letter test, so "AB" fails here even though
				// both characters are letters.
				if (rbd.length() >= 2)
				{
					errorList.add(m_errorBadValue, m_tag);
					ret = false;
				}
				else if (rbd.length() > 0 && !Character.isLetter(rbd.charAt(0)))
				{
					errorList.add(m_errorBadValue, m_tag);
					ret = false;
				}
			}
		}
		catch(RuntimeException e)
		{
			Log.info(this, "RBD field is not well formatted", e);
			errorList.add(m_errorBadValue, m_tag);
			ret = false;
		}
		return ret;
	}
}
