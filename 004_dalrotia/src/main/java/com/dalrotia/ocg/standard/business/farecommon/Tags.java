/*
 * Defines string constants, one per tag name, for other code to use as keys or element names. The
 * interface has no methods and no state, and each constant is a compile-time String that is copied
 * into every class that uses it. Changing a value changes the key for all of them only once those
 * classes are compiled again.
 */
package com.dalrotia.ocg.standard.business.farecommon;

/*
 * <p>Class used during specific BAB treatment for fare provider on DI and SD</p>
 */
public interface Tags {

    public static final String TAG_LIST_MSG = "LIST_MSG";

    public static final String TAG_TYPE = "TYPE";

    public static final String TAG_NUMBER = "NUMBER";

    public static final String TAG_TX_STATUS = "TX_STATUS";

    /**
     * The value is LIST_ALTERNATE rather than the constant's name, so data holding this list is
     * found under that string.
     */
    public static final String LIST_BUYUP_RECO = "LIST_ALTERNATE";

    public static final String TAG_PROPOSE_BUYUP = "PROPOSE_BUYUP";

    public static final String TAG_ZO_TICKET_DESIGNATOR = "ZO_TICKET_DESIGNATOR";

    public static final String TAG_CODE = "CODE";

    public static final String TAG_VALUE = "VALUE";

    public static final String TAG_LIST_VALUE = "LIST_VALUE";

    public static final String TAG_LIST_ADDITIONAL_INFO = "LIST_ADDITIONAL_INFO";

    public static final String TAG_RULE_NAME = "RULE_NAME";

    public static final String TAG_MODIFICATION_DATE = "MODIFICATION_DATE";

    public static final String TAG_ITEM_ID = "ITEM_ID";

    /**
     * Unlike its neighbours, this name has no TAG_ prefix; its value still equals its name.
     */
    public static final String HIERARCHY = "HIERARCHY";

    public static final String TAG_AREA_CODE = "AREA_CODE";

    public static final String TAG_LARGE_FAMILY_CERT_NUM = "LARGE_FAMILY_CERT_NUM";

    // Spanish residents discount
    public static final String TAG_SPANISH_RESIDENT_CERT_NUM = "SPANISH_RESIDENT_CERT_NUM";

    public static final String TAG_LIST_APPLIED_FARE_DISCOUNT = "LIST_APPLIED_FARE_DISCOUNT";

    public static final String TAG_PAX_CATEGORY = "PAX_CATEGORY";

    public static final String TAG_ID_CARD_NUM = "ID_CARD_NUM";

    /**
     * The value drops the FARE_ part of the constant's name.
     */
    public static final String TAG_FARE_DISCOUNT_CODE = "DISCOUNT_CODE";

    public static final String TAG_DATE_OF_BIRTH = "DATE_OF_BIRTH";

    public static final String TAG_ELEMENT = "ELEMENT";

    public static final String TAG_LIST_ITINERARY_CABIN = "LIST_ITINERARY_CABIN";

    public static final String TAG_LIST_BOUND_CABIN = "LIST_BOUND_CABIN";

    public static final String TAG_GDS_CABIN_CODE = "GDS_CABIN_CODE";

    /**
     * The value carries an AIR_ prefix where the name says FLAT.
     */
    public static final String TAG_FLAT_GDS_CABIN_CODE = "AIR_GDS_CABIN_CODE";

    public static final String TAG_LIST_GDS_CABIN_CODE = "LIST_GDS_CABIN_CODE";
    
    /**
     * TAG_FLAT_CABIN_CODE and TAG_CABIN_CODE hold the same string, so both constants address the
     * same key.
     */
    public static final String TAG_FLAT_CABIN_CODE = "CABIN";
    
    public static final String TAG_CABIN_CODE = "CABIN";

    public static final String TAG_INFORMATIVE = "INFORMATIVE";
    public static final String TAG_BOOKING_FILE_ID = "BOOKING_FILE_ID";
    public static final String TAG_BOOKING_FILE_CONTEXT = "BOOKING_FILE_CONTEXT";
}
