/*
 * Classifies fares by mapping fare type codes to the type-of-fare values in Constants, merging
 * each segment's type into a running result, and choosing the type of fare to request. That choice
 * depends on the requested price types, the fare types in a recommendation and whether a corporate
 * code is present. Two static lists, filled at class load, sort codes into unifares with and
 * without a corporate element; codes in neither list count as public. The class also normalises
 * passenger type codes and counts decimal places in a numeric string.
 */
package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Provides helper functions
 */
public class FareTools {
    /**
     * These lists are reference sets read by the recommendation check; only contains and
     * containsAll are used, so order and repeats do not matter.
     */
    private static List m_unifareWithCorporatefareTypeList;
    private static List m_unifareWithoutCorporateFareTypeList;

    static {
        m_unifareWithoutCorporateFareTypeList = new ArrayList();
        m_unifareWithoutCorporateFareTypeList.add("RA");
        m_unifareWithoutCorporateFareTypeList.add("RN");
        m_unifareWithoutCorporateFareTypeList.add("RU");
        m_unifareWithoutCorporateFareTypeList.add("RV");
        m_unifareWithoutCorporateFareTypeList.add("RR");
        m_unifareWithCorporatefareTypeList = new ArrayList();
        m_unifareWithCorporatefareTypeList.add("RB");
        m_unifareWithCorporatefareTypeList.add("RC");
        m_unifareWithCorporatefareTypeList.add("RD");
        m_unifareWithCorporatefareTypeList.add("RX");
        m_unifareWithCorporatefareTypeList.add("RX");
        m_unifareWithCorporatefareTypeList.add("RZ");
        m_unifareWithCorporatefareTypeList.add("RW");

    }

    /**
     * This method returns true if the element to compare is contained in the
     * list attribute passed in parameter
     */
    private static boolean containsAtLeastOne(DataList elementToCompareList, List referenceList) {
        // Combines every membership test with OR without stopping early; an empty list gives
        // false.
        boolean result = false;
        for (int index = 0; index < elementToCompareList.size(); index++) {
            result |= referenceList.contains(elementToCompareList.getAt(index));
        }
        return result;
    }

    /**
     * Get the type of fare associated to a given fareTypeCode.
     * @param fareTypeCode
     * @return the type of fare associated to fareTypeCode.
     */
    public static int getTypeOfFareFromFareType(String fareTypeCode) {
        // A null code gives TYPE_OF_FARE_NONE, "RP" or "RI" in any case gives published, and every
        // other code is treated as a unifare.
        int typeOfFare = -1;

        if (fareTypeCode != null) {
            if (fareTypeCode.equalsIgnoreCase(Constants.PRICE_TYPE_PUBLISHED) || fareTypeCode.equalsIgnoreCase("RI")) {
                typeOfFare = Constants.TYPE_OF_FARE_PUBLISHED;
            } else {
                typeOfFare = Constants.TYPE_OF_FARE_UNIFARE;
            }
        }
        return typeOfFare;
    }

    /**
     * Adjusts type of fare by considering type of fare evaluated for the segment with fare type code
     * @param fareTypeCode
     * @return the type of fare associated to fareTypeCode.
     */
    public static int getCombinedTypeOfFareFromFareType(String fareTypeCode, int existingType) {

        // The default covers the only case left after the checks below: a known existing type and
        // a new type that differ. For example, existing 0 with code "RN" gives new type 2, so the
        // result becomes 4; a null code keeps the existing type, and an existing -1 takes the new
        // one.
        int returnType = Constants.TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE;

        if (existingType == Constants.TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE) {
            returnType = Constants.TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE;
        } else {
            int newType = getTypeOfFareFromFareType(fareTypeCode);

            if (newType == existingType || newType == Constants.TYPE_OF_FARE_NONE) {
                returnType = existingType;
            } else if (existingType == Constants.TYPE_OF_FARE_NONE) {
                returnType = newType;
            }
        }
        return returnType;
    }

