/*
 * Walks a two-component fare calculation with a FareCalculationWalker and checks that seeking each
 * itinerary segment in turn lands on the matching fare component segment. Component one covers two
 * fare segments and component two covers one, and the three itinerary segments line up with them
 * in order. The walker is a MockFareCalculationWalker, whose getCityFromAirport returns EAP for
 * every airport. After each seek the test reads the current component, the current component
 * segment and whether the component changed since the previous seek.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * The Class TestFareCalculationWalker.
 */
public class TestFareCalculationWalker extends ExtendedTestCase {

	/**
	 * Test seek.
	 */
	public void testSeek() {
		FareCalculation fc = new FareCalculation();
		FareComponent fcomp1 = new FareComponent();
		FareComponentSegment fseg11 = new FareComponentSegment();
		fseg11.setLocationFrom("BSL");
		fseg11.setLocationTo("ZRH");
		FareComponentSegment fseg12 = new FareComponentSegment();
		fseg12.setLocationFrom("ZRH");
		fseg12.setLocationTo("PMI");
		fcomp1.addSegment(fseg11);
		fcomp1.addSegment(fseg12);
		
		FareComponent fcomp2 = new FareComponent();
		FareComponentSegment fseg21 = new FareComponentSegment();
		fseg21.setLocationFrom("PMI");
		fseg21.setLocationTo("PAR");
		fcomp2.addSegment(fseg21);
		fc.addFareComponent(fcomp1);
		fc.addFareComponent(fcomp2);
		FareCalculationWalker fcw = new MockFareCalculationWalker(fc);
		Segment seg1 = new Segment();
		Departure dep1 = new Departure();
		dep1.setFullLocation(new Location());
		seg1.setDeparture(dep1);
		Arrival arr1 = new Arrival();
		arr1.setFullLocation(new Location());
		seg1.setArrival(arr1);
		// The departure airport differs from fseg11's origin, but its city is EAP, the code the
		// mock walker returns for every airport, and the seek below must still land on fseg11.
		dep1.setLocation("ZDH");
		dep1.setCity("EAP");
		arr1.setLocation("ZRH");
		arr1.setCity("ZRH");
		
		Segment seg2 = new Segment();
		Departure dep2 = new Departure();
		dep2.setFullLocation(new Location());
		seg2.setDeparture(dep2);
		Arrival arr2 = new Arrival();
		arr2.setFullLocation(new Location());
		seg2.setArrival(arr2);
		dep2.setLocation("ZRH");
		dep2.setCity("ZRH");
		arr2.setLocation("PMI");
		arr2.setCity("PMI");
		
		Segment seg3 = new Segment();
		Departure dep3 = new Departure();
		dep3.setFullLocation(new Location());
		seg3.setDeparture(dep3);
		Arrival arr3 = new Arrival();
		arr3.setFullLocation(new Location());
		seg3.setArrival(arr3);
		dep3.setLocation("PMI");
		dep3.setCity("PMI");
		// The arrival airport differs from fseg21's destination, while the arrival city equals it.
		arr3.setLocation("CDG");
		arr3.setCity("PAR");
		
		// Expected trace: seg1 gives component one at fseg11, changed; seg2 stays in component one
		// at fseg12, not changed; seg3 moves to component two at fseg21, changed again.
		assertTrue(fcw.seek(seg1));
		assertEquals(fcw.getCurrentFareComponent(),fcomp1);
		assertEquals(fcw.getCurrentFareComponentSegment(),fseg11);
		assertTrue(fcw.hasChangedOfFareComponent());
		assertTrue(fcw.seek(seg2));	
		assertEquals(fcw.getCurrentFareComponent(),fcomp1);
		assertEquals(fcw.getCurrentFareComponentSegment(),fseg12);
		assertFalse(fcw.hasChangedOfFareComponent());
		assertTrue(fcw.seek(seg3));
		assertEquals(fcw.getCurrentFareComponent(),fcomp2);
		assertEquals(fcw.getCurrentFareComponentSegment(),fseg21);
		assertTrue(fcw.hasChangedOfFareComponent());
	}
	
	
	
	
}
