/*
 * JUnit 4 tests of how TripListInitImpl handles the pricing options in its input: redemption
 * option codes and the manual override fare amount. Each test builds an input DataMap whose
 * LIST_PRICING_OPTIONS list holds one map. It constructs TripListInitImpl from that input, calls
 * one setter or initializer, and reads the value back.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests redemption options and manual override fare amount handling of TripListInitImpl.
 */
public class TestTripListInitImplRedemptionOptions {
	/**
	 * Tolerance for the float comparison of the override amount.
	 */
	private static final double EPSILON = 1e-6;

	/**
	 * Test getListRedemptionOptions with two redemption option codes.
	 */
	@Test
	public void testGetListRedemptionOptions() {
		FareOptions fareOptions = new FareOptions();
		DataMap inputDM = new DataMap();
		// DataList to mock ListRedemptionOptions
		DataList redemptionOptDL = new DataList();
		DataMap accrualDM = new DataMap();
		accrualDM.put("CODE", "ACCRUAL");
		redemptionOptDL.add(accrualDM);
		DataMap conversionDM = new DataMap();
		conversionDM.put("CODE", "CONVERSION");
		redemptionOptDL.add(conversionDM);
		// DataList Pricing options
		DataList listPricingOptDL = new DataList();
		DataMap redOptDM = new DataMap();
		redOptDM.put("LIST_REDEMPTION_OPTIONS", redemptionOptDL);
		listPricingOptDL.add(redOptDM);
		inputDM.put("LIST_PRICING_OPTIONS", listPricingOptDL);

		TripListInitImpl tlii = new TripListInitImpl(inputDM);

		// setRedemptionOptions is given the same list that was put into the input;
		// getListRedemptionOptions must return both codes in the order they were added.
		tlii.setRedemptionOptions(fareOptions, redemptionOptDL);
		DataList redemptionOptDLResult = tlii.getListRedemptionOptions();

		Assert.assertEquals(2, redemptionOptDLResult.size());
		Assert.assertEquals("ACCRUAL", redemptionOptDLResult.getDataMapAt(0).get("CODE"));
		Assert.assertEquals("CONVERSION", redemptionOptDLResult.getDataMapAt(1).get("CODE"));
	}

	/**
	 * Test Manual override fare amount.
	 */
	@Test
	public void testInitManualOverrideFareAmount() {
		TripList tripList = new TripList();
		DataMap inputDM = new DataMap();
		// DataList Pricing options
		DataList listPricingOptDL = new DataList();
		Float overrideAmount = new Float(2000);
		DataMap overrideAmountDM = new DataMap();
		overrideAmountDM.put("PRICE_AMOUNT_OVERRRIDE_VALUE", overrideAmount);
		listPricingOptDL.add(overrideAmountDM);
		inputDM.put("LIST_PRICING_OPTIONS", listPricingOptDL);

		TripListInitImpl tlii = new TripListInitImpl(inputDM);
		// The override value 2000 in the input's pricing options must end up as the manual
		// override amount in the fare options, which are then read through
		// getFareOptions(tripList).
		tlii.initManualOverrideFareAmount(tripList);
		Float manualOverrideAmountResult = tlii.getFareOptions(tripList).getManualOverrideFareAmount();
		// Compares within EPSILON instead of testing exact float equality.
		Assert.assertTrue(Math.abs(new Float(2000).floatValue() - manualOverrideAmountResult.floatValue()) < EPSILON);
	}
}
