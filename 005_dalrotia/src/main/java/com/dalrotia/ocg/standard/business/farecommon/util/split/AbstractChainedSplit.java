/*
 * Composes two flat splits: the first flattens the element grouping and groups the segments, then
 * the second regroups each resulting group on its own, and all its groups are appended in order,
 * so no final group spans two first-stage groups.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An abstract Split implementation that applies an initial and then a subsequent flat split.
 */
public abstract class AbstractChainedSplit extends AbstractSplit {
    private AbstractFlatSplit initialSplit;
    private AbstractFlatSplit subsequentSplit;

    private AbstractChainedSplit() {}

    /**
     * Null splits are rejected here, before any split call can reach them.
     */
    AbstractChainedSplit(AbstractFlatSplit initialSplit, AbstractFlatSplit subsequentSplit) {
        if (initialSplit == null || subsequentSplit == null) {
            throw new NullPointerException();
        }
        this.initialSplit = initialSplit;
        this.subsequentSplit = subsequentSplit;
    }

    final List split(List groupedSegmentList) {
        List initialThenChainedSplitListResult = new ArrayList();

        List initialSplitGroupedSegmentList = initialSplit.split(groupedSegmentList);

        for (Iterator i = initialSplitGroupedSegmentList.iterator(); i.hasNext(); ) {
            List listSegmentsFromInitialSplit = (List) i.next();
            // splitFlat is called directly because each first-stage group is already a flat list
            // of segments.
            List subsequentSplitGroupedSegmentList = subsequentSplit.splitFlat(listSegmentsFromInitialSplit);
            initialThenChainedSplitListResult.addAll(subsequentSplitGroupedSegmentList);
        }

        return initialThenChainedSplitListResult;
    }
}
