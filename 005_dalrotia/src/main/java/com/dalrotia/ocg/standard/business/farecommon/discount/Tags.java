package com.dalrotia.ocg.standard.business.farecommon.discount;

/**
 * Tag name for lfs xml
 */
public interface Tags extends com.dalrotia.ocg.standard.business.farecommon.Tags
{
    /**
     * TAG name: discount code
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_DISCOUNT_CODE = "DISCOUNT_CODE";

    /**
     * TAG name: Discount
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_DISCOUNT_NAME = "DISCOUNT_NAME";

    /**
     * TAG name: Discout Category for spanish resident
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_PAX_CATEGORY = "PAX_CATEGORY";

    /**
     * TAG name: Discount Area Code for spanish resident
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_AREA_CODE = "AREA_CODE";

    /**
     * TAG name: ID card number
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_ID_CARD_NUMBER = "ID_CARD_NUM";

    /**
     * TAG name: Discount certificate number for spanish resident
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_SR_CERT_NUM = "SPANISH_RESIDENT_CERT_NUM";

    /**
     * TAG name: LIST DISCOUNT CREDENTIALS
     */
    public static final java.lang.String TAG_LIST_DISCOUNT_CREDENTIALS = "LIST_DISCOUNT_CREDENTIALS";

    /**
     * TAG name: Large family certificate number
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_FN_CERT_NUMBER = "LARGE_FAMILY_CERT_NUM";

    /**
     * TAG name: Date of birth of pax
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_DATE_OF_BIRTH = "DATE_OF_BIRTH";

    /**
     * TAG name: Discount label
     */
    public static final java.lang.String TAG_DISCOUNT_CREDENTIALS_DISCOUNT_LABEL = "DISCOUNT_LABEL";
    
    /**
     * TAG name: List of origins
     */
    public static final java.lang.String LIST_B_LOCATION = "LIST_B_LOCATION";
    
    /**
     * TAG name: List of destinations
     */
    public static final java.lang.String LIST_E_LOCATION = "LIST_E_LOCATION";

    /**
     * TAG name: Trip type
     */
    public static final java.lang.String TRIP_TYPE = "TRIP_TYPE";

    /**
     * TAG name: Location code
     */
    public static final java.lang.String LOCATION_CODE = "LOCATION_CODE";
    
    /**
     * TAG name: List of destinations
     */
    public static final java.lang.String LIST_DESTINATION = "LIST_DESTINATION";
    
    /**
     * TAG name: City code
     */
    public static final java.lang.String CITY_CODE = "CITY_CODE";
    
    /**
     * TAG name: List Segment
     */
    public static final java.lang.String TAG_LIST_SEGMENT = "LIST_SEGMENT";

    /**
     * TAG name: Travel date
     */
    public static final java.lang.String TAG_B_DATE = "B_DATE";

}
