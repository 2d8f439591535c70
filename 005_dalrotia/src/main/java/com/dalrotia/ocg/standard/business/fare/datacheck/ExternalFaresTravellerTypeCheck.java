package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *Data Check for external fares Traveller Type present on the most external DataMap
 *The Traveller Type must exist in the AMADESUS traveller type list
 */
public class ExternalFaresTravellerTypeCheck extends DataFieldCheck {

    private Integer m_errorExtFaresTravellerType = DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE;

    /**
     * Constructor
     * @param tag tag to be checked
     * @param mandatory true if this tag is mandatory
     */
    public ExternalFaresTravellerTypeCheck(String tag, boolean mandatory)
    {
        super(tag, mandatory);
    }

    /**
     * check that the traveller type exists in the site traveller type list
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
    	Log.debug(this, "doCheck(dataMap,errorList,ctx,outputDataMap)");
    	boolean found = false;    	
        try
        {
        	String travellerType = null;
            travellerType = dataMap.getString(m_tag);
            
            if (travellerType != null)
            {
	            // Each site-list entry is a DataList whose first string is a traveller type code.
	            DataList dataList = ctx.getList("SL_TRAVELLER_TYPE_LIST");
	            int index = 0;
	            DataList dl = null;
	            // Comparison ignores case and stops at the first match. An empty site list accepts
	            // no traveller type.
	            while ((index < dataList.getElementCount()) && (!found))
	            {
	            	dl  = (DataList)dataList.getAt(index);
	            	boolean codeCheck = dl.getStringAt(0).equalsIgnoreCase(travellerType);
		            if (codeCheck)
		                found = true;
	            	index++;
	            }
	            if (!found)
                {
	            	ListMessageHandler.addUserMessage(m_errorExtFaresTravellerType, "ExternalFaresTravellerTypeCheck : Traveller type in external fares not valid", errorList);
                }
            }
            else
            {
            	// An absent type passes only when the field is optional.
            	if (!m_mandatory)
        			found = true;
	        	else
	        	{
	        		ListMessageHandler.addUserMessage(m_errorExtFaresTravellerType, "ExternalFaresTravellerTypeCheck : Traveller type is mandatory", errorList);
        			found = false;
	        	}	
            }
        }
        catch (Exception e)
        {
        	// Failures reading the field, the site list or its entries all report the same
        	// invalid-type error.
        	ListMessageHandler.addUserMessage(m_errorExtFaresTravellerType, "ExternalFaresTravellerTypeCheck : Exception catched", errorList);
        	found = false;
        }
        
        return found;
    }
}
