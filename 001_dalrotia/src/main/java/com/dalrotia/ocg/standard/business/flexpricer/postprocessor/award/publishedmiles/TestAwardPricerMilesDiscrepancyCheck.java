/*
 * Unit tests for FareComparisonService.isMilesAmountDifferent with the ANY comparison type and a
 * null third argument. Each test builds a TripList through buildTripWithMiles, where each int
 * becomes one trip's tax-exclusive miles quantity. It then checks that the method returns false
 * when all trips carry the expected amount and true when at least one trip differs.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.publishedmiles;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.FareComparisonService;
import com.dalrotia.ocg.standard.business.farecommon.service.FareComparisonTypeEnum;

import org.junit.Assert;
import org.junit.Test;

public class TestAwardPricerMilesDiscrepancyCheck {

	// This test checks if the routine to compare Miles amount with Miles in pricing propose detect the miles amount difference.
	@Test
	public void testMilesDiscrepanyCheckSingleTrip() throws Exception {
		
		// trip with Miles amount != 0
		int[] miles = {10000};
		TripList tripList = buildTripWithMiles(miles);
		// With one trip of 10000, asking with 10000 must give false and asking with 5000 must give
		// true.
		boolean isMilesAmountDifferent = FareComparisonService.isMilesAmountDifferent(10000, tripList,null, FareComparisonTypeEnum.ANY);
		Assert.assertTrue("The miles amount are the same", !isMilesAmountDifferent);

		isMilesAmountDifferent = FareComparisonService.isMilesAmountDifferent(5000, tripList,null, FareComparisonTypeEnum.ANY);
		Assert.assertTrue("The miles amount are different", isMilesAmountDifferent);
	}

	@Test
	public void testMilesDiscrepancyCheckMultipleTrip() throws Exception {
		
		// trip with Miles amount != 0
		int[] miles = {10000, 10000, 10000};
		TripList tripList = buildTripWithMiles(miles);
		boolean isMilesAmountDifferent = FareComparisonService.isMilesAmountDifferent(10000, tripList,null, FareComparisonTypeEnum.ANY);
		Assert.assertTrue("The miles amount are the same", !isMilesAmountDifferent);
		
		isMilesAmountDifferent = FareComparisonService.isMilesAmountDifferent(5000, tripList,null, FareComparisonTypeEnum.ANY);
		Assert.assertTrue("The miles amount are different", isMilesAmountDifferent);
		
		// Only the middle trip differs from 10000, yet the whole list is reported different, so a
		// single mismatching trip is enough under ANY.
		miles = new int[]{10000, 5000, 10000};
		tripList = buildTripWithMiles(miles);
		isMilesAmountDifferent = FareComparisonService.isMilesAmountDifferent(10000, tripList,null, FareComparisonTypeEnum.ANY);
		Assert.assertTrue("The miles amount are different", isMilesAmountDifferent);
	}

	
	/**
	 * Creates one Trip per array element and links Trip, Amount, Miles and a MilesOption set as
	 * the tax-exclusive miles, whose quantity is the element value; an empty array yields an empty
	 * TripList.
	 */
	private TripList buildTripWithMiles (int[] milesList) {
		
		TripList tripList = new TripList();
		
		for (int i = 0; i < milesList.length; i++) {
			Trip trip = new Trip();
			tripList.addTrip(trip);
			Amount amount = new Amount();
			trip.setAmount(amount);
			Miles miles = new Miles();
			amount.setMiles(miles);
			MilesOption milesOption = new MilesOption();
			miles.setMilesTaxExclusive(milesOption);
			milesOption.setQuantity(milesList[i]);

		}
		
		return tripList;
	}

	
}
