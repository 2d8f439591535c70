/*
 * Defines a fixed set of traveller type values, each pairing a three-letter code with an
 * upper-case name, and a case-insensitive lookup from code to value. A private constructor means
 * the static fields are the only instances.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

import com.dalrotia.ocg.standard.business.tripplan.helper.EnumValue;

public final class TravellerTypeEnum extends com.dalrotia.ocg.standard.business.tripplan.helper.Enum {
    public static final class TravellerTypeValue extends EnumValue {
        private String valueCode;
        private String valueName;

        private TravellerTypeValue(String valueCode, String valueName) {
            this.valueCode = valueCode;
            this.valueName = valueName;
        }

        public String getValueCode() {
            return this.valueCode;
        }

        public String getValueName() {
            return this.valueName;
        }
    }

    public static TravellerTypeValue ADULT    = new TravellerTypeValue("ADT", "ADULT");
    public static TravellerTypeValue CHILD    = new TravellerTypeValue("CHD", "CHILD");
    public static TravellerTypeValue COMPANION = new TravellerTypeValue("CMP", "COMPANION");
    public static TravellerTypeValue GOUVERNMENT = new TravellerTypeValue("GVT", "GOUVERNMENT");
    public static TravellerTypeValue MILITARY = new TravellerTypeValue("MIL", "MILITARY");
    public static TravellerTypeValue SENIOR = new TravellerTypeValue("YCD", "SENIOR");
    public static TravellerTypeValue SPOUSE = new TravellerTypeValue("SPS", "SPOUSE");
    public static TravellerTypeValue STUDENT = new TravellerTypeValue("STU", "STUDENT");
    public static TravellerTypeValue YOUTH   = new TravellerTypeValue("YTH", "YOUTH");
    public static TravellerTypeValue INFANT  = new TravellerTypeValue("INF", "INFANT");

    /**
     * getValue scans only this array, so a new constant must be added here as well as declared
     * above before a lookup by its code can find it.
     */
    public static TravellerTypeValue[] LIST_VALUES = { ADULT, CHILD, COMPANION,
        GOUVERNMENT, MILITARY, SENIOR, SPOUSE, STUDENT, YOUTH, INFANT };

    /**
     * Returns the value whose code equals pCode ignoring case, so "chd" and "CHD" both give CHILD.
     * A null or unknown code such as "ABC" matches nothing and gives null.
     */
    public static TravellerTypeValue getValue(String pCode) {
        for (int i = 0; i < LIST_VALUES.length; i++) {
            // The first match wins, but all ten codes differ, so at most one entry can match.
            if (LIST_VALUES[i].getValueCode().equalsIgnoreCase(pCode)) {
                return LIST_VALUES[i];
            }
        }

        return null;
    }
}
