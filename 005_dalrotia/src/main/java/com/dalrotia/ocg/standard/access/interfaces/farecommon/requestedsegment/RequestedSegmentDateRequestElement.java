package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment;

import java.util.Date;

/**
 * Per-segment date lookup; unlike its sibling elements it does not extend RequestElement.
 */
public interface RequestedSegmentDateRequestElement {

    /**
     * @return the date of a requested segment as a java.util.Date
     */
    public Date getRequestedSegmentDate(int index);
}
