/*
 * Exercises the product class check that the abstract availability settings features inherit,
 * through the mock subclass built on a mock site context. The context is given a backend-cabin
 * flag and a stored-procedure result listing five cabin codes. The test then expects five cabin
 * enum values to be reported as allowed.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Unit test for {@link AbstractFareDrivenAvailabilitySettingsValidationFeatures}
 */
public class TestFareDrivenAvailabilitySettingsValidator extends ExtendedTestCase {

	public void test_CabinFromAPIInRecommendationCombinationInfoSliceAndDice() throws Exception {
		// The flag and the stored-procedure result below are both put into the mock context before
		// the features object is created from it.
		MockSiteContext siteCtx = new MockSiteContext("XDEFXDEF", "GB");
		siteCtx.putParameter("SITE_USE_BACKEND_CABIN", Boolean.TRUE);

		// Each row of the stored-procedure result is its own one-element DataList holding a single
		// cabin code, built by createCabinDataList; five rows are registered.
		DataList cabins = new DataList();
		cabins.add(createCabinDataList("F"));
		cabins.add(createCabinDataList("B"));
		cabins.add(createCabinDataList("N"));
		cabins.add(createCabinDataList("E"));
		cabins.add(createCabinDataList("R"));
		siteCtx.putStoreProc("SL_RG_ALLOWED_CABIN_LIST", cabins);

		// Only isAllowedProductClassEnum, inherited from the abstract class, is called here; the
		// mock's limit getters throw if anything reaches them.
		MockFareDrivenAvailabilitySettingsValidationFeatures settingsValidation = new MockFareDrivenAvailabilitySettingsValidationFeatures(
		        siteCtx);
		// test with valid values
		assertTrue(settingsValidation.isAllowedProductClassEnum(AirCabin.BUSINESS));
		assertTrue(settingsValidation.isAllowedProductClassEnum(AirCabin.FIRST));
		assertTrue(settingsValidation.isAllowedProductClassEnum(AirCabin.ECONOMY_RESTRICTED));
		assertTrue(settingsValidation.isAllowedProductClassEnum(AirCabin.ECONOMY_PREMIUM));
		assertTrue(settingsValidation.isAllowedProductClassEnum(AirCabin.ECONOMY));
	}

	/**
	 * Helper method to create DataList needed by "SL_RG_ALLOWED_CABIN_LIST"
	 */
	private DataList createCabinDataList(String cabin) {
		// Wraps one cabin code in a new list so that it forms a single row of the allowed-cabin
		// result.
		DataList cabinB = new DataList();
		cabinB.add(cabin);
		return cabinB;
	}
}
