/*
 * Checks the traveller list, but only on sites whose SITE_BOOL_ABONNES_SITE parameter is true. On
 * such a site, a missing LIST_TRAVELLER fails with no message. A list whose size is not 1 fails,
 * with ERROR_BAD_TRAVELLER_NUMBER, when its first traveller carries DISCOUNT_CARD_INDEX. Every
 * other case passes.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class AbonneTravellerCheck extends DataMapCheck
{

    public AbonneTravellerCheck() 
    {
        super();
    }
    
    @Override
    public boolean doCheck(DataMap dataMap,
                           ErrorList errorList,
                           SiteContext ctx,
                           DataMap outputDataMap)
    {
        boolean ret;
        // Starts as true, so sites without the flag and single-traveller lists pass without
        // further steps.
        ret = true;

        try {
            Boolean abonneSite = ctx.getBooleanParameter("SITE_BOOL_ABONNES_SITE");
            // A null or false parameter leaves the check passing.
            if ((abonneSite != null) && abonneSite.booleanValue() == true)
            {
                DataList listTraveller =  dataMap.getDataList("LIST_TRAVELLER");
                if (listTraveller != null)
                {
                    // For example, two travellers with a discount card on the first fail. Two
                    // travellers without one pass, and exactly one traveller always passes.
                    if (listTraveller.size() != 1)
                    {
                        // A discount card on the first traveller is only accepted for a single traveller
                        DataMap firstTraveller = listTraveller.getFirstDataMap();
                        if (firstTraveller.isThere("DISCOUNT_CARD_INDEX"))
                        {
                            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_TRAVELLER_NUMBER,
                                                     "AbonneTravellerCheck : size of ListTraveller != 1", 
                                                     errorList);
                            ret = false;
                        }
                        else
                        {
                            ret = true;
                        }
                    }
                }
                else ret = false;
            }
        } catch (Exception e) {
            // Any exception is only logged, and the result keeps the value it held at that moment,
            // which is true unless it was already set to false.
            Log.info(this, "AbonneTravellerCheck: Unable to get abonne site parameter");
        }
            
        return ret;
    }

}
