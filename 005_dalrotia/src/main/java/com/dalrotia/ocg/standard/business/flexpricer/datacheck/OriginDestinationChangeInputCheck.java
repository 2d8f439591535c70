package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check: the new origin/ destination should be the same as the booked one.
 */
public class OriginDestinationChangeInputCheck implements SimpleDataChecking {

    /**
     * The xpath list destination.
     */
    private final String m_listDestinationXPath;

    /**
     * The booked list destination xpath.
     */
    private final String m_bookedListDestinationXPath;

    /**
     * The list element update xpath.
     */
    private final String m_listElementUpdateXPath;

    /**
     * Constructor.
     *
     * @param listDestinationXPath The list destination xpath
     * @param bookedListDestinationXPath The booked list destination xpath
     * @param listElementUpdateXPath The list element update xpath
     */
    public OriginDestinationChangeInputCheck(final String listDestinationXPath, final String bookedListDestinationXPath,
                                   final  String listElementUpdateXPath) {
        m_listDestinationXPath = listDestinationXPath;
        m_bookedListDestinationXPath = bookedListDestinationXPath;
        m_listElementUpdateXPath = listElementUpdateXPath;
    }

    /**
     * This method check if the booked and requested origin and destination are identical.
     *
     * @see com.dalrotia.ocg.framework.datacheck.SimpleDataChecking#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList, final SiteContext ctx,
                           final DataMap outputDataMap) {
        // The result is true unless a mismatch returns early. An empty update list passes.
        boolean check = true;

        //Extract the list DESTINATION from th output DataMap
        DataList listDestination = (DataList) outputDataMap.getByXPath(m_listDestinationXPath);

        // Extract the list DESTINATION from the Input DataMap
        DataList bookedListDestination = (DataList) dataMap.getByXPath(m_bookedListDestinationXPath);
        //Extract the list LIST_ELEMENT_UPDATE from the Input DataMap
        DataList listElementUpdate = (DataList) dataMap.getByXPath(m_listElementUpdateXPath);

        // An INT update has no entry in the requested list, so later update indexes are shifted
        // back by this count. Example: updates INT, C read requested destination 0 for the C at
        // index 1.
        int numberOfIntegratedBounds = 0;

        String newBCity = null;
        String newECity = null;

        for (int i = 0; i < listElementUpdate.size(); i++) {
                String elementUpdate = listElementUpdate.getDataMapAt(i).getString("TYPE");

                // Only C, K and KF updates are compared. Any other type besides INT is ignored.
                if ("C".equals(elementUpdate) || "K".equals(elementUpdate) || "KF".equals(elementUpdate)) {
                	// Get new O&D city codes
                	DataMap destination = null;
                	if (i - numberOfIntegratedBounds < listDestination.getElementCount()) {
                		destination = listDestination.getDataMapAt(i - numberOfIntegratedBounds);
                	}

                	// Get new O&D city codes, otherwise swap the previous ones
                    if (destination != null && destination.isThere("LIST_B_LOCATION") && !destination.getDataList("LIST_B_LOCATION").isEmpty()) {
                    	newBCity = destination.getDataList("LIST_B_LOCATION").getDataMapAt(0).getString("CITY_CODE");
                    	newECity = destination.getDataList("LIST_E_LOCATION").getDataMapAt(0).getString("CITY_CODE");
                    } else {
                    	// With no requested locations for this bound, the previous bound's cities
                    	// are reversed, as for the return of a round trip.
                    	String temp = newECity;
                    	newECity= newBCity;
                    	newBCity = temp;
                    }
                    // Get booked trip O&D city codes
                    DataMap bookedDestination = null;
                    // In case of O&D change for Round trip we need to get the O&D code in the opposite way
                    if (listElementUpdate.size() == 2 && numberOfIntegratedBounds == 1
                    		&& (destination == null || !destination.isThere("LIST_B_LOCATION") || !destination.getDataList("LIST_B_LOCATION").isEmpty())
                    		&& "R".equals(dataMap.getString("TRIP_TYPE"))) {
                    	// For a round trip with one integration among two updates, the booked
                    	// bound is taken at the shifted index, the same as the requested one.
                    	bookedDestination = bookedListDestination.getDataMapAt(i - numberOfIntegratedBounds);
                    } else {
                    	bookedDestination = bookedListDestination.getDataMapAt(i);
                    }
                    String bookedBCity = null;
                    String bookedECity = null;
	                // Booked cities are read only when B_LOCATION is a single string. Otherwise
	                // they stay null, and any requested pair is reported as a mismatch.
	                if (bookedDestination.get("B_LOCATION") instanceof String) {
	                    // Single
	                	bookedBCity = bookedDestination.getString("B_CITY_CODE");
	                    bookedECity = bookedDestination.getString("E_CITY_CODE");
	                }
	                // This stops at the first bound whose cities differ, so only that bound is
	                // reported.
	                if (newBCity == null || newECity == null || !newBCity.equals(bookedBCity) || !newECity.equals(bookedECity)) {
	                	ListMessageHandler.addUserMessage(FlexPricerMessages.OD_CHANGE_NOT_SUPPORTED,
	                	                  "O&D Change not supported for this flow: Booked Trip: " + bookedBCity + " - " + bookedECity +
	                	                  " / Requested Trip: " + newBCity + " - " + newECity, errorList);
	                	return false;
	                }
                } else if ("INT".equals(elementUpdate)) {
                		// In case of O&D change we have maximum one integration
                        numberOfIntegratedBounds++;
                }
        }
        return check;

    }

	/**
	 * No state is kept between checks, so start and end do nothing.
	 */
	@Override
	public void startCheck() {
	}

	@Override
	public void endCheck() {
	}
}
