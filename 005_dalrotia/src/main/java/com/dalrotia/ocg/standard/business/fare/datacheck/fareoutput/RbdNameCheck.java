package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
* Class allowing to check an RBD name previously saved in a DataMap.
* The checked RBD values are appended to the RBD code.
* 
*/
public class RbdNameCheck extends FareDataFieldCheck
{
	/**
	 * RBD code
	 */
	String m_RBDCode = null;	
	
	/**
	 * Constructor
	 * @param is_mandatory     If the field is mandatory or not
	 */
	public RbdNameCheck(boolean is_mandatory)
	{
		super("RBD", is_mandatory);
	}
	
	/**
	 * Initialization RBD Code
	 */
	public void initRBDCode()
	{
		// Call this before checking. While m_RBDCode is null, the first append yields a string
		// that starts with "null".
		m_RBDCode = new String("");
	}
	/**
	 * Get RBD Code
	 * @return RBD Code 
	 */
	public String getRBDCode()
	{
		return m_RBDCode;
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
	public boolean doCheck(DataMap dataMap, DataList errorList, SiteContext ctx, DataMap outputDataMap, String debugString)
	{
		boolean returnValue = false;
		returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap, debugString);
		if(returnValue)
		{
			// Each successful check appends its value, so "Y" then "M" gives "YM". A failed check
			// appends nothing.
			m_RBDCode = m_RBDCode + dataMap.getString(m_tag);
		}
		
		return returnValue;
	}

}
