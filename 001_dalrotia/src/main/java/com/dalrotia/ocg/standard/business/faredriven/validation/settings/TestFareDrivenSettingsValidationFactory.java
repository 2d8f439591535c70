/*
 * Checks that getFareDrivenInstance on the fare-driven settings validation factory always yields
 * the same object.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestFareDrivenSettingsValidationFactory extends ExtendedTestCase {

	public void testGetInstance() {
		FareDrivenSettingsValidationFactory fdrSetValFactory1 = FareDrivenSettingsValidationFactory
		        .getFareDrivenInstance();
		FareDrivenSettingsValidationFactory fdrSetValFactory2 = FareDrivenSettingsValidationFactory
		        .getFareDrivenInstance();
		// Compared with == so that only the identical instance passes.
		assertTrue(fdrSetValFactory1 == fdrSetValFactory2);
	}
}
