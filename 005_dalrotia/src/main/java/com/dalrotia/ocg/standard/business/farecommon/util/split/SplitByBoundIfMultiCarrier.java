/*
 * Keeps the per-element grouping when segments span more than one carrier; when isMonoCarrier
 * reports a single carrier, or there are no segments, it returns an empty list.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import java.util.ArrayList;
import java.util.List;

public class SplitByBoundIfMultiCarrier extends AbstractSplit {
    List split(List groupedSegmentList) {
        List corporateMultiCarrierSplitResult = null;
        if (SplitByCarrier.isMonoCarrier(groupedSegmentList)) {
            corporateMultiCarrierSplitResult = new ArrayList();
        } else {
            corporateMultiCarrierSplitResult = groupedSegmentList;
        }
        return corporateMultiCarrierSplitResult;
    }
}
