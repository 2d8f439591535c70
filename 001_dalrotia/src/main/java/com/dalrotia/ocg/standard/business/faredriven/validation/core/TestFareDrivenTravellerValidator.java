/*
 * Checks that getFareDrivenInstance on the fare-driven traveller validator returns one shared
 * object across calls.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.core;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestFareDrivenTravellerValidator extends ExtendedTestCase {
	public void testGetFareDrivenInstance() {
		FareDrivenTravellerValidator fdrTravellerValidator1 = FareDrivenTravellerValidator
		        .getFareDrivenInstance();
		FareDrivenTravellerValidator fdrTravellerValidator2 = FareDrivenTravellerValidator
		        .getFareDrivenInstance();
		// The == comparison demands the identical instance; equal copies would not pass.
		assertTrue(fdrTravellerValidator1 == fdrTravellerValidator2);

	}
}
