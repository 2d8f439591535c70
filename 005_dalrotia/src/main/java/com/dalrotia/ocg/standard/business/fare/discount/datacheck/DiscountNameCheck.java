/*
 * Accepts only SPANISH_RESIDENT or FAMILIA_NUMEROSA, in any case, as the discount name; the other
 * discount checks branch on these same two names. Unlike them, it always reports the fixed
 * ERROR_INVALID_FARE_DISCOUNT code rather than the site-dependent one, and has no exception
 * handler.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DiscountNameCheck extends DataFieldCheck {

    private Integer             m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
    

    public DiscountNameCheck(boolean mandatory) {
        super("DISCOUNT_NAME", mandatory);
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        String discountName = dataMap.getString(m_tag);
        boolean  isValid = false;

        if (discountName != null)
        {
            if (discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
            {
            	isValid = true;
            }     
            else if (discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
            {
            	isValid = true;
            }
        }    
        
        // A null name and an unrecognised name produce the same message.
        if (!isValid)
            ListMessageHandler.addUserMessage(m_errorInvalidFareDiscount, "DiscountCodeCheck : invalid discount name.", errorList);

        return isValid;
    }
}
