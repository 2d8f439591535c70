/*
 * Holds the tag name constants used by the input checks, extending the shared check Tags so that
 * both sets are reachable through this one interface.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

public interface Tags extends com.dalrotia.ocg.standard.business.riogrande.datacheck.Tags {
    /**
     * Each value is the map key itself, so RoundTripCheck reads and writes exactly these strings.
     */
    final static String B_LOCATION_CODE = "B_LOCATION_CODE";
    final static String E_LOCATION_CODE = "E_LOCATION_CODE";
    final static String TAG_HAS_INFANT = "TAG_HAS_INFANT";
    final static String TAG_TRAVELLER_TYPE = "TAG_TRAVELLER_TYPE";
    final static String TAG_CODE = "TAG_CODE";
    final static String START_RANGE_TEXT = "START_RANGE_TEXT";
    final static String START_RANGE_NUM = "START_RANGE_NUM";
    final static String END_RANGE_TEXT = "END_RANGE_TEXT";
    final static String END_RANGE_NUM = "END_RANGE_NUM";
    final static String CODE = "CODE";

}
