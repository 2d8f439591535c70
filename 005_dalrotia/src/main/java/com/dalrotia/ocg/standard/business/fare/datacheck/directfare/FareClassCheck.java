/*
 * Validates one fare class entry in a list, first through four required-field checks and then
 * against the entry before it. Error 4010 is added when FARE_CLASS changes from the previous entry
 * and that previous entry's FARE_BREAK_POINT is false. It is also added when a list with a single
 * entry has that entry's break point false. A missing FARE_CLASS or FARE_BREAK_POINT, on this
 * entry or the previous one, returns false at once without further errors from this method.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.directfare;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.RequiredDataCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareClassCheck extends DataMapCheck 
{
	public FareClassCheck()
	{
		addCheck(new RequiredDataCheck("ITEM_ID", 1, 4000));
		addCheck(new RequiredDataCheck("SEGMENT_ID", 1, 4000));
		addCheck(new RequiredDataCheck("FARE_CLASS", 2, 4007, 4009));
		addCheck(new RequiredDataCheck("FARE_BREAK_POINT", 3, 4008));
	}
	public boolean doCheck( DataList dataList, 
			int position, 
			ErrorList errorList,
			SiteContext ctx, 
			DataMap outputDataMap )
	{
		boolean retValue = true;
		if ( super.doCheck( dataList, position, errorList, ctx, outputDataMap ) == false )
			retValue = false;

		DataMap currMap = dataList.getDataMapAt(position);

		String currFareClass = currMap.getString("FARE_CLASS");		
		if(currFareClass == null)
			return false;
		
		Boolean currBreakPoint = currMap.getBoolean("FARE_BREAK_POINT");
		if(currBreakPoint == null)
			return false;

		// Compares with the entry before; e.g. classes Y then M, with Y's break point false, adds
		// 4010 while checking M.
		if(position > 0)
		{		
			DataMap prevMap = dataList.getDataMapAt(position - 1);
	
			String prevFareClass = prevMap.getString("FARE_CLASS");
			if(prevFareClass == null)
				return false;
			
			Boolean prevBreakPoint = prevMap.getBoolean("FARE_BREAK_POINT");
			if(prevBreakPoint == null)
				return false;
	
			
			//Check if the field 'fare_break_point' is set to YES if fare class changes
			if(!currFareClass.equals(prevFareClass) && !(prevBreakPoint.booleanValue()))
			{
				errorList.add(4010, "FARE_BREAK_POINT");
				retValue = false;
			}			
		}
		else
		{
			// At position 0 this holds only when the list has exactly one entry, so a lone fare
			// class must itself be a break point.
			if( (dataList.size() - 1 == position) && (!currBreakPoint) )
			{
				errorList.add(4010, "FARE_BREAK_POINT");
				retValue = false;
			}	
		}
		
		//Check if the length of fare class is correct 
		if( (currFareClass.length() < 0) || (currFareClass.length() > 10) )
		{
			errorList.add(4009, "FARE_CLASS");
			retValue = false;
		}

		return retValue;
	}
}
