/*
 * Checks that UserPreferencesPolicyManager.process lets a TravelShopperException from the low fare
 * search reach the caller. Mockito mocks the rules manager and the search. The rules manager
 * returns a rules map holding an empty PRICE_BY_INPUT sub-map, and the search's execute throws for
 * any arguments.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.LowFareSearchProcess;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.displayrule.manager.UserPreferencesPolicyManager;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.rulesmanagement.RulesManager;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;
import org.mockito.Matchers;
import org.mockito.Mockito;

public class TestAbstractInPolicyManager
{
	/**
	 * A low fare search that fails reaches the caller as a TravelShopperException instead of a
	 * null output.
	 */
	@Test(expected = TravelShopperException.class)
	public void testAFailedSearchIsThrown() throws Exception
	{
		UserPreferencesPolicyManager manager = new UserPreferencesPolicyManager(null, null, null, null);
		// The field is assigned directly after construction, replacing whatever the constructor
		// with null arguments set.
		manager.m_rulesManagerOut = Mockito.mock(RulesManager.class);
		DataMap rules = new DataMap();
		rules.putSubDataMap("PRICE_BY_INPUT");
		// The stub matches only the call with two null arguments; any other arguments would get
		// Mockito's default null return.
		Mockito.when(manager.m_rulesManagerOut.computeRulesCombination(null, null)).thenReturn(rules);
		LowFareSearchProcess search = Mockito.mock(LowFareSearchProcess.class);
		Mockito.when(search.execute(Matchers.any(DataMap.class), Matchers.any(DictionaryList.class), Matchers.any()))
			.thenThrow(new TravelShopperException("no answer"));

		manager.process(search, new DataMap(), new DictionaryList(), null);
	}
}
