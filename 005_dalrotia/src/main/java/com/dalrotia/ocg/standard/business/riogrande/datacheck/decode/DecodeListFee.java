/*
 * Validates and maps one fee entry of a detailed fare: its coded TYPE and its LIST_VALUE list,
 * whose elements go through DecodeListFeeValue. Both decoders run even when the first fails, and
 * the result is false if either failed.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that decodes a fee with its list of values
 */

public class DecodeListFee extends RgDataMapCheck
{

	public DecodeListFee(String inTag, boolean mandatory)
	{
		super(inTag, mandatory);
	}

	/**
	 * Checks if datamap is null and decodes the fee type and values.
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
		// DecodeCodedType takes both tags first and its two flags last, unlike the other decoders'
		// tag, flag, tag, flag order.
		DecodeCodedType decodeFeeType = new DecodeCodedType("TYPE", "TYPE", true, true);
		if(!decodeFeeType.doCheck(dataMap, errorList, ctx, outputDataMap))
		{				
			success = false;
		}
		// The value list is wrapped in RgDataListCheck, so each element is decoded by a
		// DecodeListFeeValue built as mandatory.
		RgDataListCheck decodeListFeeValue = new RgDataListCheck("LIST_VALUE", new DecodeListFeeValue("LIST_VALUE", true), "LIST_VALUE", true);
		if (!decodeListFeeValue.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		return success;
	}
}
