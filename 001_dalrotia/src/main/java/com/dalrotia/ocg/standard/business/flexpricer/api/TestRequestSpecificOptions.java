/*
 * Checks that RequestSpecificOptions.init takes the price to reach from the search's first
 * destination and the withhold and fare-quote flags from site parameters. setUp runs before every
 * test and builds fresh mocks: the context returns a mocked SiteContext and a real Settings
 * object, and the search returns one mocked destination at index 0. The test then calls init on a
 * new options object and reads its getters. Because init only sees these stubs, any parameter it
 * asks for under another name or default gets Mockito's default answer instead of TRUE.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class TestRequestSpecificOptions {
	private FlexPricerContext m_context;
	private Search m_search;
	private RequestSpecificOptions m_requestSpecificOptions;

	@Before
	public void setUp() throws KeyNotFoundException, RemoteException
	{
		m_context = mock(FlexPricerContext.class);
		m_search = mock(Search.class);

		final Destination dest = mock(Destination.class);
		final SiteContext sc = mock(SiteContext.class);
		Settings settings = new Settings();
		// Rebooking is switched off and e-voucher on; the test name refers to this e-voucher flow.
		settings.setFPRebookingFlow(false);
		settings.setEVoucherFlow(true);
		
		when(m_context.getSiteContext()).thenReturn(sc);
		when(m_context.settings()).thenReturn(settings);
		when(m_search.getDestinationAt(0)).thenReturn(dest);

		// The eq matchers require both the exact parameter name and a default of true, so a lookup
		// with default false would not hit these stubs.
		when(sc.getBooleanParameter(eq("SITE_FP_WITHHOLD_SURCHARG"), eq(true)))
			.thenReturn(Boolean.TRUE);
		when(sc.getBooleanParameter(eq("SITE_FP_WITHHOLD_TAXES"), eq(true)))
			.thenReturn(Boolean.TRUE);
		when(sc.getBooleanParameter(eq("SITE_FP_PRICE_TO_REACH_FQ"), eq(true)))
			.thenReturn(Boolean.TRUE);
		when(sc.getBooleanParameter(eq("SITE_RBK_FP_FILTR_NO_ZERO"), eq(true)))
			.thenReturn(Boolean.TRUE);
		// The string "100" is returned unchanged, so the test expects exactly "100" from
		// getPriceToReach.
		when(dest.getGlobalPriceToReach()).thenReturn("100");
	}
	
	@Test
	public void testInitEVoucherFlow()
	{
		m_requestSpecificOptions = new RequestSpecificOptions();
		m_requestSpecificOptions.init(m_search, m_context);

		assertEquals("100", m_requestSpecificOptions.getPriceToReach());
		assertTrue(m_requestSpecificOptions.withholdTaxes());
		assertTrue(m_requestSpecificOptions.withholdSurcharge());
		assertTrue(m_requestSpecificOptions.isFareQuotePriceToReach());
	}
}
