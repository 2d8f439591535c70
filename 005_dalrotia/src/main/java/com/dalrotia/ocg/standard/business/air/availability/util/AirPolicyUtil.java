package com.dalrotia.ocg.standard.business.air.availability.util;

import java.util.Arrays;
import java.util.List;

/**
 * Utitlity class to handle the decode of the air policy codes
 * 
 * 
 */
public class AirPolicyUtil {

    public AirPolicyUtil()
    {
    }

    /**
     * Decode the profile type
     * 
     * @param profileTypeCode the value to decode
     * @return String the decoded value
     */
    public static String decodeProfileType(String profileTypeCode)
    {
        // Matching is case-insensitive. A null code or any other code gives
        // UNSUPPORTED_PROFILE_TYPE.
        if(profileTypeCode != null)
        {
            if (profileTypeCode.equalsIgnoreCase("A")) return "AGENCY";
            else
            if (profileTypeCode.equalsIgnoreCase("C")) return "COMPANY";
            else
            if (profileTypeCode.equalsIgnoreCase("T")) return "TRAVELLER";
            else
                return "UNSUPPORTED_PROFILE_TYPE";
                
        } else
            return "UNSUPPORTED_PROFILE_TYPE";
    }

    /**
     * Decode the policy status
     * 
     * @param status the value to decode
     * @return String the decoded value
     */
    public static String decodePolicyStatus(String status)
    {
        if(status != null)
        {
            // Unlike decodeProfileType, status codes match exactly and case-sensitively. A null
            // status or an unlisted status gives UNKNOWN_STATUS.
            List<String> preferedStatus = Arrays.asList("KP", "PA", "CP");

            List<String> excludedStatus = Arrays.asList("KX", "EM", "CX");

            if (preferedStatus.contains(status)) {
                return "PREFERRED";
            } else if (excludedStatus.contains(status)) {
                return "EXCLUDED";
            } else {
                return "UNKNOWN_STATUS";
            }
        } else {
            return "UNKNOWN_STATUS";
        }
    }
}
