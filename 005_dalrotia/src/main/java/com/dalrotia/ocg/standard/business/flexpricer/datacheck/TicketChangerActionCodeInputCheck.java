/*
 * Validates a ticket-change request by walking the requested bounds in LIST_DESTINATION next to
 * the booked bounds in BOOKED_TRIP/LIST_ITINERARY, matched by the same index. For each bound it
 * reads the flown and no-show flags from the first booked segment and the BOUND_TO_MODIFY choice
 * from the request. It stops at the first inconsistent bound, adding a user message and returning
 * false.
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
 * Ticket changer: checks that no-show bounds are changed and flown bounds are not
 */
public class TicketChangerActionCodeInputCheck extends DataMapCheck {

    /**
     * @return true if every bound is consistent with its flown/no-show status, false otherwise
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList,
        SiteContext siteContext, DataMap outputDataMap) {
        DataList listDestination = dataMap.getDataList("LIST_DESTINATION");
        // The booked list is read at the same index as LIST_DESTINATION, but the loop is bounded
        // only by LIST_DESTINATION.
        DataList list = dataMap.getDataMap("BOOKED_TRIP").getDataList("LIST_ITINERARY");

        for (int i = 0; i < listDestination.getElementCount(); i++) {
            DataMap destination = listDestination.getDataMapAt(i);
            DataMap bookedDestination = list.getDataMapAt(i).getDataMap("ELEMENT");
            // Only the first segment of each booked bound decides that bound's flown and no-show
            // status.
            DataMap firstSegment = bookedDestination.getDataList("LIST_SEGMENT").getDataMapAt(0);

            boolean flownBound = false;
            // A flag that is absent counts as false.
            if (firstSegment.isThere("FLOWN_INDICATOR")) {
                flownBound = firstSegment.getBoolean("FLOWN_INDICATOR");
            }
            boolean noShowBound = false;
            if (firstSegment.isThere("BOOL_FLOWN")) {
                noShowBound = firstSegment.getBoolean("BOOL_FLOWN");
            }
            boolean changeBound = destination.getBoolean("BOUND_TO_MODIFY");

            // Example: BOOL_FLOWN true, FLOWN_INDICATOR false and BOUND_TO_MODIFY false gives this
            // error; with both flags true this branch is skipped.
            if (!changeBound && noShowBound && !flownBound) {
                ListMessageHandler.addUserMessage(
                    FlexPricerMessages.ERROR_NO_SHOW_SEGMENT_NOT_CHANGED,
                    "No Show segment must be changed: Bound: " + i, errorList);
                // Returning here means at most one message is added per call, for the lowest
                // failing bound index.
                return false;
            } else if (changeBound && flownBound) {
                ListMessageHandler.addUserMessage(
                    FlexPricerMessages.ERROR_FLOWN_SEGMENT_CHANGED,
                    "Flown segment cannot be changed: Bound: " + i, errorList);
                return false;
            }
        }
        return true;
    }
}
