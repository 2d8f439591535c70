package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test the building of the data map containing the requested options.
 *
 */
public class TestRequestedOptionsDataMapBuilder extends ExtendedTestCase {

    /** The Trip List */
    TripList m_tripList = new TripList();

    /** the Current Trip */
    Trip m_currentTrip = new Trip();

    /**
     * Ctor to use the functionnalities of the Test API of java.
     * 
     * @param name
     *            name of the test
     */
    public TestRequestedOptionsDataMapBuilder(String name) {
	super(name);
    }

    @Override
    protected void setUp() throws Exception {
	super.setUp();
	// The trip list and current trip are created with the test instance. setUp only wires a fare
	// commands implementation and fare options into them.
	m_tripList.setFareCommandsImplementation(new FareCommandsAndOptions());
	m_currentTrip.setTravellerGroup(new TravellerGroup());
	// The traveller group must be set first, because the fare options are attached through
	// getTravellerGroup().
	m_currentTrip.getTravellerGroup().setFareOptions(new FareOptions());
    }
}
