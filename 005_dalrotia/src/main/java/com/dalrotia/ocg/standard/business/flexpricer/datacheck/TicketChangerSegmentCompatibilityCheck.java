/*
 * Checks every bound that the request leaves unchanged (BOUND_TO_MODIFY false) and requires all
 * segments of the matching booked bound, at the same index in BOOKED_TRIP/LIST_ITINERARY, to share
 * one FLOWN_INDICATOR value. Bounds being changed are skipped entirely. The first mismatch adds a
 * user message naming the bound and segment index and ends the check with false.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Ticket changer: checks that all segments of an unchanged bound share the same flown status
 */
public class TicketChangerSegmentCompatibilityCheck extends DataMapCheck {

    /**
     * Perform the check
     */
    public boolean doCheck(final DataMap dataMap,
        final ErrorList errorList,
        final SiteContext siteContext,
        final DataMap outputDataMap) {
        DataList listDestination = dataMap.getDataList("LIST_DESTINATION");
        DataList list = dataMap.getDataMap("BOOKED_TRIP").getDataList("LIST_ITINERARY");
        for (int elementIndex = 0; elementIndex < listDestination.getElementCount(); elementIndex++) {
            DataMap destination = listDestination.getDataMapAt(elementIndex);
            boolean changeBound = destination.getBoolean("BOUND_TO_MODIFY");
            // Only unchanged bounds are inspected, so a bound marked for change may mix flown and
            // unflown segments.
            if (!changeBound) {
                DataList listSegment = list.getDataMapAt(elementIndex).getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
                // The first segment's status is the reference, and a missing FLOWN_INDICATOR
                // counts as false.
                boolean prevSegmentFlownIndicator = listSegment.getDataMapAt(0).isThere("FLOWN_INDICATOR")
                    && listSegment.getDataMapAt(0).getBoolean("FLOWN_INDICATOR");
                for (int segmentIndex = 1; segmentIndex < listSegment.getElementCount(); segmentIndex++) {
                    DataMap segment = listSegment.getDataMapAt(segmentIndex);
                    boolean currentSegmentFlownIndicator = segment.isThere("FLOWN_INDICATOR") && segment.getBoolean("FLOWN_INDICATOR");
                    // Comparing each segment with its neighbour is enough: if every adjacent pair
                    // agrees, all segments match the first. Example: flags true, true, false fail
                    // at segment index 2.
                    if (prevSegmentFlownIndicator != currentSegmentFlownIndicator) {
                        ListMessageHandler.addUserMessage(
                            FlexPricerMessages.ERROR_INCOMPATIBLE_SEGMENTS_IN_UNCHANGED_BOUND,
                            "Unchanged bound has incompatible segment statuses: "
                                + "Bound: " + elementIndex + " Segment: " + segmentIndex,
                            errorList);
                        return false;
                    }
                    // Carries the current status forward so the next segment is compared with this
                    // one.
                    prevSegmentFlownIndicator = currentSegmentFlownIndicator;
                }
            }
        }
        return true;
    }
}
