/*
 * Tests Miles.createConvertedInstance with an ExchangeRate, and Miles.hasAwardMiles. Conversion is
 * checked in three setups: award miles with zero cash amounts, where the copy must equal the
 * original; any-seat miles with nonzero cash and tax amounts, which a rate of 2 doubles and a rate
 * of 1 leaves equal; and fare-only amounts, which double while the miles options are carried over
 * as the same instances. hasAwardMiles is expected true for tax-exclusive or tax-inclusive options
 * and false for converted cash miles alone.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Junit test case for {@link Miles}
 */
public class TestMiles extends ExtendedTestCase {

	/**
	 * Test {@link Miles#createConvertedInstance(ExchangeRate)} method
	 * to cover the case where the miles structure contains award miles options
	 */
	public void testCreateConvertedInstance_AwardCase() {
		final Miles miles = new Miles();
		final MilesOption milesTaxExclusive = new MilesOption() ;
		final MilesOption milesTaxInclusive = new MilesOption() ;
		milesTaxExclusive.setQuantity(10000);
		milesTaxInclusive.setQuantity(15000);
		miles.setMilesTaxExclusive(milesTaxExclusive );
		miles.setMilesTaxInclusive(milesTaxInclusive);
		// Both cash amounts are zero, so scaling by the rate of 3 still gives zero; equality with
		// the original also requires the mile quantities to stay unscaled.
		miles.setNonConvertedCashAmount(0f);
		miles.setNonConvertedTaxesAmount(0f);
		final ExchangeRate rate = new ExchangeRate("USD", "EUR","EUR",3f);
		final Miles convertedMiles = (Miles) miles.createConvertedInstance(rate);
		assertEquals("The converted miles in award do not equal to the original miles", 
				miles, convertedMiles);
	}
	
	/**
	 * Test {@link Miles#createConvertedInstance(ExchangeRate)} method
	 * to cover the case where the miles structure contains anyseat miles option
	 */
	public void testCreateConvertedInstance_AnySeatCase() {
		final Miles miles = new Miles();
		final MilesOption convertedCashMiles = new MilesOption() ;
		convertedCashMiles.setQuantity(20000);
		// One MilesOption instance serves as both the lower bound and the converted cash miles.
		miles.setLowerBoundMiles(convertedCashMiles);
		miles.setNonConvertedCashAmount(200.3f);
		miles.setNonConvertedTaxesAmount(150.3f);
		miles.setConvertedCashMiles(convertedCashMiles);
		ExchangeRate doubleRate = new ExchangeRate("USD", "EUR","EUR",2f);
		Miles convertedMiles = (Miles) miles.createConvertedInstance(doubleRate);
		
		assertFalse("The converted miles in any seat are not converted", miles.equals(convertedMiles));
		// 200.3 × 2 = 400.6 and 150.3 × 2 = 300.6; the 0.001 tolerance absorbs float rounding.
		assertTrue("The non converted cash amount is not correctly converted", 
		    Math.abs(convertedMiles.getNonConvertedCashAmount() - 2 * miles.getNonConvertedCashAmount()) < 0.001 );
		assertTrue("The non converted taxes amount is not correctly converted", 
			Math.abs(convertedMiles.getNonConvertedTaxesAmount() - 2 * miles.getNonConvertedTaxesAmount()) < 0.001);

		// A rate of 1 multiplies every amount by one, so the copy must equal the original again.
		ExchangeRate equivRate = new ExchangeRate("USD", "EUR","EUR",1f);
		Miles equivalentMiles = (Miles) miles.createConvertedInstance(equivRate);
		assertEquals("The converted miles with equivalent rate is not correctly calculated", 
				miles, equivalentMiles);
	}
	
	/**
	 * Test {@link Miles#createConvertedInstance(ExchangeRate)} method
	 * to cover the fare-only and converted cash amounts, the base fare and taxes miles and the repricing award information
	 */
	public void testCreateConvertedInstance_FareOnlyCase() {
		final Miles miles = new Miles();
		final MilesOption baseFareMiles = new MilesOption();
		baseFareMiles.setQuantity(9000);
		miles.setConvertedCashMilesBaseFareAmount(baseFareMiles);
		miles.setConvertedCashMilesTaxesAmount(new MilesOption());
		miles.setNonConvertedAmountWithoutTaxes(80f);
		miles.setConvertedCashAmount(40f);
		// Called on a fresh Miles without a null check, so getAwardMiles is expected to return an
		// object ready to take repricing info.
		miles.getAwardMiles().setRepricingAwardInfo(new RepricingAwardInfo());
		final Miles convertedMiles = (Miles) miles.createConvertedInstance(new ExchangeRate("USD", "EUR", "EUR", 2f));
		// 80 × 2 = 160 and 40 × 2 = 80; the next line checks that the base fare miles option is
		// the same instance, not a copy.
		assertEquals(160f, convertedMiles.getNonConvertedAmountWithoutTaxes(), 0.001f);
		assertEquals(80f, convertedMiles.getConvertedCashAmount(), 0.001f);
		assertSame(baseFareMiles, convertedMiles.getConvertedCashMilesBaseFareAmount());
		assertTrue(convertedMiles.hasConvertedCashMilesTaxesAmount());
		assertNotNull(convertedMiles.getAwardMiles().getRepricingAwardInfo());
	}
	
	/**
	 * Test {@link Miles#hasAwardMiles()} method.
	 */
	public void testHasAwardMiles() {
		Miles miles1 = new Miles();
		miles1.setMilesTaxExclusive(new MilesOption());
		
		Miles miles2 = new Miles();
		miles2.setMilesTaxInclusive(new MilesOption());
		
		Miles miles3 = new Miles();
		miles3.setConvertedCashMiles(new MilesOption());
		
		assertTrue("The hasAwardMiles cannot detect tax exclusive miles", miles1.hasAwardMiles());
		assertTrue("The hasAwardMiles cannot detect tax inclusive miles", miles2.hasAwardMiles());
		// Converted cash miles alone must not count as award miles.
		assertFalse("The hasAwardMiles detects award miles incorrectly", miles3.hasAwardMiles());
	}

	/**
	 * Test the {@link Miles#hasConvertedMiles()} method.
	 */
	public void testHasConvertedMiles() {

		Miles miles3 = new Miles();
		miles3.setConvertedCashMiles(new MilesOption());
	}
}
