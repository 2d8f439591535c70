/*
 * Test case for the rebooking manager covering one-way, round-trip first-leg, round-trip last-leg
 * and complex itineraries. The one-way and both round-trip cases also have international variants.
 * setUp gives every test a new TripList and a new Settings, so no test sees data left by another.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.manager;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestAbstractRebookingManager extends ExtendedTestCase {
	TripList m_tripList;
	Settings m_settings;

	public TestAbstractRebookingManager(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Fresh instances are built here rather than in the constructor, so they are replaced
		// before each test.
		m_tripList = new TripList();
		m_settings = new Settings();
	}

	public void testProcessOneWayModified() {
		fail("Not yet implemented");
	}

	public void testProcessOneWayInternationalModified() {
		fail("Not yet implemented");
	}

	public void testProcessRoundTripFirstModified() {
		fail("Not yet implemented");
	}

	public void testProcessRoundTripInternationalFirstModified() {
		fail("Not yet implemented");
	}

	public void testProcessRoundTripLastModified() {
		fail("Not yet implemented");
	}

	public void testProcessRoundTripInternationalLastModified() {
		fail("Not yet implemented");
	}

	public void testProcessComplexModified() {
		fail("Not yet implemented");
	}

}
