package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Stores the 4 columns of a Fare Family Filtering :
 * MASTER_FARE_FAMILY_NAME
 * FARE_FAMILY_TO_FILTER
 * MASTER_FARE_BASIS
 * FARE_BASIS_TO_FILTER 
 */
public class FareFamilyFiltering {

    // Indexes values in the DataList.
    static final int FARE_FAMILY_MASTER_ID = 0;
    /**
     * These constants are declared out of order, but their values follow the list order given in
     * the class comment: fare family master 0, fare family filter 1, fare basis master 2, fare
     * basis filter 3.
     */
    static final int FARE_BASIS_MASTER_ID = 2;
    static final int FARE_FAMILY_FILTER_ID = 1;
    static final int FARE_BASIS_FILTER_ID = 3;

    // Contents of the 4 columns are star patterns.
    // They are used to match other FamilyCS and FareBasis (String).
    // The constructor transforms each pattern into a regular expression.
    private String m_fareFamilyMaster = null;
    private String m_fareBasisMaster = null;
    private String m_fareFamilyFilter = null;
    private String m_fareBasisFilter = null;


    /**
     * Constructor of a FareFamilyFiltering.
     * Needs a DataList composed of the 4 columns of the table.
     * Columns are indexed by the statics 'FARE_FAMILY_MASTER_ID',
     * 'FARE_BASIS_MASTER_ID', 'FARE_FAMILY_FILTER_ID', 'FARE_BASIS_FILTER_ID'.
     * 
     * @param dlFareFamilyFiltering String s in the DataList are utility
     * star patterns which can be null.
     */
    public FareFamilyFiltering(List dlFareFamilyFiltering) {

        // Checks that the content is correct according to
        // the column model of the Database.
        // Transform a star * into a regular expression .*.
        if((dlFareFamilyFiltering != null) && (dlFareFamilyFiltering.size() == 4)) {

            // A list that is null or not exactly 4 long leaves all four patterns null. Such a row
            // fails isValid() and matches only null values.
            m_fareFamilyMaster = utilityPatternSuffix((String)dlFareFamilyFiltering.get(FARE_FAMILY_MASTER_ID));
            m_fareBasisMaster = utilityPatternSuffix((String)dlFareFamilyFiltering.get(FARE_BASIS_MASTER_ID));
            m_fareFamilyFilter = utilityPatternSuffix((String)dlFareFamilyFiltering.get(FARE_FAMILY_FILTER_ID));
            m_fareBasisFilter = utilityPatternSuffix((String)dlFareFamilyFiltering.get(FARE_BASIS_FILTER_ID));
        }
    }

    /**
     * Checks if the content of the Master Fare Family column
     * includes the argument.
     * 
     * @param fareFamily parameter to be compared with the column
     *
     * @return boolean
     * - true if the parameter is included into the column
     * - false otherwise
     */
    public boolean doesMasterFareFamilyMatch(FareFamilyCS fareFamily) {

        // A null fare family is compared as null, so it matches only when the column is null too.
        return doesColumnMatch(m_fareFamilyMaster,
                (fareFamily != null) ? fareFamily.getShortName() : null);
    }

    /**
     * Checks if the content of the Fare Family To Filter column
     * includes the argument.
     * 
     * @param fareFamily parameter to be compared with the column
     *
     * @return boolean
     * - true if the parameter is included into the column
     * - false otherwise
     */
    public boolean doesToFilterFareFamilyMatch(FareFamilyCS fareFamily) {

        return doesColumnMatch(m_fareFamilyFilter,
                (fareFamily != null) ? fareFamily.getShortName() : null);
    }

    /**
     * Checks if the content of the Master FareBasis column
     * includes the argument.
     * 
     * @param fareBasis parameter to be compared with the column
     *
     * @return boolean
     * - true if the parameter is included into the column
     * - false otherwise
     */
    public boolean doesMasterFareBasisMatch(Set fareBasis) {

        return checkFareBasis(fareBasis, m_fareBasisMaster);
    }

    /**
     * Checks if the content of the FareBasis To Filter column
     * includes the argument.
     * 
     * @param fareBasis parameter to be compared with the column
     *
     * @return boolean
     * - true if the parameter is included into the column
     * - false otherwise
     */
    public boolean doesToFilterFareBasisMatch(Set fareBasis) {

        return checkFareBasis(fareBasis, m_fareBasisFilter);
    }


    /**
     * Checks if the content of the fareBasisColumn includes one of the
     * FareBasis passed as parameter.
     * fareBasis can be null.
     * fareBasis can have more than one element.
     * 
     * @param fareBasis Set of fareBasis to be compared with the column
     * @param fareBasisColumn the column to be compared with
     *
     * @return boolean
     * - true if the parameter is included into the column
     * - false otherwise
     */
    static boolean checkFareBasis(Set fareBasis, String fareBasisColumn) {

        // A null set matches only a null column, and an empty set never matches. One matching
        // element is enough: {"YOW","BOW"} against "B.*" gives true.
        boolean found = false;

        if(fareBasis != null) {

            Iterator itFareBasis = fareBasis.iterator();
            while(itFareBasis.hasNext()) {

                if(FareFamilyFiltering.doesColumnMatch(
                        fareBasisColumn, (String)itFareBasis.next())) {

                    found = true;
                }
            }

        } else if (fareBasisColumn == null) {

            found = true;
        }

        return found;
    }

