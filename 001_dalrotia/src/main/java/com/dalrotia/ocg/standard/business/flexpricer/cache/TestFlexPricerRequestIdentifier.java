/*
 * Checks that two FlexPricer request identifiers, built from separate mocks of the same four
 * collaborators and the same panel type, agree on hashCode and equals. setUP builds both before
 * every test through createMockFPRequestIdentifier, which the response cache test also reuses to
 * get identifiers for panel types 2 and 1.
 */
package com.dalrotia.ocg.standard.business.flexpricer.cache;

import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
public class TestFlexPricerRequestIdentifier extends ExtendedTestCase
{
	FlexPricerRequestIdentifier fpRequestIdentifier1 = null;
	FlexPricerRequestIdentifier fpRequestIdentifier2 = null;

	@Before
	public void setUP()
	{
		fpRequestIdentifier1 = createMockFPRequestIdentifier(2);
		fpRequestIdentifier2 = createMockFPRequestIdentifier(2);
	}

	@Test
	public void testFlexPricerRequestIdentifierHashCode()
	{
		assertTrue(fpRequestIdentifier1.hashCode() == fpRequestIdentifier2.hashCode());
	}

	@Test
	public void testFlexPricerRequestIdentifierEquals()
	{
		assertTrue(fpRequestIdentifier1.equals(fpRequestIdentifier2));
	}

	/**
	 * Each call creates fresh mocks, so two results never share an argument object. The tests
	 * therefore expect equality to hold across distinct mock instances that have the same panel
	 * type.
	 */
	public static FlexPricerRequestIdentifier createMockFPRequestIdentifier(int panelType)
	{
		TravellerGroup travellerGroup = PowerMockito.mock(TravellerGroup.class);
		Search seach = PowerMockito.mock(Search.class);
		RequestOptions requestOptions = PowerMockito.mock(RequestOptions.class);
		RequestSpecificOptions specificOptions = PowerMockito.mock(RequestSpecificOptions.class);

		return new FlexPricerRequestIdentifier(travellerGroup, seach, requestOptions, specificOptions,
				panelType);
	}
}
