/*
 * Unit tests for the adapter FareInformativePricingRequestImpl, which wraps an
 * InformativePricingRequestCommonInterface and exposes its data through traveller, segment, fee
 * and tax getters. The main test builds a hand-written stub with fixed values and checks each
 * adapter getter against the matching stub getter. In some places it checks a fixed default
 * instead, or recomputes the expected value, such as per-passenger discounts or split tax codes.
 * Three smaller tests build the adapter over Mockito mocks with one value stubbed, to check how
 * the global tax, surcharge and cabin options are read. setUp runs before each test, so every test
 * gets a fresh stub and adapter.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ConnectionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareBreakPointPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.implementation.fare.FareInformativePricingRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingResponseTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativeBestPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Each test builds its own adapter, from either the shared stub or a fresh mock, and passes null
 * as the second constructor argument throughout.
 */
public class TestFareInformativePricingRequestImpl {

	/**
	 * This is the reference object used for the tests.
	 */
	private InformativePricingRequestCommonInterface referencePriceRequest;

	/**
	 * The instance of the class to test.
	 */
	private FareInformativePricingRequestImpl requestImpl;

	/**
	 * JUnit runs this before every test method, so the stub and the adapter are rebuilt each time
	 * and no state carries over between tests.
	 */
	@Before
	public void setUp() {
		// The stub must exist before the adapter is built, because the adapter is constructed from
		// it on the next line.
		referencePriceRequest = createPricingItineraryRequest();
		requestImpl = new FareInformativePricingRequestImpl(referencePriceRequest, null);
	}

	/**
	 * Gives the expected code of the discountIndex-th discount of the passenger at paxIndex. It
	 * scans every discount in stub order and keeps those whose passenger reference, element 1,
	 * equals that passenger's tattoo. With the stub every discount points to tattoo 1. Passenger 0
	 * therefore gets "AA" for index 0 and "BB" for index 1, and passenger 1 (tattoo 2) gets null.
	 */
	private String getPassengerDiscount(int paxIndex, int discountIndex) {
		// Passenger numbers are held as strings and discount references compare as ints, so both
		// sides are parsed before comparing; a non-numeric value throws NumberFormatException.
		int paxTattoo = Integer.parseInt(referencePriceRequest.getPassengerNumber(paxIndex));
		int paxDiscountIndex = 0;
		int n = referencePriceRequest.getNumberOfDiscounts();
		for (int i = 0; i < n; i++) {
			String[] paxDiscount = referencePriceRequest.getDiscountPassengerReference(i);
			// A reference with fewer than two elements, or a null one, is skipped because element
			// 1 carries the passenger tattoo.
			if (paxDiscount != null && paxDiscount.length > 1 && Integer.parseInt(paxDiscount[1]) == paxTattoo) {
				// paxDiscountIndex counts only the matches for this passenger, so the index is
				// local to the passenger and not to the whole discount list.
				if (paxDiscountIndex == discountIndex) {
					return referencePriceRequest.getDiscountAt(i);
				}
				else {
					paxDiscountIndex++;
				}
			}
		}
		// Reached when the passenger has fewer matching discounts than discountIndex + 1.
		return null;
	}

