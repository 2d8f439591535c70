/*
 * Validates each traveller in a list: HAS_INFANT and IS_PRIMARY_TRAVELLER go through required-data
 * checks with error 4015, and then the traveller type code is checked by hand.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.directfare;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.RequiredDataCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerCheck extends DataMapCheck
{
	public TravellerCheck()	
	{
		addCheck(new RequiredDataCheck("HAS_INFANT", false, 3, 4015));
		addCheck(new RequiredDataCheck("IS_PRIMARY_TRAVELLER", false, 3, 4015));
	}
	
	public boolean doCheck( DataList dataList, 
			int position, 
			ErrorList errorList,
			SiteContext ctx, 
			DataMap outputDataMap )
	{
		String traveller_type;

		boolean result = super.doCheck( dataList, position, errorList, ctx, outputDataMap);

		DataMap dataMap = dataList.getDataMapAt(position);

		DataMap typeDataMap = dataMap.getDataMap("TRAVELLER_TYPE");

		if(typeDataMap!= null)
		{
			traveller_type = typeDataMap.getString("CODE");
		}
		else
			traveller_type = null;

		// A missing TRAVELLER_TYPE map, a missing CODE, or a code outside 1 to 3 characters (e.g.
		// ADTX, with 4) adds error 4012. Otherwise the inherited result stands, so failures from
		// both steps combine.
		if((traveller_type == null)||(traveller_type.length() < 1) || (traveller_type.length() > 3))
		{
			result = false;
			errorList.add(4012, "TRAVELLER_TYPE");
		}

		return result;
	}		
}
