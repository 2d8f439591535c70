package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Class that decodes a date field
 */

public class DecodeDate extends RgDataFieldCheck
{
	/**
	 * Decoder for input objects
	 * @param inTag inTag
	 * @param mandatory mandatory
	 * @param outTag outTag
	 * @param isMappingOutput isMappingOutput
	 */
	
	public DecodeDate(String inTag, boolean mandatory, String outTag, boolean isMappingOutput)
	{
		super(inTag, mandatory, outTag, isMappingOutput);
	}

	/**
	 * Maps the date to the output data map.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		Date date = dataMap.getDate(getInTag());
		// A missing date fails only when mandatory; an optional missing date succeeds and writes
		// nothing.
		if (date == null && isMandatory())
		{
			success = false;
			return success;
		}
		if (isMappingOutput() && (date != null))
		{
			// Output key is the out tag when set, else the in tag; the Date object itself is
			// stored, not a formatted string.
			if (getOutTag() != null)
				outputDataMap.put(getOutTag(), date);
			else
				outputDataMap.put(getInTag(), date);
		}
		return success;
	}
}
