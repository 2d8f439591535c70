/*
 * Validates a search data map holding mandatory B_LOCATION and E_LOCATION location maps and a
 * mandatory B_DATE field. ItineraryCheck attaches it under the SEARCH_DATA tag with the mandatory
 * flag set to false.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class SearchDataCheck extends FareDataMapCheck
{
    
    public SearchDataCheck()
    {
        super();
        addChecks();
    }
    
    public SearchDataCheck(String tag, boolean is_mandatory)
    {
        super(tag, is_mandatory);
        addChecks();
    }
    
    private void addChecks()
    {
        addCheck(new LocationCheck("B_LOCATION", true));
        addCheck(new LocationCheck("E_LOCATION", true));
        addCheck(new BDateCheck(true));
    }
}
