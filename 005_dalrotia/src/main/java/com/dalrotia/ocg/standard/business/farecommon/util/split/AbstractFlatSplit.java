package com.dalrotia.ocg.standard.business.farecommon.util.split;

import java.util.List;

/**
 * Abstract Split implementation that provides flat surrogate implementations of {@link #split split}
 *
 */
public abstract class AbstractFlatSplit extends AbstractSplit {
    /**
     * Drops the per-element grouping first, so the resulting groups can span several elements.
     */
    final List split(List groupedSegmentList) {
	    List flatSegmentList = flattenSegments(groupedSegmentList);
		return splitFlat(flatSegmentList);
    }
    
    /**
     * @param flatSegmentList list of flattened selected segments
     * @return a list containing lists of connected segments that are valid for split faring
     * @see #split
     */
    abstract List splitFlat(List flatSegmentList);
}
