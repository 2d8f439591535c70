/*
 * Checks the value under m_tag against the discount named in DISCOUNT_NAME. SPANISH_RESIDENT codes
 * are judged by FareDiscountTools.checkSpanishResidentDiscountCode, and FAMILIA_NUMEROSA codes
 * must be F1 or F2, ignoring case. A null or unknown discount name, a failed test or an exception
 * adds one user message with the error code chosen by DiscountCheckingTools and returns false.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DiscountCodeCheck extends DataFieldCheck {

    private Integer             m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
    

    public DiscountCodeCheck(boolean mandatory) {
        super("DISCOUNT_CODE", mandatory);
    }

    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // Starts false, so a discount name that matches neither branch is reported as an invalid
        // code.
        boolean  isValid = false;

        try{
            String discountCode = dataMap.getString(m_tag);
            String discountName = dataMap.getString("DISCOUNT_NAME");
            
            if (discountName != null)
            {
                if (discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
                    isValid = FareDiscountTools.checkSpanishResidentDiscountCode(discountCode);
                else if (discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
                    isValid = checkFamiliaNumerosaDiscountCode(discountCode);
            }    
            
            if (!isValid)
                ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "DiscountCodeCheck : invalid discount code.", errorList);
            
        }catch (Exception e) {
            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "DiscountCodeCheck : Exception thrown", errorList);
            isValid = false;
        }
    
        return isValid;
    }

	/**
	 * Accepts "F1" and "F2" in any case, so "f2" is valid. A null code returns false.
	 */
	private boolean checkFamiliaNumerosaDiscountCode(String discountCode) {
		
		boolean  isValid = false;
		if (discountCode != null)
		{
			if (discountCode.equalsIgnoreCase("F1"))
				isValid = true;
			else if(discountCode.equalsIgnoreCase("F2"))
				isValid = true;
		}
		
		return isValid;
	}
   
}
