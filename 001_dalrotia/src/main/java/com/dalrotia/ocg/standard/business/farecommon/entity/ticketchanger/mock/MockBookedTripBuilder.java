package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * Mock builder for Trip
 * 
 * 
 */
public class MockBookedTripBuilder
{

    /**
     * Constructor
     */
    public MockBookedTripBuilder()
    {
        // empty constructor
    }

    /**
     * Build trip called with number of bounds, booleans specifying if each bound is to be modified, boolean specifying if trip is round trip
     * 
     * @return TripList the booked trip
     */
    public static TripList buildBookedTrip(int nbOfBounds, List<Boolean> changeBound, boolean rt)
    {
        // changeBound needs an entry for each bound that is built. A null entry fails when it is
        // unboxed.
        TripList tripList = new TripList();
        // Build first element (outbound/inbound)
        // Departure Date [DD/MM/YYYY]
        Element bound1 = MockElementBuilder.buildElement(rt, 0, 1, new GregorianCalendar(2011, 4, 3, 10, 26).getTime());

        // Bound 0 always exists with one segment. A true flag in changeBound gives type "C" and
        // false gives "K".
        ElementAction elementAction1 = new ElementAction();
        ElementActionGroup group = new ElementActionGroup();
        elementAction1.setElement(bound1);

        elementAction1.setType(changeBound.get(0) ? "C" : "K");
        group.add(elementAction1);

        // A second bound with two segments is added only for exactly two bounds; any other count
        // gives a single bound.
        if (nbOfBounds == 2)
        {
            // Calendar months are zero-based, so 6 is the seventh month, two after the first
            // bound's month 4.
            Element bound2 = MockElementBuilder.buildElement(rt, 1, 2, new GregorianCalendar(2011, 6, 3, 10, 26).getTime());
            ElementAction elementAction2 = new ElementAction();
            elementAction2.setElement(bound2);
            elementAction2.setType(changeBound.get(1) ? "C" : "K");
            group.add(elementAction2);
        }

        tripList.setElementActionGroup(group);
        return tripList;
    }
}
