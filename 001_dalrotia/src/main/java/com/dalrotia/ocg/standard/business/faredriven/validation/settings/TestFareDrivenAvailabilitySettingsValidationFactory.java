/*
 * Checks that the fare-driven availability settings validation factory hands back one shared
 * instance from getFareDrivenInstance.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestFareDrivenAvailabilitySettingsValidationFactory extends ExtendedTestCase {

	public void testFareDrivenAvailabilitySettingsValidationFactory() {
		FareDrivenAvailabilitySettingsValidationFactory fdrInstance1 = FareDrivenAvailabilitySettingsValidationFactory
		        .getFareDrivenInstance();
		
		FareDrivenAvailabilitySettingsValidationFactory fdrInstance2 = FareDrivenAvailabilitySettingsValidationFactory
		        .getFareDrivenInstance();
		
		// Identity is compared with ==, so two equal but separate factories would make this fail.
		assertTrue(fdrInstance1 == fdrInstance2);
	}

}
