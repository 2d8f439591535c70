package com.dalrotia.ocg.standard.business.modifyitinerary;

/**
 * This interface is created for holding tags which are specific to the flow ModifyItinerary.
 * It extends the fare Tags interface, so implementing classes have access to both sets of tags.
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags
{

    // Tags for modifyItinerary
    public static final String TAG_ACTION = "ACTION";

    // Tags for modifyItinerary SelectModifyElement
    public static final String TAG_LIST_FARE_CLASS = "LIST_FARE_CLASS";
    /**
     * Each itinerary entry holds its segments under ELEMENT, then LIST_SEGMENT; DataMapHelper
     * reads these two keys in that order.
     */
    public static final String TAG_ELEMENT = "ELEMENT";
    public static final String TAG_ITEM_ID = "ITEM_ID";
    
    // Tags for modifyItinerary AddOrChangeElement
    public static final String TAG_LIST_SEGMENT = "LIST_SEGMENT";
    public static final String TAG_SEGMENT_ID = "SEGMENT_ID";
    public static final String TAG_ELEMENT_ID = "ELEMENT_ID";
    
    // Tags for modifyItinerary ListModifyItinerary
    public static final String TAG_LIST_CURRENT_ITINERARY = "LIST_CURRENT_ITINERARY";
    public static final String TAG_AIR_OUTPUT = "AIR_OUTPUT";
    public static final String TAG_FARE_CLASS = "FARE_CLASS";
    public static final String TAG_MODIFICATION_STATUS = "MODIFICATION_STATUS";
    public static final String TAG_IS_NEW_ELEMENT = "IS_NEW_ELEMENT";
    public static final String TAG_LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
    public static final String TAG_CORPORATE_NUMBER = "CORPORATE_NUMBER";
    public static final String TAG_TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
    public static final String TAG_LIST_COMMERCIAL_FARE_FAMILY = "LIST_COMMERCIAL_FARE_FAMILY";
    public static final String TAG_CODE = "CODE";
    public static final String TAG_NEXT_ITEM_ID = "NEXT_ITEM_ID";
    public static final String TAG_ALLOW_CONFIRM = "ALLOW_CONFIRM";
    
    /**
     * B_ keys are read from a segment's departure side and E_ keys from its arrival side.
     * LOCATION_CODE sits one level down, inside the B_LOCATION or E_LOCATION map.
     */
    public static final String TAG_B_DATE = "B_DATE";
    public static final String TAG_B_LOCATION = "B_LOCATION";
    public static final String TAG_LOCATION_CODE = "LOCATION_CODE";
    public static final String TAG_E_DATE = "E_DATE";
    public static final String TAG_E_LOCATION = "E_LOCATION";
    
    /**
     * These are site context parameter names, not DataMap keys, and their values carry a SITE_
     * prefix. DataCheckHelper skips the destination check when its value is missing; the other
     * three default to 100.
     */
    public static final String TAG_FP_MAX_NUM_DEST = "SITE_FP_MAX_NUM_DEST";
    public static final String TAG_FP_MAX_NUM_DIFF_CITY = "SITE_FP_MAX_NUM_DIFF_CITY";
    public static final String TAG_FP_MAX_CITY_FOR_DATE = "SITE_FP_MAX_CITY_FOR_DATE";    
    public static final String TAG_FP_MAX_NUM_SURFACE = "SITE_FP_MAX_NUM_SURFACE";    
    
    // tags added and used by errors only
    public static final String TAG_MAXIMUM_NUMBER_OF_DIFFERENT_CITY = "MAXIMUM_NUMBER_OF_DIFFERENT_CITY";
    /**
     * Each of these keys is the single entry of the DataMap passed with an error, holding the
     * configured limit as a string.
     */
    public static final String TAG_LIMIT = "LIMIT";
    public static final String TAG_MAX_NUM_SURFACE = "MAX_NUM_SURFACE";
    
    // add tags for error
    public static final String TAG_RBD = "RBD";
    public static final String TAG_LIST_BOOKED_ITINERARY = "LIST_BOOKED_ITINERARY";

}
