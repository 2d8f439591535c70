package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Verifies the booked_element element of the booked_trip datamap. 
 * 
 */
public class BookedElementCheck extends DataMapCheck
{
    /**
     * Constructor.
     */
    public BookedElementCheck()
    {
        super();
        // Each entry of LIST_SEGMENT is validated with BookedSegmentCheck.
        addCheck(new DataListCheck("LIST_SEGMENT", new BookedSegmentCheck()));
    }
}
