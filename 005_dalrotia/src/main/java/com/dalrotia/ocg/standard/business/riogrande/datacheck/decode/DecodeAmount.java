/*
 * Copies a Float amount from the input map to the output map, under the out tag, or under the in
 * tag when no out tag is set.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decode the amount.
 * 
 */
public class DecodeAmount extends RgDataFieldCheck
{
	public DecodeAmount(String inTag, boolean mandatory, String outTag, boolean mapsOutput)
	{
		super(inTag, mandatory, outTag, mapsOutput);
	}

	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
        boolean success = true;

        Float amount = dataMap.getFloat(getInTag());

        // Only a missing amount on a mandatory field fails. When the field is optional and
        // missing, null is still put under the tag if mapping is on.
        if(amount != null || !isMandatory())
        {
            if (isMappingOutput())
            {
                if (getOutTag() != null)
                {
                    outputDataMap.put(getOutTag(), amount);
                }
                else
                {
                    outputDataMap.put(getInTag(), amount);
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
