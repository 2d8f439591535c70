/*
 * Stands in for a CommonFareDrivenRequest that carries no data. Every method ignores its arguments
 * and returns the default for its return type: null for strings, sets, lists, arrays and Boolean
 * wrappers, false for boolean and 0 for int. There are no instance fields beyond the serialization
 * id, so instances share no state and calls give the same results in any order. Each count is 0
 * and each has-check is false, so the lookups agree with each other: a loop bounded by a count
 * never reaches its getter, and a getter called anyway returns null instead of failing on the
 * index.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;

import java.util.List;
import java.util.Set;

public class MockDefaultCommonFareDrivenRequest implements
        CommonFareDrivenRequest {

    /**
     * Read only by Java serialization; with no instance fields, a serialized instance carries
     * nothing but its type.
     */
    private static final long serialVersionUID = 2151891505998304190L;

    /**
     * Tracing is reported off, so code that branches on this flag takes its non-tracing path.
     */
    public boolean areTracesOn() {
        return false;
    }

    /**
     * Returns null, not an empty set, so a caller that iterates the result or calls contains on it
     * without a null check gets a NullPointerException. The same holds for every Set, List and
     * array getter in this class.
     */
    public Set getExcludedValidationCarrier() {
        return null;
    }

    public Set getIncludedCarriersWithBSPCheck() {
        return null;
    }

    public Set getIncludedCarriersWithoutBSPCheck() {
        return null;
    }

    /**
     * The Boolean wrapper allows three states, and null here is the unset one, distinct from
     * Boolean.FALSE. Assigning the result to a plain boolean unboxes it and throws
     * NullPointerException. Every other Boolean getter here returns null in the same way.
     */
    public Boolean getNoSplitOption() {
        return null;
    }

    /**
     * Zero prices to beat, which matches getPricetoBeat returning null.
     */
    public int getNumberOfPriceToBeat() {
        return 0;
    }

    public int getNumberOfRequestedSeats() {
        return 0;
    }

    /**
     * Zero ids, in line with hasTatooAsBookedElementId returning false, so a loop from 0 up to
     * this count runs no times and never calls getTatooAsBookedElementIdAt.
     */
    public int getNumberOfTatooAsBookedElementIds() {
        return 0;
    }

    public int getNumberOfTypeOfFares() {
        return 0;
    }

    public String getPricetoBeat() {
        return null;
    }

    public String getPricingOptionForActivePNR() {
        return null;
    }

    public int getRequestId() {
        return 0;
    }

    public String getSellingPointCountry() {
        return null;
    }

    public String getSellingPointLocationId() {
        return null;
    }

    /**
     * The index is never checked: getTatooAsBookedElementIdAt(5) returns null even though the
     * count is 0, rather than throwing for an out-of-range index.
     */
    public String getTatooAsBookedElementIdAt(int elementIndex) {
        return null;
    }

    public String getTicketingDate() {
        return null;
    }

    public String getTicketingDate_2() {
        return null;
    }

    public String getTicketingPointCountry() {
        return null;
    }

    public String getTicketingPointLocationId() {
        return null;
    }

    /**
     * Any priceTypeIndex gives null, consistent with getNumberOfTypeOfFares returning 0.
     */
    public String getTypeOfFare(int priceTypeIndex) {
        return null;
    }

    /**
     * No pricing ticketing info, which agrees with every ticketing date and ticketing point getter
     * returning null.
     */
    public boolean hasPricingTicketingInfo() {
        return false;
    }

    public boolean hasTatooAsBookedElementId() {
        return false;
    }

    public Boolean hasTicketabilityPrecheck() {
        return null;
    }

    /**
     * Every option string, null included, gives false because the argument is never read. This
     * agrees with hasTicketabilityPrecheckSettings returning false.
     */
    public boolean hasTicketabilityPrecheckOption(String option) {
        return false;
    }

    public boolean hasTicketabilityPrecheckSettings() {
        return false;
    }

    public boolean isBestPNRRecommendationEnabled() {
        return false;
    }

    public Boolean isSliceAndDiceInhibited() {
        return null;
    }

    /**
     * Every passenger index, including negative ones, reports a non-infant. With
     * getNumberOfTravellers at 0, no index is valid in any case.
     */
    public boolean isTravellerInfant(int passengerIndex) {
        return false;
    }

    public boolean keepSameAirportCodes() {
        return false;
    }

    public boolean keepSameConnectingPoints() {
        return false;
    }

    public String getConnectionParameterARCNumber() {
        return null;
    }

    public String getConnectionParameterERSPNumber() {
        return null;
    }

    public String getConnectionParameterIATANumber() {
        return null;
    }

    /**
     * No corporate id, and the ARC, ERSP and IATA connection numbers above are all null.
     */
    public boolean hasConnectionParameterCorporateId() {
        return false;
    }

    public Boolean excludesLowCostCarrier() {
        return null;
    }

    public String getCorporateCode(int index) {
        return null;
    }

    public String getCorporateQualifier(int index) {
        return null;
    }

    /**
     * None of the three arguments is read, so every index and discount type yields null rather
     * than an empty array, and reading length on the result throws NullPointerException.
     * getNumberOfDiscounts returns 0 for the same arguments, so a loop sized by it never touches
     * the array.
     */
    @Override
    public String[] getDiscountCodes(int index, String discountType,
            boolean isVoidDiables) {
        return null;
    }

    @Override
    public String[] getNormalizedDiscountCodes(int index, String discountType,
            boolean isVoidDiables) {
        return null;
    }

    /**
     * Zero corporates; getCorporateCode and getCorporateQualifier(int) return null for any index.
     */
    public int getNumberOfCorporates() {
        return 0;
    }

    @Override
    public int getNumberOfDiscounts(int index, String discountType,
            boolean isVoidDisables) {
        return 0;
    }

    public boolean hasFareOptions() {
        return false;
    }

    /**
     * Reports non-cumulative for every argument combination, consistent with there being no
     * discounts at all.
     */
    @Override
    public boolean isCumulativeDiscount(int index, String discountType,
            boolean isVoidDiables) {
        return false;
    }

    public String getConversionCurrency(int index) {
        return null;
    }

    public int getNumberOfConversionCurrencies() {
        return 0;
    }

    /**
     * Segment-level counts return 0 whatever index is passed, and getNumberOfRequestedSegments is
     * also 0. Nested loops over segments and then their multi-locations, cabins, carriers, flight
     * types or forcings therefore stop at the outer level.
     */
    public int getNumberOfRequestedSegmentArrivalMultiLocations(int index) {
        return 0;
    }

    public int getNumberOfRequestedSegmentCabins(int index) {
        return 0;
    }

    /**
     * Both indexes, segment and carrier entry, are ignored and the result is 0.
     */
    public int getNumberOfRequestedSegmentCarrierCodes(int index1, int index2) {
        return 0;
    }

    public int getNumberOfRequestedSegmentCarriers(int index) {
        return 0;
    }

    public int getNumberOfRequestedSegmentDepartureMultiLocations(int index) {
        return 0;
    }

    public int getNumberOfRequestedSegmentFlightTypes(int index) {
        return 0;
    }

    public int getNumberOfRequestedSegmentLocationForcings(int index) {
        return 0;
    }

    public int getNumberOfRequestedSegments() {
        return 0;
    }

    public String getRequestedSegmentArrivalMultiLocationCode(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentArrivalMultiLocationType(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentCabinCode(int index1, int index2) {
        return null;
    }

    public int getRequestedSegmentCabinType(int index) {
        return 0;
    }

    /**
     * All three indexes are ignored, so getRequestedSegmentCarrierCode(2, 1, 0) returns null just
     * as (0, 0, 0) does.
     */
    public String getRequestedSegmentCarrierCode(int index1, int index2,
            int index3) {
        return null;
    }

    public String getRequestedSegmentCarrierQualifier(int index1, int index2) {
        return null;
    }

    public String getRequestedSegmentDate(int index) {
        return null;
    }

    public String getRequestedSegmentDepartureMultiLocationCode(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentDepartureMultiLocationType(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentFlightType(int index1, int index2) {
        return null;
    }

    public String getRequestedSegmentLocationForcingSegmentNumber(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentLocationForcingType(int index1, int index2) {
        return null;
    }

    public String getRequestedSegmentOvernightDisallowance(int index) {
        return null;
    }

    public String getRequestedSegmentTime(int index) {
        return null;
    }

    public String getRequestedSegmentTimeType(int index) {
        return null;
    }

    public String getRequestedSegmentTimeWindow(int index) {
        return null;
    }

    /**
     * The has-checks for segment cabins, dates, flights and time details return false for every
     * index, matching the null date, time and window getters.
     */
    public boolean hasRequestedSegmentCabins(int index) {
        return false;
    }

    public boolean hasRequestedSegmentDateInfo(int index) {
        return false;
    }

    public boolean hasRequestedSegmentFlightInfo(int index) {
        return false;
    }

    public boolean hasRequestedSegmentTimeDetails(int index) {
        return false;
    }

    public int getNumberOfRequestedSegmentExclusions(int index) {
        return 0;
    }

    public int getNumberOfRequestedSegmentInclusions(int index) {
        return 0;
    }

    public String getRequestedSegmentExclusionIdentifier(int index1, int index2) {
        return null;
    }

    public String getRequestedSegmentExclusionLocationCode(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentExclusionLocationType(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentInclusionIdentifier(int index1, int index2) {
        return null;
    }

    public String getRequestedSegmentInclusionLocationCode(int index1,
            int index2) {
        return null;
    }

    public String getRequestedSegmentInclusionLocationType(int index1,
            int index2) {
        return null;
    }

    /**
     * Location getters return null for every segment number, in line with
     * hasRequestedSegmentArrivalLocation and hasRequestedSegmentDepartureLocation returning false.
     * Latitude, longitude and radius come back as null strings, not zero, so passing them to
     * Double.parseDouble throws NullPointerException.
     */
    public String getRequestedSegmentArrivalLocationCode(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentArrivalLocationLatitude(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentArrivalLocationLongitude(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentArrivalLocationRadius(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentArrivalLocationRadiusUnit(int segmentNumber) {
        return null;
    }

    /**
     * Cross-border flags are false at segment level here and at itinerary level in
     * hasItineraryCrossBorder.
     */
    public boolean hasArrivalCrossBorder(int segmentNumber) {
        return false;
    }

    public String getRequestedSegmentArrivalLocationType(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationCode(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationLatitude(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationLongitude(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationRadius(int segmentNumber) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationRadiusUnit(
            int segmentNumber) {
        return null;
    }

    public boolean hasDepartureCrossBorder(int segmentNumber) {
        return false;
    }

    public String getRequestedSegmentDepartureLocationType(int segmentNumber) {
        return null;
    }

    public boolean hasRequestedSegmentArrivalLocation(int index) {
        return false;
    }

    public boolean hasRequestedSegmentDepartureLocation(int index) {
        return false;
    }

    public boolean hasItineraryCrossBorder() {
        return false;
    }

    /**
     * Withholding is off: withholdSurcharge and withholdTaxes both return false, and this string
     * getter returns null.
     */
    public String getWithholdTaxSurcharge() {
        return null;
    }

    public boolean withholdSurcharge() {
        return false;
    }

    public boolean withholdTaxes() {
        return false;
    }

    public String getItineraryCabinCode(int index) {
        return null;
    }

    /**
     * An int cannot be null, so the unset value shows as 0 here, as it also does in
     * getRequestedSegmentCabinType.
     */
    public int getItineraryCabinType() {
        return 0;
    }

    public String getItineraryCarrierCode(int index1, int index2) {
        return null;
    }

    public String getItineraryCarrierQualifier(int index) {
        return null;
    }

    public String getItineraryExclusionIdentifier(int index) {
        return null;
    }

    public String getItineraryExclusionLocationCode(int index) {
        return null;
    }

    public String getItineraryExclusionLocationType(int index) {
        return null;
    }

    public String getItineraryFlightType(int index) {
        return null;
    }

    public String getItineraryInclusionIdentifier(int index) {
        return null;
    }

    public String getItineraryInclusionLocationCode(int index) {
        return null;
    }

    public String getItineraryInclusionLocationType(int index) {
        return null;
    }

    public String getItineraryOvernightDisallowance() {
        return null;
    }

    /**
     * Every itinerary count is 0 and every itinerary has-check is false, so the indexed itinerary
     * getters, which return null, are never needed.
     */
    public int getNumberOfItineraryCabins() {
        return 0;
    }

    public int getNumberOfItineraryCarrierCodes(int index) {
        return 0;
    }

    public int getNumberOfItineraryCarriers() {
        return 0;
    }

    public int getNumberOfItineraryExclusions() {
        return 0;
    }

    public int getNumberOfItineraryFlightTypes() {
        return 0;
    }

    public int getNumberOfItineraryInclusions() {
        return 0;
    }

    public boolean hasItineraryCabins() {
        return false;
    }

    public boolean hasItineraryFlightInfo() {
        return false;
    }

    public boolean hasTravelFlightInfoSupplierPreference(int index) {
        return false;
    }

    public String getTicketingPriceSchemeDescription() {
        return null;
    }

    public String getTicketingPriceSchemeName() {
        return null;
    }

    public String getTicketingPriceSchemeReferenceNumber() {
        return null;
    }

    public String getTicketingPriceSchemeStatus() {
        return null;
    }

    /**
     * No ticketing price scheme option, and its description, name, reference number and status are
     * all null.
     */
    public boolean hasFareOptionsTicketingPriceScheme() {
        return false;
    }

    public Set getExemptedOBFees() {
        return null;
    }

    public Set getIncludedOBFees() {
        return null;
    }

    /**
     * No OB fee option: the exempted and included fee sets are null, and isAllowOBFee gives the
     * unset null.
     */
    public boolean hasOBFeeOption() {
        return false;
    }

    public Boolean isAllowOBFee() {
        return null;
    }

    /**
     * Zero travellers; getTravellerRef returns 0 and getTravellerType returns null for any index.
     */
    public int getNumberOfTravellers() {
        return 0;
    }

    public int getTravellerRef(int index) {
        return 0;
    }

    public String getTravellerType(int index) {
        return null;
    }

    public String getCorporateQualifier() {
        return null;
    }

    /**
     * Calendar and upsell switches, including the extended calendar flag, all return false.
     */
    public boolean getCalendarDisplayNADates() {
        return false;
    }

    public boolean hasItineraryBlacklistedFlightExclusion() {
        return false;
    }

    public boolean isAllowDisplaySoldoutFlightsOnUpsell() {
        return false;
    }

    public boolean useAwardClassesForSoldOutOnUpsell() {
        return false;
    }

    public boolean useAwardClassesForSoldOutOnCalendar() {
        return false;
    }

    public boolean isExtendedCalendar() {
        return false;
    }

    /**
     * No customer reference, and the identifier is null.
     */
    public boolean hasCustomerReference() {
        return false;
    }

    public String getCustomerIdentifier() {
        return null;
    }

    public boolean hasBiasingOptions() {
        return false;
    }

    public boolean isMultiPTCRequest() {
        return false;
    }

    /**
     * Reports no corporate recognition reference, and the identifier list below is null rather
     * than empty.
     */
    public boolean hasCorporateRecognitionReference() {
        return false;
    }

    public List<CorporateRecognition> getCorporateRecognitionIdentifier() {
        return null;
    }

}
