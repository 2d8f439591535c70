/*
 * Checks that VALIDATING_CARRIER, when present, equals, ignoring case, the first column of some
 * row in the merged list NO_SL_AIRLINE_DESCRIPTION obtained through FareDatabaseHandler. An absent
 * field passes. A present one with no match, or with no list at all, adds
 * ERROR_INVALID_VALIDATING_CARRIER and returns false.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * DataMapCheck checking that the requested validating carrier is a known airline.
 *
 */
public class ValidatingCarrierCheck extends DataMapCheck
{

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext sitectx,
            DataMap dataExchange)
    {
        boolean ret = true;
        
        String validatingCarrierName = dataMap.getString("VALIDATING_CARRIER");
        if (validatingCarrierName != null)
        {
            DataList list = null;
            // A null list leaves vcIsValid false, so any given carrier is then rejected.
            list = FareDatabaseHandler.getMergedList(sitectx, "NO_SL_AIRLINE_DESCRIPTION");
            boolean vcIsValid = false;
            if (list != null)
            {
                Iterator iterator = list.iterator();
                // The loop continues after a match and only sets the flag, so the result does not
                // depend on row order.
                while(iterator.hasNext())
                {
                    DataList dl = (DataList) iterator.next();
                    // Each row must be a DataList whose first element is a String; other shapes
                    // throw, since this method has no catch.
                    if (((String)dl.get(0)).equalsIgnoreCase(validatingCarrierName))
                    {
                        vcIsValid = true;
                    }
                }
            }
            if(!vcIsValid)
            {
                ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_VALIDATING_CARRIER, "The Validating Carrier requested is not valid", errorList);
                ret = false;
            }
        }
        return ret;
    }

    
}
