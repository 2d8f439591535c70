/*
 * Checks the IS_PRIMARY_TRAVELLER field and counts TRUE values across calls, adding one warning
 * for each TRUE after the first, so three primary travellers give two warnings. The count is held
 * in the instance and cleared only by initPrimaryTravellersCounter.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class IsPrimaryTravellerCheck extends FareDataFieldCheck{
	
	int m_numberPrimaryTravellers = 0;
  
	public IsPrimaryTravellerCheck(boolean is_mandatory)
	{
		super("IS_PRIMARY_TRAVELLER",is_mandatory);
	}
	
	public boolean doCheck(DataMap 		dataMap,
							DataList 	errorList,
							SiteContext ctx,
							DataMap 	outputDataMap,
							String 		debugString)
	{
		if(super.doCheck(dataMap, errorList, ctx, outputDataMap, debugString))
		{
			if(dataMap.getBoolean(m_tag) == Boolean.TRUE)
			{
				m_numberPrimaryTravellers ++;
				if(m_numberPrimaryTravellers > 1)
	  		 	{
					debugString = "ERROR :" + debugString +
					"ONLY ONE TRAVELLER WITH IS_PRIMARY_TRAVELLER=TRUE";
					DataMap dmMsg = new DataMap();
	
					dmMsg.put("TYPE","W");
					dmMsg.put("NUMBER",0);
					dmMsg.put("TEXT",debugString);
					errorList.add(dmMsg);
	  		 	}
			}
			// Returns true even after a warning; false only when the base field check fails.
			return true;
		}
		return false;
	}
	
	public void initPrimaryTravellersCounter()
	{
		m_numberPrimaryTravellers = 0;
	}
	
}
