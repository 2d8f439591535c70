/*
 * Unit tests for RequestOptions that build a mock flex pricer context, fill its site context with
 * parameters, run commonInit, init or a single initializer, and assert the resulting flags and
 * values. Helper factories create a Search with one destination and a MockFlexPricerContext whose
 * site parameters drive each case. A subclass with an empty initializeFareOptions lets commonInit
 * and init run without fare-option setup. Static calls on FareDatabaseHandler can be stubbed
 * because the runner prepares that class. Most tests build their own RequestOptions;
 * testCommonInitWithPricingType reuses one instance across several commonInit calls.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest is what allows PowerMockito.mockStatic to replace
 * the static methods of FareDatabaseHandler in the site parameter test below.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(FareDatabaseHandler.class)
public class TestRequestOptions {

	/**
	 * Overrides initializeFareOptions with an empty body, so a call to it during these tests
	 * changes nothing and needs no traveller or fare data.
	 */
	private static class MyRequestOptions extends RequestOptions {
		@Override
		public void initializeFareOptions(FareCommandsCommon fareCommandsAndOptions, FareCommandInInterface fareCommandIn, boolean isBackup, FareContext siteContext)
				throws FareTechnicalException, FareFunctionalException {
			// do nothing for these tests
		}
	}

	/**
	 * Test the common init part for RequestOptions. <br>
	 */
	@Test
	public void testCommonInit() throws Exception {

		// Uses the subclass so the fare options step stays inert while commonInit fills the
		// remaining options from the search and the context.
		RequestOptions ro = new MyRequestOptions();

		Search searchParams = createSearchParameters();
		int recNo = 30;
		boolean easyRoundTrip = false;

		// Preferred carrier QF, 30 recommendations, easy round trip off, no useless-recommendation
		// filtering and no RJS rank; each value becomes one site parameter.
		MockFlexPricerContext ctx = createFlexPricerContext("QF", recNo, easyRoundTrip, false, false);

		// 1 is Flexprice
		int commandID = 1;

		// The command input is built from an empty DataMap, the three boolean flags are false and
		// the two optional arguments are null, so only the search and the site parameters shape
		// the result.
		ro.commonInit(searchParams, commandID, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);

		// Point of sale and point of ticketing are expected to equal WAX, the From location of the
		// first destination, with SITE_ADD_POS_POT_OVERRIDE set true by the context factory.
		Assert.assertEquals("WAX", ro.getPointOfSale());
		Assert.assertEquals("WAX", ro.getPointOfTicketing());

		Assert.assertEquals("QF", ro.getPreferredCarrier());

		// The SITE_FP_NB_RECO value of 30 is expected back unchanged as the number of
		// recommendations.
		Assert.assertEquals(recNo, ro.getNumberOfRecommendations());

		Assert.assertEquals(easyRoundTrip, ro.isEasyRoundTrip());
	}

	@Test
	public void testCommonInitForShowRJSRank() throws Exception {

		RequestOptions ro = new MyRequestOptions();

		Search searchParams = createSearchParameters();

		// SITE_FP_RJS_ACTIVE true must give showCPDRank TRUE.
		MockFlexPricerContext ctx = createFlexPricerContext("QF", 30, false, false, true);
		ro.commonInit(searchParams, 1, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);
		Assert.assertEquals(Boolean.TRUE, ro.isShowCPDRank());

		// A fresh instance and Search are used for the false case, so nothing from the first call
		// can carry over into the second assertion.
		ro = new MyRequestOptions();
		searchParams = createSearchParameters();

		ctx = createFlexPricerContext("QF", 30, false, false, false);
		ro.commonInit(searchParams, 1, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);
		Assert.assertEquals(Boolean.FALSE, ro.isShowCPDRank());

	}

	@Test
	public void testCommonInit_UseCsNbReco() throws Exception {

		RequestOptions ro = new MyRequestOptions();

		Search searchParams = createSearchParameters_UseCsNbReco();
		int recNo = 0;
		boolean easyRoundTrip = true;

		// SITE_FP_ERT_ACTIVATED is true here, yet with SITE_FP_USE_CS_NB_RECOS also true easy
		// round trip is expected to end up off, as in testInitializeEasyRoundTrip_UseCSNbRecos.
		MockFlexPricerContext ctx = createFlexPricerContext("LH", recNo, easyRoundTrip, false, false);
		((MockSiteContext) ctx.getSiteContext()).putParameter("SITE_FP_USE_CS_NB_RECOS", true);

		// 131 is for BundlePrice
		int commandID = 131;

		ro.commonInit(searchParams, commandID, new FareCommandInImpl(new DataMap(), 0, null), false, false, false, null, null, ctx);
		// The recommendation count stays at the site value 0 for command 131.
		Assert.assertEquals(0, ro.getNumberOfRecommendations());
		Assert.assertEquals(false, ro.isEasyRoundTrip());
	}

	/**
	 * Test the common init part for RequestOptions. <br>
	 */
	@Test
	public void testCommonInitWithPricingType() throws Exception {
		// One Search and one RequestOptions serve all four commonInit calls below, so each
		// assertion reads the state left on that shared instance by the most recent call.
		Search searchParams = createSearchParameters();
		// @sonar need for testEasyRoundTrip at the end
		boolean easyRoundTrip = false;

		MockFlexPricerContext ctx = createFlexPricerContext("QF", 1, easyRoundTrip, true, false);

		RequestOptions ro = new MyRequestOptions();
		searchParams.setPricingType("C");
		// tests one way fare with pricing type different from one way fare
		ro.commonInit(searchParams, 10, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);
		// Pricing type C with SITE_FILTER_USELESS_RECO true gives no one-way display.
		Assert.assertTrue(ro.isOneWayDisplay() == false);

		ctx = createFlexPricerContext("QF", 1, easyRoundTrip, false, false);
		ro.commonInit(searchParams, 10, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);

		// tests one way fare with pricing type One way fare
		searchParams.setPricingType("O");
		// Pricing type O with easy round trip switched off in the site context; one-way display
		// and easy round trip are both expected true afterwards.
		ro.commonInit(searchParams, 10, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);
		Assert.assertTrue(ro.isOneWayDisplay());
		// tests one way fare with pricing type One way fare and easy round trip
		Assert.assertTrue(ro.isEasyRoundTrip());

		// tests Round trip fare with pricing type different from one way fare
		// and with easy roundtrip parameter activated
		searchParams.setPricingType("C");
		easyRoundTrip = true;
		// Back to pricing type C, now with SITE_FP_ERT_ACTIVATED true: one-way display is expected
		// true and easy round trip false.
		ctx = createFlexPricerContext("QF", 1, true, false, false);
		ro.commonInit(searchParams, 10, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);
		Assert.assertTrue(ro.isOneWayDisplay());
		Assert.assertTrue(ro.isEasyRoundTrip() == false);

	}

	@Test
	public void testCommonInitUselessRecommendationsRemoval() throws Exception {
		// Round Trip and easy round trip activated
		Assert.assertTrue(setupUselessRecommendations(false, "C", true) == false);

		// Round Trip and easy round trip deactivated
		Assert.assertTrue(setupUselessRecommendations(false, "C", false) == false);

		// Inter Clazz and easy round trip activated
		Assert.assertTrue(setupUselessRecommendations(false, "I", true) == false);

		// Inter Clazz and easy round trip deactivated
		Assert.assertTrue(setupUselessRecommendations(false, "I", false) == false);

		// One way and easy round trip activated
		Assert.assertTrue(setupUselessRecommendations(false, "O", true) == false);

		// One way and easy round trip deactivated
		Assert.assertTrue(setupUselessRecommendations(false, "O", false) == false);

		// Filter Useless Recommendations activated, One way and easy round trip activated
		Assert.assertTrue(setupUselessRecommendations(true, "O", true) == false);

		// Filter Useless Recommendations activated, One way and easy round trip deactivated
		Assert.assertTrue(setupUselessRecommendations(true, "O", false) == false);

		// Filter Useless Recommendations activated and Round trip
		Assert.assertTrue(setupUselessRecommendations(true, "C", true) == true);

		// Filter Useless Recommendations activated and Round trip
		Assert.assertTrue(setupUselessRecommendations(true, "C", false) == true);

		// Filter Useless Recommendations activated and Inter Clazz
		Assert.assertTrue(setupUselessRecommendations(true, "I", false) == true);

		// Filter Useless Recommendations activated and easy round trip activated and Inter Clazz
		Assert.assertTrue(setupUselessRecommendations(true, "I", true) == false);

	}

	@Test
	public void testCommonInitUnavailableDates() throws Exception {
		Search searchParams = createSearchParameters();
		// @sonar need for testEasyRoundTrip at the end
		boolean easyRoundTrip = false;

		MockFlexPricerContext ctx = createFlexPricerContext("QF", 1, easyRoundTrip, false, false);
		MockSiteContext siteContext = (MockSiteContext) ctx.getSiteContext();
		// Switching SITE_FP_CAL_DISP_NA_DATE on is expected to surface as calendarDisplayNADates
		// TRUE after commonInit.
		siteContext.putParameter("SITE_FP_CAL_DISP_NA_DATE", Boolean.TRUE);

		RequestOptions ro = new MyRequestOptions();
		ro.commonInit(searchParams, 10, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);

		Assert.assertTrue(ro.getCalendarDisplayNADates() == Boolean.TRUE);
	}

	/**
	 * Builds a new context and a Search with trip type R and the given pricing type, runs
	 * commonInit with command 10 and returns the removal flag, so each row of the table above is
	 * independent of the others.
	 */
	private boolean setupUselessRecommendations(boolean filterUselessRecommendations, String pricingType, boolean easyRoundTrip) throws FareFunctionalException, FareTechnicalException {
		MockFlexPricerContext ctx = createFlexPricerContext("QF", 1, easyRoundTrip, filterUselessRecommendations, false);

		RequestOptions ro = new MyRequestOptions();
		Search searchParams = createSearchParameters();
		searchParams.setPricingType(pricingType);
		searchParams.setTripType("R");

		ro.commonInit(searchParams, 10, new FareCommandInImpl(new DataMap(), 1, null), false, false, false, null, null, ctx);

		return ro.isAllowUselessRecommendationsRemoval();
	}

	@Test
	public void testEVoucherCurrencyRedemptionAllowed() throws FareBaseException {
		RequestOptions l_requestOptions = new RequestOptions();
		// The flow signature marks a flex pricer rebooking with the e-voucher feature and
		// SITE_VCH_CURRENCY_REDEEM true.
		MockFlexPricerContext l_ctx = createFlexPricerContextForEVoucherTest(true);
		String l_testCurrency = "EUR";
		DataMap l_input = createInputForEVoucherTest(l_testCurrency);
		l_requestOptions.setCUCForEVoucherCurrRedemption(l_input, l_ctx);
		// FARE_CONVERSION is expected to be copied from LIST_TRIP_PRICE, first entry, CURRENCY,
		// CODE; here that path holds EUR.
		Assert.assertEquals("The Conversion Currency (CUC) was not set correctly in the input datamap", l_input.get("FARE_CONVERSION"), l_testCurrency);
	}

	@Test
	public void testEVoucherCurrencyRedemptionDisallowed() throws FareBaseException {
		RequestOptions l_requestOptions = new RequestOptions();
		MockFlexPricerContext l_ctx = createFlexPricerContextForEVoucherTest(false);
		String l_testCurrency = "EUR";
		DataMap l_input = createInputForEVoucherTest(l_testCurrency);
		l_requestOptions.setCUCForEVoucherCurrRedemption(l_input, l_ctx);
		// With currency redemption disallowed the input map must stay without a FARE_CONVERSION
		// entry.
		Assert.assertNull("The Conversion Currency (CUC) was wrongfully assigned a value in the input datamap", l_input.get("FARE_CONVERSION"));
	}

	@Test
	public void testSetPromotionCodeFromInput() {
		RequestOptions l_requestOptions = new RequestOptions();
		DataMap input = new DataMap();
		DataList listPricingOptions = new DataList();
		DataMap promocode = new DataMap();
		promocode.put("PROMOTION_CODE", "CODE");
		listPricingOptions.add(promocode);
		// The promotion code sits in the PROMOTION_CODE entry of a map inside
		// LIST_PRICING_OPTIONS; the assertion only checks that some code was set, not that it
		// equals CODE.
		input.put("LIST_PRICING_OPTIONS", listPricingOptions);

		l_requestOptions.setPromotionCodeFromInput(input);

		Assert.assertTrue("There is a promo code in teh request options.", l_requestOptions.getPromotionCode() != null);
	}

	/**
	 * Builds input shaped as LIST_TRIP_PRICE holding one map, whose CURRENCY map carries the given
	 * CODE.
	 */
	private DataMap createInputForEVoucherTest(String l_testCurrency) {
		DataMap l_input = new DataMap();
		DataList l_listTripPrice = new DataList();
		DataMap l_tripPrice = new DataMap();
		DataMap l_currency = new DataMap();
		l_currency.put("CODE", l_testCurrency);
		l_tripPrice.put("CURRENCY", l_currency);
		l_listTripPrice.add(l_tripPrice);
		l_input.put("LIST_TRIP_PRICE", l_listTripPrice);
		return l_input;
	}

	/**
	 * One destination at index 0 with only a From location of WAX; no To location, trip type or
	 * pricing type is set, so callers add what each case needs.
	 */
	private Search createSearchParameters() {

		Search search = new Search();

		search.createDestination();

		// Create destination 1 (departure WAX)
		Destination destination;
		destination = new Destination();
		Location loc = new Location();
		loc.setLocation("WAX");
		destination.setFrom(loc);

		search.addDestination(0, destination);
		return search;
	}

	/**
	 * Unlike createSearchParameters, this one sets a To location, trip type R and pricing type O.
	 */
	private Search createSearchParameters_UseCsNbReco() {

		Search search = new Search();

		search.createDestination();

		// Create destination 1 (VIE -> FRA)
		Destination destination;
		destination = new Destination();
		Location locB = new Location();
		locB.setLocation("VIE");
		destination.setFrom(locB);
		// AVOID NULL POINTER:
		Location locE = new Location();
		locE.setLocation("FRA");
		destination.setTo(locE);

		search.addDestination(0, destination);
		search.setTripType("R");
		search.setPricingType("O");
		return search;
	}

	/**
	 * Site XDEF, country GB. The arguments map one to one onto SITE_FP_PREF_CARRIER,
	 * SITE_FP_NB_RECO, SITE_FP_ERT_ACTIVATED, SITE_FILTER_USELESS_RECO and SITE_FP_RJS_ACTIVE, and
	 * SITE_ADD_POS_POT_OVERRIDE is always true.
	 */
	private MockFlexPricerContext createFlexPricerContext(String preferredCarrier, int numberOfRecs, boolean easyRoundTrip, boolean allowUselessRecommendationRemoval,
			boolean showRJSRank) {
		MockFlexPricerContext ctx = new MockFlexPricerContext("XDEF", "GB");
		MockSiteContext siteContext = (MockSiteContext) ctx.getSiteContext();
		siteContext.putParameter("SITE_FP_PREF_CARRIER", preferredCarrier);
		siteContext.putParameter("SITE_FP_NB_RECO", numberOfRecs);
		siteContext.putParameter("SITE_FP_ERT_ACTIVATED", easyRoundTrip);
		siteContext.putParameter("SITE_ADD_POS_POT_OVERRIDE", true);
		siteContext.putParameter("SITE_FILTER_USELESS_RECO", allowUselessRecommendationRemoval);
		siteContext.putParameter("SITE_FP_RJS_ACTIVE", showRJSRank);
		// An empty FlowSignature is attached so that testWaitlist can set its product and booking
		// type through getFlowSignature.
		FlowSignature l_flowSignature = new FlowSignature();
		ctx.setFlowSignature(l_flowSignature);
		return ctx;
	}

	/**
	 * Sets only the flow signature and the voucher currency redemption switch; none of the flex
	 * pricer search parameters are present.
	 */
	private MockFlexPricerContext createFlexPricerContextForEVoucherTest(boolean p_allowVoucherCurrRedemption) {
		MockFlexPricerContext ctx = new MockFlexPricerContext("XDEF", "GB");
		MockSiteContext siteContext = (MockSiteContext) ctx.getSiteContext();
		FlowSignature l_flowSignature = new FlowSignature();
		l_flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_FLEXPRICER);
		l_flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
		l_flowSignature.addFeature(FlowSignature.FEATURE_E_VOUCHER);
		ctx.setFlowSignature(l_flowSignature);
		siteContext.putParameter("SITE_VCH_CURRENCY_REDEEM", p_allowVoucherCurrRedemption);
		return ctx;
	}

	/**
	 * Holds the TravellerGroup mock created in testWaitlist and passed to init.
	 */
	TravellerGroup tg;

	/**
	 * The same-commercial-fare-family flag is set directly on the search input.
	 */
	private Search createSearchParameterTrue() {
		Search search = new Search();
		search.setFareFamiliesCombinedOnlyWithinSameCff(Boolean.TRUE);
		return search;
	}

	/**
	 * Two rows of four strings for the commercial fare family table; the third column, 103,
	 * matches the command ID passed to the initializer.
	 */
	private String[][] setupCommercialFareFamilySetTrue() {
		String[][] rows = { { "EBSAR", "1", "103", "TRUE" }, { "EBVBR", "1", "103", "TRUE" } };
		return rows;
	}

	/**
	 * Converts the rows into a double global list and registers it as stored procedure data under
	 * SITE_COMMERCIAL_FARE_FAMILY_SET in the mock site context.
	 */
	private void setupCommercialFareFamilySetGL(MockSiteContext mockSiteContext, String[][] rows) {
		DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(rows);
		mockSiteContext.putStoreProc("SITE_COMMERCIAL_FARE_FAMILY_SET", gl);
	}

	/**
	 * Here the flag comes only from the Search, with no table rows and no site parameter set.
	 */
	public void testInitializeFareFamiliesCombinedOnlyWithinSameCffTrueInput() {

		Search searchParam = createSearchParameterTrue();
		MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");

		RequestOptions reqOption = new RequestOptions();
		reqOption.initializeFareFamiliesCombinedOnlyWithinSameCff(103, searchParam, mockSiteContext);
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(reqOption.isFareFamiliesCombinedOnlyWithinSameCff()));

	}

	/**
	 * Here the flag is expected true from the table rows alone, with an empty Search.
	 */
	public void testInitializeFareFamiliesCombinedOnlyWithinSameCffTrueTable() {
		MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");
		String[][] commercialFareFamilyTestData = setupCommercialFareFamilySetTrue();
		setupCommercialFareFamilySetGL(mockSiteContext, commercialFareFamilyTestData);

		RequestOptions reqOption = new RequestOptions();
		Search search = new Search();

		reqOption.initializeFareFamiliesCombinedOnlyWithinSameCff(103, search, mockSiteContext);
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(reqOption.isFareFamiliesCombinedOnlyWithinSameCff()));

	}

	/**
	 * Here the stored procedure row has NULL in its last column, so the expected true has to come
	 * from the stubbed site parameter.
	 */
	public void testInitializeFareFamiliesCombinedOnlyWithinSameCffTrueSiteParameter() {
		MockSiteContext mockSiteContext = new MockSiteContext("SKAASKAA", "GB");

		DataList dlStoredProc = new DataList();
		DataList dl = new DataList();
		dl.add("EBSAR");
		dl.add("1");
		dl.add("103");
		dl.add("NULL");
		dlStoredProc.add(dl);

		PowerMockito.mockStatic(FareDatabaseHandler.class);
		// The cast selects the getBooleanParameter overload taking a ParameterContext, and the any
		// matcher accepts whichever context is passed.
		PowerMockito.when(FareDatabaseHandler.getBooleanParameter((ParameterContext) Mockito.any(SiteContext.class), Mockito.eq("SITE_FP_COMB_FF_SAME_CFF"))).thenReturn(Boolean.TRUE);
		// getList is stubbed only for this exact mock site context instance and list name.
		PowerMockito.when(FareDatabaseHandler.getList(mockSiteContext, "SITE_COMMERCIAL_FARE_FAMILY_SET")).thenReturn(dlStoredProc);

		RequestOptions reqOption = new RequestOptions();
		Search search = new Search();

		reqOption.initializeFareFamiliesCombinedOnlyWithinSameCff(103, search, mockSiteContext);
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(reqOption.isFareFamiliesCombinedOnlyWithinSameCff()));
	}

	/**
	 * With SITE_FP_ERT_ACTIVATED false, only trip type R with pricing type O is expected to give
	 * easy round trip.
	 */
	@Test
	public void testInitializeEasyRoundTrip_NotAllowedInDB() {
		RequestOptions requestOptions = new MyRequestOptions();
		MockFlexPricerContext ctx = new MockFlexPricerContext("XDEF", "GB");
		MockSiteContext siteContext = (MockSiteContext) ctx.getSiteContext();
		siteContext.putParameter("SITE_FP_ERT_ACTIVATED", Boolean.FALSE);
		siteContext.putParameter("SITE_FP_GROUPING_NB_STOPS", Boolean.FALSE);
		requestOptions.setUseCSNbRecos(Boolean.FALSE);
		requestOptions.setRequestServiceLevel(Boolean.FALSE);

		validateEasyRoundTrip(siteContext, requestOptions, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
	}

	@Test
	public void testInitializeEasyRoundTrip_AllowedInDB() {
		RequestOptions requestOptions = new MyRequestOptions();
		MockFlexPricerContext ctx = new MockFlexPricerContext("XDEF", "GB");
		MockSiteContext siteContext = (MockSiteContext) ctx.getSiteContext();
		siteContext.putParameter("SITE_FP_ERT_ACTIVATED", Boolean.TRUE);
		siteContext.putParameter("SITE_FP_GROUPING_NB_STOPS", Boolean.FALSE);
		requestOptions.setUseCSNbRecos(Boolean.FALSE);
		requestOptions.setRequestServiceLevel(Boolean.FALSE);

		validateEasyRoundTrip(siteContext, requestOptions, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
	}

	/**
	 * Using the CS number of recommendations turns easy round trip off for every combination
	 * checked, R with O included.
	 */
	@Test
	public void testInitializeEasyRoundTrip_UseCSNbRecos() {
		RequestOptions requestOptions = new MyRequestOptions();
		MockFlexPricerContext ctx = new MockFlexPricerContext("XDEF", "GB");
		MockSiteContext siteContext = (MockSiteContext) ctx.getSiteContext();
		siteContext.putParameter("SITE_FP_ERT_ACTIVATED", Boolean.TRUE);
		siteContext.putParameter("SITE_FP_GROUPING_NB_STOPS", Boolean.FALSE);
		requestOptions.setUseCSNbRecos(Boolean.TRUE);
		requestOptions.setRequestServiceLevel(Boolean.FALSE);

		validateEasyRoundTrip(siteContext, requestOptions, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE);
	}

	/**
	 * A requested service level turns easy round trip off for every combination checked, just as
	 * the CS recommendation count does.
	 */
	@Test
	public void testInitializeEasyRoundTrip_RequestServiceLevel() {
		RequestOptions requestOptions = new MyRequestOptions();
		MockFlexPricerContext ctx = new MockFlexPricerContext("XDEF", "GB");
		MockSiteContext siteContext = (MockSiteContext) ctx.getSiteContext();
		siteContext.putParameter("SITE_FP_ERT_ACTIVATED", Boolean.TRUE);
		siteContext.putParameter("SITE_FP_GROUPING_NB_STOPS", Boolean.FALSE);

		requestOptions.setUseCSNbRecos(Boolean.FALSE);
		requestOptions.setRequestServiceLevel(Boolean.TRUE);

		validateEasyRoundTrip(siteContext, requestOptions, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE);
	}

	@Test
	public void testWaitlist() throws Exception {

		RequestOptions ro = new MyRequestOptions();

		Search searchParams = createSearchParameters();
		// The same-fare-family flag is set on the search input, which init receives.
		searchParams.setFareFamiliesCombinedOnlyWithinSameCff(Boolean.TRUE);
		int recNo = 0;
		boolean easyRoundTrip = true;

		MockFlexPricerContext ctx = createFlexPricerContext("LH", recNo, easyRoundTrip, false, false);
		((MockSiteContext) ctx.getSiteContext()).putParameter("SITE_FP_WAITLIST_RATIO", "101");
		// Sets flex pricer and booking on the empty signature the context factory attached.
		ctx.getFlowSignature().setInitialProduct(FlowSignature.INITIAL_PRODUCT_FLEXPRICER);
		ctx.getFlowSignature().setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);

		DataMap input = new DataMap();
		input.put("WAITLIST_RATIO", "101");

		tg = Mockito.mock(TravellerGroup.class);
		// Only getFareOptions is stubbed, to return a new FareOptions; other calls on the mock
		// return Mockito defaults.
		PowerMockito.when(tg.getFareOptions()).thenReturn(new FareOptions());

		ro.init(searchParams, tg, input, ctx);

		// The ratio is expected as 100, not the 101 supplied, so init must not pass the value
		// through unchanged.
		Assert.assertEquals(new Integer("100"), ro.getWaitlistRatio());
	}

	/**
	 * Checks the easy round trip flag for each trip type (O, R, M) combined
	 * with each pricing type (C, I, O) against the expected values.
	 */
	private void validateEasyRoundTrip(SiteContext siteContext, RequestOptions requestOptions, Boolean OC, Boolean OI, Boolean OO, Boolean RC, Boolean RI, Boolean RO, Boolean MC,
			Boolean MI) {
		// Each call overwrites the flag, so each assertion checks only the combination just
		// computed; parameter names read trip type then pricing type, so RI means trip type R
		// priced with I.
		requestOptions.initializeEasyRoundTrip(siteContext, "O", "C");

		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), OC);

		requestOptions.initializeEasyRoundTrip(siteContext, "O", "I");
		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), OI);

		requestOptions.initializeEasyRoundTrip(siteContext, "O", "O");
		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), OO);

		requestOptions.initializeEasyRoundTrip(siteContext, "R", "C");
		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), RC);

		requestOptions.initializeEasyRoundTrip(siteContext, "R", "I");
		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), RI);

		requestOptions.initializeEasyRoundTrip(siteContext, "R", "O");
		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), RO);

		requestOptions.initializeEasyRoundTrip(siteContext, "M", "C");
		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), MC);

		requestOptions.initializeEasyRoundTrip(siteContext, "M", "I");
		Assert.assertEquals(Boolean.valueOf(requestOptions.isEasyRoundTrip()), MI);
	}

}
