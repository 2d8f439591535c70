package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
* 
* Class allowing to check an entity PRICING_OUTPUT previously saved in a DataMap.
* Not mandatory attributes : LIST_MSG.
* 
*/
public class PricingOutputCheck extends FareDataMapCheck
{
	/**
     * DataList for check results
     */
	public DataList m_errorList;
	
	/**
     * Constructor for the pricing entity
     * Used to check the field list message and trip pricing.
     */
	public PricingOutputCheck()
	{
		// A list is created here and replaced by a new one at each doCheck call. It may itself be stored
		// under LIST_MSG in a checked map.
		m_errorList = new DataList();
		addCheck(new FareDataListCheck("LIST_MSG", new MessageCheck(), false, false, 0, 0));
		addCheck(new PricingTripCheck("TRIP_PRICING", true));

	}
	
	/**
	 * Validation of the content.
     * Unmandatory Attributes : LIST_MSG 
     * @param dataMap        DataMap to check
     * @param errorList        List to fill if the check returns false
     * @param ctx              Site context information
     * @param outputDataMap    For output purpose
     * @param debugString      Information for debugging purpose
     * @return true if succeeded else false
     */
	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList, SiteContext ctx, DataMap outputDataMap, String debugString) 
	{
		// Sub-checks report into m_errorList instead of the caller's list. Their boolean result is
		// ignored, so any recorded message, even a "W" warning, makes this method return false.
		m_errorList = new DataList();
		super.doCheck(dataMap, m_errorList, ctx, outputDataMap, debugString);
		if(!m_errorList.isEmpty())
		{
			// Messages are appended to an existing LIST_MSG in the checked map; otherwise the list
			// itself is stored there.
			if(dataMap.isThere("LIST_MSG"))
			{
				DataList dlMsg = dataMap.getDataList("LIST_MSG");
				dlMsg.addAll(m_errorList);
			}
			else
			{
				dataMap.put("LIST_MSG", m_errorList);
			}
			return false;
		}
		return true;
	}
}
