/*
 * Checks that the fare-driven fare selection validation factory returns the same object from two
 * calls to getFareDrivenInstance.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestFareDrivenFareSelectionValidationFactoryImpl extends ExtendedTestCase {

	public void testGetInstance() {
		FareDrivenFareSelectionValidationFactoryImpl fareSelectionFactory1 = FareDrivenFareSelectionValidationFactoryImpl
		        .getFareDrivenInstance();

		FareDrivenFareSelectionValidationFactoryImpl fareSelectionFactory2 = FareDrivenFareSelectionValidationFactoryImpl
		        .getFareDrivenInstance();

		// The check uses == on purpose, so only the identical instance passes.
		assertTrue(fareSelectionFactory1 == fareSelectionFactory2);

	}

}
