/*
 * Checks that PanelFillerFactory returns the right filler subtype. Each test builds an empty
 * TravellerGroup and a new DecodeCache, calls one factory method, and asserts that the returned
 * FlexPricerPanelCommonFiller is the calendar or the family implementation.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import org.junit.Assert;
import org.junit.Test;

public class TestPanelFillerFactory
{
	@Test public void testCreateCalendarPanelFiller()
	{
		TravellerGroup tg = new TravellerGroup();
		DecodeCache decodeCache = new DecodeCache();

		// Only the runtime type is asserted; what the filler holds is not inspected.
		FlexPricerPanelCommonFiller filler = new PanelFillerFactory().createCalendarPanelFiller(tg, decodeCache);
		Assert.assertTrue(filler instanceof CalendarPanelFiller);
	}

	@Test public void testCreateFamilyPanelFiller()
	{
		TravellerGroup tg = new TravellerGroup();
		DecodeCache decodeCache = new DecodeCache();

		FlexPricerPanelCommonFiller filler = new PanelFillerFactory().createFamilyPanelFiller(tg, decodeCache);
		Assert.assertTrue(filler instanceof FamilyPanelFiller);
	}
}
