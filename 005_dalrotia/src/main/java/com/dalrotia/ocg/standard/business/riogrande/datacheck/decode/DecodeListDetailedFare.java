/*
 * Validates and maps one detailed fare entry: its amount, optional amount without tax and tax,
 * traveller type, requested discounts and list of fees. doCheck runs each decoder in turn on the
 * same input map and writes into the shared output map under unchanged keys. It keeps going after
 * a failure, so the result is false if any decoder failed. The fee list uses DecodeListFee for
 * each element, which in turn uses DecodeListFeeValue, giving a three-level fare, fee and
 * fee-value structure.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that decodes the taxes and fees information
 */

public class DecodeListDetailedFare extends RgDataMapCheck
{

	public DecodeListDetailedFare(String inTag, boolean isMandatory)
	{
		super(inTag, isMandatory);
	}

	/**
	 * Checks if datamap is null and decodes the detailed fare fields.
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
		// AMOUNT and TRAVELLER_TYPE are the decoders built as mandatory, while the amount without
		// tax and the tax are optional.
		DecodeAmount decodeAmt = new DecodeAmount("AMOUNT", true, "AMOUNT", true);
		if (!decodeAmt.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		DecodeAmountWithoutTax decodeAmtNoTax = new DecodeAmountWithoutTax("AMOUNT_WITHOUT_TAX", false,
				"AMOUNT_WITHOUT_TAX", true);
		if (!decodeAmtNoTax.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		DecodeTax decodeTax = new DecodeTax("TAX", false, "TAX", true);
		if (!decodeTax.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		DecodeString decodeTravType = new DecodeString("TRAVELLER_TYPE", true, "TRAVELLER_TYPE", true);
		if (!decodeTravType.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		// Each list is checked through RgDataListCheck with an element decoder. The discount list
		// uses a plain optional DecodeString for each element.
		RgDataListCheck decodeDiscountedTravType = new RgDataListCheck("LIST_REQUESTED_DISCOUNT",
				new DecodeString("LIST_REQUESTED_DISCOUNT", false, "LIST_REQUESTED_DISCOUNT", true),
				"LIST_REQUESTED_DISCOUNT", true);

		if (!decodeDiscountedTravType.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		
		RgDataListCheck decodeListFee = new RgDataListCheck("LIST_FEE", new DecodeListFee("LIST_FEE", true),
				"LIST_FEE", true);
		if (!decodeListFee.doCheck(dataMap, errorList, ctx, outputDataMap))
		{
			success = false;
		}
		return success;
	}
}
