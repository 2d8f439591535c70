/*
 * Checks one availability segment with two list checks. API error entries in "LIST_API_ERROR" go
 * to an ApiV2ErrorCheck. Free-flow lines in "LIST_API_FREE_FLOW" go to an ApiV2MessageCheck built
 * with the request map and date format.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.apiv2;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * API v2 segment check.
 * 
 */
public class ApiV2SegmentCheck extends DataMapCheck
{

	public ApiV2SegmentCheck(DataMap input, String strDateFormat)
	{
		DataListCheck listCheck = new DataListCheck("LIST_API_ERROR", new ApiV2ErrorCheck());
		addCheck(listCheck);
			listCheck = new DataListCheck("LIST_API_FREE_FLOW", new ApiV2MessageCheck(input, strDateFormat));
		addCheck(listCheck);
		
	}
}
