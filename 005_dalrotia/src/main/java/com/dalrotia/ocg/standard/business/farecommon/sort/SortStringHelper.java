/*
 * Validates sort-criteria strings made of single-character codes from Sort and splits them into
 * recommendation and flight criteria. The two validators stop at the first unknown code, and
 * simplify fills caller-supplied buffers, dropping repeats and unknown codes.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

/**
 * This helper contains method to validate Fare and Flight Sort and remove duplicate criteria
 * 
 */
public class SortStringHelper
{
    /**
     * True when every criteria is one of the given reco or flight sorts
     */
    public boolean isValidSortCriteria(String sortCriteria, char[] recoSorts, char[] flightSorts)
    {
        boolean isValid = true;
        // A null string counts as valid, as does an empty one, since the loop never runs.
        if (sortCriteria != null)
        {
            int i = 0;
            char sortCriteriaChar;

            while (isValid && i < sortCriteria.length())
            {
                sortCriteriaChar = sortCriteria.charAt(i);
                isValid &= isIn(sortCriteriaChar, recoSorts) || isIn(sortCriteriaChar, flightSorts);
                i++;
            }
        }
        return isValid;
    }

    /**
     * True when every criteria is a flight sort
     */
    public static boolean isValidFlightSortCriteria(String sortCriteria)
    {
        boolean isValid = true;
        int i = 0;
        char sortCriteriaChar;
        // sortCriteria must not be null, as there is no null check here, and the allowed codes are
        // always Sort.FLIGHT_SORTS.
        while (isValid && i < sortCriteria.length())
        {
            sortCriteriaChar = sortCriteria.charAt(i);
            isValid &= isValidFlightCriteria(sortCriteriaChar);
            i++;
        }

        return isValid;
    }

    private static boolean isValidFlightCriteria(char sortCriteriaChar)
    {
        return isIn(sortCriteriaChar, Sort.FLIGHT_SORTS);
    }

    public void simplify(String sort, StringBuffer reco, StringBuffer flights, char[] recoSorts, char[] flightSorts,
            String notAllowedCombo)
    {
        int forbiddenCount = 0;

        // Example with the FP arrays and notAllowedCombo "ADE": sort "ADEPAP" yields reco "P" and
        // flights "AD"; E is the third combo code and is dropped, and the repeated A and P are
        // skipped.
        for (int i = 0; i < sort.length(); i++)
        {
            // Recommendation codes are checked first, so a code present in both arrays goes to
            // reco; codes in neither array are silently dropped.
            if (isIn(sort.charAt(i), recoSorts))
            {
                if (!isIn(sort.charAt(i), reco))
                    reco.append(sort.charAt(i));
            }
            else if (isIn(sort.charAt(i), flightSorts))
                if (!isIn(sort.charAt(i), flights))
                {
                    // check against Not Allowed combo
                    char sortOption = sort.charAt(i);
                    // forbiddenCount only counts codes appended in this call; combo codes already
                    // in flights are skipped as duplicates before reaching this count.
                    if (isIn(sortOption, notAllowedCombo))
                    {
                        // dans 2 criteres seulement
                        if (++forbiddenCount <= 2)
                            flights.append(sortOption);
                    }
                    else
                        flights.append(sortOption);
                }
        }
    }

    private static boolean isIn(char c, char[] array)
    {
        for (int i = 0; i < array.length; i++)
            if (c == array[i])
                return true;
        return false;
    }

    private static boolean isIn(char c, String array)
    {
        for (int i = 0; i < array.length(); i++)
            if (c == array.charAt(i))
                return true;
        return false;
    }

    private static boolean isIn(char c, StringBuffer array)
    {
        for (int i = 0; i < array.length(); i++)
            if (c == array.charAt(i))
                return true;
        return false;
    }
}
