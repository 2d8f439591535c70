/*
 * Exercises the FlexPricer low-level response cache with all of its settings stubbed. Two static
 * sources are mocked to report the cache switched on, with sizes of 8 and time-to-live values of
 * 30 for both calendar and upsell. setUp builds two request identifiers with panel types 2 and 1,
 * installs the stubs, and only then creates the cache through its factory with a mock site
 * context, so the stubs are in place for anything the factory reads. The tests then check
 * activation, check that a registered panel comes back for its own identifier, and check that
 * lookups after clear give null.
 */
package com.dalrotia.ocg.standard.business.flexpricer.cache;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerProperties;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.core.classloader.annotations.SuppressStaticInitializationFor;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest lets mockStatic replace the static methods of both
 * listed classes, and the suppression stops FlexPricerProperties from running its static
 * initializer when it is loaded.
 */
@RunWith(PowerMockRunner.class)
@SuppressStaticInitializationFor("com.dalrotia.ocg.standard.business.flexpricer.FlexPricerProperties")
@PrepareForTest(
{ DatabaseHandlerWrapper.class, FlexPricerProperties.class })
public class TestFlexPricerResponseCache extends ExtendedTestCase
{
	FlexPricerResponseCache flexPricerResponseCache = null;

	FlexPricerRequestIdentifier fpRequestIdentifierCalendar = null;
	FlexPricerRequestIdentifier fpRequestIdentifierUpsell = null;

	MockSiteContext siteContext = new MockSiteContext();

	// Mock panels serve only as distinct values to store, and Mockito mocks compare equal only to
	// themselves, so assertEquals checks that the exact stored instance comes back.
	Panel responePanel1 = PowerMockito.mock(Panel.class);
	Panel responePanel2 = PowerMockito.mock(Panel.class);

	@Override
	@Before
	public void setUp()
	{
		initializeRequestIdentifiers();
		mockFPLowLevelCacheDatabaseConfigurations();
		mockFPLowLevelCacheProperties();
		flexPricerResponseCache = FlexPricerResponseCache.createFlexPricerResponseCache(siteContext);
	}

	private void initializeRequestIdentifiers()
	{
		fpRequestIdentifierCalendar = TestFlexPricerRequestIdentifier
				.createMockFPRequestIdentifier(2);
		fpRequestIdentifierUpsell = TestFlexPricerRequestIdentifier
				.createMockFPRequestIdentifier(1);
	}

	private void mockFPLowLevelCacheDatabaseConfigurations()
	{
		// Each stub matches any site context but only the exact parameter name. A lookup with any
		// other name gets Mockito's default value for the return type instead of the configured
		// number.
		PowerMockito.mockStatic(DatabaseHandlerWrapper.class);
		PowerMockito.when(
				DatabaseHandlerWrapper.getBooleanParameter(Mockito.any(SiteContext.class),
						Mockito.eq("SITE_FP_CACHE_ON"))).thenReturn(
				Boolean.valueOf(true));
		PowerMockito.when(
				DatabaseHandlerWrapper.getIntegerParameter(Mockito.any(SiteContext.class),
						Mockito.eq("SITE_FP_CACHE_MAX_CAL"))).thenReturn(8);
		PowerMockito.when(
				DatabaseHandlerWrapper.getIntegerParameter(Mockito.any(SiteContext.class),
						Mockito.eq("SITE_FP_CACHE_MAX_UP"))).thenReturn(8);
		PowerMockito.when(
				DatabaseHandlerWrapper.getIntegerParameter(Mockito.any(SiteContext.class),
						Mockito.eq("SITE_FP_CACHE_TTL_CAL"))).thenReturn(30);
		PowerMockito.when(
				DatabaseHandlerWrapper.getIntegerParameter(Mockito.any(SiteContext.class),
						Mockito.eq("SITE_FP_CACHE_TTL_UP"))).thenReturn(30);
	}

	private void mockFPLowLevelCacheProperties()
	{
		PowerMockito.mockStatic(FlexPricerProperties.class);
		PowerMockito.when(FlexPricerProperties.isFlexPricerLowLevelCacheActivatedForApplication())
				.thenReturn(Boolean.valueOf(true));
		PowerMockito.when(FlexPricerProperties.getFlexPricerLowLevelCacheMaxCal()).thenReturn(8);
		PowerMockito.when(FlexPricerProperties.getFlexPricerLowLevelCacheMaxUp()).thenReturn(8);
		PowerMockito.when(FlexPricerProperties.getFlexPricerLowLevelCacheTimeToLiveCal())
				.thenReturn(30);
		PowerMockito.when(FlexPricerProperties.getFlexPricerLowLevelCacheTimeToLiveUp()).thenReturn(
				30);
	}

	@Test
	public void testLowLevelCacheInitialization()
	{
		assertNotNull(flexPricerResponseCache);
		assertTrue(flexPricerResponseCache.isCacheActivated());
	}

	@Test
	public void testLowLevelCacheBehavior()
	{
		// The two identifiers differ only in panel type, so storing both and reading them back
		// checks that calendar and upsell entries are kept apart rather than one overwriting the
		// other.
		flexPricerResponseCache.registerResponseInCache(fpRequestIdentifierCalendar, responePanel1);
		flexPricerResponseCache.registerResponseInCache(fpRequestIdentifierUpsell, responePanel2);

		Panel cachedPanelCalendar = flexPricerResponseCache
				.getFlexPricerPanel(fpRequestIdentifierCalendar);
		Panel cachedPanelUpsell = flexPricerResponseCache
				.getFlexPricerPanel(fpRequestIdentifierUpsell);

		assertNotNull(cachedPanelCalendar);
		assertEquals(responePanel1, cachedPanelCalendar);

		assertNotNull(cachedPanelUpsell);
		assertEquals(responePanel2, cachedPanelUpsell);
	}

	@Test
	public void testLowLevelCacheClear()
	{
		// setUp gives each test a new cache instance, and this test asserts that after clear
		// neither identifier yields a panel.
		flexPricerResponseCache.clear();

		assertNull(flexPricerResponseCache.getFlexPricerPanel(fpRequestIdentifierCalendar));
		assertNull(flexPricerResponseCache.getFlexPricerPanel(fpRequestIdentifierUpsell));
	}

}
