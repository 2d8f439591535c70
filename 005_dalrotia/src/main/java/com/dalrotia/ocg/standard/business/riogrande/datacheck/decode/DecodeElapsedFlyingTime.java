package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that decodes the elapsed flying time field
 */

public class DecodeElapsedFlyingTime extends RgDataFieldCheck
{
	/**
	 * Decoder for input objects
	 * @param inTag inTag
	 * @param mandatory mandatory
	 * @param outTag outTag
	 * @param isMappingOutput isMappingOutput
	 */
	
	public DecodeElapsedFlyingTime(String inTag, boolean mandatory, String outTag, boolean isMappingOutput)
	{
		super(inTag, mandatory, outTag, isMappingOutput);
	}

	/**
	 * Maps the elapsed flying time to the output data map.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		// A missing value fails only when mandatory; otherwise the method succeeds without writing
		// output.
		Integer eft = dataMap.getInteger(getInTag());
		if (eft == null && isMandatory())
		{
			success = false;
			return success;
		}
		if (isMappingOutput() && (eft != null))
		{
			// Output key is the out tag when set, else the in tag; the Integer is stored as read,
			// with no unit conversion.
			if (getOutTag() != null)
				outputDataMap.put(getOutTag(), eft);
			else
				outputDataMap.put(getInTag(), eft);
		}
		return success;
	}
}
