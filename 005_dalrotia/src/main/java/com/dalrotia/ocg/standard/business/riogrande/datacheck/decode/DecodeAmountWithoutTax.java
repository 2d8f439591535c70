/*
 * Copies the Float amount without tax from the input map into the output map, using the out tag
 * when one is set and the in tag otherwise.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Decode the amount without tax.
 * 
 */
public class DecodeAmountWithoutTax extends RgDataFieldCheck
{
	public DecodeAmountWithoutTax(String inTag, boolean mandatory, String outTag, boolean mapsOutput)
	{
		super(inTag, mandatory, outTag, mapsOutput);
	}

	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
        boolean success = true;

        Float amountWithoutTax = dataMap.getFloat(getInTag());

        // Fails only when the value is absent and mandatory. An absent optional value with mapping
        // on still puts null into the output map.
        if(amountWithoutTax != null || !isMandatory())
        {
            if (isMappingOutput())
            {
                if (getOutTag() != null)
                {
                    outputDataMap.put(getOutTag(), amountWithoutTax);
                }
                else
                {
                    outputDataMap.put(getInTag(), amountWithoutTax);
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
