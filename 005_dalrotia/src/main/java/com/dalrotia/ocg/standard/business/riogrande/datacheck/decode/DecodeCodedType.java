/*
 * Decodes a nested map holding CODE and NAME by running DecodeInteger and DecodeString on it and
 * collecting their results in a fresh map. That map is put under the out tag, or under the in tag
 * when none is set.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decode coded type.
 * 
 */
public class DecodeCodedType extends RgDataMapCheck
{
	public DecodeCodedType(String inTag, String outTag, boolean mandatory, boolean mapsOutput)
	{
		super(inTag, outTag, mandatory, mapsOutput);
	}

	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
        boolean success = true;

        DataMap inCodedType = dataMap.getDataMap(getInTag());

        if(inCodedType != null || !isMandatory())
        {
			DataMap outMap = new DataMap();

            // CODE is decoded as mandatory and NAME as optional. Both sub-checks write into the
            // same outMap.
            DecodeInteger decodeCode = new DecodeInteger("CODE", true, "CODE", true);
            if (inCodedType != null && !decodeCode.doCheck(inCodedType, errorList, ctx, outMap))
            {
                success = false;
            }

            DecodeString decodeName = new DecodeString("NAME", false, "NAME", true);
            // Both sub-checks run even when the first fails, so each can report to the error list.
            if (inCodedType != null && !decodeName.doCheck(inCodedType, errorList, ctx, outMap))
            {
                success = false;
            }

            // For an absent optional map, an empty map is still written.
            if (isMappingOutput())
            {
                if (getOutTag() != null)
                {
                    outputDataMap.put(getOutTag(), outMap);
                }
                else
                {
                    outputDataMap.put(getInTag(), outMap);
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
