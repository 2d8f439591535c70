package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *Data Check for external fares Traveller Type present on the most external DataMap
 *The Traveller Type Amount must be positive
 */
public class ExternalFaresTravellerTypeAmountCheck extends DataFieldCheck {

    private Integer m_errorExtFaresTravellerTypeAmount = DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT;
    private Integer m_errorExtFaresTravellerTypeNegative = DatacheckErrors.ERROR_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT_NEGATIVE;

    /**
     * Constructor
     * @param tag tag to be checked
     * @param mandatory true if this tag is mandatory
     */
    public ExternalFaresTravellerTypeAmountCheck(String tag, boolean mandatory)
    {
        super(tag, mandatory);
    }

    /**
     * check that the traveller type amount is present and not negative
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
    	Log.debug(this, "doCheck(dataMap,errorList,ctx,outputDataMap)");
    	boolean found = false;    	
        try
        {
        	float travellerAmount = 0; 
            Float FtravellerAmount = null;
            // If getFloat yields null, unboxing throws and the catch reports the generic amount
            // error, so m_mandatory is not consulted.
            FtravellerAmount = dataMap.getFloat(m_tag);
            travellerAmount = FtravellerAmount.floatValue();
            
            // Zero is accepted; only strictly negative amounts are rejected.
            if (travellerAmount < 0)
            {
                ListMessageHandler.addUserMessage(m_errorExtFaresTravellerTypeNegative, "ExternalFaresTravellerTypeAmountCheck : Traveller type amount is negative", errorList);
            }
            else
            {
                found = true;
            }
        }
        catch (Exception e)
        {
        	// Any failure reading the amount uses the generic amount error, which is distinct from
        	// the negative-amount error.
        	ListMessageHandler.addUserMessage(m_errorExtFaresTravellerTypeAmount, "ExternalFaresTravellerTypeAmountCheck : Exception catched", errorList);
        	found = false;
        }
        
        return found;
    }
}
