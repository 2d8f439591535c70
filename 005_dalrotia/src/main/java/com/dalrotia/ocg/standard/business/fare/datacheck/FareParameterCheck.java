package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This check does not check if the fareParameter given is well supported by the 
 * process: this part is left to the process itself.
 * Thus, only the range of fareParameter is done here.
 * There is thus a tight coupling between Tags.java and this class. 
 */
public class FareParameterCheck extends DataFieldCheck
{
	private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_PARAMETER_ID;
    /**
     * Constuctor
     * @param mandatory Set true if this data is mandatory
     */
	public FareParameterCheck(boolean mandatory)
	{
		super("PARAMETER_ID",mandatory);
	}
    
    /**
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
    	boolean ret = false;

    	try
    	{
    		Integer parameterId = dataMap.getInteger(m_tag);
    		if (parameterId != null)
    		{
    			int param = parameterId.intValue();
    			// Valid IDs run from 0 to Tags.MAX_FARE_PARAMETER_ID minus one. With a maximum of
    			// 20, for example, 0 to 19 pass and 20 fails.
    			if (param >= 0 && param < Tags.MAX_FARE_PARAMETER_ID)
    			{
    				ret = true;
    			}
    			else
    			{
    				ListMessageHandler.addUserMessage(m_errorBadValue,
    						"FareParameterCheck : FareParameter value not authorized", errorList);
    			}
    		}
    		else
    		{
    			// An absent ID passes only when the field is optional.
    			if (!m_mandatory)
    			{
    				ret = true;
    			}
    			else
    			{
    				ListMessageHandler.addUserMessage(m_errorBadValue,
							"FareParameterCheck : FareParameter is mandatory", errorList);
    				ret = false;
    			}
    		}
    	}
    	catch (Exception e)
	    {
    		// A value that cannot be read as an integer gets the same error ID as an out-of-range
    		// one.
    		ListMessageHandler.addUserMessage(m_errorBadValue,
					"FareParameterCheck : Exception thrown", errorList);
    		ret = false;
    	}
    	return ret;
    }
}
