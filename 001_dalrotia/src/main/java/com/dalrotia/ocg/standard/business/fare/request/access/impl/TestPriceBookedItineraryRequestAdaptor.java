/*
 * Verifies that the booked-itinerary pricing request adaptor passes a pricing request's values
 * through unchanged and derives the expected fee, tax, surcharge, segment and response-type
 * settings. A hand-written anonymous PriceItineraryRequestInterface holding fixed arrays and flags
 * serves as the reference request. setUp builds it and wraps it in a fresh adaptor before each
 * test, and the main test then compares the two objects getter by getter. Two private helpers
 * recount and pick out each passenger's discounts from the reference so that per-passenger results
 * can be checked. The remaining tests wrap Mockito mocks with a single stubbed option, leaving
 * every other call at Mockito's default, so each test isolates one derived flag or the response
 * type.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ConnectionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareBreakPointPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingResponseTypeRequestElement;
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

public class TestPriceBookedItineraryRequestAdaptor {
    /**
     * Fixture built by createPricingItineraryRequest; its fixed values are the expected results
     * for most assertions in the main test.
     */
    private PriceItineraryRequestInterface referencePriceRequest;
    /**
     * Adaptor under test, rebuilt around referencePriceRequest before every test so that no state
     * carries over from one test to the next.
     */
    private PriceBookedItineraryRequestAdaptor requestAdaptor;

    @Before
    public void setUp() {
        this.referencePriceRequest = this.createPricingItineraryRequest();
        // The second and third constructor arguments are null throughout this class, so every
        // expectation here must hold without them.
        requestAdaptor = new PriceBookedItineraryRequestAdaptor(referencePriceRequest, null, null);
    }

    /**
     * Returns the code of the discountIndex-th discount linked to the passenger at paxIndex, or
     * null if that passenger has fewer discounts. It parses the passenger number into an int
     * tattoo and scans all discounts in order, counting only those whose reference holds that
     * tattoo at position 1. In the fixture every reference is {"PAX", "1"}, so passenger 0 gets AA
     * at index 0 and BB at index 1, while passenger 1 (tattoo 2) always gets null.
     */
    private String getPassengerDiscount(int paxIndex, int discountIndex) {
        int paxTattoo = Integer.parseInt(referencePriceRequest.getPassengerNumber(paxIndex));
        int paxDiscountIndex = 0;
        for (int i = 0, n = referencePriceRequest.getNumberOfDiscounts(); i < n; i++) {
            String[] paxDiscount = referencePriceRequest.getDiscountPassengerReference(i);
            // A null reference, or one with fewer than two entries, is skipped; a non-numeric
            // entry at position 1 makes parseInt throw NumberFormatException and fails the test.
            if (paxDiscount != null && paxDiscount.length > 1 && Integer.parseInt(paxDiscount[1]) == paxTattoo) {
                // paxDiscountIndex counts only this passenger's matches, so the wanted discount is
                // found by its rank among them rather than by its global index.
                if (paxDiscountIndex == discountIndex) {
                    return referencePriceRequest.getDiscountAt(i);
                } else {
                    paxDiscountIndex++;
                }
            }
        }
        return null;
    }

    @Test
    public void testAdaptorValuesAreNotChanged() {
        // Several adaptor getters use different names from the reference, such as travellers for
        // passengers and requested segments for selected segments, so each pair is matched by
        // meaning rather than by name.
        Assert.assertEquals(requestAdaptor.getAwardPublishingCarrier(), referencePriceRequest.getAwardPublishingCarrier());

        //PAX related test
        Assert.assertEquals(requestAdaptor.getNumberOfTravellers(), referencePriceRequest.getNumberOfPassengers());

        for (int i = 0; i < requestAdaptor.getNumberOfTravellers(); i++) {
            Assert.assertEquals(requestAdaptor.getTravellerType(i), referencePriceRequest.getPassengerType(i));
            // The adaptor exposes the traveller reference as an int, so the string passenger
            // number is parsed before comparing; for the fixture this gives 1 and 2.
            int paxTattoo = Integer.parseInt(referencePriceRequest.getPassengerNumber(i));
            Assert.assertEquals(requestAdaptor.getTravellerRef(i), paxTattoo);
            int numDiscountForPassenger = requestAdaptor.getNumberOfDiscounts(i);
            // The expected count is recomputed from the reference. Because every discount points
            // to tattoo 1, passenger 0 expects 2 and passenger 1 expects 0, so the inner loop runs
            // only for the first passenger.
            Assert.assertEquals(numDiscountForPassenger, countDiscountPerPax(referencePriceRequest, paxTattoo));
            for (int j = 0; j < numDiscountForPassenger; j++) {
                // Discount j of passenger i must equal the j-th discount linked to that passenger,
                // keeping the reference's discount order.
                Assert.assertEquals(requestAdaptor.getDiscountCode(i, j), getPassengerDiscount(i, j));
                referencePriceRequest.getDiscountPassengerReference(numDiscountForPassenger);
            }
        }

        //POS related test
        Assert.assertEquals(requestAdaptor.getPOS(), referencePriceRequest.getPOS());
        Assert.assertEquals(requestAdaptor.getPOT(), referencePriceRequest.getPOT());

        //Requested segment related test
        Assert.assertEquals(requestAdaptor.getNumberOfRequestedSegments(), referencePriceRequest.getNumberOfSelectedSegments());
        for (int i = 0; i < requestAdaptor.getNumberOfRequestedSegments(); i++) {
            Assert.assertEquals(requestAdaptor.getRequestedSegmentProviderId(i), referencePriceRequest.getSelectedSegmentNumberAt(i));
            // The fixture reports a fare break point on every segment, so all four segments must
            // come back as FORCE_BREAK_POINT; segments without a break point are not checked here.
            if (referencePriceRequest.hasFareBreakPoint(i)) {
                Assert.assertEquals(requestAdaptor.getRequestedSegmentFareBreakPoint(i), FareBreakPointPreferenceEnum.FORCE_BREAK_POINT);
            }
            Assert.assertEquals(requestAdaptor.hasRequestedSegmentStopover(i), referencePriceRequest.isThereSegmentStopOver(i));

        }

        //Corporate ID test
        Assert.assertEquals(requestAdaptor.getNumberOfCorporateIDs(), referencePriceRequest.getNumberOfCorporateNumber());
        // Corporate IDs must keep the reference order: abc, def, ghi.
        for (int i = 0; i < requestAdaptor.getNumberOfCorporateIDs(); i++) {
            Assert.assertEquals(requestAdaptor.getCorporateID(i), referencePriceRequest.getCorporateNumber(i));
        }

        //Currency selection test
        String currencySelection = referencePriceRequest.getCurrencySelectionCode();
        // The fixture sets both currencies (GBP for selection, USD for conversion), so only the
        // one-entry branches run here. The zero-count branches give the expectation for a null
        // code: each currency is exposed as a list of at most one entry.
        if (currencySelection != null) {
            Assert.assertEquals(requestAdaptor.getCurrencySelection(0), currencySelection);
            Assert.assertEquals(requestAdaptor.getNumberOfCurrencySelections(), 1);
        } else {
            Assert.assertEquals(requestAdaptor.getNumberOfCurrencySelections(), 0);
        }

        //Currency conversion test
        String currencyConversion = referencePriceRequest.getCurrencyConversionCode();
        if (currencyConversion != null) {
            Assert.assertEquals(requestAdaptor.getConversionCurrency(0), currencyConversion);
            Assert.assertEquals(requestAdaptor.getNumberOfConversionCurrencies(), 1);
        } else {
            Assert.assertEquals(requestAdaptor.getNumberOfConversionCurrencies(), 0);
        }

        // Reference data Part 1
        Assert.assertEquals(requestAdaptor.getPricingResponseType(), PricingResponseTypeRequestElement.LOWEST_FARE);
        // No fixture segment has a fare basis code, because getFareBasisCode returns null, so
        // LOWEST_FARE is expected, matching the last case in testPricingResponseType. No included
        // taxes are expected from this request.
        Assert.assertEquals(requestAdaptor.getNumberOfIncludedTaxes(), 0);

        // Fare restriction
        Assert.assertEquals(requestAdaptor.getNumberOfFareRestrictions(), referencePriceRequest.getNumberOfRestrictions());
        // The adaptor holds restrictions as enum values. Mapping each one back through
        // AmadeusFareRestrictionMapper must give the original strings, AP and then NAP, in the
        // same order. The count is compared with getNumberOfRestrictions (2), not with the
        // interface's getNumberOfFareRestrictions.
        for (int i = 0; i < requestAdaptor.getNumberOfFareRestrictions(); i++) {
            Assert.assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(requestAdaptor.getFareRestriction(i)),
                                referencePriceRequest.getRestriction(i));
        }

        // flags
        Assert.assertEquals(requestAdaptor.isPublicFareRequested(), referencePriceRequest.isPublishedFares());
        Assert.assertEquals(requestAdaptor.isCorporateFareRequested(), referencePriceRequest.isCorporateFares());
        Assert.assertEquals(requestAdaptor.isNegotiatedPrivateFareRequested(), referencePriceRequest.isNegotiatedFares());
        Assert.assertEquals(requestAdaptor.isPricingWithPublishedMiles(), referencePriceRequest.isPricingWithPublishedMiles());

        // part 2 Credit cards and others
        Assert.assertNull(requestAdaptor.getCreditCardBinNumber(0));
        // Like the credit card BIN above, discount types have no source in this request and are
        // expected to be null, even at index 0.
        Assert.assertNull(requestAdaptor.getDiscountType(0, 0));

        // Every exempted on-request fee must come from the exempt-for-pricing set (T02, T03).
        // Membership is checked instead of position because the source is a HashSet with no
        // defined order; the matching count is asserted further down.
        Set<String> obFeesToExempt = referencePriceRequest.getOBFeesToExemptForPricing();
        for (int i = 0; i < requestAdaptor.getNumberOfExemptedAirlineOnRequestFees(); i++) {
            Assert.assertTrue(obFeesToExempt.contains(requestAdaptor.getExemptedAirlineOnRequestFeeSubType(i)));
        }

        // Ticketing-fee and form-of-payment-fee exemptions, the fare restriction amount, included
        // taxes and the global direction indicator have no source in the fixture, so each getter
        // below is expected to return null; index 1 is also probed for the form-of-payment
        // getters.
        Assert.assertNull(requestAdaptor.getExemptedAirlineTicketingFeeSubType(0));
        Assert.assertEquals(null, requestAdaptor.getExemptedFormOfPaymentFeeSubType(1));
        Assert.assertNull(requestAdaptor.getFareRestrictionQualificationAmount(0));

        Assert.assertNull(requestAdaptor.getIncludedAirlineTicketingFeeSubType(0));

        Assert.assertEquals(null, requestAdaptor.getIncludedFormOfPaymentFeeSubType(1));
        Assert.assertNull(requestAdaptor.getIncludedFormOfPaymentTransactionAmount(0));
        Assert.assertNull(requestAdaptor.getIncludedTaxAmount(0));
        Assert.assertNull(requestAdaptor.getIncludedTaxPercentage(0));
        Assert.assertNull(requestAdaptor.getIncludedTaxSubCode(0));
        Assert.assertNull(requestAdaptor.getIncludedTaxType(0));
        Assert.assertNull(requestAdaptor.getItineraryGlobalDirectionIndicator());

        // The on-request fee counts must both be 2, taken from the for-pricing sets, while the
        // ticketing and form-of-payment fee counts stay at 0.
        Assert.assertEquals(referencePriceRequest.getOBFeesToExemptForPricing().size(), requestAdaptor.getNumberOfExemptedAirlineOnRequestFees());
        Assert.assertEquals(0, requestAdaptor.getNumberOfExemptedAirlineTicketingFees());
        Assert.assertEquals(0, requestAdaptor.getNumberOfExemptedFormOfPaymentFees());
        Assert.assertEquals(referencePriceRequest.getOBFeesToIncludeForPricing().size(), requestAdaptor.getNumberOfIncludedAirlineOnRequestFees());
        Assert.assertEquals(0, requestAdaptor.getNumberOfIncludedAirlineTicketingFees());
        Assert.assertEquals(0, requestAdaptor.getNumberOfIncludedFormOfPaymentFees());
        Assert.assertEquals(referencePriceRequest.getNumberOfSelectedSegments(), requestAdaptor.getNumberOfRequestedSegments());
        // The fixture's WITHHOLD global tax option is expected to turn the tax global option on,
        // and the withheld taxes then mirror the reference tax codes one for one.
        Assert.assertTrue(requestAdaptor.hasTaxGlobalOption());
        Assert.assertEquals(requestAdaptor.getNumberOfWithheldTaxes(), referencePriceRequest.getNumberOfTaxCodes());

        for (int i = 0; i < requestAdaptor.getNumberOfWithheldTaxes(); i++) {
            // Each tax code splits into a two-character code and an optional two-character sub
            // code: YQAC gives YQ and AC, while XF is only two characters long and has no sub code
            // to check.
            Assert.assertEquals(requestAdaptor.getWithheldTaxCode(i), referencePriceRequest.getTaxCode(i).substring(0, 2));
            if (referencePriceRequest.getTaxCode(i).length() == 4) {
                Assert.assertEquals(requestAdaptor.getWithheldTaxSubCode(i), referencePriceRequest.getTaxCode(i).substring(2, 4));
            }
        }

        // Withheld taxes carry only codes, so their amount, percentage and type are expected to
        // stay null, and no tax is exempted.
        Assert.assertNull(requestAdaptor.getWithheldTaxAmount(0));
        Assert.assertNull(requestAdaptor.getWithheldTaxPercentage(0));
        Assert.assertNull(requestAdaptor.getWithheldTaxType(0));

        Assert.assertEquals(0, requestAdaptor.getNumberOfExemptedTaxes());
        Assert.assertNull(requestAdaptor.getExemptedTaxAmount(0));
        Assert.assertNull(requestAdaptor.getExemptedTaxCode(0));
        Assert.assertNull(requestAdaptor.getExemptedTaxPercentage(0));
        Assert.assertNull(requestAdaptor.getExemptedTaxSubCode(0));
        Assert.assertNull(requestAdaptor.getExemptedTaxType(0));

        // Connection types are checked for indexes 0 to 5 although the fixture has four segments.
        // isThereSegmentStopOver returns false past index 3, so segments 1 and 3 must be STOPOVER
        // and every other index must not be.
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(0),
                            ConnectionTypeEnum.STOPOVER.equals(requestAdaptor.getRequestedSegmentConnectionType(0)));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(1),
                            ConnectionTypeEnum.STOPOVER.equals(requestAdaptor.getRequestedSegmentConnectionType(1)));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(2),
                            ConnectionTypeEnum.STOPOVER.equals(requestAdaptor.getRequestedSegmentConnectionType(2)));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(3),
                            ConnectionTypeEnum.STOPOVER.equals(requestAdaptor.getRequestedSegmentConnectionType(3)));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(4),
                            ConnectionTypeEnum.STOPOVER.equals(requestAdaptor.getRequestedSegmentConnectionType(4)));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(5),
                            ConnectionTypeEnum.STOPOVER.equals(requestAdaptor.getRequestedSegmentConnectionType(5)));

        // The request supplies no ticketing date, so null is expected.
        Assert.assertNull(requestAdaptor.getTicketingDate());

        // The fee global option is expected exactly when some on-request fee is included or
        // exempted; with two of each here the sum is 4, so the option must be set.
        Assert.assertEquals(requestAdaptor.getNumberOfIncludedAirlineOnRequestFees() + requestAdaptor.getNumberOfExemptedAirlineOnRequestFees()
                            > 0, requestAdaptor.hasFeeGlobalOption());

        // Stopover flags are compared for the same six indexes as the connection types above, so
        // the adaptor must also return false for indexes 4 and 5.
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(0), requestAdaptor.hasRequestedSegmentStopover(0));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(1), requestAdaptor.hasRequestedSegmentStopover(1));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(2), requestAdaptor.hasRequestedSegmentStopover(2));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(3), requestAdaptor.hasRequestedSegmentStopover(3));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(4), requestAdaptor.hasRequestedSegmentStopover(4));
        Assert.assertEquals(referencePriceRequest.isThereSegmentStopOver(5), requestAdaptor.hasRequestedSegmentStopover(5));

        Assert.assertFalse(requestAdaptor.isFareRestrictionQualified(0));

        // Global fee include and exempt are expected to stay false even though hasFeeGlobalOption
        // is true. Surcharge include and exempt, and tax include, are false because both fixture
        // global options are WITHHOLD.
        Assert.assertEquals(false, requestAdaptor.isFeeGlobalOptionExempt());
        Assert.assertEquals(false, requestAdaptor.isFeeGlobalOptionInclude());

        Assert.assertFalse(requestAdaptor.isSurchargeExempt());
        Assert.assertFalse(requestAdaptor.isSurchargeInclude());

        Assert.assertFalse(requestAdaptor.isTaxGlobalOptionInclude());

        // Included on-request fee sub types are matched by position against a list copied from the
        // include-for-pricing HashSet, so the adaptor's order must match that set's iteration
        // order. Index 2 is past the two entries and must return null rather than throw.
        Assert.assertEquals(new ArrayList<String>(referencePriceRequest.getOBFeesToIncludeForPricing()).get(0),
                            requestAdaptor.getIncludedAirlineOnRequestFeeSubType(0));
        Assert.assertEquals(new ArrayList<String>(referencePriceRequest.getOBFeesToIncludeForPricing()).get(1),
                            requestAdaptor.getIncludedAirlineOnRequestFeeSubType(1));
        Assert.assertEquals(null, requestAdaptor.getIncludedAirlineOnRequestFeeSubType(2));

        Assert.assertEquals(requestAdaptor.isForcePtc(), referencePriceRequest.isForcePtc());
        Assert.assertTrue(requestAdaptor.hasSurchargeGlobalOption());
        // Both fixture global options are WITHHOLD, so surcharge withhold and tax withhold are
        // expected to be true and tax exempt false; the surcharge option must also be reported as
        // present.
        Assert.assertEquals(requestAdaptor.isSurchargeWithhold(),
                            FareAdditionManagementEnum.WITHHOLD.equals(referencePriceRequest.getGlobalSurchargeOptionType()));
        Assert.assertEquals(requestAdaptor.isTaxGlobalOptionWithhold(),
                            FareAdditionManagementEnum.WITHHOLD.equals(referencePriceRequest.getGlobalTaxOptionType()));
        Assert.assertEquals(requestAdaptor.isTaxGlobalOptionExempt(),
                            FareAdditionManagementEnum.EXEMPT.equals(referencePriceRequest.getGlobalTaxOptionType()));

    }

    /**
     * Counts the discounts of rq whose passenger reference holds paxTattoo at position 1, using
     * the same matching rule as getPassengerDiscount so the two helpers agree. With the fixture,
     * tattoo 1 gives 2 and tattoo 2 gives 0; a reference that is null or has fewer than two
     * entries is ignored.
     */
    private int countDiscountPerPax(PriceItineraryRequestInterface rq, int paxTattoo) {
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
     * Builds the reference request as an anonymous implementation whose state lives in fixed
     * arrays and flags. The getters for passengers, discounts, segments, codes, fees and global
     * options read that state; the rest return constants such as false, 0, -1 or null.
     */
    public PriceItineraryRequestInterface createPricingItineraryRequest() {
        return new PriceItineraryRequestInterface() {
            // travellerTypes and travellerRefs run in parallel by passenger index; the refs are
            // strings that the test parses into int tattoos.
            String[]           travellerTypes       = { "ADT", "ADT" };
            String[]           travellerRefs        = { "1", "2" };
            // Two discount codes, both tied to passenger 1 through getDiscountPassengerReference.
            String[]           discounts            = { "AA", "BB" };
            String             POS                  = "HKG";
            String             POT                  = "LON";
            // Four segment numbers, each with a stopover flag at the same index; segments 1 and 3
            // are stopovers.
            int[]              segments             = { 0, 1, 2, 3 };

            boolean[]          segmentStopovers     = { false, true, false, true };

            // Returned for every segment index, so every segment reports a fare break point.
            boolean            FARE_BREAKPOINT      = true;
            String[]           corpoCodes           = { "abc", "def", "ghi" };
            String             CURRENCY_CONVERSION  = "USD";
            String             CURRENCY_SELECTION   = "GBP";
            String[]           fareRestrictions     = { "AP", "NAP" };
            // The test compares the adaptor only against the for-pricing sets below; these two
            // arrays back getOBFeesToInclude and getOBFeeToExempt.
            String[]           obFeesToInclude      = { "abc", "def" };
            String[]           obFeesToExclude      = { "cba", "fed" };
            String[]           obFeesToIncludeForPricing      = { "FCA", "T01" };
            String[]           obFeesToExcludeForPricing      = { "T02", "T03" };
            String             AWARD_PUBLISHING_CARRIER = "CX";
            boolean            isPublishedFares         = true;
            boolean            isCorporateFares         = true;
            boolean            isNegotiatedFares        = true;
            boolean            isPricingWithPublishedMiles = true;
            boolean            isWithholdTaxExemption   = true;
            boolean            isExemptionTaxExemption  = false;
            boolean            isForcePtc               = true;
            // Both global options are WITHHOLD, and the main test expects this to turn withhold on
            // while leaving exempt and include off.
            FareAdditionManagementEnum taxGlobalOption = FareAdditionManagementEnum.WITHHOLD;
            FareAdditionManagementEnum surchargeGlobalOption = FareAdditionManagementEnum.WITHHOLD;

            // One four-character and one two-character code, covering tax codes with and without a
            // sub code.
            String[]           taxCodes             = { "YQAC", "XF" };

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

            @Override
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
                // Every discount, whatever its index, is linked to the first passenger, so all
                // discounts fall on tattoo 1 and none on tattoo 2.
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
                // Indexes past the four flags return false instead of throwing, which lets the
                // main test probe indexes 4 and 5.
                return index < segmentStopovers.length ? segmentStopovers[index] : false;
            }

            public Set<String> getOBFeesToInclude() {
                // Each call builds a new HashSet from the array, so the iteration order need not
                // follow the array order.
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
                // Returns a new HashSet of FCA and T01 on each call; these are the two included
                // on-request fees the adaptor is checked against.
                Set<String> s = new HashSet<String>();
                for (int i = 0; i < obFeesToIncludeForPricing.length; i++) {
                    s.add(obFeesToIncludeForPricing[i]);
                }
                return s;
            }

            @Override
            public Set<String> getOBFeesToExemptForPricing() {
                // Returns a new HashSet of T02 and T03 on each call; the main test checks the
                // adaptor's exempted fees against it by membership.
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
                return null;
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

            public String getValidatingCarrier() {
                return null;
            }

            public boolean isPriceNoPAX() {
                return false;
            }

            public boolean isFareFamilyProcessing() {
                return false;
            }

        };
    }

    /**
     * Mocks the request with only the global tax option stubbed to WITHHOLD. Mockito returns
     * defaults (0, false, null) for every other call, so this option alone must turn the tax
     * global option on and select withhold.
     */
    @Test
    public void testTaxWithold() {
        PriceItineraryRequestInterface refPriceRequest = Mockito.mock(PriceItineraryRequestInterface.class);
        Mockito.when(refPriceRequest.getGlobalTaxOptionType()).thenReturn(FareAdditionManagementEnum.WITHHOLD);
        PriceBookedItineraryRequestAdaptor adaptor = new PriceBookedItineraryRequestAdaptor(refPriceRequest, null, null);
        Assert.assertTrue(adaptor.hasTaxGlobalOption());
        Assert.assertTrue(adaptor.isTaxGlobalOptionWithhold());
    }

    /**
     * Same pattern for surcharges: stubbing only the global surcharge option to WITHHOLD must make
     * the adaptor report a surcharge option and withhold.
     */
    @Test
    public void testSurchargeWithold() {
        PriceItineraryRequestInterface refPriceRequest = Mockito.mock(PriceItineraryRequestInterface.class);
        Mockito.when(refPriceRequest.getGlobalSurchargeOptionType()).thenReturn(FareAdditionManagementEnum.WITHHOLD);
        PriceBookedItineraryRequestAdaptor adaptor = new PriceBookedItineraryRequestAdaptor(refPriceRequest, null, null);
        Assert.assertTrue(adaptor.hasSurchargeGlobalOption());
        Assert.assertTrue(adaptor.isSurchargeWithhold());
    }

    /**
     * An EXEMPT global tax option must also count as a tax global option and be reported as
     * exempt.
     */
    @Test
    public void testTaxExempt() {
        PriceItineraryRequestInterface refPriceRequest = Mockito.mock(PriceItineraryRequestInterface.class);
        Mockito.when(refPriceRequest.getGlobalTaxOptionType()).thenReturn(FareAdditionManagementEnum.EXEMPT);
        PriceBookedItineraryRequestAdaptor adaptor = new PriceBookedItineraryRequestAdaptor(refPriceRequest, null, null);
        Assert.assertTrue(adaptor.hasTaxGlobalOption());
        Assert.assertTrue(adaptor.isTaxGlobalOptionExempt());
    }

    /**
     * The force-PTC flag is expected to pass straight through when it is the only stubbed value.
     */
    @Test
    public void testForcePtc() {
        PriceItineraryRequestInterface refPriceRequest = Mockito.mock(PriceItineraryRequestInterface.class);
        Mockito.when(refPriceRequest.isForcePtc()).thenReturn(true);
        PriceBookedItineraryRequestAdaptor adaptor = new PriceBookedItineraryRequestAdaptor(refPriceRequest, null, null);
        Assert.assertTrue(adaptor.isForcePtc());
    }

    /**
     * Checks how the response type depends on the segment count and fare basis codes. It reuses
     * one mock and builds a fresh adaptor after each restub, so each case is read by a new
     * instance.
     */
    @Test
    public void testPricingResponseType() {
        PriceItineraryRequestInterface refPriceRequest = Mockito.mock(PriceItineraryRequestInterface.class);

        Mockito.when(refPriceRequest.getNumberOfSelectedSegments()).thenReturn(1);

        // One segment whose fare basis is YIF is expected to give AUTOMATED_FARE_BASIS.
        Mockito.when(refPriceRequest.getFareBasisCode(0)).thenReturn("YIF");
        PriceBookedItineraryRequestAdaptor adaptor = new PriceBookedItineraryRequestAdaptor(refPriceRequest, null, null);
        Assert.assertEquals(PricingResponseTypeRequestElement.AUTOMATED_FARE_BASIS, adaptor.getPricingResponseType());

        // With zero segments, the YIF stub for index 0 lies outside the segment range and
        // LOWEST_FARE is expected.
        Mockito.when(refPriceRequest.getNumberOfSelectedSegments()).thenReturn(0);
        adaptor = new PriceBookedItineraryRequestAdaptor(refPriceRequest, null, null);
        Assert.assertEquals(PricingResponseTypeRequestElement.LOWEST_FARE, adaptor.getPricingResponseType());

        Mockito.when(refPriceRequest.getNumberOfSelectedSegments()).thenReturn(2);
        // Two segments: index 0 is restubbed to null and index 1 is unstubbed, so Mockito returns
        // null for it too; with no fare basis on any segment, LOWEST_FARE is expected.
        Mockito.when(refPriceRequest.getFareBasisCode(0)).thenReturn(null);
        adaptor = new PriceBookedItineraryRequestAdaptor(refPriceRequest, null, null);
        Assert.assertEquals(PricingResponseTypeRequestElement.LOWEST_FARE, adaptor.getPricingResponseType());
    }

}
