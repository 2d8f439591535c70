/*
 * Builds a RequestedSegmentRequestElement from a SegmentList by copying each segment's tattoo
 * string at construction. It then returns those tattoos as ints by position.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.impl;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentRequestElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entityinterface.SegmentList;

import java.util.LinkedList;
import java.util.List;

public class RequestedSegmentRequestImpl implements RequestedSegmentRequestElement {

    /**
     * Tattoos are stored in segment order as text and parsed only when read.
     */
    List<String> segmentIDs  = new LinkedList<String>();

    /**
     * The count is read once, so segments added to the list later are ignored.
     */
    public RequestedSegmentRequestImpl(SegmentList segmentList) {
        int numberOfSegments = segmentList.getNumberOfSegments();
        for(int i=0; i<numberOfSegments; i++) {
           Segment segment = segmentList.getSegmentAt(i);
           segmentIDs.add(segment.getTattooNumber());
        }
    }
    
    public int getNumberOfSelectedSegments(){
        return segmentIDs.size();
    }
    /**
     * @return the value of a tattoo
     */
    public int getSelectedSegmentNumberAt(int index){
        // Parsing a tattoo of "12" gives 12. A null or non-numeric tattoo throws
        // NumberFormatException, and a bad index throws IndexOutOfBoundsException.
        return Integer.parseInt(segmentIDs.get(index));
    }
}
