package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that decodes the flight number field
 */

public class DecodeFlightNumber extends RgDataFieldCheck
{
	/**
	 * Decoder for input objects
	 * @param inTag inTag
	 * @param mandatory mandatory
	 * @param outTag outTag
	 * @param isMappingOutput isMappingOutput
	 */
	
	public DecodeFlightNumber(String inTag, boolean mandatory, String outTag, boolean isMappingOutput)
	{
		super(inTag, mandatory, outTag, isMappingOutput);
	}

	/**
	 * Maps the flight number to the output data map.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		// Kept as a String, so the value passes to the output exactly as read, with no numeric
		// parsing.
		String flightNum = dataMap.getString(getInTag());
		// A missing number fails only when mandatory; an optional one is skipped and the check
		// succeeds.
		if (flightNum == null && isMandatory())
		{
			success = false;
			return success;
		}
		if (isMappingOutput() && (flightNum != null))
		{
			// Output key is the out tag when set, else the in tag.
			if (getOutTag() != null)
				outputDataMap.put(getOutTag(), flightNum);
			else
				outputDataMap.put(getInTag(), flightNum);
		}
		return success;
	}
}
