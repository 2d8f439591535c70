/*
 * Single-letter String codes for the five cabin classes; each letter is distinct, so a code
 * identifies one cabin.
 */
package com.dalrotia.ocg.standard.business.common.constants;

public class AirCabin {

    public static final String BUSINESS = "B";

    public static final String FIRST = "F";

    public static final String ECONOMY_PREMIUM = "N";

    public static final String ECONOMY = "E";

    public static final String ECONOMY_RESTRICTED = "R";
}
