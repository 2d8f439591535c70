package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TravellerCodeCheck extends DataFieldCheck
{
	private int m_errorBadValue = 10050;

	/**
	 * Default constructor
	 */
	public TravellerCodeCheck()
	{
		super("TRAVELLER_TYPE");
	}

	/**
	 * doCheck : look in the traveller type list to see if the current entry is valid. special case for young people
	 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
	 *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
	 *      com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		// Starts false so the loop below stops at the first matching entry.
		boolean ret = false;
		try
		{
			DataMap dm = dataMap.getDataMap(this.m_tag);
			String type = null;
			if (dm != null)
			{
				type = dm.getString("CODE");
			}

			// if we have an entry, we verify if it's valid.
			if (type != null && (type.length() != 0))
			{
				// Each entry of the site list is itself a list whose first element is the
				// traveller code. Codes match ignoring case.
				DataList dataList = ctx.getList("SL_TRAVELLER_TYPE_LIST");
				for (int index = 0; index < dataList.getElementCount() && ret == false; index++)
				{
					DataList dl = (DataList) dataList.getAt(index);
					boolean codeCheck = dl.getStringAt(0).equalsIgnoreCase(type);
					if (codeCheck == true)
					{
						ret = true;
					}
					else
					{
						// An aged child code such as C05 is also accepted when the list holds CNN.
						if (isCNN(type))
						{
							boolean cnnCheck = dl.getStringAt(0).equalsIgnoreCase("CNN");
							if (cnnCheck == true)
							{
								ret = true;
							}
						}
					}
				}
				if (ret == false)
				{
					errorList.add(m_errorBadValue, "TRAVELLER_TYPE");
				}
			}
			else
			{
				// A missing or empty code passes unless the field is mandatory.
				if (m_mandatory == false)
				{
					ret = true;
				}
				else
				{
					errorList.add(m_errorBadValue, "TRAVELLER_TYPE");
					ret = false;
				}
			}

		}
		catch(Exception e)
		{
			// Any failure while reading the site list or its entries is reported as the same
			// bad-value error.
			Log.warning(this, "Unable to check traveller code", e);
			errorList.add(m_errorBadValue, "TRAVELLER_TYPE"); //fallback error handling
			ret = false;
		}
		return ret;
	}
	/**
	 * isCNN ( type) tells whether the type is a child code with an age (C02 to C11),
	 * 		which is accepted when CNN is in the traveller type list
	 */
	
	private boolean isCNN ( String type)
	{
		// C02 to C09, C10 and C11 match. C01, C12 and lower-case forms such as c05 do not, because
		// matches is case-sensitive.
		if (type.matches("C0[2-9]") || type.matches("C1[0-1]"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
}
