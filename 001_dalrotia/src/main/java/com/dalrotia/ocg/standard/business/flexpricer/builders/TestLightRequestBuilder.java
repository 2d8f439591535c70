/*
 * Unit tests for LightRequestBuilder, run with PowerMock so that a static database lookup can be
 * stubbed. setUp builds a mocked FlexPricerContext that returns a mocked site context, a response
 * cache reporting itself as not activated, and settings with ATC flow off. It then creates a
 * builder from that context and an empty preprocessor array. The tests check three things: the
 * point of origin picked for a multi-city search, how default commercial fare families are
 * appended to request options, and the static isChangingTwoBounds check. Private helpers assemble
 * real panels, searches, destinations and fare family sets, and count the requests that build
 * produces.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.any;
import static org.mockito.Mockito.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCall;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.decode.FlexPricerDecodingManager;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * FareDatabaseHandler must be listed in PrepareForTest, or PowerMockito.mockStatic cannot
 * intercept its static getDefaultCommercialFareFamilies call in the CFF tests.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ FareDatabaseHandler.class })
public class TestLightRequestBuilder {

	private SiteContext m_siteContext;

	private LightRequestBuilder m_lightRequestBuilder;

	private FlexPricerContext m_flexPricerContext;

	@Before
	public void setUp() {
		// A zero-length array gives the builder no preprocessors to run while still passing it a
		// non-null array.
		FareShopperPreProcessor[] preProcessor = new FareShopperPreProcessor[0];

		m_siteContext = mock(SiteContext.class);
		m_flexPricerContext = mock(FlexPricerContext.class);

		when(m_flexPricerContext.getSiteContext()).thenReturn(m_siteContext);

		FlexPricerResponseCache respCache = mock(FlexPricerResponseCache.class);
		when(m_flexPricerContext.getFlexPricerResponseCache()).thenReturn(respCache);
		when(respCache.isCacheActivated()).thenReturn(Boolean.valueOf(false));

		Settings settings = mock(Settings.class);
		when(m_flexPricerContext.settings()).thenReturn(settings);
		// This chained stub only works because the previous line already makes settings() return
		// the mock, so the two lines must stay in this order.
		when(m_flexPricerContext.settings().isATCFlow()).thenReturn(Boolean.FALSE);

		// Only the context and the preprocessor array are supplied; the other three constructor
		// arguments are null for this shared builder.
		m_lightRequestBuilder = new LightRequestBuilder(m_flexPricerContext, null, null, null, preProcessor);
	}

	@Test
	public void testExtractPointOfOriginComplexItineraryOWC() throws KeyNotFoundException, RemoteException {

		Panel panel = mock(Panel.class);
		Search search = mock(Search.class);
		FareShopper fareShopper = mock(FareShopper.class);
		Destination destination = mock(Destination.class);
		Location location = mock(Location.class);

		// The fareShopper, panel, search and destination mocks are chained so that the first
		// panel's first destination departs from GRU.
		when(fareShopper.hasItineraryInProgress()).thenReturn(Boolean.valueOf(false));
		when(fareShopper.getPanelAt(0)).thenReturn(panel);
		when(panel.getSearchInfo()).thenReturn(search);
		when(search.getDestinationAt(0)).thenReturn(destination);

		when(destination.getFrom()).thenReturn(location);
		when(location.getLocation()).thenReturn("GRU");

		// Trip type "M" with pricing type "C" is the multi-city, complex-pricing case that the
		// test name refers to.
		when(search.getTripType()).thenReturn("M");
		when(search.getPricingType()).thenReturn("C");

		// The site parameter is stubbed only for the default value true, so a lookup made with any
		// other default would get Mockito's false instead.
		when(m_siteContext.getBooleanParameter(eq("SITE_RBK_INV_PRICING"), eq(true))).thenReturn(Boolean.TRUE);

		assertEquals("GRU", m_lightRequestBuilder.extractPointOfOrigin(fareShopper, panel, ""));
	}

	@Test
	public void testAddDefaultCFF() {

		List<String> listCFF = new ArrayList<String>();
		listCFF.add("CFF1");
		listCFF.add("CFF2");
		listCFF.add("CFF3");
		listCFF.add("CFF4");
		listCFF.add("CFF5");
		listCFF.add("CFF6");
		listCFF.add("CFF7");

		PowerMockito.mockStatic(FareDatabaseHandler.class);
		// For any site context, the static lookup returns seven default codes, CFF1 through CFF7.
		PowerMockito.when(FareDatabaseHandler.getDefaultCommercialFareFamilies(any(SiteContext.class)))
				.thenReturn(listCFF);

		RequestSpecificOptions requestOptions = new RequestSpecificOptions();
		requestOptions.addCommercialFareFamily("CFFA");

		// Precondition: the options already hold one family, CFFA, before the defaults are added.
		assertEquals(1, requestOptions.getNumberOfCommercialFareFamilies());

		m_lightRequestBuilder.addDefaultCFF(requestOptions);

		// Seven defaults are offered, but the count stops at six, so only five are added. The list
		// becomes CFFA, CFF1, CFF2, CFF3, CFF4, CFF5, which puts CFF5 at index 5.
		assertEquals(6, requestOptions.getNumberOfCommercialFareFamilies());
		assertEquals("CFF5", requestOptions.getCommercialFareFamilyCodeAt(5));
	}
	
	@Test
	public void testAddDefaultCFFemptyValues() {

		List<String> listCFF = new ArrayList<String>();
		listCFF.add("CFF1");
		listCFF.add("CFF2");
		listCFF.add("CFF3");
		// Empty codes at positions 3 and 5 check that blank default entries are skipped.
		listCFF.add("");
		listCFF.add("CFF5");
		listCFF.add("");
		listCFF.add("CFF7");

		PowerMockito.mockStatic(FareDatabaseHandler.class);
		PowerMockito.when(FareDatabaseHandler.getDefaultCommercialFareFamilies(any(SiteContext.class)))
				.thenReturn(listCFF);

		RequestSpecificOptions requestOptions = new RequestSpecificOptions();
		requestOptions.addCommercialFareFamily("CFFA");

		assertEquals(1, requestOptions.getNumberOfCommercialFareFamilies());

		m_lightRequestBuilder.addDefaultCFF(requestOptions);

		// The two blanks are skipped and do not use up slots, so the list becomes CFFA, CFF1,
		// CFF2, CFF3, CFF5, CFF7 and still reaches six, with CFF7 at index 5.
		assertEquals(6, requestOptions.getNumberOfCommercialFareFamilies());
		assertEquals("CFF7", requestOptions.getCommercialFareFamilyCodeAt(5));
	}
	

	// Builds a real Panel of the given type whose search carries two single-family sets, CFFREV
	// and CFFRED, and the given destination at index 0.
	private Panel createPanel(int type, Destination dest, CommercialFareFamilySet[] cffSets) {
		Panel panel = new Panel();
		panel.setType(type);

		Search search = createSearch();
		CommercialFareFamilySet cffSet1 = createSingletonCFFSet("CFFREV");
		CommercialFareFamilySet cffSet2 = createSingletonCFFSet("CFFRED");
		search.addCommercialFareFamilySet(cffSet1);
		search.addCommercialFareFamilySet(cffSet2);

		search.addDestination(0, dest);
		panel.setSearchInfo(search);
		return panel;
	}

	// Replaces the context's settings stub from setUp with a new mock that returns the given CFF
	// distribution mode. Any other settings call, such as isATCFlow, then gets Mockito's default
	// value.
	private void makeAssertion(String cffMode, int expectedNumberOfReqs, FareShopper fs, Panel panel)
			throws FareTechnicalException, FareFunctionalException {
		Settings settings = mock(Settings.class);
		when(settings.cffDistributionMode())
				.thenReturn(cffMode);
		when(m_flexPricerContext.settings())
				.thenReturn(settings);
		assertEquals(expectedNumberOfReqs, numberOfRequests(settings, fs, panel));
	}

	private int numberOfRequests(Settings settings, FareShopper fs, Panel panel) throws FareTechnicalException,
			FareFunctionalException {
		// A real Queries and decoding manager are wrapped around the mocked context. The panel is
		// registered before the builder is created so that build can see it.
		Queries queries = new Queries(new FlexPricerDecodingManager(m_flexPricerContext), m_flexPricerContext);
		queries.registerPanel(panel);
		RequestOptions opt = new RequestOptions();
		LightRequestBuilder builder = new LightRequestBuilder(m_flexPricerContext, queries, null, opt,
				new FareShopperPreProcessor[0]);
		// The number of requests in the returned ConcurrentCall is what makeAssertion compares
		// with the expected value.
		ConcurrentCall call = builder.build(fs);
		return call.getNumberOfRequests();
	}

	private Search createSearch() {
		Search s = new Search();
		s.createDestination();
		return s;
	}

	// Creates a real Destination whose from and to locations hold the given codes.
	private Destination destination(String from, String to) {
		Destination d = new Destination();
		Location dfrom = new Location();
		dfrom.setLocation(from);
		d.setFrom(dfrom);
		Location dto = new Location();
		dto.setLocation(to);
		d.setTo(dto);
		return d;
	}

	// Each set holds exactly one family, carrying the given code.
	private CommercialFareFamilySet createSingletonCFFSet(String cffName) {
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		CommercialFareFamily cff = new CommercialFareFamily();
		cff.setCode(cffName);
		cffSet.addCommercialFareFamily(cff);
		return cffSet;
	}

	@Test
	public void testIsChangingTwoBounds_OW() {
		// A single update, on element 0, stands for a one-way change, and it gives false.
		FareShopper fareShopper = new FareShopper();

		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate = new ElementUpdate(0, "C");
		elementsToUpdate.addElementUpdate(elementUpdate);
		fareShopper.setElementsToUpdate(elementsToUpdate);

		boolean result = LightRequestBuilder.isChangingTwoBounds(fareShopper);
		assertFalse(result);
	}

	@Test
	public void testIsChangingTwoBounds_RT_ChangeOne() {
		FareShopper fareShopper = new FareShopper();

		// Elements 0 and 1 both have updates, but with different codes ("C" and "K"), and the
		// result is false.
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate = new ElementUpdate(0, "C");
		elementsToUpdate.addElementUpdate(elementUpdate);
		elementUpdate = new ElementUpdate(1, "K");
		elementsToUpdate.addElementUpdate(elementUpdate);
		fareShopper.setElementsToUpdate(elementsToUpdate);

		boolean result = LightRequestBuilder.isChangingTwoBounds(fareShopper);
		assertFalse(result);
	}

	@Test
	public void testIsChangingTwoBounds_RT_ChangeTwo() {
		FareShopper fareShopper = new FareShopper();

		// Both elements carry the same code "C", which is the only case among these three tests
		// that gives true.
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate = new ElementUpdate(0, "C");
		elementsToUpdate.addElementUpdate(elementUpdate);
		elementUpdate = new ElementUpdate(1, "C");
		elementsToUpdate.addElementUpdate(elementUpdate);
		fareShopper.setElementsToUpdate(elementsToUpdate);

		boolean result = LightRequestBuilder.isChangingTwoBounds(fareShopper);
		assertTrue(result);
	}
}
