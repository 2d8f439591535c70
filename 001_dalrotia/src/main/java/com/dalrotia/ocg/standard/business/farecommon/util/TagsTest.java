package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.fare.Tags;

/**
 * Tag names to be used.
 */
public interface TagsTest extends Tags {

    
    /**
     * Adds the trip tag name to the names inherited from Tags.
     */
    String TAG_TRIP = "TRIP";                               
}
