package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Passenger fare check that performs no decoding.
 * 
 */

public class DecodePaxFare extends RgDataMapCheck
{
	/**
	 * Constructor.
	 * 
	 * @param inTag
	 * @param mandatory
	 */
	public DecodePaxFare(String inTag, boolean mandatory)
	{
		super(inTag, mandatory);
	}

	/**
	 * Decodes nothing and always reports failure.
	 * 
	 */
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap)
	{
		// Neither map is read or written, so the result never depends on the input.
		return false;
	}
}
