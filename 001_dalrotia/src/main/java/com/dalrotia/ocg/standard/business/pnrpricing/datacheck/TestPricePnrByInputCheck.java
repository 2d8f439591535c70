/*
 * JUnit tests that feed hand-built DataMap inputs to PricePnrByInputCheck.doCheck and check what
 * it reports. Each call gets the error list and site context held by a MockFareContext, plus a
 * fresh empty DataMap as its last argument. Valid inputs must leave the error list empty; invalid
 * ones must produce the general error 10003, whose sub-error number must equal the expected
 * DatacheckErrors constant. Each test reuses and mutates one input map, so later calls still see
 * keys set earlier. The error list is cleared before calls that need a clean result. Lookup tables
 * for airlines and currencies are seeded into the mock site context so the check has reference
 * data to validate codes against.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalrotia.ocg.framework.error.Error;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.fare.datacheck.Tags;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

/**
 * Test case of PricePnrByInput check implementation.
 * 
 */
public class TestPricePnrByInputCheck {

	/**
	 * Message shown only if the error list itself is missing; sub-error assertions do the real
	 * checking.
	 */
	private static final String ERROR_LIST_MUST_NOT_BE_NULL = "ErrorList must not be null";
	private static final String NO_ERROR_SHOULD_BE_RAISED = "No error should be raised";
	/**
	 * General error number under which every rejected field is reported; each failure case fetches
	 * this error and inspects its sub-error.
	 */
	private static final int GEN_ERROR_NUMBER = 10003;
	/**
	 * Rebuilt before every test, so error lists and site data never leak between tests.
	 */
	private MockFareContext mockFareCxt;
	private PricePnrByInputCheck pricePnrInputCheck;

	@Before
	public void setUp() {
		// The error list is attached before any check runs, because every doCheck call reads it
		// back through this context.
		mockFareCxt = new MockFareContext();
		mockFareCxt.setErrorList(new ErrorList());
		pricePnrInputCheck = new PricePnrByInputCheck();
		// This mock site context supplies the lookup tables the check consults; it starts with
		// only the airline table, and currency tests add their own.
		MockSiteContext context = new MockSiteContext();
		mockFareCxt.setSiteContext(context);
		setupAirlinesGL(context);
	}

