/*
 * Keeps the per-element grouping unchanged, one split group per element.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import java.util.List;

public final class SplitByBound extends AbstractSplit {
    final List split(List groupedSegmentList) {
        return groupedSegmentList;
    }
}
