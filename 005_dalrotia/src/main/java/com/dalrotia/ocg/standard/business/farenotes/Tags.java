package com.dalrotia.ocg.standard.business.farenotes;

/**
 * List of datamap tags used for fare notes functions.
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags {

    /* ------------------------------- Request and response XS types tags ------------------------------------------ */

    /**
     * Tag for record locator return.
     */
    String TAG_RECORD_LOCATOR = "RECORD_LOCATOR";

    /**
     * Tag for category code
     */
    String TAG_CATEGORY_CODE = "CODE";

    /**
     * Tag for category name
     */
    String TAG_CATEGORY_NAME = "NAME";

    /**
     * Tag for Traveller types list
     */
    String TAG_LIST_REQUESTED_TRAVELLER_TYPE = "LIST_REQUESTED_TRAVELLER_TYPE";

    /**
     * Tag for traveller type code
     */
    String TAG_TRAVELLER_TYPE_CODE = "CODE";

    /**
     * Tag for traveller type name
     */
    String TAG_TRAVELLER_TYPE_NAME = "NAME";

    /**
     * Tag for fare notes information
     */
    String TAG_INFORMATION = "INFORMATION";

    /**
     * Boolean indicating that the next fare notes have no information
     */
    String TAG_NO_INFORMATION = "NO_INFORMATION";

    /* -------------------------------- Process internal tags ------------------------------------------------- */
    /**
     * Tag for the list of fare information.
     */
    String TAG_LIST_FARE_INFO = "LIST_FARE_INFO";

    /**
     * Tag for departure date
     */
    String TAG_DEPARTURE_DATE = "DEPARTURE_DATE";

    /**
     * Tag for departure city
     */
    String TAG_DEPARTURE_CODE = "DEPARTURE_CODE";

    /**
     * Tag for arrival city
     */
    String TAG_ARRIVAL_CODE = "ARRIVAL_CODE";

    /**
     * The list containing segment line number / booked unit element parameter
     */
    String TAG_LIST_SEGMENT_ELEMENT = "LIST_SEGMENT_ELEMENT";

    /**
     * The segment line number tag
     */
    String TAG_SEGMENT_LINE_NUMBER = "SEGMENT_LINE_NUMBER";

    /**
     * The segment line tag containing elementId
     */
    String TAG_ELEMENT_ID = "ELEMENT_ID";

    /* -------------------------------------- strategy constraining stuff ------------------------------------------ */
    /**
     * Indicates that there will be no category content.
     */
    String TAG_NO_CATEGORY_CONTENT = "NO_CATEGORY_CONTENT";

    /** Tag to locate the rule category code on caller side. */
    String TAG_RULE_CATEGORY_CODE = "RULE_CATEGORY_CODE";

    /** Overall PNR's purchase conditions date */
    String TAG_PURCHASE_CONDITIONS_DATE = "PURCHASE_CONDITIONS_DATE";

    /* ------------------------------- Pricing information extraction DataMap tags ------------------------------------- */

    /** Entry point tag for extracted pricing DataMap */
    String TAG_PRICING_ENTRY = "PRICING_ENTRY";
    /** Extracted pricing main fare list. */
    String TAG_LIST_FARE = "LIST_FARE";
    /** Fare component list */
    String TAG_LIST_FARE_COMPONENT = "LIST_FARE_COMPONENT";

    /** Id (line number) of the segment linked to this fare. */
    String TAG_FARE_COMPONENT_ID = "FARE_COMPONENT_ID";

}
