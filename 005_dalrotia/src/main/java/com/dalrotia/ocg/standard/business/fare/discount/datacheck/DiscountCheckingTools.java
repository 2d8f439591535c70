package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Helpers shared by the discount field checks.
 */
public class DiscountCheckingTools {


    /**
     * Check if a string is numeric or not
     * 
     * @param in
     *        String to check
     * @return true if numeric false otherwise
     */
    static boolean isNumeric(String in) {
        // An empty string counts as numeric, because no character fails the test.
        boolean isNumeric = true;

        for (int i = 0; i < in.length(); i++) {
            isNumeric &= Character.isDigit(in.charAt(i));
        }

        return isNumeric;
    }
    
    public static boolean isAlphaNumeric(String str) {
        // Only ASCII letters and digits match. The empty string also matches.
        return str.matches("[a-zA-Z0-9]*");
    }    
    
     static Integer getErrorInvalidFareDiscount(ParameterContext paramContext, Integer defaultError) {
                                                     
         //To display the specific warning message 
       boolean displaySpecificWarning = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(paramContext, "SITE_DISPLAY_RES_DISC_WAR"));
       // When the site parameter SITE_DISPLAY_RES_DISC_WAR is true, every caller gets the setup
       // error instead of its own code. A null or false value keeps the default.
       return displaySpecificWarning ? DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT_SETUP : defaultError;
       
     }      
}
