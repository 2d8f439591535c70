package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;

/**
 * Common utilities to process resident discount
 *
 */
public class ResidentDiscountTool {

    /**
     * Get the Standard PTC by removing the ResidentDiscount Code at the end  
     * of the specific fare type code 
     * 
     * @param paxTypeCode 
     *      the specific pax type defined in the resident discount
     * @param residentDiscount
     *      the resident discount object
     * @return 
     *      the Standard PTC
     */
    public static String processPTCCode(String paxTypeCode, ResidentDiscountCredentials residentDiscount) {
        // A code not ending with the discount code is returned unchanged.
        String newPTC  = paxTypeCode;
        String discountCode = residentDiscount.getDiscountCode();
        if (paxTypeCode.endsWith(discountCode)){
            // lastIndexOf finds the trailing occurrence, so the prefix ends there. With code "RD",
            // "XXXRD" gives "XXX".
            int discountCodeIndex = paxTypeCode.lastIndexOf(discountCode); 
            String specificFaredType = paxTypeCode.substring(0, discountCodeIndex);
            newPTC = StandardPassengerTypeDecoder.getStandardPaxTypeCode(specificFaredType);
        }
        return newPTC;
    }
}
