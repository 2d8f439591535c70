/*
 * Checks that the fare-driven pricing settings validation factory returns the same object each
 * time getFareDrivenInstance is called.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestFareDrivenPricingSettingsValidationFactory extends ExtendedTestCase {

	public void testGetInstance() {
		FareDrivenPricingSettingsValidationFactory fdrPriSetValFactory1 = FareDrivenPricingSettingsValidationFactory
		        .getFareDrivenInstance();

		FareDrivenPricingSettingsValidationFactory fdrPriSetValFactory2 = FareDrivenPricingSettingsValidationFactory
		        .getFareDrivenInstance();

		// The == comparison passes only for the identical instance.
		assertTrue(fdrPriSetValFactory1 == fdrPriSetValFactory2);

	}

}
