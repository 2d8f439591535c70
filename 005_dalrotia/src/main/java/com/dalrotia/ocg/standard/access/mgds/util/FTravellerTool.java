/*
 * Translates traveller type codes between the API and MGDS code sets, and normalises element
 * numbers. Most types share a code on both sides, but government, student, senior citizen and
 * youth differ (GVT/GOV, STU/STD, YCD/SRC, YTH/YCH). Both translation methods compare
 * case-insensitively against fixed constants, return null for null, and log unknown input and
 * return it unchanged. formatFromAPI also accepts three-character codes by their first letter, so
 * the two directions are not inverses: "C05" becomes CHD and translates back to CHD.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public class FTravellerTool {
    public final static String API_TRAVELLER_TYPE_ADULT = "ADT";
    public final static String API_TRAVELLER_TYPE_CHILD = "CHD";
    public final static String API_TRAVELLER_TYPE_COMPANION = "CMP";
    public final static String API_TRAVELLER_TYPE_GOVERNMENT = "GVT";
    public final static String API_TRAVELLER_TYPE_MILITARY = "MIL";
    public final static String API_TRAVELLER_TYPE_SPOUSE = "SPS";
    public final static String API_TRAVELLER_TYPE_STUDENT = "STU";
    public final static String API_TRAVELLER_TYPE_SENIOR_CITIZEN = "YCD";
    public final static String API_TRAVELLER_TYPE_YOUTH = "YTH";
    public final static String API_TRAVELLER_TYPE_INFANT = "INF";

    public final static String MGDS_TRAVELLER_TYPE_ADULT = "ADT";
    public final static String MGDS_TRAVELLER_TYPE_CHILD = "CHD";
    public final static String MGDS_TRAVELLER_TYPE_COMPANION = "CMP";
    /**
     * A second companion code. formatForAPI matches only CMP, so there CMA is logged and returned
     * as is, while formatFromAPI turns CMA into CHD through the C-prefix rule.
     */
    public final static String MGDS_TRAVELLER_TYPE_COMPANION2 = "CMA";
    public final static String MGDS_TRAVELLER_TYPE_GOVERNMENT = "GOV";
    public final static String MGDS_TRAVELLER_TYPE_MILITARY = "MIL";
    public final static String MGDS_TRAVELLER_TYPE_SPOUSE = "SPS";
    public final static String MGDS_TRAVELLER_TYPE_STUDENT = "STD";
    public final static String MGDS_TRAVELLER_TYPE_SENIOR_CITIZEN = "SRC";
    public final static String MGDS_TRAVELLER_TYPE_YOUTH = "YCH";
    public final static String MGDS_TRAVELLER_TYPE_INFANT = "INF";

    private static final Logger s_logger = LoggerFactory.getLogger(FTravellerTool.class);

    private static final String UNKNOWN_TRAVELLER_TYPE = "Unknown traveller type:";

    /**
     * Converts a traveller type (API) to an MGDS traveller type
     * 
     * @param travellerTypeAPI API
     * @return MGDS
     */
    public static String formatFromAPI(String travellerTypeAPI) {
        if (travellerTypeAPI == null) {
            return null;
        }
        if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_ADULT)) {
            return MGDS_TRAVELLER_TYPE_ADULT;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_CHILD)) {
            return MGDS_TRAVELLER_TYPE_CHILD;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_COMPANION)) {
            return MGDS_TRAVELLER_TYPE_COMPANION;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_GOVERNMENT)) {
            return MGDS_TRAVELLER_TYPE_GOVERNMENT;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_MILITARY)) {
            return MGDS_TRAVELLER_TYPE_MILITARY;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_SPOUSE)) {
            return MGDS_TRAVELLER_TYPE_SPOUSE;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_STUDENT)) {
            return MGDS_TRAVELLER_TYPE_STUDENT;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_SENIOR_CITIZEN)) {
            return MGDS_TRAVELLER_TYPE_SENIOR_CITIZEN;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_YOUTH)) {
            return MGDS_TRAVELLER_TYPE_YOUTH;
        } else if (travellerTypeAPI.equalsIgnoreCase(API_TRAVELLER_TYPE_INFANT)) {
            return MGDS_TRAVELLER_TYPE_INFANT;
        } else if (travellerTypeAPI.startsWith("C") && travellerTypeAPI.length() == "Cnm".length()) {
            return MGDS_TRAVELLER_TYPE_CHILD;
        } else if (travellerTypeAPI.startsWith("I") && travellerTypeAPI.length() == "Inm".length()) {
            return MGDS_TRAVELLER_TYPE_INFANT;
        } else if (travellerTypeAPI.startsWith("M") && travellerTypeAPI.length() == "Mnm".length()) {
            return MGDS_TRAVELLER_TYPE_MILITARY;
        } else if (travellerTypeAPI.startsWith("S") && travellerTypeAPI.length() == "Snm".length()) {
            return MGDS_TRAVELLER_TYPE_SENIOR_CITIZEN;
        }
        if (s_logger.isErrorEnabled()){
            s_logger.error(UNKNOWN_TRAVELLER_TYPE + travellerTypeAPI);
        }
        // Unmatched codes are passed through unchanged after logging, so callers may receive a
        // value that is not one of the MGDS constants.
        return travellerTypeAPI;
    }

    /**
     * Converts a traveller type (MGDS) to an API traveller type
     * 
     * @param travellerTypeMGDS MGDS
     * @return API
     */
    public static String formatForAPI(String travellerTypeMGDS) {
        if (travellerTypeMGDS == null) {
            return null;
        }
        // An exact reverse of the ten MGDS constants other than CMA; prefixed forms such as "C05"
        // are not recognised here.
        if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_ADULT)) {
            return API_TRAVELLER_TYPE_ADULT;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_CHILD)) {
            return API_TRAVELLER_TYPE_CHILD;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_COMPANION)) {
            return API_TRAVELLER_TYPE_COMPANION;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_GOVERNMENT)) {
            return API_TRAVELLER_TYPE_GOVERNMENT;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_MILITARY)) {
            return API_TRAVELLER_TYPE_MILITARY;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_SPOUSE)) {
            return API_TRAVELLER_TYPE_SPOUSE;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_STUDENT)) {
            return API_TRAVELLER_TYPE_STUDENT;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_SENIOR_CITIZEN)) {
            return API_TRAVELLER_TYPE_SENIOR_CITIZEN;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_YOUTH)) {
            return API_TRAVELLER_TYPE_YOUTH;
        } else if (travellerTypeMGDS.equalsIgnoreCase(MGDS_TRAVELLER_TYPE_INFANT)) {
            return API_TRAVELLER_TYPE_INFANT;
        }
        if (s_logger.isErrorEnabled()){
            s_logger.error(UNKNOWN_TRAVELLER_TYPE + travellerTypeMGDS);
        }
        return travellerTypeMGDS;
    }

    /**
     * Formats the element number so that the part before the dot has at least two digits.
     */
    public static final String setTravellerID(String elementNumber) {
        final String DOT = ".";
        int END_OF_ELEMENT_NUMBER_LENGTH = 2;
        try {
            // Only strings longer than three characters are rewritten, so null, empty strings and
            // values like "1.1" come back unchanged. In the rewrite the last two characters are
            // kept as the suffix, and the character before them is dropped and replaced with a
            // dot. Everything before that becomes the prefix.
            if (elementNumber != null && elementNumber.length() > 3) {
                if (elementNumber.length() == 3) {
                    END_OF_ELEMENT_NUMBER_LENGTH = 1;
                }
                String beginElementNumber = elementNumber.substring(0, elementNumber.length() - (END_OF_ELEMENT_NUMBER_LENGTH + DOT.length()));
                String endElementNumber = elementNumber.substring(elementNumber.length() - END_OF_ELEMENT_NUMBER_LENGTH);
                // At least the first two digits !
                if (beginElementNumber.length() == 1) {
                    beginElementNumber = "0" + beginElementNumber;
                }
                elementNumber = beginElementNumber + DOT + endElementNumber;
            }
        } catch (Exception ex) {
            // Any exception leaves elementNumber as it was, so the method returns its input after
            // a warning.
            if (s_logger.isWarnEnabled()){
                s_logger.warn("setElementNumber: malformed input elementNumber (" + elementNumber + ").", ex);
            }
        }
        return elementNumber;
    }

}
