package com.dalrotia.ocg.standard.business.mgdspricer.util;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;

/**
 * The utility for fare selection
 */
public class FareSelectionUtil {
    /**
     * Converts a rate type enum to the fare type string.
     * 
     * @param rateType rate type enum
     * @return fare type string, or <code>null</code> for other rate types
     */
    public static String toFareTypeString(RequestedRateTypeEnum rateType) {
        // Stays null for any rate type other than PUBLIC and UNIFARE; calling equals on the
        // constants also lets a null argument return null without throwing.
        String fareType = null;
        
        if(RequestedRateTypeEnum.PUBLIC.equals(rateType)) {
            fareType = "RP";
        }
        else
        if(RequestedRateTypeEnum.UNIFARE.equals(rateType)) {
            fareType = "RN";
        }
        
        return fareType;
    }
}
