/*
 * Checks an API availability response by applying an ApiV2SegmentCheck to its "LIST_AVAILABILITY"
 * list, handing down the request map and date format.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.apiv2;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks the response from the API call.
 * @see ApiV2SegmentCheck
 * 
 */
public class ApiV2ResponseCheck extends DataMapCheck
{
	public ApiV2ResponseCheck(DataMap input, String strDateFormat)
	{
		DataListCheck listCheck = new DataListCheck("LIST_AVAILABILITY", new ApiV2SegmentCheck(input, strDateFormat));
		addCheck(listCheck);
	}
    
}
