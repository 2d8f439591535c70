/*
 * Validates the resident certificate number read under m_tag, using DISCOUNT_NAME and PAX_CATEGORY
 * from the same map. For SPANISH_RESIDENT, the categories AM, GR, CR and MR need a nonempty
 * numeric value of at most m_maxLength characters, and any other category must leave the field
 * null or empty. FAMILIA_NUMEROSA passes unchecked. A missing category or discount name, or any
 * other discount, fails. Each failure or exception adds a user message whose code comes from
 * DiscountCheckingTools.getErrorInvalidFareDiscount.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare Discount certificate number check
 */

public class SpanishCertificateNumberCheck extends DataFieldCheck
{
	private Integer m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
	private short	m_maxLength  = 20;

	public SpanishCertificateNumberCheck( boolean mandatory)
	{
		super("SPANISH_RESIDENT_CERT_NUM",mandatory);
	}

    @Override
    public boolean doCheck( DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {
        boolean isValid = false;

        try
        {
    		String discountName = dataMap.getString("DISCOUNT_NAME");
    		String paxCategory = dataMap.getString("PAX_CATEGORY");
    		String certificateNumber = dataMap.getString (m_tag);
    		
    		// Both values are required; if either is null, isValid stays false, even for
    		// FAMILIA_NUMEROSA.
    		if ((paxCategory!=null) && (discountName!=null))
				{
    				if( discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
    				{
    					if (needCertificateValidation(paxCategory)) 
    					{
    						isValid = checkCertificateNumber( certificateNumber );
    					}
    					else if ((certificateNumber!=null) && (certificateNumber.length()>0))
    					{
    						isValid =  false;
    					}
    					else
    					{
    						isValid =  true;
    					}
    				}
    				else if( discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
    				{
    					// This field is not examined for the large family discount.
    					isValid = true;
    				}
				}
    		
            if(!isValid) {
            	ListMessageHandler.addUserMessage( DiscountCheckingTools.getErrorInvalidFareDiscount(ctx, m_errorInvalidFareDiscount), "CertificateNumberCheck: invalid certificate number for the selected paseenger type." , errorList);
            }
                
		}
        catch (Exception e)
        {
        	ListMessageHandler.addUserMessage( DiscountCheckingTools.getErrorInvalidFareDiscount(ctx, m_errorInvalidFareDiscount), "CertificateNumberCheck : Exception thrown", errorList);
            isValid= false;
        }
		return isValid;
    }
    
    private boolean checkCertificateNumber(String certificateNumber) throws NumberFormatException 
    {
        boolean isValid = false;
                
    	// Same bounds as the large family check but digits only; e.g. "12345" passes, "12A45"
    	// fails, and 21 digits fail.
    	isValid = (certificateNumber!=null) && (certificateNumber.length() > 0) && (certificateNumber.length() <= m_maxLength) && (DiscountCheckingTools.isNumeric(certificateNumber));
    	
        return isValid;
    }
    
    private boolean needCertificateValidation(String paxCategory)
    {
    	// Case-insensitive comparison; paxCategory cannot be null here because doCheck has already
    	// ruled that out.
    	if ((paxCategory.equalsIgnoreCase("AM")) || 
    		(paxCategory.equalsIgnoreCase("GR")) || 
    		(paxCategory.equalsIgnoreCase("CR")) ||
    		(paxCategory.equalsIgnoreCase("MR")))
    	{
    		return true;
    	}
    	return false;
    }
}
