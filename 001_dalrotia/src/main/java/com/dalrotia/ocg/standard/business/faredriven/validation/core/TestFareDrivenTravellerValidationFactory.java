/*
 * Checks that the fare-driven traveller validation factory is shared: two successive calls to
 * getFareDrivenInstance must return the very same object.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.core;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Unit test for {@link FareDrivenTravellerValidationFactory}
 */
public class TestFareDrivenTravellerValidationFactory extends ExtendedTestCase {

	public void testGetDefaultInstance() {
		FareDrivenTravellerValidationFactory fdrValidationFactory1 = FareDrivenTravellerValidationFactory
		        .getFareDrivenInstance();
		FareDrivenTravellerValidationFactory fdrValidationFactory2 = FareDrivenTravellerValidationFactory
		        .getFareDrivenInstance();
		// Uses reference equality rather than equals, so a factory that returns equal but distinct
		// copies would fail this check.
		assertTrue(fdrValidationFactory1 == fdrValidationFactory2);
	}
}
