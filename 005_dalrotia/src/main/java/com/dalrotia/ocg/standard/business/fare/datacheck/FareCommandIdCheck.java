package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * As for fareParameter, only the Fare Command Id against the known values will be checked.
 * Not the real conversion.
 */
public class FareCommandIdCheck extends DataFieldCheck
{
	private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_FARE_COMMAND_ID;
	
    /**
     * Constuctor
     * @param mandatory Set true if this data is mandatory
     * @param tag name of the value to be checked
     */
	public FareCommandIdCheck(boolean mandatory, String tag)
	{
		super(tag,mandatory);
	}
    
    /**
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
    	boolean ret = false;

    	try
    	{
    		String commandId = dataMap.getString(m_tag);
    		if (commandId != null)
    		{
    			// Accepted ids are the entries of Tags.FARE_COMMAND_ID, matched ignoring case. The
    			// loop stops at the first match.
    			for (int index =0 ; index < Tags.FARE_COMMAND_ID.length && !ret ; index++)
    			{
    				if (Tags.FARE_COMMAND_ID[index].equalsIgnoreCase(commandId))
    				{
    					ret = true;
    				}
    			}
    			if (!ret)
    			{
    				ListMessageHandler.addUserMessage(m_errorBadValue,
    						"FareCommandIdCheck : FareCommandId not recognized", errorList);
    			}
    		}
    		else
    		{
    			// An absent id passes only when the field is optional.
    			if (!m_mandatory)
    			{
    				ret = true;
    			}
    			else
    			{
    				ListMessageHandler.addUserMessage(m_errorBadValue,
							"FareCommandIdCheck : FareCommandId is mandatory", errorList);
    				ret = false;
    			}
    		}
    	}
    	catch (Exception e)
	    {
    		// A value that cannot be read as a string gets the same error ID as an unknown or
    		// missing id.
    		ListMessageHandler.addUserMessage(m_errorBadValue,
					"FareCommandIdCheck : Fare command id is not well formatted", errorList);
    		ret = false;
    	}
    	return ret;
    }
}
