/*
 * Base for tax-exemption field validation. A subclass's createData fills a list with
 * DataStructTaxExemption rules: add covers plain string values and addForDateData covers date
 * entries in a map. Each rule can then be tested with isTooSmall, isTooLong and isWellFormated,
 * and each test has its own stored message code and text. Nothing here reports errors; the rules
 * only hold data and their own tests.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public abstract class DataCheckTaxExemptionAbstract {

    /**
     * Format selectors stored in intFormat. NO_FORMAT skips the format test, and IS_DATE is set
     * only by addForDateData.
     */
    public static final int NO_FORMAT = -1;
    public static final int IS_NUMERIC = 1;
    public static final int IS_CHAR = 2;
    public static final int IS_ALPHANUM = 3;
    public static final int IS_DATE = 4;

    public abstract void createData(List l, DataMap dm);

    /**
     * Arguments come in triples for minimum length, maximum length and format: the limit or
     * selector, the message code, then the message text.
     */
    public void add(List l, String strData, int intMinLength, Integer integerMinLength,
    // integerMinLength is the integer id message returns when the confition is true
    // strMinLength is the string message returns when the confition is true
            String strMinLength, int intMaxLength, Integer integerMaxLength, String strMaxLength,
            int intFormat, Integer integerFormat, String strFormat) {
        DataStructTaxExemption data = new DataStructTaxExemption();
        data.zeData = strData;
        data.integerMaxLength = integerMaxLength;
        data.integerMinLength = integerMinLength;
        data.integerFormat = integerFormat;

        data.intMaxLength = intMaxLength;
        data.intMinLength = intMinLength;
        data.intFormat = intFormat;

        data.strMaxLength = strMaxLength;
        data.strMinLength = strMinLength;
        data.strFormat = strFormat;

        l.add(data);
    }

    public void addForDateData(List l, DataMap dataDM, String dataKey, Integer integerFormat,
            String strFormat) {
        // Date rules leave zeData null and both lengths at 0, so isTooSmall and isTooLong are
        // false for them, and only the format test applies.
        DataStructTaxExemption data = new DataStructTaxExemption();
        data.zeDateDataMap = dataDM;
        data.zeDateKey = dataKey;

        data.intFormat = IS_DATE;
        data.integerFormat = integerFormat;
        data.strFormat = strFormat;

        l.add(data);
    }

    /**
     * Plain holder filled field by field by add or addForDateData.
     */
    static class DataStructTaxExemption {
        public int intMinLength;
        public Integer integerMinLength;
        public String strMinLength;

        public int intMaxLength;
        public Integer integerMaxLength;
        public String strMaxLength;

        public int intFormat;
        public Integer integerFormat;
        public String strFormat;

        public String zeData;

        public DataMap zeDateDataMap;
        public String zeDateKey;

        public boolean isTooSmall() {
            if (zeData != null) {
                // A limit of 0 or less disables the test. For example, minimum 3 with "AB", length
                // 2, is too small. Null data is never too small.
                if (intMinLength > 0 && zeData.length() < intMinLength) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }

        public boolean isTooLong() {
            if (zeData != null) {
                // For example, maximum 10 with an 11-character value is too long; with maximum 0
                // any length passes.
                if (intMaxLength > 0 && zeData.length() > intMaxLength) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        }

        public boolean isWellFormated() {
            if (intFormat == NO_FORMAT) {
                return true;
            }
            boolean result;
            switch (intFormat) {
            case IS_NUMERIC:
                result = isNum();
                break;
            case IS_CHAR:
                result = isChar();
                break;
            case IS_ALPHANUM:
                result = isAlphaNum();
                break;
            case IS_DATE:
                result = isDate();
                break;
            // An unknown selector fails the format test instead of passing it.
            default:
                result = false;
                break;
            }
            return result;
        }

        /**
         * An empty string passes this test and isChar and isAlphaNum, because the loop never runs.
         */
        private boolean isNum() {
            int size = zeData.length();
            for (int i = 0; i < size; i++) {
                if (!Character.isDigit(zeData.charAt(i))) {
                    return false;
                }
            }
            return true;
        }

        private boolean isChar() {
            int size = zeData.length();
            for (int i = 0; i < size; i++) {
                if (!Character.isLetter(zeData.charAt(i))) {
                    return false;
                }
            }
            return true;
        }

        private boolean isAlphaNum() {
            int size = zeData.length();
            for (int i = 0; i < size; i++) {
                // Spaces are also accepted, so "AB 12" passes while "AB-12" fails.
                if (Character.isLetterOrDigit(zeData.charAt(i)) == false
                        && Character.isSpaceChar(zeData.charAt(i)) == false) {
                    return false;
                }
            }
            return true;
        }

        private boolean isDate() {
            try {
                // The parsed date is discarded; the rule holds only when getStrictDate returns
                // without throwing.
                zeDateDataMap.getStrictDate(zeDateKey);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
