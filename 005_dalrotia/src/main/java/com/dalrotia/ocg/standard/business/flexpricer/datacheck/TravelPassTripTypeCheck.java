/*
 * Checks the shape of the itinerary for the TP/TPC flow, reading the bound list stored under the
 * tag given at construction. A single bound passes as one-way, three or more bounds fail as a
 * complex trip, and exactly two bounds pass unless they form a double open jaw. The startCheck and
 * endCheck hooks do nothing, so the result depends only on the data map passed to doCheck.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check the type of trip requested for TP/TPC Flow
 * 
 */
public class TravelPassTripTypeCheck implements
        SimpleDataChecking {

    /** the tag */
    private String m_tag;

    /**
     * Constructor of the check
     * 
     * @param tag tag
     */
    public TravelPassTripTypeCheck(final String tag) {
        // TravelPassInputCheck builds this check with LIST_DESTINATION.
        m_tag = tag;
    }

    /**
     * Perform the check
     * 
     * @param dataMap dataMap
     * @param errorList errorList
     * @param ctx ctx
     * @param outputDataMap outputDataMap
     * @return true if the check is successfull and false otherwise
     */
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList,
            final SiteContext ctx, final DataMap outputDataMap) {

        boolean check = true;

        // An empty list is neither one-way nor complex, so it reaches the two-bound comparison
        // below.
        DataList listDestination = dataMap.getDataList(m_tag);

        if (listDestination.size() == 1) {
            // one-way
            return true;
        }

        // This error code comes from DatacheckErrors rather than FlexPricerMessages.
        if (listDestination.size() >= 3) {
            // complex itinerary
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_TRIP_TYPE,
                    "Complex trips are not supported by the flow TP/TPC",
                    errorList);
            return false;
        }

        // two bounds
        String departureCityCodeFirstBound = listDestination.getDataMapAt(0).getString(
                "B_LOCATION");
        String arrivalCityCodeFirstBound = listDestination.getDataMapAt(0).getString(
                "E_LOCATION");
        String departureCityCodeSecondBound = listDestination.getDataMapAt(1).getString(
                "B_LOCATION");
        String arrivalCityCodeSecondBound = listDestination.getDataMapAt(1).getString(
                "E_LOCATION");


        // Two bounds pass if either link holds: the first origin equals the second destination, or
        // the first destination equals the second origin. Examples: A-B / B-A and A-B / B-C pass
        // through the second test, A-B / C-A passes through the first, and A-B / C-D fails. The
        // comparison is case-sensitive.
        if (!departureCityCodeFirstBound.equals(arrivalCityCodeSecondBound)
                && !arrivalCityCodeFirstBound.equals(departureCityCodeSecondBound)) {
            ListMessageHandler.addUserMessage(
                    FlexPricerMessages.DOUBLE_OJ_NOT_SUPPORTED,
                    "Double open jaw: A-B C-D is not supported for the TP/TPC Flow. Itinerary requested: "
                    + departureCityCodeFirstBound + " - " + arrivalCityCodeFirstBound + " / "
                    + departureCityCodeSecondBound + " - " + arrivalCityCodeSecondBound,
                    errorList);
            // Setting the flag instead of returning still yields false, through the return below.
            check = false;
        }

        return check;
    }

    /**
     * (non-javadoc)
     * 
     * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#endCheck()
     */
    public void endCheck() {
        // nothing
    }

    /**
     * (non-javadoc)
     * 
     * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#startCheck()
     */
    public void startCheck() {
        // nothing
    }

}
