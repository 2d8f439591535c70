package com.dalrotia.ocg.standard.business.farecommon.entityinterface;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

/**
 * A class that implements this interface is supposed to handle a set of segments
 */
public interface SegmentList {

    /**
     * Returns the number of Segments an object implementing this interface handle
     * @return The number of segments
     */
    public int getNumberOfSegments();

    /**
     * Returns the segment stored in position index
     * @param index Index position
     * @return The Segment stored in position index
     */
    public Segment getSegmentAt(int index);

}
