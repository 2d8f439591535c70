/*
 * Validates a one-way search request: the start and end search ranges and the departure
 * destination of each destination entry, the travellers, the included and excluded airline lists,
 * and the cabin.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SimpleTripCheck extends DataMapCheck {

    public SimpleTripCheck(DataMap input) {
        // The input must be non-null; DISTANCE_UNIT is read at construction, and a null unit makes
        // SearchRangeCheck use K.
        addCheck(new DataListCheck("LIST_DESTINATION_EJB", new SearchRangeCheck("B_SEARCH_RANGE", input.getString("DISTANCE_UNIT"))));
        addCheck(new DataListCheck("LIST_DESTINATION_EJB", new SearchRangeCheck("E_SEARCH_RANGE", input.getString("DISTANCE_UNIT"))));
        addCheck(new DataListCheck("LIST_DESTINATION_EJB", new DepartureDestinationCheck(input), true, true, 10003, 10003));
        addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerCheck()));
        addCheck(new ValidAirlineListCheck("LIST_INCL_AIRLINE"));
        addCheck(new ValidAirlineListCheck("LIST_EXCL_AIRLINE"));
        addCheck(new CabinCheck("CABIN", 10040));
    }

}
