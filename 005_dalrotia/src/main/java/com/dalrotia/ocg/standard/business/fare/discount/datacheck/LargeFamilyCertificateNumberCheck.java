/*
 * Validates a certificate number read from the data map under m_tag, against the discount named in
 * DISCOUNT_NAME in the same map. doCheck picks the rule by discount name. FAMILIA_NUMEROSA needs a
 * nonempty alphanumeric value of at most m_maxLength characters, SPANISH_RESIDENT accepts any
 * value, and a null or unknown name fails. A failure or an exception adds one user message with
 * the invalid-fare-discount code to the error list, and doCheck returns false.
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

public class LargeFamilyCertificateNumberCheck extends DataFieldCheck
{
	private Integer m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
	/**
	 * Inclusive upper bound: a 20-character value passes, a 21-character one fails.
	 */
	private short	m_maxLength  = 20;

	public LargeFamilyCertificateNumberCheck( boolean mandatory)
	{
		super("LARGE_FAMILY_CERT_NUM",mandatory);
	}

    @Override
    public boolean doCheck( DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {
        // Starts false so that a null or unrecognized DISCOUNT_NAME reaches the error message
        // below.
        boolean isValid = false;

        try
        {
            String discountName = dataMap.getString("DISCOUNT_NAME");
            String certificateNumber = dataMap.getString(m_tag);
            
            
    		if (discountName!=null)
			{
    			if( discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
    			{
    				isValid=checkFamiliaNumerosaCertNumber( certificateNumber );
    			}
    			else if( discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
    			{
    				// This check does not apply to residents, so any value, even null, passes.
    				isValid=true;
    			}
			}
    		
            
           
            if(!isValid){
            	ListMessageHandler.addUserMessage( m_errorInvalidFareDiscount, "Large Family CertificateNumberCheck: invalid certificate number for the selected paseenger type." , errorList);
           	}
                
		}
        catch (Exception e)
        {
        	// Exceptions are reported as an invalid discount and not rethrown, so the caller sees
        	// only false and this message.
        	ListMessageHandler.addUserMessage( m_errorInvalidFareDiscount, "Large Family CertificateNumberCheck : Exception thrown", errorList);
            isValid= false;
        }
		return isValid;
    }
    
    private boolean checkFamiliaNumerosaCertNumber(String certificateNumber) throws NumberFormatException 
    {
        boolean isValid = false;
                
    	// Short-circuit order keeps length() and isAlphaNumeric from ever seeing null; e.g. "AB12"
    	// passes and "" fails.
    	isValid = (certificateNumber!=null) && (certificateNumber.length() > 0) && (certificateNumber.length() <= m_maxLength) && (DiscountCheckingTools.isAlphaNumeric(certificateNumber));
    	
        return isValid;
    }
}
