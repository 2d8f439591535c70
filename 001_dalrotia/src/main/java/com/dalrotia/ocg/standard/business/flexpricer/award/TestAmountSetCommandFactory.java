package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Test;

public class TestAmountSetCommandFactory
{
	@Test
	public void testCreateCityPairSetter() throws Exception
	{
		AmountSetCommandFactory f = new AmountSetCommandFactory(
			new MockFlexPricerContext("QFD", "GB"),
			FareFamilyToFarePartitionMap.DEFAULT
		);

		// C yields a city-pair command whatever the second code is.
		AmountSetCommand rtCommand = f.createAmountSetCommand("C", "R");
		Assert.assertTrue("Expect a CityPairAmountSetCommand, but obtain something else in creation of AmountSetCommand",
			rtCommand instanceof CityPairAmountSetCommand);

		AmountSetCommand onewayCommand = f.createAmountSetCommand("C",
				"O");
		Assert.assertTrue("Expect a CityPairAmountSetCommand, but obtain something else in creation of AmountSetCommand",
			onewayCommand instanceof CityPairAmountSetCommand);
	}

	@Test
	public void testCreateItinerarySetter() throws Exception
	{
		AmountSetCommandFactory f = new AmountSetCommandFactory(
			new MockFlexPricerContext("QFD", "GB"),
			FareFamilyToFarePartitionMap.DEFAULT
		);

		AmountSetCommand rtCommand = f.createAmountSetCommand("I", "R");
		Assert.assertTrue("Expect an ItineraryAmountSetCommand, but obtain something else in creation of AmountSetCommand",
			rtCommand instanceof ItineraryAmountSetCommand);

		AmountSetCommand onewayCommand = f.createAmountSetCommand("I", "O");
		Assert.assertTrue("Expect an ItineraryAmountSetCommand, but obtain something else in creation of AmountSetCommand",
			onewayCommand instanceof ItineraryAmountSetCommand);
	}

	@Test
	public void testCreateOnewayDisplaySetter() throws Exception
	{
		AmountSetCommandFactory f = new AmountSetCommandFactory(
			new MockFlexPricerContext("QFD", "GB"),
			FareFamilyToFarePartitionMap.DEFAULT
		);

		// O with R yields the one-way display command.
		AmountSetCommand rtCommand = f.createAmountSetCommand("O", "R");
		Assert.assertTrue("Expect a OnewayAmountSetCommand, but obtain something else in creation of AmountSetCommand",
			rtCommand instanceof OnewayDisplayAmountSetCommand);

		// O with O yields an itinerary command instead, so the second code decides the result only
		// when the first code is O.
		AmountSetCommand onewayCommand = f.createAmountSetCommand("O", "O");
		Assert.assertTrue("Expect a OnewayAmountSetCommand, but obtain something else in creation of AmountSetCommand",
			onewayCommand instanceof ItineraryAmountSetCommand);
	}
}