	@Test
	public final void testEmptyInput() {
		// A) Empty dmIn
		DataMap dmIn = new DataMap();
		// An empty input raises nothing, so fields that are absent are not validated.
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());
	}

	@Test
	public final void testFareCommandID() {
		DataMap dmIn = new DataMap();
		// Value 1 is accepted for the fare command ID.
		dmIn.put("FARE_COMMAND_ID", 1); // (field is allowed)
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// The same key is overwritten with 5, which the check rejects.
		dmIn.put("FARE_COMMAND_ID", 5); // (field not allowed)
		// Cleared so that any error found comes from the next call alone.
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		// The failure is read from the general error's attached sub-error, not from a top-level
		// error number.
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Bad fare command ID sub-error", DatacheckErrors.ERROR_BAD_FARE_COMMAND_ID.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testTypeOfFare() {
		DataMap dmIn = new DataMap();
		// Value 3 is accepted for the fare type.
		dmIn.put("TYPE_OF_FARE", 3); // (field is allowed)
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// A negative fare type is rejected with the bad-fare-type sub-error.
		dmIn.put("TYPE_OF_FARE", -3); // (field not allowed)
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Bad fare type sub-error", DatacheckErrors.ERROR_BAD_FARE_TYPE.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testMilesPublishedAirline() {
		// A) Failures (several cases)
		DataMap dmIn = new DataMap();
		// A three-letter code that is not in the seeded airline table is rejected.
		dmIn.put("MILES_PUBLISHING_AIRLINE", "ABC");
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid airline code sub-error", DatacheckErrors.ERROR_INVALID_AIRLINE_CODE.intValue(), error.getSubError().getNumber());

		// Two letters, the expected shape, yet still rejected because NH is not among the seeded
		// KE, OZ and EK rows; the check therefore consults the table, not just the format.
		dmIn.put("MILES_PUBLISHING_AIRLINE", "NH");
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid airline code sub-error", DatacheckErrors.ERROR_INVALID_AIRLINE_CODE.intValue(), error.getSubError().getNumber());

		// B) Success
		dmIn.put("MILES_PUBLISHING_AIRLINE", "KE");
		mockFareCxt.getErrorList().clear();
		// KE is in the seeded table, so this call passes with no error.
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());
	}

	@Test
	public final void testPointOfSalePointOfTicketing() {
		// A) POS: starts with '*'
		DataMap dmIn = new DataMap();
		// A point of sale of just an asterisk is accepted.
		dmIn.put("POINT_OF_SALE", "*");
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// B) POS: regular value
		dmIn.put("POINT_OF_SALE", "KMQ");
		// No clear is needed here because the previous call raised nothing; a three-letter value
		// passes.
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// C) POS: error on length
		dmIn.put("POINT_OF_SALE", "ABCD");
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid POS / POT sub-error", DatacheckErrors.ERROR_INVALID_POS_POT.intValue(), error.getSubError().getNumber());

		// D) POT: error on length
		dmIn.remove("POINT_OF_SALE");
		// A two-character point of ticketing is rejected, so it is length-checked like the point
		// of sale.
		dmIn.put("POINT_OF_TICKETING", "AB");
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid POS / POT sub-error", DatacheckErrors.ERROR_INVALID_POS_POT.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testCorporateFares() {
		// A) Error on type of corporate fare
		DataMap dmIn = new DataMap();
		// Corporate fare type 4 is rejected.
		dmIn.put("TYPE_OF_CORPORATE_FARE", 4);
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid corporate fare sub-error", DatacheckErrors.ERROR_INVALID_TYPE_CORPORATE_FARE.intValue(), error.getSubError().getNumber());

		// B) Error on corporate fare number
		dmIn.remove("TYPE_OF_CORPORATE_FARE");
		// Type 1 is accepted, which lets the corporate number list that follows be checked.
		dmIn.put("TYPE_OF_CORPORATE_FARE", 1);
		DataList dlFareCorporateNumber = new DataList();
		dmIn.put("LIST_CORPORATE_NUMBER", dlFareCorporateNumber);
		DataMap dmCorporateNumber = new DataMap();
		// A ten-character value starting with a letter is accepted.
		dmCorporateNumber.put("CORPORATE_NUMBER", "A123456789"); // 10 chars
		dlFareCorporateNumber.add(dmCorporateNumber);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		// This one is OK
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		dmCorporateNumber = new DataMap();
		// A seven-character value starting with an asterisk is accepted; the list now holds both
		// entries.
		dmCorporateNumber.put("CORPORATE_NUMBER", "*ID50R1"); // 7 chars
		dlFareCorporateNumber.add(dmCorporateNumber);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		// This one is OK
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		dmCorporateNumber = new DataMap();
		// The list now has three entries, and only this one fails: seven characters without a
		// leading asterisk give the invalid-corporate-code sub-error.
		dmCorporateNumber.put("CORPORATE_NUMBER", "1234567"); // 7 chars
		dlFareCorporateNumber.add(dmCorporateNumber);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		// This time Wrong corporate code, not starting with '*'
		assertEquals("Invalid corporate code sub-error", DatacheckErrors.ERROR_INVALID_CORPORATE_CODE.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testListFareClass() {
		DataMap dmIn = new DataMap();
		DataList dlFareClass = new DataList();
		dmIn.put("LIST_FARE_CLASS", dlFareClass);
		DataMap dmFareClass = new DataMap();
		// Both a nine-character fare class with letters and digits and the single letter Y pass.
		dmFareClass.put("FARE_CLASS", "AEGKRCH25");
		dlFareClass.add(dmFareClass);
		dmFareClass = new DataMap();
		dmFareClass.put("FARE_CLASS", "Y");
		dlFareClass.add(dmFareClass);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// Invalid fare class
		dmFareClass = new DataMap();
		// Adding a value that begins with digits makes the call fail, even though the earlier two
		// entries still pass.
		dmFareClass.put("FARE_CLASS", "123ABC");
		dlFareClass.add(dmFareClass);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid fare class sub-error", DatacheckErrors.ERROR_INVALID_FARE_CLASS.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testListFareParameter() {
		DataMap dmIn = new DataMap();
		DataList dlFareParameter = new DataList();
		dmIn.put("LIST_FARE_PARAMETER", dlFareParameter);
		DataMap dmFareParameter = new DataMap();
		// Parameter ID 7 is accepted.
		dmFareParameter.put("PARAMETER_ID", 7);
		dlFareParameter.add(dmFareParameter);
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// Other value
		dmFareParameter = new DataMap();
		// A value equal to Tags.MAX_FARE_PARAMETER_ID is rejected, so the maximum itself falls
		// outside the accepted range.
		dmFareParameter.put("PARAMETER_ID", Integer.valueOf(Tags.MAX_FARE_PARAMETER_ID));
		dlFareParameter.add(dmFareParameter);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Bad parameter ID sub-error", DatacheckErrors.ERROR_BAD_PARAMETER_ID.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testListTravellerInfo() {
		DataMap dmIn = new DataMap();
		DataList dlTravellerInfo = new DataList();
		// The check reaches PTC codes through the path LIST_TRAVELLER_INFO, then DISCOUNT_INFO,
		// then PTC_INFO, then LIST_PTC, then CODE; every level must exist for the code to be
		// validated.
		dmIn.put("LIST_TRAVELLER_INFO", dlTravellerInfo);
		DataMap dmTravellerInfo = new DataMap();
		dlTravellerInfo.add(dmTravellerInfo);
		dmTravellerInfo.put("TRAVELLER_ID", 1);
		dmTravellerInfo.put("IS_INFANT", false);
		DataMap dmDiscountInfo = new DataMap();
		dmTravellerInfo.put("DISCOUNT_INFO", dmDiscountInfo);
		DataMap dmPTCInfo = new DataMap();
		dmDiscountInfo.put("PTC_INFO", dmPTCInfo);
		dmPTCInfo.put("IS_CUMULATIVE_DISCOUNT", true);
		DataList dlListPTC = new DataList();
		dmPTCInfo.put("LIST_PTC", dlListPTC);
		DataMap dmPTCDiscount = new DataMap();
		// The three-letter code DIS is accepted as a discount PTC.
		dmPTCDiscount.put("CODE", "DIS");
		dmPTCDiscount.put("NAME", "disabled");
		dlListPTC.add(dmPTCDiscount);
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// Error case (wrong PTC)
		dmPTCDiscount = new DataMap();
		// A four-character code beginning with a digit is rejected with the invalid-PTC-discount
		// sub-error.
		dmPTCDiscount.put("CODE", "1ABC");
		dmPTCDiscount.put("NAME", "unknown");
		dlListPTC.add(dmPTCDiscount);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid PTC discount sub-error", DatacheckErrors.ERROR_INVALID_PTC_DISCOUNT.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testFareConversion() {
		// The currency table is not loaded by setUp, so each currency test installs it before
		// calling the check.
		setupCurrenciesGL((MockSiteContext) mockFareCxt.getSiteContext());

		DataMap dmIn = new DataMap();
		// USD is one of the seeded currency codes and passes.
		dmIn.put("FARE_CONVERSION", "USD");
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// Other value
		dmIn.put("FARE_CONVERSION", "EU");
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid currency code sub-error", DatacheckErrors.ERROR_INVALID_CURRENCY_CODE.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testFareSelection() {
		setupCurrenciesGL((MockSiteContext) mockFareCxt.getSiteContext());

		DataMap dmIn = new DataMap();
		// JPY is seeded, so the fare selection value passes.
		dmIn.put("FARE_SELECTION", "JPY");
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// Other value
		dmIn.put("FARE_SELECTION", "BO");
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid currency code sub-error", DatacheckErrors.ERROR_INVALID_CURRENCY_CODE.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testWithholdOptions() {
		// A) Success situation
		DataMap dmIn = new DataMap();
		DataList dlWithholdOptions = new DataList();
		dmIn.put("WITHHOLD_OPTIONS", dlWithholdOptions);
		// SURCHARGE is accepted as a withhold option.
		dlWithholdOptions.add("SURCHARGE");
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// B) Failure case
		dlWithholdOptions.add("UNSUPPORTED");
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid withhold option sub-error", DatacheckErrors.ERROR_INVALID_WITHHOLD_OPTION.intValue(), error.getSubError().getNumber());
	}

	@Test
	public final void testExemptOptions() {
		// A) Success situation
		DataMap dmIn = new DataMap();
		DataList dlWithholdOptions = new DataList();
		dmIn.put("EXEMPT_OPTIONS", dlWithholdOptions);
		// TAX is accepted as an exempt option.
		dlWithholdOptions.add("TAX");
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// B) Failure case
		dlWithholdOptions.add("SURCHARGE");
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid exempt option sub-error", DatacheckErrors.ERROR_INVALID_EXEMPT_OPTION.intValue(), error.getSubError().getNumber());
	}

	/**
	 * Loads data from GL
	 */
	private void setupAirlinesGL(MockSiteContext mockSiteContext) {
		// Each row pairs a two-letter code with a name; airline code checks in these tests pass
		// only for codes in this table.
		String[][] airlines = { { "KE", "Korean Airlines" }, { "OZ", "Asiana" }, { "EK", "Emirates" } };
		mockSiteContext.putDoubleStoreProcFromArray("NO_SL_AIRLINE_DESCRIPTION", airlines);
	}

	/**
	 * Loads data from GL
	 */
	private void setupCurrenciesGL(MockSiteContext mockSiteContext) {
		// Rows pair a currency code with its name and back the FARE_CONVERSION and FARE_SELECTION
		// checks; the local variable name does not reflect the contents.
		String[][] airlines = { { "USD", "Dollar US" }, { "EUR", "EUR" }, { "JPY", "Japanese Yen" } };
		mockSiteContext.putDoubleStoreProcFromArray("LANG_SITE_CURRENCY", airlines);
	}

	@Test
	public final void testTravellerSegmentPricingOption() {
		// This test builds the same nested traveller and PTC structure as testListTravellerInfo
		// and expects the same outcomes.
		DataMap dmIn = new DataMap();
		DataList dlTravellerInfo = new DataList();
		dmIn.put("LIST_TRAVELLER_INFO", dlTravellerInfo);
		DataMap dmTravellerInfo = new DataMap();
		dlTravellerInfo.add(dmTravellerInfo);
		dmTravellerInfo.put("TRAVELLER_ID", 1);
		dmTravellerInfo.put("IS_INFANT", false);
		DataMap dmDiscountInfo = new DataMap();
		dmTravellerInfo.put("DISCOUNT_INFO", dmDiscountInfo);
		DataMap dmPTCInfo = new DataMap();
		dmDiscountInfo.put("PTC_INFO", dmPTCInfo);
		dmPTCInfo.put("IS_CUMULATIVE_DISCOUNT", true);
		DataList dlListPTC = new DataList();
		dmPTCInfo.put("LIST_PTC", dlListPTC);
		DataMap dmPTCDiscount = new DataMap();
		dmPTCDiscount.put("CODE", "DIS");
		dmPTCDiscount.put("NAME", "disabled");
		dlListPTC.add(dmPTCDiscount);
		// With only the DIS code present, the traveller input passes.
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertEquals(NO_ERROR_SHOULD_BE_RAISED, 0L, mockFareCxt.getErrorList().getElementCount());

		// Error case (wrong PTC)
		dmPTCDiscount = new DataMap();
		// Appending the invalid code fails the whole call even though the first PTC entry remains
		// valid.
		dmPTCDiscount.put("CODE", "1ABC");
		dmPTCDiscount.put("NAME", "unknown");
		dlListPTC.add(dmPTCDiscount);
		mockFareCxt.getErrorList().clear();
		pricePnrInputCheck.doCheck(dmIn, mockFareCxt.getErrorList(), mockFareCxt.getSiteContext(), new DataMap());
		assertNotNull(ERROR_LIST_MUST_NOT_BE_NULL, mockFareCxt.getErrorList());
		Error error = mockFareCxt.getErrorList().getError(GEN_ERROR_NUMBER);
		assertEquals("Invalid PTC discount sub-error", DatacheckErrors.ERROR_INVALID_PTC_DISCOUNT.intValue(), error.getSubError().getNumber());
	}
}
