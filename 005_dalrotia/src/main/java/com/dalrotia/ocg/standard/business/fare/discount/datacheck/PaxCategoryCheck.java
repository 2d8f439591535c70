/*
 * Checks that the passenger category read under m_tag is allowed for the discount named in
 * DISCOUNT_NAME. For SPANISH_RESIDENT the decision is delegated to
 * FareDiscountTools.checkSpanishResidentPaxCategory. FAMILIA_NUMEROSA accepts DN, TR or MR in any
 * letter case, and a null or other discount name fails. Error codes pass through
 * DiscountCheckingTools.getErrorInvalidFareDiscount with the site context. A rejected category
 * reports the pax-category-not-allowed code, and an exception reports the generic invalid-discount
 * code.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Pax Category Check class
 */
public class PaxCategoryCheck extends DataFieldCheck
{
    private Integer	m_errorInvalidFareDiscount		= DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
	private Integer m_errorFareDiscountPaxCategoryNotAllowed = DatacheckErrors.ERROR_FARE_DISCOUNT_PAX_CATEGORY_NOT_ALLOWED;

    public PaxCategoryCheck( boolean mandatory )
    {
        super ( "PAX_CATEGORY", mandatory );
    }

    @Override
    public boolean doCheck( DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {
        // Stays false for a null or unrecognized discount name, so such requests are reported as a
        // disallowed category.
        boolean isValid = false;

        try
        {
    		String paxCategory = dataMap.getString(m_tag);
    		String discountName = dataMap.getString("DISCOUNT_NAME");
            
    		if (discountName!=null)
			{
    			if( discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
    			{
    				isValid = FareDiscountTools.checkSpanishResidentPaxCategory(paxCategory);
    			}
    			else  if( discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
    			{
    			    isValid = checkFamiliaNumerosaPaxCategory(paxCategory);
    			}
			}
    		
    		if(!isValid){
    			// The reported code is resolved through the site context, with the not-allowed
    			// code as its input, so a site may report a different number.
    			ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx, m_errorFareDiscountPaxCategoryNotAllowed), "PaxCategoryCheck: invalid pax category.", errorList);
    		}

        }
        catch ( Exception e )
        {
        	// Exceptions do not propagate; they become a user message and a false result.
        	ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx, m_errorInvalidFareDiscount), "PaxCategoryCheck : Exception thrown", errorList);
            isValid = false;
        }

        return isValid;
    }
    
    /**
     * Matches ignoring case, so "tr" and "Tr" pass, while null or any other value, e.g. "AM",
     * returns false.
     */
    private boolean checkFamiliaNumerosaPaxCategory(String paxCategory){
        boolean isValid = false;
        
		if(paxCategory!=null){
			if (paxCategory.equalsIgnoreCase("DN"))
			{
				isValid = true;
			}
			else if( paxCategory.equalsIgnoreCase("TR"))
			{
				isValid = true;
			}
			else if( paxCategory.equalsIgnoreCase("MR"))
			{
				isValid = true;
			}
		}
        
        return isValid;
    }
}
