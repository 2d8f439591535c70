/*
 * Validates an itinerary map holding a mandatory ELEMENT map and an optional SEARCH_DATA map, each
 * with its own nested checks.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class ItineraryCheck extends FareDataMapCheck
{
    public ItineraryCheck()
    {
        super();
        addCheck(new ElementCheck("ELEMENT", true));
        addCheck(new SearchDataCheck("SEARCH_DATA", false));
    }
}
