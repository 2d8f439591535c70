/*
 * Unit tests for FareCommandsCommon, run through a private concrete subclass that stubs its
 * abstract members and installs a MockSiteContext. setUp fills a shared DataMap with a pricing
 * options list and a corporate number list, both built by TestFareCommandInImpl helpers. Each test
 * wraps that map in a FareCommandInImpl, calls setOverrideInputs or setFarePrograms, and checks
 * the resulting fare options or corporate number list. Site parameters are put on the mock context
 * before setOverrideInputs runs. Two tests skip the input map and write the restriction list
 * directly to check clearBasicExpandedParameters.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFareCommandsCommon {
	/**
	 * JUnit 4 builds a new instance for each test method, so every test starts with its own map,
	 * which setUp fills before the test runs.
	 */
	DataMap m_dataMap = new DataMap();
	DataList m_programList;
	DataList m_corpCodeList;

	@Before
	public void setUp() {
		// The program list is kept in a field so tests can compare the fare program count against
		// its size.
		m_programList = TestFareCommandInImpl.createListPricingOptionsWithFareProgram();
		m_dataMap.put("LIST_PRICING_OPTIONS", m_programList);

		m_corpCodeList = TestFareCommandInImpl.createListCorporateNumber();
		m_dataMap.put("LIST_CORPORATE_NUMBER", m_corpCodeList);
	}

	@Test
	public void testSetOverrideInputs() {
		FareCommandInImpl fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);

		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		mockFareCommandCommons.setOverrideInputs(fareCommandInImpl);

		// setOverrideInputs is expected to give one fare program for each entry in the pricing
		// options list.
		Assert.assertTrue(mockFareCommandCommons.getFareOptions().getListFareProgram().size() == m_programList.size());
	}

	@Test
	public void testSetOverrideInputsFilterCorporateCodes() {
		FareCommandInImpl fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);

		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		MockSiteContext context = (MockSiteContext) mockFareCommandCommons.getSiteContext();
		// With GDS "XX" and the multi-corporate flag off, the test expects the corporate numbers
		// to be cut to one, while the same input with the flag on keeps three.
		context.putParameter("SITE_GDS_USED", "XX");
		context.putParameter("SITE_ENABLE_MLT_CORP_MGDS", Boolean.FALSE);

		mockFareCommandCommons.setOverrideInputs(fareCommandInImpl);

		Assert.assertEquals(mockFareCommandCommons.getCorporateNumberList().size(), 1);
	}

	@Test
	public void testSetOverrideInputsNoFilterCorporateCodes() {
		FareCommandInImpl fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);

		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		MockSiteContext context = (MockSiteContext) mockFareCommandCommons.getSiteContext();
		context.putParameter("SITE_GDS_USED", "XX");
		// Turning the flag on keeps all three corporate numbers.
		context.putParameter("SITE_ENABLE_MLT_CORP_MGDS", Boolean.TRUE);

		mockFareCommandCommons.setOverrideInputs(fareCommandInImpl);

		Assert.assertEquals(mockFareCommandCommons.getCorporateNumberList().size(), 3);
	}

	@Test
	public void testSetOverrideInputsNoFilterCorporateCodesNoXX1() {
		FareCommandInImpl fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);

		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		MockSiteContext context = (MockSiteContext) mockFareCommandCommons.getSiteContext();
		// A GDS value other than "XX" with the flag on also expects three corporate numbers.
		context.putParameter("SITE_GDS_USED", "1A");
		context.putParameter("SITE_ENABLE_MLT_CORP_MGDS", Boolean.TRUE);

		mockFareCommandCommons.setOverrideInputs(fareCommandInImpl);

		Assert.assertEquals(mockFareCommandCommons.getCorporateNumberList().size(), 3);
	}

	@Test
	public void testSetFarePrograms() {
		FareCommandInImpl fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);

		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		// setFarePrograms alone is expected to give the same program count as setOverrideInputs
		// gives in testSetOverrideInputs.
		mockFareCommandCommons.setFarePrograms(fareCommandInImpl);

		Assert.assertTrue(mockFareCommandCommons.getFareOptions().getListFareProgram().size() == m_programList.size());
	}

	@Test
	public void testShouldAddHybridCarrierOption(){

		// Every pricing option is tagged as hybrid carrier before FareCommandInImpl is built from
		// the map. Both the fare options and the command itself are then expected to report a
		// hybrid carrier.
		DataList pricingOptions = (DataList) m_dataMap.get("LIST_PRICING_OPTIONS");
		addHybridCarrierOption(pricingOptions);

		FareCommandInImpl fareCommandInImpl = new FareCommandInImpl(m_dataMap, 0, null);
		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		mockFareCommandCommons.setOverrideInputs(fareCommandInImpl);

		Assert.assertTrue(mockFareCommandCommons.getFareOptions().isHybridCarrier());
		Assert.assertTrue(mockFareCommandCommons.isHybridCarrier());
	}

	/**
	 * Puts the HYBRID_CARRIER_OPTION key on each map in the list, by index; an empty list is left
	 * unchanged.
	 */
	private void addHybridCarrierOption(DataList listPricingOptions){
		for (int indexPricingOption = 0; indexPricingOption < listPricingOptions.size(); indexPricingOption++) {
			DataMap pricingOption = listPricingOptions.getDataMapAt(indexPricingOption);
			pricingOption.put("HYBRID_CARRIER_OPTION", "HYBRID_CARRIER");
		}
	}

	@Test
	public void testClearBasicExpandedParameters() {
		// From restrictions 0, 6, 16, 17, 21 and 22, clearing is expected to leave only 21 and 22,
		// at indexes 0 and 1 in that order.
		List<Integer> restrictionList = new ArrayList<Integer>();
		restrictionList.add(0);
		restrictionList.add(6);
		restrictionList.add(16);
		restrictionList.add(17);
		restrictionList.add(21);
		restrictionList.add(22);

		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		mockFareCommandCommons.setExpandedParameters(restrictionList);
		mockFareCommandCommons.clearBasicExpandedParameters();
		Assert.assertTrue(mockFareCommandCommons.getNumberOfRestrictions() == 2);
		Assert.assertTrue(mockFareCommandCommons
				.getRestriction(0) == 21);
		Assert.assertTrue(mockFareCommandCommons
				.getRestriction(1) == 22);
	}

	@Test
	public void testClearNoExpandedParameters() {
		// A null restriction list must not make clearing fail, and the count reported afterwards
		// is zero.
		List<Integer> restrictionList = null;

		MockFareCommandCommons mockFareCommandCommons = new MockFareCommandCommons();
		mockFareCommandCommons.setExpandedParameters(restrictionList);
		mockFareCommandCommons.clearBasicExpandedParameters();
		Assert.assertTrue(mockFareCommandCommons.getNumberOfRestrictions() == 0);
	}

	/**
	 * Fake sub class as FareCommandsCommon can't be instantiated since abstract
	 */
	private class MockFareCommandCommons extends FareCommandsCommon {
		/**
		 * Putting a MockSiteContext in the inherited m_siteContext lets tests cast
		 * getSiteContext() back to MockSiteContext and put site parameters on it.
		 */
		public MockFareCommandCommons() {
			m_siteContext = new MockSiteContext();
		}

		/**
		 * These overrides return null or zero, or do nothing; they only make the subclass
		 * concrete, and the tests never call them directly.
		 */
		@SuppressWarnings("unused")
		public String getCabinForCabinOption() {
			return null;
		}

		@SuppressWarnings("unused")
		public String getCrypticFareCommandWithOptions() {
			return null;
		}

		@SuppressWarnings("unused")
		public void solve(FareCommandInInterface fareCommandIn,
				SiteContext siteContext, boolean isBackup, boolean isBooking)
				throws FareTechnicalException, FareFunctionalException {
		}

		@SuppressWarnings("unused")
		public void solve(FareCommandInInterface fareCommandIn,
				FareContext fareContext, boolean isBackup, boolean isBooking)
				throws FareTechnicalException, FareFunctionalException {
		}

		@SuppressWarnings("unused")
		public Integer resolveCabinTypeId(String cabin,
				boolean isRestricted,
				boolean isRestrictedEcoAnIndependentCabinClass,
				boolean isMixedCabinUnique) {
			return null;
		}

		@SuppressWarnings("unused")
		public String getPrivateFareCode(int index) {
			return null;
		}

		@SuppressWarnings("unused")
		public int getNumberOfPrivateFareCodes() {
			return 0;
		}

		/**
		 * Stores the given list reference, null included, straight into the inherited field, so
		 * restrictions can be set without going through FareCommandInImpl.
		 */
		public void setExpandedParameters(List<Integer> restrictionList) {
			this.m_restrictionList = restrictionList;
		}
	}
}
