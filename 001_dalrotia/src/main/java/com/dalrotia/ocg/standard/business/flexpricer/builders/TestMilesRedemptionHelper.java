/*
 * Unit tests for MilesRedemptionHelper.processMilesRedemption. Each test builds a two-panel
 * FareShopper (outbound CDG to NCE at index 0, inbound back at index 1) whose itinerary search
 * carries the CONVERSION redemption option. It then passes the helper a dictionary that may hold
 * an itinerary miles cost and checks the panels' miles cost catalog and fare family sets. The
 * helper takes its cabin-to-family mapping from the nested CabinCFFMap stub, which returns the
 * codes of whatever array it wraps. Because setUp registers that same array in the DecodeCache,
 * the mapped codes are known to both the cache and cffExists.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.test.EntityTestUtility;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestMilesRedemptionHelper {

	private FlexPricerContext m_FlexPricerContext;
	private DecodeCache m_DecodeCache;
	/**
	 * Shared by the stub mapping and cffExists, so assertions compare panel families against
	 * exactly the codes the helper was given.
	 */
	private CommercialFareFamily[] m_CFFArray;
	private String from = "CDG";
	private String to = "NCE";
	/**
	 * Used both as the input miles in the dictionary and as the expected taxes-exclusive PNR miles
	 * cost, so a round trip of 10000 in gives 10000 out.
	 */
	private int milesCost = 10000;

	@Before
	public void setUp() throws Exception {

		// JUnit runs setUp before every test, so each test gets a fresh context, cache and family
		// array, and no panel state carries over between tests.
		m_FlexPricerContext = new MockFlexPricerContext("QFD","GB");
		
		CommercialFareFamily [] cff = {createCFF("AUDOM"),createCFF("AUDOM2")};
		m_CFFArray = cff;
		m_DecodeCache = new DecodeCache();
		// Every family the stub can map is registered in the cache handed to the helper.
		for (int i = 0; i < cff.length; i++) {
			m_DecodeCache.register(cff[i]);	
		}
		
	}

	private CommercialFareFamily createCFF(String code) {
		CommercialFareFamily cff = new CommercialFareFamily();
		cff.setCode(code);
		return cff;
	}




	@Test
	public void testProcessMilesRedemption_MilesInInputAndCabinAsFarePartition() throws Exception {

		FareShopper fs = createFareShopper();

		// The panels start with no fare family sets, so any set found afterwards must have been
		// created by the helper from the cabin mapping.
		MilesRedemptionHelper helper = new MilesRedemptionHelper(m_FlexPricerContext, m_DecodeCache, new CabinCFFMap(m_CFFArray));
		
		helper.processMilesRedemption(fs, createItineraryMilesCost(milesCost));

		Assert.assertEquals("The miles are not set correctly", milesCost, fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog().getGeneralItineraryMilesCost().getTaxesExclusivePNRMilesCost());

		// Only the first family of the first set on each panel is checked, and it must be one of
		// the codes AUDOM or AUDOM2.
		Assert.assertTrue("Commercial fare families are not correctly set for outbound", cffExists(fs.getPanelAt(0).getSearchInfo().getCommercialFareFamilySetAt(0).getCommercialFareFamilyAt(0).getCode()));

		Assert.assertTrue("Commercial fare families are not correctly set for inbound", cffExists(fs.getPanelAt(1).getSearchInfo().getCommercialFareFamilySetAt(0).getCommercialFareFamilyAt(0).getCode()));

	}

	@Test
	public void testProcessMilesRedemption_MilesInInputAndFareFamilyAsFarePartition() throws Exception {

		FareShopper fs = createFareShopper();
		// Both panels are seeded with requested families that the stub does not map, so the test
		// can tell requested families from cabin-mapped ones.
		defineCommercialFareFamilies(fs,"AUBUS","AUBUS2");

		MilesRedemptionHelper helper = new MilesRedemptionHelper(m_FlexPricerContext, m_DecodeCache, new CabinCFFMap(m_CFFArray));
		
		helper.processMilesRedemption(fs, createItineraryMilesCost(milesCost));

		Assert.assertEquals("The miles are not set correctly", milesCost, fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog().getGeneralItineraryMilesCost().getTaxesExclusivePNRMilesCost());

		// The negated check passes only if the seeded AUBUS or AUBUS2 code is still first in the
		// set, i.e. the helper did not swap in the cabin mapping.
		Assert.assertTrue("Commercial fare families are not correctly set for Outbound", !cffExists(fs.getPanelAt(0).getSearchInfo().getCommercialFareFamilySetAt(0).getCommercialFareFamilyAt(0).getCode()));

		Assert.assertTrue("Commercial fare families are not correctly set for inbound", !cffExists(fs.getPanelAt(1).getSearchInfo().getCommercialFareFamilySetAt(0).getCommercialFareFamilyAt(0).getCode()));

	}

	@Test
	public void testProcessMilesRedemption_NoMilesInInputAndCabinAsFarePartition() throws Exception {

		FareShopper fs = createFareShopper();

		MilesRedemptionHelper helper = new MilesRedemptionHelper(m_FlexPricerContext, m_DecodeCache, new CabinCFFMap(m_CFFArray));
		
		// The empty map has no LIST_ITINERARY_MILES_COST entry.
		helper.processMilesRedemption(fs, new DataMap());

		// With no miles in the input, the helper must leave the catalog null rather than create an
		// empty one.
		Assert.assertNull("The redemption miles cost is incorrectly set", fs.getPanelAt(0).getSearchInfo().getMilesCostCatalog());

	}

	@Test
	public void testProcessMilesRedemption_ThrowExceptionWhenMappingIsFailed() throws Exception {

		FareShopper fs = createFareShopper();

		// If cabin CFF mapping is missed exception should be thrown
		MilesRedemptionHelper helper = new MilesRedemptionHelper(m_FlexPricerContext, m_DecodeCache, new CabinCFFMap(new CommercialFareFamily[0]));

		// The stub here returns an empty String array, not null, and the helper must reject that
		// with ERROR_NO_COMMERCIAL_FARE_FAMILY. Assert.fail catches the case where the call
		// returns normally.
		try {
			helper.processMilesRedemption(fs, createItineraryMilesCost(milesCost));
			Assert.fail("The expected exception is not thrown");
		} catch (FareFunctionalException e) {
			Assert.assertEquals("The error id is not as expected", e.getErrorId(), FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY);
		}
	}

	/*
	 * Create commercial fare family sets with affinity code 'A'
	 */
	private void defineCommercialFareFamilies(FareShopper fs, String cffOutbound, String cffInbound) {

		CommercialFareFamilySet cffSetOutbound = EntityTestUtility.buildCommercialFareFamilySet("A", new String[] { cffOutbound });
		CommercialFareFamilySet cffSetInbound = EntityTestUtility.buildCommercialFareFamilySet("A", new String[] { cffInbound });

		fs.getPanelAt(0).getSearchInfo().addCommercialFareFamilySet(cffSetOutbound);
		fs.getPanelAt(1).getSearchInfo().addCommercialFareFamilySet(cffSetInbound);

	}

	private boolean cffExists(String cff) {

		// A linear scan over the mapped families that returns false for an empty array or an
		// unknown code.
		for (int i = 0; i < m_CFFArray.length; i++) {
			if (m_CFFArray[i].getCodeDescriptor().getCode().equals(cff))
				return true;
		}
		return false;
	}

	/**
	 * Create dictionary miles
	 */
	private DataMap createItineraryMilesCost(int milesCost) {

		// Builds the input layout the helper reads: the top map holds LIST_ITINERARY_MILES_COST, a
		// list with one map whose ITINERARY_MILES_COST is the Integer miles, e.g. 10000.
		DataList redemptionDataList = new DataList();
		DataMap dataMap = new DataMap();
		dataMap.put("ITINERARY_MILES_COST", new Integer(milesCost));
		redemptionDataList.add(dataMap);
		DataMap result = new DataMap();
		result.put("LIST_ITINERARY_MILES_COST", redemptionDataList);

		return result;
	}

	/**
	 * Create simple fareshopper with two panels
	 */
	private FareShopper createFareShopper() {

		FareShopper fs = new FareShopper();
		// createListPanel is called before any addPanel. Outbound is added first, so the tests
		// find it with getPanelAt(0) and inbound with getPanelAt(1).
		fs.createListPanel();
		Panel pOutbound = createOutboundPanel();
		Panel pInbound = createInboundPanel();

		fs.addPanel(pOutbound);
		fs.addPanel(pInbound);

		// The redemption option is set on the itinerary-level search, separate from each panel's
		// own search info.
		Search search = new Search();
		search.addRedemptionOption(RedemptionOption.CONVERSION);
		fs.setItinerarySearchData(search);

		return fs;
	}

	private Panel createInboundPanel() {
		Panel pInbound = new Panel();
		// Bound id 1 marks this panel as the return leg, with from and to swapped relative to the
		// outbound.
		pInbound.setBoundId(1);
		Search sInbound = new Search();
		sInbound.createDestination(1);
		Destination inbound = createSimpleBound(to, from);
		sInbound.addDestination(1, inbound);
		pInbound.setSearchInfo(sInbound);
		return pInbound;
	}

	private Panel createOutboundPanel() {
		Panel pOutbound = new Panel();
		pOutbound.setBoundId(0);
		Search sOutbound = new Search();
		sOutbound.createDestination(1);
		Destination outbound = createSimpleBound(from, to);
		sOutbound.addDestination(0, outbound);
		pOutbound.setSearchInfo(sOutbound);
		return pOutbound;
	}

	private static Destination createSimpleBound(String from, String to) {
		Destination bound = new Destination();
		Location fromLoc = new Location();
		Location toLoc = new Location();
		fromLoc.setLocation(from);
		toLoc.setLocation(to);
		bound.setFrom(fromLoc);
		bound.setTo(toLoc);
		return bound;
	}

	/**
	 * A stub mapping whose result depends only on the wrapped array.
	 */
	private static class CabinCFFMap implements CabinToCommercialFareFamiliesMap {

		private CommercialFareFamily[] m_MappedCFFs;

		public CabinCFFMap(CommercialFareFamily[] mappedCFFs) {
			m_MappedCFFs = mappedCFFs;
		}

		/**
		 * Site context, cabin, bound and panel type are ignored, so every panel receives the same
		 * codes in array order.
		 */
		public String[] mapCabinToCommercialFareFamilies(SiteContext siteContext, String cabin, Destination bound, int panelType) throws FareSystemException {
			// A null array yields null. An empty array yields an empty result, which is the case
			// the exception test relies on.
			if (m_MappedCFFs == null)
				return null;
			String[] mappedCFFs = new String[m_MappedCFFs.length];
			for (int i = 0; i < mappedCFFs.length; i++) {
				mappedCFFs[i] = m_MappedCFFs[i].getCode();
			}
			return mappedCFFs;
		}
	}
}
