package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that decodes an integer field
 */

public class DecodeInteger extends RgDataFieldCheck
{
	/**
	 * Decoder for input objects
	 * @param inTag inTag
	 * @param mandatory mandatory
	 * @param outTag outTag
	 * @param isMappingOutput isMappingOutput
	 */
	
	public DecodeInteger(String inTag, boolean mandatory, String outTag, boolean isMappingOutput)
	{
		super(inTag, mandatory, outTag, isMappingOutput);
	}

	/**
	 * Maps the integer to the output data map.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		Integer myInt = dataMap.getInteger(getInTag());
		// A missing value fails only when mandatory; an optional missing value succeeds and writes
		// nothing.
		if (myInt == null && isMandatory())
		{
			success = false;
			return success;
		}
		if (isMappingOutput() && (myInt != null))
		{
			// Output key is the out tag when set, else the in tag; the value is stored as the
			// Integer read.
			if (getOutTag() != null)
				outputDataMap.put(getOutTag(), myInt);
			else
				outputDataMap.put(getInTag(), myInt);
		}
		return success;
	}
}
