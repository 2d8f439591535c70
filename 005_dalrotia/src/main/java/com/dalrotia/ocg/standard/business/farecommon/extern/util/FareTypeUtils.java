package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Utility class to display user friendly the fare type in API response
 */
public class FareTypeUtils {
    /**
     * Get the fare type for a RP response
     * 
     * @param apiFareType
     *            fare type returned by a RP request :
     *            <ul>
     *            <li>FareFamilyRPS_03 (n * 148) Alphanumeric 2 F/T Fare type
     *            <ul>
     *            <li>DF = deferred tariff</li>
     *            <li>RA = RAC corporate tariff</li>
     *            <li>RB = RB tariff</li>
     *            <li>RD = refundable tariff</li>
     *            <li>RN = RN/RNF tariff</li>
     *            <li>RP = public tariff</li>
     *            <li>RR = RAS tariff</li>
     *            <li>RU = RU/RUM tariff</li>
     *            <li>RV = RV tariff</li>
     *            <li>RW = youth tariff</li>
     *            <li>RX = other corporate tariff</li>
     *            <li>RZ = RZ/RZM tariff</li>
     *            </ul>
     *            </li>
     *            </ul>
     * @return The displayed fare type :
     *         <ul>
     *         <li>P = Published</li>
     *         <li>U = Unifare</li>
     *         </ul>
     */
    public static String getFareType(String apiFareType) {
        // A null code gives null, not a default letter, so callers must handle a missing fare
        // type.
        if (apiFareType == null) {
            return null;
        } else if (apiFareType.equalsIgnoreCase("RP")) {
            // Codes compare case-insensitively, so "rp" also gives "P".
            return "P";
        } else if (apiFareType.equalsIgnoreCase("RN")
                || apiFareType.equalsIgnoreCase("RV")
                || apiFareType.equalsIgnoreCase("RB")
                || apiFareType.equalsIgnoreCase("DF")
                || apiFareType.equalsIgnoreCase("RX")
                || apiFareType.equalsIgnoreCase("RA")
                || apiFareType.equalsIgnoreCase("RD")
                || apiFareType.equalsIgnoreCase("RZ")
                || apiFareType.equalsIgnoreCase("RR")
                || apiFareType.equalsIgnoreCase("RU")
                || apiFareType.equalsIgnoreCase("RW")) {
            // Every listed code except RP is shown as Unifare.
            return "U";
        } else {
            // Any other code, including an empty one, is shown as Published.
            return "P";
        }
    }
    
    /**
     * Maps the two flags to a type code: published only gives 0, unifare only 2, both 4, neither
     * -2. The initial -1 is never returned, and fareOptions must not be null.
     */
    public static int getFareType(FareOptions fareOptions) {
    	
    	int fareType = -1;
    	
    	boolean isPublished = fareOptions.isPublishedFare();
    	boolean isUnifare = fareOptions.isUniFare();
    	
    	if (!isPublished && !isUnifare) {
    		fareType = -2;
    	}
    	else if (isPublished && isUnifare) {
    		fareType = 4;
    	}
    	else if (isUnifare) {
    		fareType = 2;
    	}
    	else {
    		fareType = 0;
    	}
    	
    	return fareType;
    }
    
    /**
     * Reads TYPE_OF_FARE and resets the fare flags to match it. A null map, a missing key or an
     * unlisted value leaves fareOptions untouched.
     */
    public static void setTypeOfFare(FareOptions fareOptions, DataMap pricingOptionsDm){
    	if (pricingOptionsDm != null && pricingOptionsDm.getInteger("TYPE_OF_FARE") != null) {
            
            int typeOfFare = pricingOptionsDm.getInteger("TYPE_OF_FARE").intValue();            
            
            switch (typeOfFare) {
                
                // -1 and -2 both clear every flag but keep their own code, yet
                // getFareType(FareOptions) reads either back as -2.
                case -1 : 
                	fareOptions.setTypeOfFare(-1);
        			fareOptions.setPublishedFare(false);
        			fareOptions.setUniFare(false);
        			fareOptions.setCorporateFare(false);
                	fareOptions.setNegoFare(false);
                    break;
                case -2 : 
                	fareOptions.setTypeOfFare(-2);
                	fareOptions.setPublishedFare(false);
        			fareOptions.setUniFare(false);
        			fareOptions.setCorporateFare(false);
                	fareOptions.setNegoFare(false);
                	 break;
                case 0 : 
                	fareOptions.setTypeOfFare(0);
                	fareOptions.setPublishedFare(true);
        			fareOptions.setUniFare(false);
        			fareOptions.setCorporateFare(false);
                	fareOptions.setNegoFare(false);
                    break;
                // 1 is stored as 2, and 3 below is stored as 4, so reading back gives 2 or 4.
                case 1 :
                case 2 :
                	fareOptions.setTypeOfFare(2);
                	fareOptions.setPublishedFare(false);
        			fareOptions.setUniFare(true);
        			fareOptions.setCorporateFare(false);
                	fareOptions.setNegoFare(false);
                	// Only the unifare cases reset the corporate unifare flag; the other cases
                	// leave it as it was.
                	fareOptions.setCorporateUnifare(false);
                    break;
                case 3 :
                case 4:
                	fareOptions.setTypeOfFare(4);
                	fareOptions.setPublishedFare(true);
        			fareOptions.setUniFare(true);
        			fareOptions.setCorporateFare(false);
                	fareOptions.setNegoFare(false);
                	fareOptions.setCorporateUnifare(false);
                    break;
                default : break;
            }
            
        }
    }
}
