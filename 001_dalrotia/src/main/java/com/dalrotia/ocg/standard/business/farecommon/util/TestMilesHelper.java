/*
 * Unit tests for MilesHelper's arithmetic on Miles objects: multiply scales quantities by a
 * factor, add sums two Miles option by option, and create builds a Miles from one quantity.
 * Further tests cover hasOnlyDefaultRepricingAwardValues and setTaxesMilesAmount. Each test builds
 * its own fixtures through createAnySeatMiles or setupMultiplyMiles, so no state carries from one
 * test to the next. Expected values are written as products or sums of the inputs, so each
 * assertion shows the rule it checks.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;

public class TestMilesHelper extends ExtendedTestcaseFareUtil {
	/**
	 * Constructor.
	 * @param testname
	 * 			the name of the test.
	 */
	public TestMilesHelper(String testname) {
		super(testname);
	}
	
	/**
	 * With factor 3 and 2000 miles, the cost and each of the seven repricing fields are expected
	 * to be 6000.
	 */
	public void testMultiply(){
		int factor = 3;
		int milesQty = 2000;
		Miles miles = setupMultiplyMiles(milesQty);
		Miles result = MilesHelper.multiply(factor, miles);
		
		assertEquals(factor*milesQty, getMilesCost(result));
		assertEquals(factor*milesQty, result.getAwardMiles().getRepricingAwardInfo().getMilesBalance().intValue());
		assertEquals(factor*milesQty, result.getAwardMiles().getRepricingAwardInfo().getMilesFare().intValue());
		assertEquals(factor*milesQty, result.getAwardMiles().getRepricingAwardInfo().getMilesNettedPenalty().intValue());
		assertEquals(factor*milesQty, result.getAwardMiles().getRepricingAwardInfo().getMilesPenalty().intValue());
		assertEquals(factor*milesQty, result.getAwardMiles().getRepricingAwardInfo().getMilesUpgrade().intValue());
		assertEquals(factor*milesQty, result.getAwardMiles().getRepricingAwardInfo().getOldMilesFare().intValue());
		assertEquals(factor*milesQty, result.getAwardMiles().getRepricingAwardInfo().getOldTotalMiles().intValue());
	}
	
	/**
	 * With factor 1 the repricing info of the result must be equal, by equals, to the input's, on
	 * top of the unchanged 2000-mile cost.
	 */
	public void testMultiplyWithFactorOne(){
		int factor = 1;
		int milesQty = 2000;
		Miles miles = setupMultiplyMiles(milesQty);
		Miles result = MilesHelper.multiply(factor, miles);
		assertEquals(factor*milesQty, getMilesCost(result));
		assertEquals(miles.getAwardMiles().getRepricingAwardInfo(),result.getAwardMiles().getRepricingAwardInfo());
	}
	
	/**
	 * Expected results are 6000 converted cash miles, 3000 lower bound miles, 300.0 cash and 30.0
	 * taxes.
	 */
	public void testMultiplyMilesAndCash() {
		final int factor = 3;
		final int convertedCashMiles = 2000;
		final int lowerBoundMiles = 1000;
		final float nonConvertedCash = 100.0f;
		final float nonConvertedTaxes = 10.0f;
		Miles miles = createAnySeatMiles(convertedCashMiles, lowerBoundMiles, nonConvertedCash, nonConvertedTaxes);
		Miles result = MilesHelper.multiply(factor, miles);
		assertEquals(factor*convertedCashMiles, result.getConvertedCashMiles().getQuantity());
		assertEquals(factor*lowerBoundMiles, result.getLowerBoundMiles().getQuantity());
		// The float amounts are checked by subtracting the result from the expected product and
		// requiring less than 0.01, not by exact equality.
		assertTrue(factor*nonConvertedCash - result.getNonConvertedCashAmount() < .01);
		assertTrue(factor*nonConvertedTaxes - result.getNonConvertedTaxesAmount() < .01);
	}
	
	/**
	 * Builds a Miles that holds only converted cash miles, lower bound miles and the two
	 * non-converted amounts, leaving the tax-exclusive and tax-inclusive options unset.
	 */
	private Miles createAnySeatMiles(int convertedCashMiles, int lowerBoundMiles, float nonConvertedCash, 
			float nonConvertedTaxes) {
		MilesOption milesOption = new MilesOption();
		milesOption.setQuantity(convertedCashMiles);
		Miles miles = new Miles();
		miles.setConvertedCashMiles(milesOption);
		// A new MilesOption is made here rather than reusing the one already passed to
		// setConvertedCashMiles, so each field gets its own option.
		milesOption = new MilesOption();
		milesOption.setQuantity(lowerBoundMiles);
		miles.setLowerBoundMiles(milesOption);
		miles.setNonConvertedCashAmount(nonConvertedCash);
		miles.setNonConvertedTaxesAmount(nonConvertedTaxes);
		return miles;
	}
	
	/**
	 * Adding create(1000) and create(2000) must give 3000 in the tax-exclusive option, so create
	 * puts its quantity there.
	 */
	public void testAddBasic() throws Exception {
		Miles m1 = MilesHelper.create(1000);
		Miles m2 = MilesHelper.create(2000);
		Miles result = MilesHelper.add(m1, m2);
		assertEquals(3000, result.getMilesTaxExclusive().getQuantity());
	}
	
	/**
	 * add must reject two null arguments with IllegalArgumentException; any other exception type
	 * escapes the catch and errors the test.
	 */
	public void testAddexception() throws Exception {
		try {
			Miles result = MilesHelper.add(null, null);
			fail("Should throw exception");
		}
		catch (IllegalArgumentException iae) {
			assertTrue("Exception Thrown as expected",true);
		}	
	}
	
	/**
	 * create must reject a negative quantity; the fail message reads result only when no exception
	 * was thrown.
	 */
	public void testCreateWithException() throws Exception {
		try {
			Miles result = MilesHelper.create(-1);
			fail("Should throw exception" + result.getNonConvertedCashAmount());
		}
		catch (IllegalArgumentException iae) {
			assertTrue("Exception Thrown as expected",true);
		}	
	}
	
	/**
	 * Expects false for null and for a Miles whose seven repricing fields all hold 500.
	 */
	public void testHasOnlyDefaultRepricingAwardValues(){
		Miles miles = setupMultiplyMiles(500);
		boolean result = MilesHelper.hasOnlyDefaultRepricingAwardValues(null);
		assertFalse(result);
		result = MilesHelper.hasOnlyDefaultRepricingAwardValues(miles);
		assertFalse(result);
		// After only milesFare and milesUpgrade are set to -1, the test expects true even though
		// the other five fields still hold 500.
		miles.getAwardMiles().getRepricingAwardInfo().setMilesFare(-1);
		miles.getAwardMiles().getRepricingAwardInfo().setMilesUpgrade(-1);
		result = MilesHelper.hasOnlyDefaultRepricingAwardValues(miles);
		assertTrue(result);
		
		
	}

	/**
	 * Expected sums are 4500 converted cash miles, 1750 lower bound miles, 190.0 cash and 25.0
	 * taxes.
	 */
	public void testAddMilesAndCash() throws Exception {
		final int convertedCashMiles1 = 2000;
		final int lowerBoundMiles1 = 1000;
		final float nonConvertedCash1 = 100.0f;
		final float nonConvertedTaxes1 = 10.0f;
		final int convertedCashMiles2 = 2500;
		final int lowerBoundMiles2 = 750;
		final float nonConvertedCash2 = 90.0f;
		final float nonConvertedTaxes2 = 15.0f;
		Miles miles1 = createAnySeatMiles(convertedCashMiles1, lowerBoundMiles1, nonConvertedCash1, nonConvertedTaxes1);
		Miles miles2 = createAnySeatMiles(convertedCashMiles2, lowerBoundMiles2, nonConvertedCash2, nonConvertedTaxes2);
		Miles result = MilesHelper.add(miles1, miles2);
		assertEquals(convertedCashMiles1 + convertedCashMiles2, result.getConvertedCashMiles().getQuantity());
		assertEquals(lowerBoundMiles1 + lowerBoundMiles2, result.getLowerBoundMiles().getQuantity());
		assertTrue(nonConvertedCash1 + nonConvertedCash2 - result.getNonConvertedCashAmount() < .01);
		assertTrue(nonConvertedTaxes1 + nonConvertedTaxes2 - result.getNonConvertedTaxesAmount() < .01);
	}
	
	/**
	 * Each side has only one of the two options: m1 a 1000-mile tax-exclusive option from create,
	 * m2 a 2000-mile tax-inclusive one. add must carry each option over in either argument order.
	 */
	public void testAddWithNullTaxExclusiveInclusive() throws Exception {
		Miles m1 = MilesHelper.create(1000);
		Miles m2 = new Miles();
		m2.setMilesTaxInclusive(new MilesOption());
		m2.getMilesTaxInclusive().setQuantity(2000);
		Miles r1 = MilesHelper.add(m1, m2);
		Miles r2 = MilesHelper.add(m2, m1);
		assertEquals(1000, r1.getMilesTaxExclusive().getQuantity());
		assertEquals(2000, r1.getMilesTaxInclusive().getQuantity());
		assertEquals(1000, r2.getMilesTaxExclusive().getQuantity());
		assertEquals(2000, r2.getMilesTaxInclusive().getQuantity());
		// No promotion discount is set on either side, so the summed tax-exclusive option must
		// keep a null discount rather than 0.
		assertNull(r1.getMilesTaxExclusive().getPromotionDiscount());
		assertNull(r2.getMilesTaxExclusive().getPromotionDiscount());
	}
	
	/**
	 * Promotion discounts are summed with their options: tax-exclusive 2000+2500=4500 with
	 * discount 1000+1500=2500, and tax-inclusive 3000+3500=6500 with discount 1200+1700=2900.
	 */
	public void testAddWithPromotion() throws Exception {
		int milesExclusive = 2000;
		int milesInclusive = 3000;
		int promotionDiscountExclusive = 1000;
		int promotionDiscountInclusive = 1200;
		Miles miles1 = new Miles();
		MilesOption milesTaxExclusive1 = new MilesOption();
		MilesOption milesTaxInclusive1 = new MilesOption();
		miles1.setMilesTaxExclusive(milesTaxExclusive1);
		miles1.setMilesTaxInclusive(milesTaxInclusive1);
		milesTaxExclusive1.setQuantity(milesExclusive);
		milesTaxExclusive1.setPromotionDiscount(new Integer(promotionDiscountExclusive));
		milesTaxInclusive1.setQuantity(milesInclusive);
		milesTaxInclusive1.setPromotionDiscount(new Integer(promotionDiscountInclusive));
		int milesExclusive2 = 2500;
		int milesInclusive2 = 3500;
		int promotionDiscountExclusive2 = 1500;
		int promotionDiscountInclusive2 = 1700;
		Miles miles2 = new Miles();
		MilesOption milesTaxExclusive2 = new MilesOption();
		MilesOption milesTaxInclusive2 = new MilesOption();
		miles2.setMilesTaxExclusive(milesTaxExclusive2);
		miles2.setMilesTaxInclusive(milesTaxInclusive2);
		milesTaxExclusive2.setQuantity(milesExclusive2);
		milesTaxExclusive2.setPromotionDiscount(new Integer(promotionDiscountExclusive2));
		milesTaxInclusive2.setQuantity(milesInclusive2);
		milesTaxInclusive2.setPromotionDiscount(new Integer(promotionDiscountInclusive2));
		Miles result = MilesHelper.add(miles1, miles2);
		assertEquals(milesExclusive + milesExclusive2, result.getMilesTaxExclusive().getQuantity());
		assertEquals(promotionDiscountExclusive + promotionDiscountExclusive2, result.getMilesTaxExclusive().getPromotionDiscount().intValue());
		assertEquals(milesInclusive + milesInclusive2, result.getMilesTaxInclusive().getQuantity());
		assertEquals(promotionDiscountInclusive + promotionDiscountInclusive2, result.getMilesTaxInclusive().getPromotionDiscount().intValue());
	}

	/**
	 * Expected totals are 4000 converted cash miles, 3300 base fare miles and 700 tax miles.
	 */
	public void testAddWithBaseFare() throws Exception {
		int convertedCashMiles1 = 1000;
		int convertedCashMiles2 = 3000;
		int convertedBaseFareInMiles1 = 800;
		int convertedBaseFareInMiles2 = 2500;
		int convertedFareAdditionMiles1 = 200;
		int convertedFareAdditionMiles2 = 500;
		Miles miles1 = new Miles();
		miles1.setConvertedCashMiles(new MilesOption(convertedCashMiles1));
		miles1.setConvertedCashMilesBaseFareAmount(new MilesOption(convertedBaseFareInMiles1));
		miles1.setConvertedCashMilesTaxesAmount(new MilesOption(convertedFareAdditionMiles1));
		Miles miles2 = new Miles();
		miles2.setConvertedCashMiles(new MilesOption(convertedCashMiles2));
		miles2.setConvertedCashMilesBaseFareAmount(new MilesOption(convertedBaseFareInMiles2));
		miles2.setConvertedCashMilesTaxesAmount(new MilesOption(convertedFareAdditionMiles2));
		Miles result = MilesHelper.add(miles1, miles2);
		assertEquals(convertedCashMiles1 + convertedCashMiles2, result.getConvertedCashMiles().getQuantity());
		assertEquals(convertedBaseFareInMiles1 + convertedBaseFareInMiles2, result.getConvertedCashMilesBaseFareAmount().getQuantity());
		assertEquals(convertedFareAdditionMiles1 + convertedFareAdditionMiles2, result.getConvertedCashMilesTaxesAmount().getQuantity());
		// miles2 gets fresh base fare and tax options with the same quantities, and the add is
		// repeated. The same totals are expected, which holds only if the first add left miles1
		// and miles2's converted cash option unchanged.
		miles2.setConvertedCashMilesBaseFareAmount(new MilesOption(convertedBaseFareInMiles2));
		miles2.setConvertedCashMilesTaxesAmount(new MilesOption(convertedFareAdditionMiles2));
		result = MilesHelper.add(miles1, miles2);
		assertEquals(convertedCashMiles1 + convertedCashMiles2, result.getConvertedCashMiles().getQuantity());
		assertEquals(convertedBaseFareInMiles1 + convertedBaseFareInMiles2, result.getConvertedCashMilesBaseFareAmount().getQuantity());
		assertEquals(convertedFareAdditionMiles1 + convertedFareAdditionMiles2, result.getConvertedCashMilesTaxesAmount().getQuantity());
	}

	/**
	 * The Miles has 1200 converted cash miles, a base fare part of 0 and a non-converted cash
	 * amount of 189.90.
	 */
	public void testSetTaxesMilesAmount() {
		Miles miles;
		miles =new Miles();
		miles.setNonConvertedCashAmount(189.90f);
		miles.setConvertedCashMiles(new MilesOption(1200));
		miles.setConvertedCashMilesBaseFareAmount(new MilesOption(0));
		
		MilesHelper.setTaxesMilesAmount(miles);
		// While non-converted cash is non-zero, setTaxesMilesAmount is expected to leave no tax
		// miles amount.
		assertEquals(false,miles.hasConvertedCashMilesTaxesAmount());
		miles.setNonConvertedCashAmount(0);
		MilesHelper.setTaxesMilesAmount(miles);
		// Once non-converted cash is 0, a tax miles amount of 1200 is expected, the same as the
		// converted cash miles when the base fare part is 0.
		assertEquals(true,miles.hasConvertedCashMilesTaxesAmount());
		assertEquals(1200,miles.getConvertedCashMilesTaxesAmount().getQuantity());
	}
	
	/**
	 * Checks both argument rules of multiply, a negative factor and a null Miles, in one test.
	 */
	public void testMultiplyThrowException(){
		throwExceptionForNegativeFactor();
		throwExceptionForNullMiles();
	}

	/**
	 * fail() is reached only if multiply accepts a null Miles without throwing
	 * IllegalArgumentException.
	 */
	private void throwExceptionForNullMiles() {
		int factor = 2;
		try{
			MilesHelper.multiply(factor, null);
			fail();
		}catch(IllegalArgumentException e){}
	}

	/**
	 * A factor of -3 must be rejected even though the Miles from create(2000) is valid.
	 */
	private void throwExceptionForNegativeFactor() {
		int factor = -3;
		try{
			MilesHelper.multiply(factor, MilesHelper.create(2000));
			fail();
		}catch(IllegalArgumentException e){
		}
	}

	/**
	 * Puts the same quantity into both tax options and all seven repricing fields, so a single
	 * expected product or value covers every field.
	 */
	private Miles setupMultiplyMiles(int milesQty) {
		Miles miles = new Miles();
		MilesOption milesOption = new MilesOption();
		milesOption.setQuantity(milesQty);
		miles.setMilesTaxExclusive(milesOption);
		milesOption = new MilesOption();
		milesOption.setQuantity(milesQty);
		miles.setMilesTaxInclusive(milesOption);
		
		RepricingAwardInfo repricingAwardInfo = new RepricingAwardInfo();
		repricingAwardInfo.setMilesBalance(milesQty);
		repricingAwardInfo.setMilesFare(milesQty);
		repricingAwardInfo.setMilesNettedPenalty(milesQty);
		repricingAwardInfo.setMilesPenalty(milesQty);
		repricingAwardInfo.setMilesUpgrade(milesQty);
		repricingAwardInfo.setOldMilesFare(milesQty);
		repricingAwardInfo.setOldTotalMiles(milesQty);
		// This relies on getAwardMiles() already returning an object on a newly constructed Miles,
		// since the code never sets one.
		miles.getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);
		return miles;
	}

	
}