	/**
	 * All data from the input request is just copied to the adapter
	 */
	@Test
	public void testAdaptorValuesAreNotChanged() {
		// Compares the adapter over the fixed stub with the stub itself, field by field. Most
		// values should pass through unchanged, some are recomputed here, and the features the
		// stub does not model should report null, zero or false.
		Assert.assertEquals(requestImpl.getAwardPublishingCarrier(), referencePriceRequest.getAwardPublishingCarrier());
		Assert.assertEquals(requestImpl.getNumberOfTravellers(), referencePriceRequest.getNumberOfPassengers());
		// Travellers are indexed by position, and each position's reference is expected to be the
		// passenger number parsed to an int, for example "2" at index 1 becomes 2.
		for (int i = 0; i < requestImpl.getNumberOfTravellers(); i++) {
			Assert.assertEquals(requestImpl.getTravellerType(i), referencePriceRequest.getPassengerType(i));
			int paxTattoo = Integer.parseInt(referencePriceRequest.getPassengerNumber(i));
			Assert.assertEquals(requestImpl.getTravellerRef(i), paxTattoo);
			int numDiscountForPassenger = requestImpl.getNumberOfDiscounts(i);
			// The adapter groups discounts per traveller, so its count is checked against
			// countDiscountPerPax. With the stub that gives 2 for traveller 0 and 0 for traveller
			// 1, so the inner loop runs only for the first traveller.
			Assert.assertEquals(numDiscountForPassenger, countDiscountPerPax(referencePriceRequest, paxTattoo));
			for (int j = 0; j < numDiscountForPassenger; j++) {
				// Discount order per traveller must follow the stub's discount order, as
				// getPassengerDiscount rebuilds it.
				Assert.assertEquals(requestImpl.getDiscountCode(i, j), getPassengerDiscount(i, j));
				String[] discountPassengerReference = referencePriceRequest.getDiscountPassengerReference(numDiscountForPassenger);
			}
		}

		Assert.assertEquals(requestImpl.getPOS(), referencePriceRequest.getPOS());
		Assert.assertEquals(requestImpl.getPOT(), referencePriceRequest.getPOT());
		// Requested segments map one to one onto the stub's selected segments, so the provider id
		// at i is the selected segment number at i (0 to 3 here).
		Assert.assertEquals(requestImpl.getNumberOfRequestedSegments(), referencePriceRequest.getNumberOfSelectedSegments());
		for (int i = 0; i < requestImpl.getNumberOfRequestedSegments(); i++) {
			Assert.assertEquals(requestImpl.getRequestedSegmentProviderId(i), referencePriceRequest.getSelectedSegmentNumberAt(i));
			// The stub reports a fare break point for every segment, so all four segments are
			// expected to come back as FORCE_BREAK_POINT.
			if (referencePriceRequest.hasFareBreakPoint(i)) {
				Assert.assertEquals(requestImpl.getRequestedSegmentFareBreakPoint(i), FareBreakPointPreferenceEnum.FORCE_BREAK_POINT);
			}
			// The stub's stopover flags are false, true, false, true, so segments 1 and 3 should
			// be stopovers.
			Assert.assertEquals(requestImpl.hasRequestedSegmentStopover(i), Boolean.valueOf(referencePriceRequest.isThereSegmentStopOver(i)));
		}

		// Corporate ids pass through by index: three codes, read back in the same order.
		Assert.assertEquals(requestImpl.getNumberOfCorporateIDs(), referencePriceRequest.getNumberOfCorporateNumber());
		for (int i = 0; i < requestImpl.getNumberOfCorporateIDs(); i++) {
			Assert.assertEquals(requestImpl.getCorporateID(i), referencePriceRequest.getCorporateNumber(i));
		}

		// Selection and conversion currencies are single values in the stub but lists in the
		// adapter. A non-null code becomes a one-element list and null becomes an empty one; the
		// stub gives GBP and USD, so both take the one-element branch.
		String currencySelection = referencePriceRequest.getCurrencySelectionCode();
		if (currencySelection != null) {
			Assert.assertEquals(requestImpl.getCurrencySelection(0), currencySelection);
			Assert.assertEquals(requestImpl.getNumberOfCurrencySelections(), 1);
		}
		else {
			Assert.assertEquals(requestImpl.getNumberOfCurrencySelections(), 0);
		}
		String currencyConversion = referencePriceRequest.getCurrencyConversionCode();
		if (currencyConversion != null) {
			Assert.assertEquals(requestImpl.getConversionCurrency(0), currencyConversion);
			Assert.assertEquals(requestImpl.getNumberOfConversionCurrencies(), 1);
		}
		else {
			Assert.assertEquals(requestImpl.getNumberOfConversionCurrencies(), 0);
		}

		// The adapter reports LOWEST_FARE, which is also what the stub returns for its own pricing
		// response type.
		Assert.assertEquals(requestImpl.getPricingResponseType(), PricingResponseTypeRequestElement.LOWEST_FARE);
		Assert.assertEquals(requestImpl.getNumberOfIncludedTaxes(), 0);
		// The count is checked against the stub's string restrictions, which hold two, not its
		// getNumberOfFareRestrictions, which returns 0. So the adapter is expected to build its
		// fare restrictions from the strings "AP" and "NAP".
		Assert.assertEquals(requestImpl.getNumberOfFareRestrictions(), referencePriceRequest.getNumberOfRestrictions());
		for (int i = 0; i < requestImpl.getNumberOfFareRestrictions(); i++) {
			// Each adapter restriction is an enum, so it is mapped back to its string form through
			// AmadeusFareRestrictionMapper before comparing with the stub string at the same
			// index.
			Assert.assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(requestImpl.getFareRestriction(i)), referencePriceRequest
					.getRestriction(i));
		}

		Assert.assertEquals(requestImpl.isPublicFareRequested(), Boolean.valueOf(referencePriceRequest.isPublishedFares()));
		Assert.assertEquals(requestImpl.isCorporateFareRequested(), Boolean.valueOf(referencePriceRequest.isCorporateFares()));
		Assert.assertEquals(requestImpl.isNegotiatedPrivateFareRequested(), Boolean.valueOf(referencePriceRequest.isNegotiatedFares()));
		Assert.assertEquals(requestImpl.isPricingWithPublishedMiles(), Boolean.valueOf(referencePriceRequest.isPricingWithPublishedMiles()));

