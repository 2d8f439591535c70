/*
 * Groups a flat segment list by airline code, and tests whether a nested segment list uses only
 * one carrier, ignoring element boundaries.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SplitByCarrier extends AbstractFlatSplit {
    /**
     * The map finds a carrier's group while the list keeps groups in first-appearance order, which
     * a HashMap does not; e.g. carriers A,B,A give [[A1,A2],[B1]]. A null airline forms its own
     * group.
     */
    final List splitFlat(List flatSegmentList) {
	    Map segmentGroupMap = new HashMap();
	    List segmentGroupList = new ArrayList();

		for (Iterator i = flatSegmentList.iterator(); i.hasNext(); ) {
	        Segment segment = (Segment) i.next();

	        // groups keep the order in which their carrier first appears
	        String carrier = segment.getAirline();

	        List segmentSplitList;
	        if (segmentGroupMap.containsKey(carrier)) {
		        segmentSplitList = (List) segmentGroupMap.get(carrier);
	        } else {
        		segmentSplitList = new ArrayList();

		        segmentGroupMap.put(carrier, segmentSplitList);
		        segmentGroupList.add(segmentSplitList);
	        }

	        segmentSplitList.add(segment);
	    }

        return segmentGroupList;
    }

    /**
     * Compares each flattened segment's carrier with the first one seen; an empty list counts as
     * mono-carrier, and leading null carriers are skipped because previousCarrier stays null until
     * a non-null carrier arrives; e.g. A,A,B stops at B with false.
     */
    static final boolean isMonoCarrier(List segmentGroupList) {
        boolean isMonoCarrier = true;

    	List segmentList = flattenSegments(segmentGroupList);

        String previousCarrier = null;

	    for (Iterator i = segmentList.iterator(); i.hasNext(); ) {
	        Segment segment = (Segment) i.next();

	        String carrier = segment.getAirline();

            if (previousCarrier == null) {
                previousCarrier = carrier;
            } else {
            	if (!previousCarrier.equals(carrier)) {
                	isMonoCarrier = false;
					break;
            	}
            }
        }
        return isMonoCarrier;
    }
}
