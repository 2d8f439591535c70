/*
 * Validates one segment map from LIST_SEGMENT: SEGMENT_ID, the B_LOCATION and E_LOCATION maps, the
 * AIRLINE map, FLIGHT_NUMBER, B_DATE, E_DATE, and a LIST_CABIN list checked item by item with
 * CabinCheck. Every child is registered with the mandatory flag set.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.air;

import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataListCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput.FareDataMapCheck;

public class SegmentCheck extends FareDataMapCheck
{
    public SegmentCheck()
    {
        super();
        addCheck(new SegmentIdCheck(true));
        addCheck(new LocationCheck("B_LOCATION", true));
        addCheck(new LocationCheck("E_LOCATION", true));
        addCheck(new AirlineCheck("AIRLINE", true));
        addCheck(new FlightNumberCheck(true));
        addCheck(new BDateCheck(true));
        addCheck(new EDateCheck(true));
        addCheck(new FareDataListCheck("LIST_CABIN", new CabinCheck(), true, false, 0, 0));
    }
}