		/** FSP package tests **/
		Assert.assertNull(requestImpl.getCreditCardBinNumber(0));
		// Fields the stub has no source for are expected to be null even at index 0 or 1, with no
		// exception for an index past an empty list.
		Assert.assertNull(requestImpl.getDiscountType(0, 0));
		// The stub builds a new HashSet on every call, so membership is checked here and not
		// position. Each adapter exempted on-request fee must be one of T02 or T03.
		Set<String> obFeesToExempt = referencePriceRequest.getOBFeesToExemptForPricing();
		for (int i = 0; i < requestImpl.getNumberOfExemptedAirlineOnRequestFees(); i++) {
			Assert.assertTrue(obFeesToExempt.contains(requestImpl.getExemptedAirlineOnRequestFeeSubType(i)));
		}
		Assert.assertNull(requestImpl.getExemptedAirlineTicketingFeeSubType(0));
		Assert.assertEquals(null, requestImpl.getExemptedFormOfPaymentFeeSubType(1));
		Assert.assertNull(requestImpl.getFareRestrictionQualificationAmount(0));
		Assert.assertNull(requestImpl.getIncludedAirlineTicketingFeeSubType(0));
		Assert.assertEquals(null, requestImpl.getIncludedFormOfPaymentFeeSubType(1));
		Assert.assertNull(requestImpl.getIncludedFormOfPaymentTransactionAmount(0));
		Assert.assertNull(requestImpl.getIncludedTaxAmount(0));
		Assert.assertNull(requestImpl.getIncludedTaxPercentage(0));
		Assert.assertNull(requestImpl.getIncludedTaxSubCode(0));
		Assert.assertNull(requestImpl.getIncludedTaxType(0));
		Assert.assertNull(requestImpl.getItineraryGlobalDirectionIndicator());
		// The on-request fee counts follow the two pricing fee sets, two each. Ticketing and
		// form-of-payment fee counts stay at 0 because the stub supplies none.
		Assert.assertEquals(referencePriceRequest.getOBFeesToExemptForPricing().size(), requestImpl.getNumberOfExemptedAirlineOnRequestFees());
		Assert.assertEquals(0, requestImpl.getNumberOfExemptedAirlineTicketingFees());
		Assert.assertEquals(0, requestImpl.getNumberOfExemptedFormOfPaymentFees());
		Assert.assertEquals(referencePriceRequest.getOBFeesToIncludeForPricing().size(), requestImpl.getNumberOfIncludedAirlineOnRequestFees());
		Assert.assertEquals(0, requestImpl.getNumberOfIncludedAirlineTicketingFees());
		Assert.assertEquals(0, requestImpl.getNumberOfIncludedFormOfPaymentFees());
		// Repeats the segment count check with the arguments the other way round: four segments.
		Assert.assertEquals(referencePriceRequest.getNumberOfSelectedSegments(), requestImpl.getNumberOfRequestedSegments());

