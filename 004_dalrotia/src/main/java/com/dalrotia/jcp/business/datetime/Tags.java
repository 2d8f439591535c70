package com.dalrotia.jcp.business.datetime;

/**
 * This interface defined all the tags used to invoke the jcp_computeLocalDateTime services
 */
public interface Tags {

    /** The search date with the information location time zone. */
    String TAG_LOCALIZED_DATETIME = "LOCALIZED_DATETIME";

    /** The input location. */
    String TAG_LOCATION = "LOCATION";

    /** The input date the application has to convert. */
    String TAG_DATETIME_TO_CONVERT = "DATETIME_TO_CONVERT";

    /* The output converted date  */
    String TAG_CONVERTED_DATETIME = "CONVERTED_DATETIME";
    
    /* The output type */
    String TAG_TYPE = "TYPE";

    /* The output list of converted dates */
    String TAG_LIST_CONVERTED_DATETIME = "LIST_CONVERTED_DATETIME";

}