    /**
     * Gets the type of fares requested by adjusting it with fares found during availability
     * @param requestedFareTypeList : Requested fare types
     * @param fareTypeInRecoList : Fare Types in recommendation
     */
    public static int getTypeOfFareFromRequestAdjustedWithFareTypeInReco(DataList requestedFareTypeList, DataList fareTypeInRecoList,
            boolean hasCorporateCode) {

        // containsAll is true for an empty recommendation list, so both flags then hold, and
        // publicOnly is also true because nothing matches either list.
        boolean unifaresWithCorporateOnly = m_unifareWithCorporatefareTypeList.containsAll(fareTypeInRecoList);
        boolean unifaresWithoutCorporateOnly = m_unifareWithoutCorporateFareTypeList.containsAll(fareTypeInRecoList);
        boolean publicOnly = !containsAtLeastOne(fareTypeInRecoList, m_unifareWithCorporatefareTypeList)
                && !containsAtLeastOne(fareTypeInRecoList, m_unifareWithoutCorporateFareTypeList);

        // Only "RP" and "RU" in the requested list matter. Without a corporate code the
        // recommendation is ignored; with one, a recommendation made only of corporate unifare
        // codes yields TYPE_OF_FARE_NONE. If neither type is requested, the result is NONE.
        if (requestedFareTypeList.contains(Constants.PRICE_TYPE_PUBLISHED) && !requestedFareTypeList.contains(Constants.PRICE_TYPE_UNIFARE)) {

            if (!hasCorporateCode) {
                // Only Published
                return Constants.TYPE_OF_FARE_PUBLISHED;
            }
            return unifaresWithCorporateOnly ? Constants.TYPE_OF_FARE_NONE : Constants.TYPE_OF_FARE_PUBLISHED;

        } else if (requestedFareTypeList.contains(Constants.PRICE_TYPE_UNIFARE) && !requestedFareTypeList.contains(Constants.PRICE_TYPE_PUBLISHED)) {

            if (!hasCorporateCode) {
                // Only Unifares
                return Constants.TYPE_OF_FARE_UNIFARE;
            }
            return unifaresWithCorporateOnly ? Constants.TYPE_OF_FARE_NONE : Constants.TYPE_OF_FARE_UNIFARE;

        } else if (requestedFareTypeList.contains(Constants.PRICE_TYPE_UNIFARE) && requestedFareTypeList.contains(Constants.PRICE_TYPE_PUBLISHED)) {

            // Lowest fare
            if (!hasCorporateCode) {
                return Constants.TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE;
            }
            // Order matters: an empty recommendation hits publicOnly first and gives published,
            // while a mix of codes from different groups falls through to lowest.
            if (publicOnly) {
                return Constants.TYPE_OF_FARE_PUBLISHED;
            } else if (unifaresWithCorporateOnly) {
                return Constants.TYPE_OF_FARE_NONE;
            } else if (unifaresWithoutCorporateOnly) {
                return Constants.TYPE_OF_FARE_UNIFARE;
            }
            return Constants.TYPE_OF_FARE_LOWEST_OF_PUBLISHED_AND_UNIFARE;
        }
        return Constants.TYPE_OF_FARE_NONE;

    }

    /**
     * Transforms the type of discount in passenger
     * 
     * @param paxTypeCode
     */
    public static String getPaxTypeFromDiscountPaxType(String paxTypeCode, String[] knownDiscountPaxTypes, String[] exceptions) {
        // Exceptions are matched case-insensitively and returned unchanged before any prefix test;
        // both arrays must be non-null when the code is non-null.
        if (paxTypeCode != null) {
            for (int index = 0; index < exceptions.length; index++) {
                String exception = exceptions[index];
                if (paxTypeCode.equalsIgnoreCase(exception)) {
                    return paxTypeCode;
                }
            }

            // Known prefixes are tried in array order and the first case-sensitive match wins.
            // With known ["TN"], "TN12" becomes "TN", while "TNX" stays "TNX" because it is not TN
            // followed by digits; unmatched codes such as "C05" come back as given.
            Pattern pat = Pattern.compile("TN(\\d)*");
            for (int i = 0; i < knownDiscountPaxTypes.length; i++) {
                String knownDiscountPaxType = knownDiscountPaxTypes[i];
                if (paxTypeCode.startsWith(knownDiscountPaxType)) {
                    if (knownDiscountPaxType.equals("TN") && !pat.matcher(paxTypeCode).matches()) {
                        return paxTypeCode;
                    }
                    return knownDiscountPaxType;
                } else if (paxTypeCode.matches("C[0-9][0-9]")) {
                    return paxTypeCode;
                }
            }
        }
        return paxTypeCode;
    }

    /**
     * Returns the number of digits after the decimal separator of the given
     * value, or 0 if it has no decimal separator.
     */
    public static int parseNumberOfDigits(String valueStr) {
        // valueStr must be non-null. Surrounding blanks are trimmed and every character after the
        // first dot counts, so " 7.50 " gives 2 and "12" gives 0.
        String value = valueStr.trim();
        int separatorIndex = value.indexOf(".");
        if (separatorIndex == -1) {
            return 0;
        }
        String decimalPart = value.substring(separatorIndex + 1);
        return decimalPart.length();
    }

}
