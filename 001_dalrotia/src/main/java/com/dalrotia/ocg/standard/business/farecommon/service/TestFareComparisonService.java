/*
 * Unit tests that fix the expected results of FareComparisonService using JUnit 4 and Mockito.
 * They cover the sign check against a comparison type, direct price comparison, and
 * threshold-based price difference against a Trip, with the threshold read from the site parameter
 * SITE_FAR_DIFF_CHCK_AMOUNT. They also cover the full request-against-trip-list comparison that
 * records error 8015, and the miles comparison. Each test builds its own MockFareContext,
 * MockSiteContext and entities. The tests that need currency conversion either stub
 * getCurrencyTool on a Mockito mock and let isPriceDifferent run for real, or use
 * MockFareComparisonService built around a MockCurrencyTools.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import static com.dalrotia.ocg.standard.business.farecommon.service.FareComparisonTypeEnum.INCREASE;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.toolsManager.MockCurrencyTools;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

import org.junit.Test;

public class TestFareComparisonService {

    /**
     * The five tests below check only the sign rule. A difference of +1.0 or -1.0 is accepted by
     * ANY, by INCREASE only when positive, and by DECREASE only when negative.
     */
    @Test
    public void testIsValidComparisonWithThisType_ConfigANY_ValuePOSITIVE() {
	BigDecimal priceDifference = BigDecimal.valueOf(1.0);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;

	boolean result = FareComparisonService.isValidComparisonWithThisType(discrepancyCheckType, priceDifference);

	assertTrue(result);
    }

    @Test
    public void testIsValidComparisonWithThisType_ConfigINCREASE_ValuePOSITIVE() {
	BigDecimal priceDifference = BigDecimal.valueOf(1.0);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.INCREASE;

	boolean result = FareComparisonService.isValidComparisonWithThisType(discrepancyCheckType, priceDifference);

	assertTrue(result);
    }

    @Test
    public void testIsValidComparisonWithThisType_ConfigINCREASE_ValueNEGATIVE() {
	BigDecimal priceDifference = BigDecimal.valueOf(-1.0);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.INCREASE;

	boolean result = FareComparisonService.isValidComparisonWithThisType(discrepancyCheckType, priceDifference);

	assertFalse(result);
    }

    @Test
    public void testIsValidComparisonWithThisType_ConfigDECREASE_ValuePOSITIVE() {
	BigDecimal priceDifference = BigDecimal.valueOf(1.0);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.DECREASE;

	boolean result = FareComparisonService.isValidComparisonWithThisType(discrepancyCheckType, priceDifference);

	assertFalse(result);
    }

    @Test
    public void testIsValidComparisonWithThisType_ConfigDECREASE_ValueNEGATIVE() {
	BigDecimal priceDifference = BigDecimal.valueOf(-1.0);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.DECREASE;

	boolean result = FareComparisonService.isValidComparisonWithThisType(discrepancyCheckType, priceDifference);

	assertTrue(result);
    }

    /**
     * comparePrices takes the previous currency and the new currency before the new price, so its
     * argument order does not pair each price with its currency. With a maximum difference of
     * zero, the move from 1000 to 1100 EUR under INCREASE is expected to count as a difference.
     */
    @Test
    public void testComparePrices_Increase_Diff() {
	BigDecimal previousPrice = new BigDecimal(1000);
	String previousCurrency = "EUR";

	BigDecimal newPrice = new BigDecimal(1100);
	String newCurrency = "EUR";

	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.INCREASE;
	BigDecimal maxAmountDifference = BigDecimal.ZERO;

	boolean isThereDifference = FareComparisonService.comparePrices(previousPrice, previousCurrency, newCurrency, newPrice,
		discrepancyCheckType, maxAmountDifference);

	assertTrue(isThereDifference);
    }

    /**
     * This mirrors the increase case: 1000 to 900 EUR is a drop of 100, which DECREASE is expected
     * to report.
     */
    @Test
    public void testComparePrices_Decrease_Diff() {
	BigDecimal previousPrice = new BigDecimal(1000);
	String previousCurrency = "EUR";

	BigDecimal newPrice = new BigDecimal(900);
	String newCurrency = "EUR";

	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.DECREASE;
	BigDecimal maxAmountDifference = BigDecimal.ZERO;

	boolean isThereDifference = FareComparisonService.comparePrices(previousPrice, previousCurrency, newCurrency, newPrice,
		discrepancyCheckType, maxAmountDifference);

	assertTrue(isThereDifference);
    }

    @Test
    public void testIsPriceDifferent_ZeroValue_DiffFound() {
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	// The threshold is given to the site context as a string. With "0", a move from 0.00 to 1.00
	// EUR is expected to count as a difference.
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "0");
	fareContext.setSiteContext(context);

	// BigDecimal.valueOf(float) widens the float to double. The new amount is then turned back
	// into a float because Amount.setAmount takes a float.
	BigDecimal previousPrice = BigDecimal.valueOf(0.00F);
	BigDecimal newAmount = BigDecimal.valueOf(1.00F);
	String previousCurrency = "EUR";

	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(newAmount.floatValue());
	amount.setCurrency("EUR");
	trip.setAmount(amount);
	// Both sides are in EUR here, and these same-currency tests pass a null exchange rate.
	ExchangeRate exchangeRate = null;
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;

	FareComparisonService fcs = FareComparisonService.getInstanceOf();
	// The service instance is passed as an argument to its own isPriceDifferent as well as being
	// the receiver, and ANY makes the direction irrelevant.
	boolean returnError = fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs,
		discrepancyCheckType);

	assertTrue(returnError);
    }

    @Test
    public void testIsPriceDifferent_ZeroValue_DiffNotFound() {
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "0");
	fareContext.setSiteContext(context);

	BigDecimal previousPrice = BigDecimal.valueOf(0.00F);
	// Equal amounts of 0.00 and 0.00 with threshold "0" must not be reported.
	BigDecimal newAmount = BigDecimal.valueOf(0.00F);
	String previousCurrency = "EUR";

	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(newAmount.floatValue());
	amount.setCurrency("EUR");
	trip.setAmount(amount);
	ExchangeRate exchangeRate = null;
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;

	FareComparisonService fcs = FareComparisonService.getInstanceOf();
	boolean returnError = fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs,
		discrepancyCheckType);

	assertFalse(returnError);
    }

    @Test
    public void testIsPriceDifferent_DefaultTwoValue_DiffFound() {
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	// With threshold "2", a move from 0 to 3 EUR is expected to be flagged. The next test's move
	// from 0 to 1 EUR is expected not to be.
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "2");
	fareContext.setSiteContext(context);

	BigDecimal previousPrice = BigDecimal.valueOf(0.00F);
	BigDecimal newAmount = BigDecimal.valueOf(3.00F);
	String previousCurrency = "EUR";

	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(newAmount.floatValue());
	amount.setCurrency("EUR");
	trip.setAmount(amount);
	ExchangeRate exchangeRate = null;
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;

	FareComparisonService fcs = FareComparisonService.getInstanceOf();
	boolean returnError = fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs,
		discrepancyCheckType);

	assertTrue(returnError);
    }

    @Test
    public void testIsPriceDifferent_DefaultTwoValue_DiffNotFound() {
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "2");
	fareContext.setSiteContext(context);

	BigDecimal previousPrice = BigDecimal.valueOf(0.00F);
	BigDecimal newAmount = BigDecimal.valueOf(1.00F);
	String previousCurrency = "EUR";

	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(newAmount.floatValue());
	amount.setCurrency("EUR");
	trip.setAmount(amount);
	ExchangeRate exchangeRate = null;
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;

	FareComparisonService fcs = FareComparisonService.getInstanceOf();
	boolean returnError = fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs,
		discrepancyCheckType);

	assertFalse(returnError);
    }

    @Test
    public void testIsPriceDifferent_DefaultTwoValue_DiffFound_Conversion() {
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "2");
	fareContext.setSiteContext(context);

	BigDecimal previousPrice = BigDecimal.valueOf(1.00F);
	BigDecimal newAmount = BigDecimal.valueOf(10.00F);
	String previousCurrency = "EUR";

	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(newAmount.floatValue());
	amount.setCurrency("USD");
	trip.setAmount(amount);
	// The trip is priced in USD and the previous price in EUR, with a rate of 1.2. Whichever way
	// the rate is applied, 1 against 10 leaves a gap of 8.8 or about 8.33, both above the
	// threshold of 2.
	ExchangeRate exchangeRate = new ExchangeRate("EUR", "USD", "US Dollar", 1.2F);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;

	// The tool is built from the same two currencies, site context and 1.2 rate as the trip, so
	// the stubbed tool agrees with the exchange rate argument.
	MockCurrencyTools currencyTool = new MockCurrencyTools(previousCurrency, amount.getCurrency(), context,
		exchangeRate.getExchangeRate());

	// Mock FareComparisonService
	FareComparisonService fcs = mock(FareComparisonService.class);
	// This stub matches this exact fareContext by equals. The mock itself is passed as the service
	// argument, so calls the real method makes through that argument can reach this stub.
	when(fcs.getCurrencyTool(fareContext)).thenReturn(currencyTool);
	// In order to execute real method
	when(fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs, discrepancyCheckType))
		.thenCallRealMethod();
	// Execute real method
	boolean returnError = fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs,
		discrepancyCheckType);

	assertTrue(returnError);
    }

    @Test
    public void testIsPriceDifferent_DefaultTwoValue_DiffNotFound_Conversion() {
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "2");
	fareContext.setSiteContext(context);

	BigDecimal previousPrice = BigDecimal.valueOf(1.00F);
	BigDecimal newAmount = BigDecimal.valueOf(1.00F);
	String previousCurrency = "EUR";

	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(newAmount.floatValue());
	amount.setCurrency("USD");
	trip.setAmount(amount);
	// This uses the same setup with 1 EUR against 1 USD. Applying 1.2 either way leaves a gap of
	// 0.2 or about 0.17, under the threshold of 2, so no difference is expected.
	ExchangeRate exchangeRate = new ExchangeRate("EUR", "USD", "US Dollar", 1.2F);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;

	MockCurrencyTools currencyTool = new MockCurrencyTools(previousCurrency, amount.getCurrency(), context,
		exchangeRate.getExchangeRate());

	// Mock FareComparisonService
	FareComparisonService fcs = mock(FareComparisonService.class);
	when(fcs.getCurrencyTool(fareContext)).thenReturn(currencyTool);
	// In order to execute real method
	when(fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs, discrepancyCheckType))
		.thenCallRealMethod();
	// Execute real method
	boolean returnError = fcs.isPriceDifferent(previousPrice, previousCurrency, trip, exchangeRate, fareContext, 0, fcs,
		discrepancyCheckType);

	assertFalse(returnError);
    }

    /**
     * Here 1000 + 100.93 = 1100.93, which matches the trip amount. With threshold "0", the test
     * expects compareAmounts to record no error 8015, even though every value passes through
     * float, where neither 100.93 nor 1100.93 is exact.
     */
    @Test
    public void testIsPriceNotDifferent_JavaFloat_Issue() {

	String fPreviousCurrency = "EUR";
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "0");
	fareContext.setSiteContext(context);

	ErrorList errorList = new ErrorList();
	boolean withTaxes = true;
	FlowSignature flowSignature = new FlowSignature();
	DataMap request = new DataMap();
	request.put("TRIP_PRICE_CURRENCY", "EUR");
	// The request map holds the price and tax as Float objects under these keys, with the currency
	// as a String.
	request.put("TRIP_PRICE_AMOUNT", Float.valueOf("1000"));
	request.put("TRIP_TAX", Float.valueOf("100.93"));
	TripList tripList = new TripList();
	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(Float.valueOf("1100.93"));
	amount.setCurrency("EUR");
	trip.setAmount(amount);
	tripList.addTrip(trip);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;
	ExchangeRate exchangeRate = new ExchangeRate("EUR", "USD", "US Dollar", 1.2F);
	// The exchange rate is set on the trip list even though both the request and the trip are in
	// EUR.
	tripList.setExchangeRate(exchangeRate);
	MockCurrencyTools currencyTool = new MockCurrencyTools("EUR", amount.getCurrency(), context,
		exchangeRate.getExchangeRate());
	// As in the isPriceDifferent tests, this service is both the receiver and the service argument
	// of compareAmounts.
	FareComparisonService fcs = new MockFareComparisonService(currencyTool);

	fcs.compareAmounts(request, tripList, withTaxes, fareContext, errorList, flowSignature, fcs, discrepancyCheckType);

	assertNull(errorList.getError(8015));
    }

    @Test
    public void testIsPriceDifferent_JavaFloat_Issue() {

	String fPreviousCurrency = "EUR";
	MockFareContext fareContext = new MockFareContext();
	fareContext.setCurrencyFormat(new CurrencyFormat("0.00"));
	MockSiteContext context = new MockSiteContext();
	context.putParameter("SITE_FAR_DIFF_CHCK_AMOUNT", "0");
	fareContext.setSiteContext(context);

	ErrorList errorList = new ErrorList();
	boolean withTaxes = true;
	FlowSignature flowSignature = new FlowSignature();
	DataMap request = new DataMap();
	request.put("TRIP_PRICE_CURRENCY", "EUR");
	request.put("TRIP_PRICE_AMOUNT", Float.valueOf("1000"));
	// Only the tax changes here: 1000 + 100.9299 = 1100.9299, which is 0.0001 below the trip
	// amount of 1100.93. With threshold "0" and format 0.00, the test expects error 8015 to be
	// recorded.
	request.put("TRIP_TAX", Float.valueOf("100.9299"));
	TripList tripList = new TripList();
	Trip trip = new Trip();
	Amount amount = new Amount();
	amount.setAmount(Float.valueOf("1100.93"));
	amount.setCurrency("EUR");
	trip.setAmount(amount);
	tripList.addTrip(trip);
	FareComparisonTypeEnum discrepancyCheckType = FareComparisonTypeEnum.ANY;
	ExchangeRate exchangeRate = new ExchangeRate("EUR", "USD", "US Dollar", 1.2F);
	tripList.setExchangeRate(exchangeRate);
	MockCurrencyTools currencyTool = new MockCurrencyTools("EUR", amount.getCurrency(), context,
		exchangeRate.getExchangeRate());
	FareComparisonService fcs = new MockFareComparisonService(currencyTool);

	fcs.compareAmounts(request, tripList, withTaxes, fareContext, errorList, flowSignature, fcs, discrepancyCheckType);

	assertNotNull(errorList.getError(8015));
    }

    /**
     * Builds a trip whose amount carries a Miles object with a tax-exclusive MilesOption. The
     * quantity is written only when isAmountApply is true; otherwise the option keeps whatever
     * default MilesOption has.
     */
    private Trip buildTripObject(int quantity, boolean isAmountApply) {
	Trip trip = new Trip();
	Amount amount = new Amount();
	trip.setAmount(amount);
	Miles miles = new Miles();
	amount.setMiles(miles);
	MilesOption milesOption = new MilesOption();
	miles.setMilesTaxExclusive(milesOption);
	// some tests does not set the quantity to check the case is managed
	if (isAmountApply) {
	    milesOption.setQuantity(quantity);
	}
	return trip;
    }

    @Test
    public void testIsMilesDifferent() {
	MockFareContext fareContext = new MockFareContext();

	// With 500 as the first argument and INCREASE, a quantity of 1000 is expected to count as a
	// difference.
	boolean condition = FareComparisonService.isMilesDifferent(500, buildTripObject(1000, true), fareContext, INCREASE);
	assertTrue(condition);

	// The 300 here is never written because isAmountApply is false, so this checks that an unset
	// quantity gives false.
	condition = FareComparisonService.isMilesDifferent(500, buildTripObject(300, false), fareContext, INCREASE);
	assertFalse(condition);

	// A set quantity of 300 is below 500, a decrease, which INCREASE is expected not to report.
	condition = FareComparisonService.isMilesDifferent(500, buildTripObject(300, true), fareContext, INCREASE);
	assertFalse(condition);
    }
}
