package com.dalrotia.ocg.standard.business.air.availability.adaptor;

import com.dalrotia.ocg.standard.business.air.availability.util.Tags;

/**
 * Following interface contains the static Tag Strings to be used in the Data
 * Manager Objects created for the Availability Request.<br>
 * 
 */
public interface AdaptorTags extends Tags {

    public static final String TEXT                         = "TEXT";
    public static final String LIMIT                        = "LIMIT";
    public static final String LIST_RESPONSE                = "LIST_RESPONSE";
    public static final String LIST_REQUEST                 = "LIST_REQUEST";

    public static final String CABIN_RECOMMENDED_DB_VALUE   = "RECOMMENDED";

    /**
     * FAIL_NOT_ALL_RESULTS holds "FAIL-NOT-ALL-RESULT" without a final S. Compare statuses against
     * the constants, not against the constant names.
     */
    public interface StatusStrings {
        public static final String SUCCESS                  = "SUCCESS";
        public static final String FAIL                     = "FAIL";
        public static final String FAIL_INPUT               = "FAIL-INPUT";
        public static final String FAIL_NOT_ALL_RESULTS     = "FAIL-NOT-ALL-RESULT";

    }// End of interface StatusStrings
}
