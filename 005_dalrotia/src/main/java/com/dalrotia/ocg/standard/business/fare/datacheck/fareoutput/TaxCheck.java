package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
* Class allowing to check the tax previously saved in a DataMap.
*/

public class TaxCheck extends FareDataFieldCheck
{
	private float tax;
	
	/**
	 * Constructor
	 * @param is_mandatory     If the field is mandatory or not
	 */
	public TaxCheck(boolean is_mandatory)
	{
		super("TAX", is_mandatory);
	    tax = 0.0f;
	}
	
	/**
     * Validation of the content.
     * @param dataMap          DataMap to use for check
     * @param errorList        List to fill if the check returns false
     * @param ctx              Site context information
     * @param outputDataMap    For output purpose
     * @param debugString      Information for debugging purpose
     * @return true if succeeded else false
     */
	@Override
	public boolean doCheck(DataMap dataMap, DataList errorList,SiteContext ctx, DataMap outputDataMap, String debugString)
	{
		boolean returnValue = false;
		returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
		if(returnValue)
		{
			// The value is read only after the base check passes. Otherwise tax keeps the value
			// from an earlier call, and PriceCheck reads that value.
			tax = dataMap.getFloat(m_tag);
			/** TAX must be strictly positive */
	    	if(m_specificCheck && (tax <= 0.0f))
	    	{
	    		debugString = "ERROR :" + debugString + m_tag + " IS NOT STRICTLY POSITIVE (" + tax + ")"; 
	    		DataMap dmMsg = new DataMap();
	    		dmMsg.put("TYPE", "W");
	    		dmMsg.put("NUMBER", 0);
	    		dmMsg.put("TEXT", debugString);
				errorList.add(dmMsg);
				
	    	}
			
		}
		
		return returnValue;
	}
	
	/**
	 * Get all the tax
	 * @return Tax
	 */
	public float getTax()
	{
		return tax;
	}
	
}