		/** Tax Fields Tests**/
		Assert.assertTrue(requestImpl.hasTaxGlobalOption());
		// Each stub tax code becomes one withheld tax, two in total.
		Assert.assertEquals(requestImpl.getNumberOfWithheldTaxes(), referencePriceRequest.getNumberOfTaxCodes());
		for (int i = 0; i < requestImpl.getNumberOfWithheldTaxes(); i++) {
			// The first two characters are the tax code, so "YQAC" gives "YQ" and "XF" gives "XF";
			// a code shorter than two characters would throw here.
			Assert.assertEquals(requestImpl.getWithheldTaxCode(i), referencePriceRequest.getTaxCode(i).substring(0, 2));
			// Only a four-character code has a sub-code, taken from its last two characters:
			// "YQAC" gives "AC", while "XF" skips this check.
			if (referencePriceRequest.getTaxCode(i).length() == 4) {
				Assert.assertEquals(requestImpl.getWithheldTaxSubCode(i), referencePriceRequest.getTaxCode(i).substring(2, 4));
			}

		}
		Assert.assertNull(requestImpl.getWithheldTaxAmount(0));
		Assert.assertNull(requestImpl.getWithheldTaxPercentage(0));
		Assert.assertNull(requestImpl.getWithheldTaxType(0));
		// No exempted taxes are expected, even though the stub's global tax option is set.
		Assert.assertEquals(0, requestImpl.getNumberOfExemptedTaxes());
		Assert.assertNull(requestImpl.getExemptedTaxAmount(0));
		Assert.assertNull(requestImpl.getExemptedTaxCode(0));
		Assert.assertNull(requestImpl.getExemptedTaxPercentage(0));
		Assert.assertNull(requestImpl.getExemptedTaxSubCode(0));
		Assert.assertNull(requestImpl.getExemptedTaxType(0));
		// Segments 0 to 5 are checked although the stub has only four. The stub answers false for
		// indices 4 and 5, so the adapter must not report STOPOVER for them either.
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(0), Boolean.valueOf(ConnectionTypeEnum.STOPOVER.equals(requestImpl
				.getRequestedSegmentConnectionType(0))));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(1), Boolean.valueOf(ConnectionTypeEnum.STOPOVER.equals(requestImpl
				.getRequestedSegmentConnectionType(1))));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(2), Boolean.valueOf(ConnectionTypeEnum.STOPOVER.equals(requestImpl
				.getRequestedSegmentConnectionType(2))));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(3), Boolean.valueOf(ConnectionTypeEnum.STOPOVER.equals(requestImpl
				.getRequestedSegmentConnectionType(3))));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(4), Boolean.valueOf(ConnectionTypeEnum.STOPOVER.equals(requestImpl
				.getRequestedSegmentConnectionType(4))));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(5), Boolean.valueOf(ConnectionTypeEnum.STOPOVER.equals(requestImpl
				.getRequestedSegmentConnectionType(5))));

		/*
		 * Fields with default value
		 */
		Assert.assertNull(requestImpl.getTicketingDate());
		// The fee global option is expected to be on exactly when at least one on-request fee is
		// included or exempted. Here 2 + 2 = 4 > 0, so it must be true.
		Assert.assertEquals(requestImpl.getNumberOfIncludedAirlineOnRequestFees() + requestImpl.getNumberOfExemptedAirlineOnRequestFees() > 0,
				Boolean.valueOf(requestImpl.hasFeeGlobalOption()));

		// The same stopover rule is checked through the boolean getter, again including indices 4
		// and 5, which the stub reports as false.
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(0), Boolean.valueOf(requestImpl.hasRequestedSegmentStopover(0)));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(1), Boolean.valueOf(requestImpl.hasRequestedSegmentStopover(1)));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(2), Boolean.valueOf(requestImpl.hasRequestedSegmentStopover(2)));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(3), Boolean.valueOf(requestImpl.hasRequestedSegmentStopover(3)));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(4), Boolean.valueOf(requestImpl.hasRequestedSegmentStopover(4)));
		Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(5), Boolean.valueOf(requestImpl.hasRequestedSegmentStopover(5)));

		// These options have no source in the stub and are expected to default to false.
		Assert.assertFalse(requestImpl.isFareRestrictionQualified(0));
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(requestImpl.isFeeGlobalOptionExempt()));
		Assert.assertEquals(Boolean.valueOf(false), Boolean.valueOf(requestImpl.isFeeGlobalOptionInclude()));
		Assert.assertFalse(requestImpl.isSurchargeExempt());
		Assert.assertFalse(requestImpl.isSurchargeInclude());
		Assert.assertFalse(requestImpl.isTaxGlobalOptionInclude());

		/** FSP package tests **/
		Assert.assertEquals(new ArrayList(referencePriceRequest.getOBFeesToIncludeForPricing()).get(0), requestImpl
				.getIncludedAirlineOnRequestFeeSubType(0));
		// The expected values come from a new ArrayList over the HashSet, so this relies on the
		// adapter listing included fees in the same iteration order as the set.
		Assert.assertEquals(new ArrayList(referencePriceRequest.getOBFeesToIncludeForPricing()).get(1), requestImpl
				.getIncludedAirlineOnRequestFeeSubType(1));
		// Only two fees are included, so index 2 is past the end and is expected to give null, not
		// to throw.
		Assert.assertEquals(null, requestImpl.getIncludedAirlineOnRequestFeeSubType(2));
		// The force-PTC flag passes straight through; the stub sets it to true.
		Assert.assertEquals(requestImpl.isForcePtc(), Boolean.valueOf(referencePriceRequest.isForcePtc()));

		// The stub sets a surcharge option, so the surcharge global option is expected to be
		// present.
		Assert.assertTrue(requestImpl.hasSurchargeGlobalOption());

		// The stub's surcharge option is WITHHOLD, so isSurchargeWithhold is expected to be true.
		Assert.assertEquals(requestImpl.isSurchargeWithhold(), Boolean.valueOf(FareAdditionManagementEnum.WITHHOLD
				.equals(referencePriceRequest.getGlobalSurchargeOptionType())));

		// The stub's tax option is WITHHOLD, so the withhold check expects true and the exempt
		// check below expects false.
		Assert.assertEquals(requestImpl.isTaxGlobalOptionWithhold(), Boolean.valueOf(FareAdditionManagementEnum.WITHHOLD
				.equals(referencePriceRequest.getGlobalTaxOptionType())));
		Assert.assertEquals(requestImpl.isTaxGlobalOptionExempt(), Boolean.valueOf(FareAdditionManagementEnum.EXEMPT.equals(referencePriceRequest
				.getGlobalTaxOptionType())));

	}

	/**
	 * Counts the number of Discounts Per passenger Item
	 */
	private int countDiscountPerPax(InformativePricingRequestCommonInterface rq, int paxTattoo) {
		// Counts the discounts whose passenger reference, element 1, parses to paxTattoo; null or
		// short references are skipped. With the stub, tattoo 1 gives 2 and tattoo 2 gives 0.
		int paxNumDiscounts = 0;
		for (int i = 0; i < rq.getNumberOfDiscounts(); i++) {
			String[] paxDiscount = rq.getDiscountPassengerReference(i);
			if (paxDiscount != null && paxDiscount.length > 1 && Integer.parseInt(paxDiscount[1]) == paxTattoo) {
				paxNumDiscounts++;
			}
		}
		return paxNumDiscounts;
	}

	/**
	 * Builds a stub request filled with fixed test data.
	 */
	public InformativePricingRequestCommonInterface createPricingItineraryRequest() {
		// Every value the tests read comes from a field of this anonymous class. Methods the tests
		// do not check return null, 0 or false, so the adapter is exercised on mostly empty
		// optional data.
		return new InformativePricingRequestCommonInterface() {

			// Two adult travellers with passenger numbers "1" and "2"; the numbers are parsed as
			// ints wherever they are compared.
			String[] travellerTypes = new String[] { "ADT", "ADT" };
			String[] travellerRefs = new String[] { "1", "2" };
			// Two discounts, both attached to passenger "1" by getDiscountPassengerReference.
			String[] discounts = new String[] { "AA", "BB" };
			String POS = "HKG";
			String POT = "LON";
			// Segment numbers 0 to 3 double as the provider ids the adapter must report;
			// segmentStopovers below is indexed in step with them.
			int[] segments = { 0, 1, 2, 3 };
			boolean[] segmentStopovers = { false, true, false, true };
			// Returned by hasFareBreakPoint for every segment index.
			boolean FARE_BREAKPOINT = true;
			String[] corpoCodes = { "abc", "def", "ghi" };
			String CURRENCY_CONVERSION = "USD";
			String CURRENCY_SELECTION = "GBP";
			// Strings the adapter must map to restriction enums and that
			// AmadeusFareRestrictionMapper must map back unchanged.
			String[] fareRestrictions = { "AP", "NAP" };
			// These two sets are read only through getOBFeesToInclude and getOBFeeToExempt, which
			// the main test does not check.
			String[] obFeesToInclude = { "abc", "def" };
			String[] obFeesToExclude = { "cba", "fed" };
			// The fee sets the main test checks: two included and two exempted for pricing.
			String[] obFeesToIncludeForPricing = { "FCA", "T01" };
			String[] obFeesToExcludeForPricing = { "T02", "T03" };
			String AWARD_PUBLISHING_CARRIER = "CX";
			boolean isPublishedFares = true;
			boolean isCorporateFares = true;
			boolean isNegotiatedFares = true;
			boolean isPricingWithPublishedMiles = true;
			boolean isWithholdTaxExemption = true;
			boolean isExemptionTaxExemption = false;
			boolean isForcePtc = true;
			// Both global options are WITHHOLD, so the withhold checks expect true and the exempt
			// checks false.
			FareAdditionManagementEnum taxGlobalOption = FareAdditionManagementEnum.WITHHOLD;
			FareAdditionManagementEnum surchargeGlobalOption = FareAdditionManagementEnum.WITHHOLD;
			// One four-character code with a sub-code and one two-character code without, covering
			// both branches of the tax split check.
			String[] taxCodes = new String[] { "YQAC", "XF" };

			public boolean getBestBuyIndicator() {
				return false;
			}

			public List getCarriers() {
				return null;
			}

			public String getCorporateNumber() {
				return null;
			}

			public DataList getCorporateNumberDefinition() {
				return null;
			}

			public CrypticRequest getCrypticRequest() {
				return null;
			}

			public String getCurrencyCode() {
				return null;
			}

			public String getDiscount() {
				return null;
			}

			public String getDiscountType() {
				return null;
			}

			public String getFareBasisCode(int indexSegment) {
				return null;
			}

			public TreeSet getListSegmentDisplayNumber() {
				return null;
			}

			public int getPassengerAge(int passengerIndex) {
				return 0;
			}

			@Override
			public String getPassengerNumber(int passengerIndex) {
				// Indexes the array directly, so a passenger index outside 0 or 1 throws
				// ArrayIndexOutOfBoundsException.
				return travellerRefs[passengerIndex];
			}

			@Override
			public String getPassengerType(int passengerIndex) {
				return travellerTypes[passengerIndex];
			}

			@Override
			public int getNumberOfPassengers() {
				return travellerTypes.length;
			}

			@Override
			public int getNumberOfRestrictions() {
				return fareRestrictions.length;
			}

			@Override
			public int getNumberOfTaxCodes() {
				return taxCodes.length;
			}

			public boolean getPNRCreateBestBuyIndicator() {
				return false;
			}

			public String getPseudoCityCode() {
				return null;
			}

			public String getRequestedCabin() {
				return null;
			}

			@Override
			public String getRestriction(int index) {
				return fareRestrictions[index];
			}

			public boolean getSendValidatingCarrier() {
				return false;
			}

			@Override
			public String getTaxCode(int index) {
				return taxCodes[index];
			}

			public String getTicketDesignator() {
				return null;
			}

			public String getTourCode() {
				return null;
			}

			public boolean getTSTIndicator() {
				return false;
			}

			public String getZapOffAmt() {
				return null;
			}

			public String getZapOffIndicator() {
				return null;
			}

			@Override
			public boolean hasFareBreakPoint(int indexSegment) {
				// Ignores the index, so any segment, even one past the four defined, reports a
				// break point.
				return FARE_BREAKPOINT;
			}

			@Override
			public boolean isCorporateFares() {
				return isCorporateFares;
			}

			public boolean isPrivateFares() {
				return false;
			}

			public boolean overrideCurrencyConversion() {
				return false;
			}

			public boolean overrideCurrencySelectionPricing() {
				return false;
			}

			@Override
			public String getCorporateNumber(int index) {
				return corpoCodes[index];
			}

			@Override
			public String getCurrencyConversionCode() {
				return CURRENCY_CONVERSION;
			}

			@Override
			public String getCurrencySelectionCode() {
				return CURRENCY_SELECTION;
			}

			@Override
			public int getNumberOfDiscounts() {
				return discounts.length;
			}

			@Override
			public String getDiscountAt(int index) {
				return discounts[index];
			}

			@Override
			public String[] getDiscountPassengerReference(int discountIndex) {
				// Ignores discountIndex and always points at the first traveller's number, so
				// every discount belongs to passenger "1".
				return new String[] { "PAX", travellerRefs[0] };
			}

			@Override
			public int getNumberOfCorporateNumber() {
				return corpoCodes.length;
			}

			@Override
			public int getNumberOfSelectedSegments() {
				return segments.length;
			}

			@Override
			public int getSelectedSegmentNumberAt(int index) {
				return segments[index];
			}

			public int getTypeOfCorporateFare() {
				return 0;
			}

			@Override
			public boolean isNegotiatedFares() {
				return isNegotiatedFares;
			}

			@Override
			public boolean isPublishedFares() {
				return isPublishedFares;
			}

			public boolean isUnifare() {
				return false;
			}

			public boolean priceOnlyPassengerTypeCode() {
				return false;
			}

			@Override
			public String getAwardPublishingCarrier() {
				return AWARD_PUBLISHING_CARRIER;
			}

			@Override
			public boolean isPricingWithPublishedMiles() {
				return isPricingWithPublishedMiles;
			}

			@Override
			public String getPOS() {
				return POS;
			}

			@Override
			public String getPOT() {
				return POT;
			}

			@Override
			public boolean isThereSegmentStopOver(int index) {
				// Indices past the defined flags give false instead of throwing, which lets the
				// main test check segments 4 and 5.
				return index < segmentStopovers.length ? segmentStopovers[index] : false;
			}

			public Set<String> getOBFeesToInclude() {
				Set<String> s = new HashSet<String>();
				for (int i = 0; i < obFeesToInclude.length; i++) {
					s.add(obFeesToInclude[i]);
				}
				return s;
			}

			public Set<String> getOBFeeToExempt() {
				Set<String> s = new HashSet<String>();
				for (int i = 0; i < obFeesToExclude.length; i++) {
					s.add(obFeesToExclude[i]);
				}
				return s;
			}

			public boolean isPassengerCumulativeDiscount(int paxIndex, String discountType, boolean isInfant) {
				return false;
			}

			public boolean hasCumulativeDiscount() {
				return false;
			}

			public boolean isWithholdTaxExemption() {
				return isWithholdTaxExemption;
			}

			public boolean isExemptionTaxExemption() {
				return isExemptionTaxExemption;
			}

			@Override
			public FareAdditionManagementEnum getGlobalTaxOptionType() {
				return taxGlobalOption;
			}

			@Override
			public FareAdditionManagementEnum getGlobalSurchargeOptionType() {
				return surchargeGlobalOption;
			}

			@Override
			public boolean isForcePtc() {
				return isForcePtc;
			}

			public String getCarrierAgreementsCodeAt(int index) {
				return null;
			}

			public Integer getNumberOfCarrierAgreements() {
				return -1;
			}

			public Boolean hasCarrierAgreement() {
				return false;
			}

			public String getCarrierAgreementQualifierAt(int index) {
				return null;
			}

			public Boolean isInhibitServiceFee() {
				return null;
			}

			@Override
			public Set<String> getOBFeesToIncludeForPricing() {
				// A new HashSet is built on each call, so its iteration order, not the array
				// order, sets the order the main test compares against.
				Set<String> s = new HashSet<String>();
				for (int i = 0; i < obFeesToIncludeForPricing.length; i++) {
					s.add(obFeesToIncludeForPricing[i]);
				}
				return s;
			}

			@Override
			public Set<String> getOBFeesToExemptForPricing() {
				// As with the included set, each call builds a new set, and membership is what the
				// main test checks.
				Set<String> s = new HashSet<String>();
				for (int i = 0; i < obFeesToExcludeForPricing.length; i++) {
					s.add(obFeesToExcludeForPricing[i]);
				}
				return s;
			}

			public boolean isMileageAccrual() {
				return false;
			}

			public boolean isConvertToMiles() {
				return false;
			}

			public Integer getPricingResponseType() {
				// Returns the same constant the adapter is expected to report.
				return PricingResponseTypeRequestElement.LOWEST_FARE;
			}

			public Integer getPricingType() {
				return null;
			}

			public String getMilesPublishingCarrier() {
				return null;
			}

			public List<String> getFarePatterns() {
				return null;
			}

			public boolean isPricingWithPTCPerSegmentRequested() {
				return false;
			}

			public List<PricingCustomerSegmentOption> getPricingCustomerSegmentOptionList() {
				return null;
			}

			public boolean isMilesAndCash() {
				return false;
			}

			public boolean isPromotionalCertificate() {
				return false;
			}

			public boolean isTransitionalCertificate() {
				return false;
			}

			public boolean isCompanion() {
				return false;
			}

			public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsBySegmentByCustomer(String segmentID) {
				return null;
			}

			public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsBySegmentByCustomer() {
				return null;
			}

			public List<HashMap<String, List<List<CodeDescriptor>>>> getDiscountsByCustomerBySegment(String customerID) {
				return null;
			}

			public Map<String, List<HashMap<String, List<List<CodeDescriptor>>>>> getDiscountsByCustomerBySegment() {
				return null;
			}

			public int getTravellerTattooForTravellerId(int travellerId) {
				return 0;
			}

			// Deliberately differs from getNumberOfRestrictions; the main test expects the adapter
			// count to follow the string restrictions instead.
			public int getNumberOfFareRestrictions() {
				return 0;
			}

			public RateRestrictionEnum getFareRestriction(int restrictionIndex) {
				return null;
			}

			public boolean isFareRestrictionQualified(int restrictionIndex) {
				return false;
			}

			public Double getFareRestrictionQualificationAmount(int restrictionIndex) {
				return null;
			}

			public Double getFareRestrictionQualificationPercentage(int restrictionIndex) {
				return null;
			}

			public String getFirstName(int passengerIndex) {
				return null;
			}

			public String getLastName(int passengerIndex) {
				return null;
			}

			public boolean hasInfant(int passengerIndex) {
				return false;
			}

			public String getInfantIndicator(int passengerIndex) {
				return null;
			}

			public String getInfantFirstName(int passengerIndex) {
				return null;
			}

			public String getDiscountCode() {
				return null;
			}

			public String getDescription() {
				return null;
			}

			public String getPassengerAssociation() {
				return null;
			}

			public String getSegmentAssociation() {
				return null;
			}

			public RequestedItinerary[] getGroupOfItinerariesRequest() {
				return null;
			}

			public String getCreditCardBinNumber(int feeIndex) {
				return null;
			}

			public int getNumberOfFormOfPaymentFeeCondition() {
				return 0;
			}

			public boolean hasClid() {
				return false;
			}

			public int getNumberOfClids() {
				return 0;
			}

			public String getClidIdentifierAt(int index) {
				return null;
			}

			public List<String> getClidCarrierCodesAt(int index) {
				return null;
			}

			public String[] getPassengerDiscounts(int passengerIndex, String discountType, boolean isInfant) {
				return null;
			}

			public Integer getPassengerID(int passengerIndex) {
				return null;
			}

			public Boolean isAllowOBFee() {
				return null;
			}

			public String getTicketTypeCode() {
				return null;
			}

			public boolean isListFare() {
				return false;
			}

			public int getWebEffPhase() {
				return 0;
			}

			public boolean isFullyProviderSupported() {
				return false;
			}

			public String getValidatingCarrier() {
				return null;
			}

			public Set getOBFeeToIncludeAtFaring() {
				return null;
			}

			public String getGlobalIndicatorPricingOption() {
				return null;
			}

			public void setGlobalIndicatorPricingOption(String indicatorPricingOption) {
			}

			public String getPSR() {
				return null;
			}

			public String getAwardTierLevel() {
				return null;
			}

			public boolean isFaringByTierLevel() {
				return false;
			}

			public boolean isForcedGDSPricing() {
				return false;
			}

			public Boolean isPSBOption() {
				return null;
			}			

			public int getNumberOfFareClass(int segmentIndex) {
				return 0;
			}

			public int getNumberOfPax(int segmentIndex, int fareClassIndex) {
				return 0;
			}

			public String getFareBasisCode(int segmentIndex, int fareClassIndex) {
				return null;
			}
			
			public int getTravellerIdForFareClass(int segmentIndex, int fareClassIndex, int paxIndex) {
				return 0;
			}
			
			@Override public String getInformativePricingVersion(boolean isBestPrice) { return null; }

			public boolean isPriceNoPAX() {
				return false;
			}

			public boolean isFareFamilyProcessing() {
				return false;
			}

		};
	}

	/**
	 * When the request is for tax withold.
	 */
	@Test
	public void testTaxWithold() {
		// Unstubbed methods of the mock return Mockito defaults (null, zero, false or empty
		// collections), so the adapter must be buildable from an almost empty request.
		InformativePricingRequestCommonInterface refPriceRequest = Mockito.mock(InformativePricingRequestCommonInterface.class);
		// Only the global tax option is set, so any tax result must come from this one value.
		Mockito.when(refPriceRequest.getGlobalTaxOptionType()).thenReturn(FareAdditionManagementEnum.WITHHOLD);

		FareInformativePricingRequestImpl adaptor = new FareInformativePricingRequestImpl(refPriceRequest, null);

		// WITHHOLD alone is expected to turn the tax global option on and select withhold.
		Assert.assertTrue(adaptor.hasTaxGlobalOption());
		Assert.assertTrue(adaptor.isTaxGlobalOptionWithhold());

	}

	/**
	 * When the request is for surcharge withold.
	 */
	@Test
	public void testSurchargeWithold() {
		// Only the global surcharge option is set; everything else stays at Mockito defaults.
		InformativePricingRequestCommonInterface refPriceRequest = Mockito.mock(InformativePricingRequestCommonInterface.class);
		Mockito.when(refPriceRequest.getGlobalSurchargeOptionType()).thenReturn(FareAdditionManagementEnum.WITHHOLD);
		FareInformativePricingRequestImpl adaptor = new FareInformativePricingRequestImpl(refPriceRequest, null);

		// WITHHOLD alone is expected to turn the surcharge global option on and select withhold.
		Assert.assertTrue(adaptor.hasSurchargeGlobalOption());
		Assert.assertTrue(adaptor.isSurchargeWithhold());

	}

	/**
	 * When the request is for tax exempt.
	 */
	@Test
	public void testTaxExempt() {
		// EXEMPT alone is expected to turn the tax global option on and select exempt.
		InformativePricingRequestCommonInterface refPriceRequest = Mockito.mock(InformativePricingRequestCommonInterface.class);
		Mockito.when(refPriceRequest.getGlobalTaxOptionType()).thenReturn(FareAdditionManagementEnum.EXEMPT);

		FareInformativePricingRequestImpl adaptor = new FareInformativePricingRequestImpl(refPriceRequest, null);

		Assert.assertTrue(adaptor.hasTaxGlobalOption());
		Assert.assertTrue(adaptor.isTaxGlobalOptionExempt());
	}
	
	/**
	 * Verifies that the itinerary cabin request parameter is parsed by the request adapted
	 */
	@Test
	public void testGetItineraryCabin() {
		// Mocks the best-pricing variant of the interface, because the cabin string is read
		// through getBECabins.
		InformativeBestPricingRequestInterface refPriceRequest = Mockito.mock(InformativeBestPricingRequestInterface.class);
		// One string carries the cabins as one character per cabin.
		Mockito.when(refPriceRequest.getBECabins()).thenReturn("FBE");
		FareInformativePricingRequestImpl adaptor = new FareInformativePricingRequestImpl(refPriceRequest, null);
		// The test expects entry 0 taken from "FBE" to come out as AirCabin.FIRST.
		Assert.assertEquals(AirCabin.FIRST, adaptor.getItineraryCabin(0));
	}
	
}
