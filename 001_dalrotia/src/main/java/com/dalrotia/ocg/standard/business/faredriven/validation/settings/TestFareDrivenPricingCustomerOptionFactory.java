/*
 * Checks that the fare-driven pricing customer option factory returns one shared instance from
 * getFareDrivenInstance.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestFareDrivenPricingCustomerOptionFactory extends ExtendedTestCase {

	public void testGetInstance() {
		FareDrivenPricingCustomerOptionFactory fdrCusOpFactory1 = FareDrivenPricingCustomerOptionFactory
		        .getFareDrivenInstance();
		FareDrivenPricingCustomerOptionFactory fdrCusOpFactory2 = FareDrivenPricingCustomerOptionFactory
		        .getFareDrivenInstance();
		// Reference identity, not equals, decides the result.
		assertTrue(fdrCusOpFactory1 == fdrCusOpFactory2);
	}

}