    /**
     * Checks if the regularExpressionColumn matches the specified
     * columnToCompare.
     * 
     * @param regularExpressionColumn
     * @param columnToCompare 
     *
     * @return boolean
     * - true if the columnToCompare matches the regularExpressionColumn
     * - false otherwise
     */
    static boolean doesColumnMatch(String regularExpressionColumn,
            String columnToCompare) {

        // matches() needs the whole string to fit, so "Y.*" accepts "YOW" but not "AYOW". Null
        // matches null only.
        return ((columnToCompare == null) && (regularExpressionColumn == null))
                || ((columnToCompare != null) && (regularExpressionColumn != null)
                        && (columnToCompare.matches(regularExpressionColumn)));
    }

    /**
     * Checks if the Fare Family Filtering fits with the following rules:
     * - no column is null or empty.
     * - no column contains more than 1 star.
     * - the 4 columns together do not contain more than 2 stars.
     *
     * @return boolean
     * - true if the above rules are valid
     * - false otherwise
     */
    public boolean isValid() {

        // Stars are counted after the * to .* conversion, which keeps one star per star, so "A*"
        // becomes "A.*" and still counts 1.
        boolean valid = true;
        // Count the presence of a star in the 4 columns
        int countStars = 0;

        // Check the 4 columns
        int resultFareFamilyMaster = checkColumn(m_fareFamilyMaster);
        int resultFareFamilyFilter = checkColumn(m_fareFamilyFilter);
        int resultFareBasisMaster = checkColumn(m_fareBasisMaster);
        int resultFareBasisFilter = checkColumn(m_fareBasisFilter);

        // Sum only when every column passed, because an added -1 would lower the star count. When
        // a column fails, the count stays 0 and the result is already false.
        if((resultFareFamilyMaster >= 0) && (resultFareFamilyFilter >= 0)
                && (resultFareBasisMaster >= 0) && (resultFareBasisFilter >= 0)) {

            countStars += resultFareFamilyMaster;
            countStars += resultFareFamilyFilter;
            countStars += resultFareBasisMaster;
            countStars += resultFareBasisFilter;

        } else {
            valid = false;
        }

        // Rule concerning 2 stars authorized and not more
        if(countStars > 2) {
            valid = false;
        }

        return valid;
    }

    /**
     * Checks if this column is not null or empty and counts how many
     *  stars it includes.
     * 
     * @param column
     *
     * @return The number of stars. -1 if the column is not correct.
     */
    static int checkColumn(String column) {

        int result = 0;

        // A column with 2 or more stars gives -1 rather than its count, so isValid() rejects it
        // whatever the total.
        if((column == null) || (column.length() == 0) || (countStars(column) > 1)) {

            result = -1;

        } else {
            result = countStars(column);
        }
        return result;
    }

    /**
     * Counts how many stars a column has.
     * 
     * @param column
     *
     * @return The number of stars.
     */
    static int countStars(String column) {

        char star = '*';

        int stars = 0;
        if(column != null) {
            int size = column.length();
            for(int i = 0; i < size; i++) {
                if(column.charAt(i) == star) {
                    stars++;
                }
            }
        }
        return stars;
    }

    /**
     * Utility to change a star pattern into a regular expression.
     * Changes every star into ".*", e.g. "*abcd" into ".*abcd".
     *
     * @param str
     * 
     * @return String the changed string, or null if the parent string
     * was null.
     */
    static String utilityPatternSuffix(String str) {

        // In the replacement, "\\*" is a literal star, so each * becomes .* and "AB*" gives
        // "AB.*". Other characters pass through unchanged and are then read as regex syntax by
        // doesColumnMatch.
        return ((str != null) ? str.replaceAll("\\*", ".\\*") : null);
    }

    /**
     * Formats the FareFamilyFiltering object into a String.
     *
     * @return String the FareFamilyFiltering formated.
     */
    public String toString() {

        StringBuffer str = new StringBuffer();
        str.append("[");
        str.append("MasterFareFamily: ");
        str.append(m_fareFamilyMaster);
        str.append(", ");

        str.append("FareFamilyToFilter: ");
        str.append(m_fareFamilyFilter);
        str.append(", ");

        str.append("MaterFareBasis: ");
        str.append(m_fareBasisMaster);
        str.append(", ");

        str.append("FareBasisToFilter: ");
        str.append(m_fareBasisFilter);
        str.append("]");
        return str.toString();
    }
}
