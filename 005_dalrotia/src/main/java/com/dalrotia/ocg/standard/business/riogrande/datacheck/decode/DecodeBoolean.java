/*
 * Copies a Boolean from the input map into the output map, under the out tag when one is set and
 * the in tag otherwise.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decode a boolean.
 * 
 */
public class DecodeBoolean extends RgDataFieldCheck
{
	public DecodeBoolean(String inTag, boolean mandatory, String outTag, boolean mapsOutput)
	{
		super(inTag, mandatory, outTag, mapsOutput);
	}

	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
        boolean success = true;

		Boolean myBool = dataMap.getBoolean(getInTag());

		// Fails only for a missing mandatory value.
		if(myBool != null || !isMandatory())
        {
            // A missing value is not written, so the output key stays absent rather than holding
            // null.
            if (isMappingOutput() && myBool != null)
            {
                if (getOutTag() != null)
                {
                    outputDataMap.put(getOutTag(), myBool);
                }
                else
                {
                    outputDataMap.put(getInTag(), myBool);
                }
            }
        }
        else
        {
        	success = false;
        }

        return success;
	}
}
