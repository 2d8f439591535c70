/*
 * Checks price-normalization arithmetic against fixed expectations. The static
 * getPointZeroFiveAdjustment is sampled at reference prices from 10 to 10000. An instance built
 * with the scale flag off is initialized with a reference price and a zero second argument, then
 * scores nearby and distant prices.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.price;

import org.junit.Assert;
import org.junit.Test;

public class TestPriceNormalizationFunction {
	
	@Test
	public void testGetPointZeroFiveAdjustment() {
		// Both 10 and 50 expect 150; from 100 up to 1300 the expected value climbs, from 154.166
		// to 1276.
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(10, false), 150, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(50, false), 150, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(100, false), 154.166, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(350, false), 175, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(420, false), 228.666, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(500, false), 290, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(700, false), 610, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(1000, false), 1090, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(1300, false), 1276, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(1500, false), 1400, 0.01);
		// 1500, 4000 and 5600 all expect 1400, while 10000 expects 2500, so reshaping the upper
		// range must keep both the plateau and the jump.
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(4000, false), 1400, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(5600, false), 1400, 0.01);
		Assert.assertEquals(PriceNormalizationFunction.getPointZeroFiveAdjustment(10000, false), 2500, 0.01);
	}

	@Test
	public void testCompute() {
		// Shared tolerance for every compute assertion, so scores are pinned only to about two
		// decimals.
		float pres = 0.01f;
		// for scale set to false
		PriceNormalizationFunction function = new PriceNormalizationFunction(false);

		// One instance is reused, and the assertions after each initialize call assume that only
		// the latest reference price counts.
		function.initialize(10, 0);
		// A price equal to the reference scores 1.0; the next line's price of 100 against a
		// reference of 10 drops to about 0.641.
		Assert.assertEquals(function.compute(10), 1.0, pres);
		Assert.assertEquals(function.compute(100), 0.641, pres);

		function.initialize(50, 0);
		Assert.assertEquals(function.compute(100), 0.772, pres);

		function.initialize(100, 0);
		Assert.assertEquals(function.compute(100), 1.0, pres);
		// One unit above a reference of 100 costs about 0.006, while one unit above 4000 costs
		// about 0.001, so the drop per unit shrinks as the reference grows.
		Assert.assertEquals(function.compute(101), 0.994, pres);

		function.initialize(350, 0);
		Assert.assertEquals(function.compute(500), 0.544, pres);

		function.initialize(420, 0);
		Assert.assertEquals(function.compute(5000), 0.011, pres);

		function.initialize(500, 0);
		Assert.assertEquals(function.compute(700), 0.604, pres);

		function.initialize(700, 0);
		Assert.assertEquals(function.compute(1000), 0.690, pres);

		function.initialize(1000, 0);
		Assert.assertEquals(function.compute(1200), 0.863, pres);
		Assert.assertEquals(function.compute(2333), 0.440, pres);

		function.initialize(1300, 0);
		Assert.assertEquals(function.compute(2333), 0.560, pres);

		function.initialize(1500, 0);
		Assert.assertEquals(function.compute(1650), 0.916, pres);

		function.initialize(4000, 0);
		Assert.assertEquals(function.compute(4500), 0.758, pres);
		Assert.assertEquals(function.compute(4001), 0.999, pres);

		function.initialize(5600, 0);
		Assert.assertEquals(function.compute(7085), 0.482, pres);

		function.initialize(10000, 0);
		Assert.assertEquals(function.compute(10100), 0.967, pres);
	}
}
