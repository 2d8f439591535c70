/*
 * Groups segments by the system that FareDatabaseHandler returns for their airline, and tests
 * whether a nested segment list belongs to one system; both look the system up once per segment on
 * each call.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SplitBySystem extends AbstractFlatSplit {
    private final SiteContext siteContext;

    public SplitBySystem(SiteContext siteContext) {
        this.siteContext = siteContext;
    }

    /**
     * Same first-appearance grouping as SplitByCarrier but keyed by system; all segments whose
     * carrier has no system share the null-keyed group, which HashMap allows.
     */
    final List splitFlat(List flatSegmentList) {

        Map segmentGroupMap = new HashMap();
        List segmentGroupList = new ArrayList();

        for (Iterator i = flatSegmentList.iterator(); i.hasNext(); ) {
            Segment segment = (Segment) i.next();
            String carrier = segment.getAirline();
            String system = getSystemForCarrier(carrier);

            List segmentSplitList;
            if (segmentGroupMap.containsKey(system)) {
                segmentSplitList = (List) segmentGroupMap.get(system);
            } else {
                segmentSplitList = new ArrayList();

                segmentGroupMap.put(system, segmentSplitList);
                segmentGroupList.add(segmentSplitList);
            }

            segmentSplitList.add(segment);
        }

        return segmentGroupList;
    }

    /**
     * True for an empty list, when all segments share one non-null system, or when none has a
     * system. A segment without a system followed by one with a system gives false, and so does a
     * mismatch after the first system is set: e.g. systems [none, X] give false, [none, none]
     * true, [X, X] true, [X, none] false, since X does not equal null.
     */
    final boolean isMonoSystem(List segmentGroupList) {
        boolean isMonoSystem = true;

        List segmentList = flattenSegments(segmentGroupList);

        String previousSystem = null;

        for (int i = 0, j = segmentList.size(); i < j; i++) {
            Segment segment = (Segment) segmentList.get(i);
            String carrier = segment.getAirline();
            String system = getSystemForCarrier(carrier);

            if (previousSystem == null) {
                if (system != null) {
                    if (i != 0) {
                        isMonoSystem = false;
                        break;
                    } else {
                        previousSystem = system;
                    }
                }
            } else {
                if (!previousSystem.equals(system)) {
                    isMonoSystem = false;
                    break;
                }
            }
        }

        return isMonoSystem;
    }

    /**
     * Delegates on every call; nothing is cached in this class.
     */
    final String getSystemForCarrier(String carrier) {
        return FareDatabaseHandler.getSystemForCarrier(carrier, siteContext);
    }
}
