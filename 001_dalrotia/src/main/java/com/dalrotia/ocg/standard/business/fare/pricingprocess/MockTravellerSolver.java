/*
 * Test subclass of TravellerSolver that only passes the given traveller group to the superclass
 * constructor.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

public class MockTravellerSolver extends TravellerSolver {

    public MockTravellerSolver(TravellerGroup tg) {
        super(tg);
    }

}
