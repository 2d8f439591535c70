/*
 * Checks how PnrInfoInitImpl fills a PnrInfo from an input DataMap. getPnrInfo loads an XML input
 * map from the test package, adds five discount credentials built by setData, and runs the
 * discount and hold-for-future-use steps on a fresh PnrInfo. Both tests go through getPnrInfo,
 * which also replaces the shared m_input field.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;

public class TestPnrInfoInitImpl extends ExtendedTestCase {

	/**
	 * Starts empty but is overwritten by each getPnrInfo call, so any code reading it must run
	 * after that call.
	 */
	public DataMap m_input = new DataMap();

	/**
	 * The five discounts must come back in list order, with each credential's PT_NUMBER as the
	 * traveller tatoo and its code and name unchanged.
	 */
	@Test
	public final void testATCShopperResidentesRequest() throws Exception {
		PnrInfo p = getPnrInfo();
		assertEquals(5, p.getNumberOfDiscounts());
		assertEquals("1", p.getDiscountAt(0).getTravellerTatoo());
		assertEquals("BP", p.getDiscountAt(0).getDiscountCode());
		assertEquals("SPANISH_RESIDENT", p.getDiscountAt(0).getDiscountName());
		assertEquals("2", p.getDiscountAt(1).getTravellerTatoo());
		assertEquals("RC", p.getDiscountAt(1).getDiscountCode());
		assertEquals("SPANISH_RESIDENT", p.getDiscountAt(1).getDiscountName());
		assertEquals("3", p.getDiscountAt(2).getTravellerTatoo());
		assertEquals("DI", p.getDiscountAt(2).getDiscountCode());
		assertEquals("SPANISH_RESIDENT", p.getDiscountAt(2).getDiscountName());
		assertEquals("4", p.getDiscountAt(3).getTravellerTatoo());
		assertEquals("DC", p.getDiscountAt(3).getDiscountCode());
		assertEquals("SPANISH_RESIDENT", p.getDiscountAt(3).getDiscountName());
		assertEquals("5", p.getDiscountAt(4).getTravellerTatoo());
		assertEquals("ZZ", p.getDiscountAt(4).getDiscountCode());
		assertEquals("SPANISH_RESIDENT", p.getDiscountAt(4).getDiscountName());
	}

	@Test
	public final void testAddRTFOption() throws Exception {
		PnrInfo pnrInfo = getPnrInfo();
		// Built after getPnrInfo so it reads the map loaded from XML rather than the initial empty
		// one; the traveller group is null here, unlike in getPnrInfo.
		PnrInfoInitImpl pnrInfoInit = new PnrInfoInitImpl(m_input, null);
		try {
			// The RTF flag checked next depends on the loaded XML input; any exception from init
			// or the lookup fails the test with its message instead of raising an error.
			pnrInfoInit.init(null, pnrInfo);
			assertTrue("Should be set to true based on the input", pnrInfo.getRTFList().get(0)
					.getApplyRTF().booleanValue());
		} catch (Exception e) {
			fail("Exception has occured:" + e);
		}
	}

	public PnrInfo getPnrInfo() throws Exception {
		DataList dl = setData();
		PnrInfo pnrInfo = new PnrInfo();
		// Replaces m_input with the parsed file before the credential list is added, so the list
		// is not lost.
		m_input = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, "InputDataMap_HoldForFutureUse.xml");

		m_input.put("LIST_DISCOUNT_CREDENTIALS", dl);
		TravellerGroup travellerGroup = new TravellerGroup();
		PnrInfoInitImpl pnrInfoInitImpl = new PnrInfoInitImpl(m_input, travellerGroup);
		// Discounts are added before the hold-for-future-use options, the same order as in the
		// tests' expectations.
		pnrInfoInitImpl.addFareDiscounts(pnrInfo);
		pnrInfoInitImpl.addHoldForFutureUseOptions(pnrInfo);

		return pnrInfo;
	}

	/**
	 * Builds five credentials that differ only in DISCOUNT_CODE (BP, RC, DI, DC, ZZ) and PT_NUMBER
	 * (1 to 5), so each can be traced by position.
	 */
	public DataList setData() {
		DataMap dm = new DataMap();
		DataMap dm2 = new DataMap();
		DataMap dm3 = new DataMap();
		DataMap dm4 = new DataMap();
		DataMap dm5 = new DataMap();
		dm.put("DISCOUNT_NAME", "SPANISH_RESIDENT");
		dm.put("DISCOUNT_CODE", "BP");
		dm.put("PT_NUMBER", "1");
		dm.put("TRAVELLER_TYPE", "ET");
		dm2.put("DISCOUNT_NAME", "SPANISH_RESIDENT");
		dm2.put("DISCOUNT_CODE", "RC");
		dm2.put("PT_NUMBER", "2");
		dm2.put("TRAVELLER_TYPE", "ET");
		dm3.put("DISCOUNT_NAME", "SPANISH_RESIDENT");
		dm3.put("DISCOUNT_CODE", "DI");
		dm3.put("PT_NUMBER", "3");
		dm3.put("TRAVELLER_TYPE", "ET");
		dm4.put("DISCOUNT_NAME", "SPANISH_RESIDENT");
		dm4.put("DISCOUNT_CODE", "DC");
		dm4.put("PT_NUMBER", "4");
		dm4.put("TRAVELLER_TYPE", "ET");
		dm5.put("DISCOUNT_NAME", "SPANISH_RESIDENT");
		dm5.put("DISCOUNT_CODE", "ZZ");
		dm5.put("PT_NUMBER", "5");
		dm5.put("TRAVELLER_TYPE", "ET");
		DataList dl = new DataList();
		dl.add(dm);
		dl.add(dm2);
		dl.add(dm3);
		dl.add(dm4);
		dl.add(dm5);
		return dl;
	}
}
