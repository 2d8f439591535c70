/*
 * Checks that cloning hotel traveler preferences copies the chain preference list instead of
 * sharing it.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences.hotel;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test cases for HotelTravelerPreferences.
 */
public class TestHotelTravelerPreferences {

	@Test
	public void testCloneDoesNotShareChainPreference() throws Exception {
		HotelTravelerPreferences preferences = new HotelTravelerPreferences();
		preferences.setChainPref(new HotelChainsPreference());
		preferences.getChainPref().getChains().add("HI");

		HotelTravelerPreferences clone = (HotelTravelerPreferences) preferences.clone();
		// "MC" is added only to the clone. If the list were shared, the original would hold two
		// chains instead of one.
		clone.getChainPref().getChains().add("MC");

		Assert.assertEquals(1, preferences.getChainPref().getChains().size());
		Assert.assertEquals("HI", preferences.getChainPref().getChains().get(0));
	}
}
