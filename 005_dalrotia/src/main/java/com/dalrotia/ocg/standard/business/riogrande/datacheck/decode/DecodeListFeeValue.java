/*
 * Validates and maps one value of a fee: its coded TYPE and its VALUE amount, both written into
 * the output map under the same keys. The amount decoder still runs when the type fails, and the
 * result is false if either failed.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that decodes a single fee value
 */

public class DecodeListFeeValue extends RgDataMapCheck
{

	public DecodeListFeeValue(String inTag, boolean mandatory)
	{
		super(inTag, mandatory);
	}

	/**
	 * Checks if datamap is null and decodes the fee value type and amount.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
	{
		boolean success = true;
		if (dataMap == null && isMandatory())
		{
			success = false;
			return success;
		}
		DecodeCodedType decodeFeeValueType = new DecodeCodedType("TYPE", "TYPE", true, true);
		if(!decodeFeeValueType.doCheck(dataMap, errorList, ctx, outputDataMap))
			{				
				success = false;
			}
			// VALUE is passed as mandatory, like TYPE above.
			DecodeAmount decodeFeeValue = new DecodeAmount("VALUE", true, "VALUE", true);
			if(!decodeFeeValue.doCheck(dataMap, errorList, ctx, outputDataMap))
			{				
				success = false;
			}
		return success;
	}
}
