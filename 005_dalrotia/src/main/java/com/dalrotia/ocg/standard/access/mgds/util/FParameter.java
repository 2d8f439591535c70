/*
 * Holds six two-character string constants, one per distribution system, for callers to compare
 * against; it declares no methods.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

public interface FParameter {
    /* GDS parameters */
    public static final String GDS_AMADEUS = "1A";
    public static final String GDS_SABRE = "1W";
    public static final String GDS_GALILEO = "1G";
    public static final String GDS_WORLDSPAN = "1P";
    public static final String GDS_APOLLO = "1V";
    public static final String GDS_PASS = "XX";

}
