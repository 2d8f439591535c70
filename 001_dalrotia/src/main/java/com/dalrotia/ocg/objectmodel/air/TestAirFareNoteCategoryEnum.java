/*
 * Looking up the name VOLUNTARY_REFUNDS returns the very same enum constant.
 */
package com.dalrotia.ocg.objectmodel.air;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test cases for AirFareNoteCategoryEnum.
 */
public class TestAirFareNoteCategoryEnum {

	@Test
	public void testValueOfFindsVoluntaryRefundsByItsName() {
		Assert.assertSame(AirFareNoteCategoryEnum.VOLUNTARY_REFUNDS, AirFareNoteCategoryEnum.valueOf("VOLUNTARY_REFUNDS"));
	}
}
