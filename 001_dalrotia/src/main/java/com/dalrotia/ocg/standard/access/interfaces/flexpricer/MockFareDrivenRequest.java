/*
 * Answers every FlexPricerRequest query with a fixed neutral value: most counts are zero, flags
 * are false, and most text, array, set and list lookups return null. Code that walks a request
 * through these getters therefore sees no travellers, segments, corporates, currencies, fare
 * families or money cabins, and loops bounded by the counts run no iterations. No state is held
 * and every argument is ignored, so calls may come in any order and any index is accepted without
 * a range check. Only hasLightFareFamily consults another method here, deriving its answer from
 * getNumberOfLightFareFamilies.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckOption;

import java.util.List;
import java.util.Set;

public class MockFareDrivenRequest implements FlexPricerRequest {
	/**
	 * Pins the Java serialization version identifier instead of letting the runtime compute one
	 * from the class shape; with no instance fields there is no state of its own to serialize.
	 */
	private static final long serialVersionUID = -6936729953846701601L;

	@Override
	public boolean isCFFDistribution() {

		return false;
	}

	@Override
	public String getPricingType() {
		// Null rather than an empty string, so a caller that calls equals on the result or parses
		// it must test for null first.
		return null;
	}

	@Override
	public int getRequestId() {
		return 0;
	}

	/**
	 * The traveller index is ignored; every index, including negative or out-of-range ones,
	 * answers false.
	 */
	@Override
	public boolean hasInfant(int travelerIndex) {
		return false;
	}

	@Override
	public boolean isCuc() {
		return false;
	}

	@Override
	public boolean isFareQuotePriceToReach() {
		return false;
	}

	@Override
	public boolean areTracesOn() {
		return false;
	}

	/**
	 * The primitive false is autoboxed into a non-null Boolean, so unboxing this result does not
	 * throw, unlike hasTicketabilityPrecheck or excludesLowCostCarrier, which return null
	 * Booleans.
	 */
	@Override
	public Boolean getNoSplitOption() {
		return false;
	}

	public int getNumberOfPTCDiscounts(int paxIndex) {
		return 0;
	}

	/**
	 * Returns a new empty array on every call, so a caller can iterate it directly; the
	 * single-argument overload further down returns null instead, so the two need different
	 * handling.
	 */
	public String[] getPTCDiscountCodes(int paxIndex, int ptcDiscountIndex) {
		return new String[0];
	}

	@Override
	public int getNumberOfPriceToBeat() {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSeats() {
		return 0;
	}

	/**
	 * Zero travellers: a loop from 0 to this count runs no iterations, so getTravellerRef and
	 * getTravellerType are reached only by a caller that ignores the count.
	 */
	@Override
	public int getNumberOfTravellers() {
		return 0;
	}

	@Override
	public int getNumberOfTypeOfFares() {
		return 0;
	}

	public String getPTCDiscountCode(int paxIndex, int ptcDiscountIndex) {
		return null;
	}

	@Override
	public String getPricetoBeat() {
		return null;
	}

	@Override
	public String getSellingPointCountry() {
		return null;
	}

	@Override
	public String getSellingPointLocationId() {
		return null;
	}

	public String getTicketingDate() {
		return null;
	}

	public String getTicketingDate_2() {
		return null;
	}

	@Override
	public String getTicketingPointCountry() {
		return null;
	}

	@Override
	public String getTicketingPointLocationId() {
		return null;
	}

	@Override
	public int getTravellerRef(int paxIndex) {
		return 0;
	}

	@Override
	public String getTravellerType(int paxIndex) {
		return null;
	}

	@Override
	public String getTypeOfFare(int priceTypeIndex) {
		return null;
	}

	@Override
	public boolean hasPricingTicketingInfo() {
		return false;
	}

	public boolean isCumulativeDiscount(int paxIndex) {
		return false;
	}

	/**
	 * The ARC, ERSP and IATA connection numbers all answer null, matching
	 * hasConnectionParameterCorporateId returning false.
	 */
	@Override
	public String getConnectionParameterARCNumber() {
		return null;
	}

	@Override
	public String getConnectionParameterERSPNumber() {
		return null;
	}

	@Override
	public String getConnectionParameterIATANumber() {
		return null;
	}

	@Override
	public boolean hasConnectionParameterCorporateId() {
		return false;
	}

	@Override
	public String getConversionCurrency(int currencyIndex) {
		return null;
	}

	@Override
	public String getCorporateCode(int corporateIndex) {
		return null;
	}

	@Override
	public String getCorporateQualifier() {
		return null;
	}

	@Override
	public int getNumberOfConversionCurrencies() {
		return 0;
	}

	/**
	 * With zero corporates, getCorporateCode has nothing to index; getCorporateQualifier still
	 * answers null on its own.
	 */
	@Override
	public int getNumberOfCorporates() {
		return 0;
	}

	@Override
	public boolean hasFareOptions() {
		return false;
	}

	@Override
	public int getNumberOfRequestedSegmentArrivalMultiLocations(int segmentIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSegmentCabins(int itineraryIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSegmentCarrierCodes(int segmentIndex, int identityIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSegmentCarriers(int segmentIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSegmentDepartureMultiLocations(int segmentIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSegmentFlightTypes(int segmentIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSegmentLocationForcings(int segmentIndex) {
		return 0;
	}

	/**
	 * Zero requested segments empties every per-segment query below; each of them ignores
	 * segmentIndex and returns 0, false or null whatever index is passed.
	 */
	@Override
	public int getNumberOfRequestedSegments() {
		return 0;
	}

	@Override
	public String getRequestedSegmentArrivalMultiLocationCode(int segmentIndex, int arrivalMultiCityIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentArrivalMultiLocationType(int segmentIndex, int arrivalMultiCityIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentCabinCode(int segmentIndex, int cabinIndex) {
		return null;
	}

	/**
	 * The cabin type is a primitive int, so there is no null to signal absence; 0 is returned, the
	 * same as getItineraryCabinType.
	 */
	@Override
	public int getRequestedSegmentCabinType(int segmentIndex) {
		return 0;
	}

	@Override
	public String getRequestedSegmentCarrierCode(int segmentIndex, int identityIndex, int carriedIdIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentCarrierQualifier(int segmentIndex, int identityIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDate(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDepartureMultiLocationCode(int segmentIndex, int departureMultiCityIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDepartureMultiLocationType(int segmentIndex, int departureMultiCityIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentFlightType(int segmentIndex, int flightTypeIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentLocationForcingSegmentNumber(int segmentIndex, int locationForcingIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentLocationForcingType(int segmentIndex, int locationForcingIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentOvernightDisallowance(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentTime(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentTimeType(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentTimeWindow(int segmentIndex) {
		return null;
	}

	/**
	 * Agrees with getNumberOfRequestedSegmentCabins returning 0, so a caller that checks this flag
	 * before counting reaches the same empty result either way.
	 */
	@Override
	public boolean hasRequestedSegmentCabins(int itineraryIndex) {
		return false;
	}

	@Override
	public boolean hasRequestedSegmentDateInfo(int itineraryIndex) {
		return false;
	}

	@Override
	public boolean hasRequestedSegmentFlightInfo(int segmentIndex) {
		return false;
	}

	@Override
	public boolean hasRequestedSegmentTimeDetails(int segmentIndex) {
		return false;
	}

	@Override
	public int getNumberOfRequestedSegmentExclusions(int segmentIndex) {
		return 0;
	}

	@Override
	public int getNumberOfRequestedSegmentInclusions(int segmentIndex) {
		return 0;
	}

	@Override
	public String getRequestedSegmentExclusionIdentifier(int segmentIndex, int exclusionDetailIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentExclusionLocationCode(int segmentIndex, int exclusionDetailIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentExclusionLocationType(int segmentIndex, int exclusionDetailIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentInclusionIdentifier(int segmentIndex, int inclusionDetailIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentInclusionLocationCode(int segmentIndex, int inclusionDetailIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentInclusionLocationType(int segmentIndex, int inclusionDetailIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentArrivalLocationCode(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentArrivalLocationLatitude(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentArrivalLocationLongitude(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentArrivalLocationRadius(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentArrivalLocationRadiusUnit(int segmentIndex) {
		return null;
	}

	/**
	 * Cross-border flags for arrival, departure and the whole itinerary all answer false.
	 */
	@Override
	public boolean hasArrivalCrossBorder(int segmentIndex) {
		return false;
	}

	@Override
	public String getRequestedSegmentArrivalLocationType(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDepartureLocationCode(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDepartureLocationLatitude(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDepartureLocationLongitude(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDepartureLocationRadius(int segmentIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDepartureLocationRadiusUnit(int segmentIndex) {
		return null;
	}

	@Override
	public boolean hasDepartureCrossBorder(int segmentIndex) {
		return false;
	}

	@Override
	public String getRequestedSegmentDepartureLocationType(int segmentIndex) {
		return null;
	}

	@Override
	public boolean hasRequestedSegmentArrivalLocation(int segmentIndex) {
		return false;
	}

	@Override
	public boolean hasRequestedSegmentDepartureLocation(int segmentIndex) {
		return false;
	}

	@Override
	public boolean hasItineraryCrossBorder() {
		return false;
	}

	/**
	 * These raw Set getters return null, not an empty set, so iterating a result directly throws
	 * NullPointerException; the OB fee sets further down behave the same way.
	 */
	@Override
	public Set getExcludedValidationCarrier() {
		return null;
	}

	@Override
	public Set getIncludedCarriersWithBSPCheck() {
		return null;
	}

	@Override
	public Set getIncludedCarriersWithoutBSPCheck() {
		return null;
	}

	@Override
	public String getItineraryCabinCode(int cabinIndex) {
		return null;
	}

	@Override
	public int getItineraryCabinType() {
		return 0;
	}

	@Override
	public String getItineraryCarrierCode(int companyIdentityIndex, int carrierIndex) {
		return null;
	}

	@Override
	public String getItineraryCarrierQualifier(int companyIdentityIndex) {
		return null;
	}

	@Override
	public String getItineraryExclusionIdentifier(int exclusionDetailIndex) {
		return null;
	}

	@Override
	public String getItineraryExclusionLocationCode(int exclusionDetailIndex) {
		return null;
	}

	@Override
	public String getItineraryExclusionLocationType(int exclusionDetailIndex) {
		return null;
	}

	@Override
	public String getItineraryFlightType(int flightTypeIndex) {
		return null;
	}

	@Override
	public String getItineraryInclusionIdentifier(int inclusionDetailIndex) {
		return null;
	}

	@Override
	public String getItineraryInclusionLocationCode(int inclusionDetailIndex) {
		return null;
	}

	@Override
	public String getItineraryInclusionLocationType(int inclusionDetailIndex) {
		return null;
	}

	@Override
	public String getItineraryOvernightDisallowance() {
		return null;
	}

	@Override
	public int getNumberOfItineraryCabins() {
		return 0;
	}

	@Override
	public int getNumberOfItineraryCarrierCodes(int companyIdentityIndex) {
		return 0;
	}

	@Override
	public int getNumberOfItineraryCarriers() {
		return 0;
	}

	@Override
	public int getNumberOfItineraryExclusions() {
		return 0;
	}

	@Override
	public int getNumberOfItineraryFlightTypes() {
		return 0;
	}

	@Override
	public int getNumberOfItineraryInclusions() {
		return 0;
	}

	@Override
	public boolean hasItineraryCabins() {
		return false;
	}

	@Override
	public boolean hasItineraryFlightInfo() {
		return false;
	}

	/**
	 * A null Boolean rather than false: unboxing it into a boolean, as in if
	 * (hasTicketabilityPrecheck()), throws NullPointerException.
	 */
	@Override
	public Boolean hasTicketabilityPrecheck() {
		return null;
	}

	public boolean hasTicketabilityPrecheckOption(TicketabilityPrecheckOption precheckOption) {
		return false;
	}

	@Override
	public boolean hasTicketabilityPrecheckSettings() {
		return false;
	}

	@Override
	public boolean hasTravelFlightInfoSupplierPreference(int companyIdentityIndex) {
		return false;
	}

	@Override
	public String getTicketingPriceSchemeDescription() {
		return null;
	}

	@Override
	public String getTicketingPriceSchemeName() {
		return null;
	}

	@Override
	public String getTicketingPriceSchemeReferenceNumber() {
		return null;
	}

	@Override
	public String getTicketingPriceSchemeStatus() {
		return null;
	}

	@Override
	public boolean hasFareOptionsTicketingPriceScheme() {
		return false;
	}

	/**
	 * Zero maximum recommendations, together with hasNumberOfRecommendation answering false, so a
	 * caller consulting the flag first never reads this count.
	 */
	@Override
	public int getMaximumNumberOfRecommendations() {
		return 0;
	}

	@Override
	public boolean hasNumberOfRecommendation() {
		return false;
	}

	@Override
	public String getCommercialFareFamily(int cffIndex) {
		return null;
	}

	@Override
	public int getNumberOfCommercialFareFamily() {
		return 0;
	}

	@Override
	public String getRequestedSegmentDayInterval(int segmentIndex) {
		return null;
	}

	public String getRequestedSegmentDayIntervalStayDuration(int itineraryIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentDayIntervalType(int itineraryIndex) {
		return null;
	}

	@Override
	public boolean hasRequestedSegmentDayIntervalInfo(int itineraryIndex) {
		return false;
	}

	@Override
	public String getWithholdTaxSurcharge() {
		return null;
	}

	public boolean hasWitholdSurcharges() {
		return false;
	}

	@Override
	public boolean withholdSurcharge() {
		return false;
	}

	@Override
	public String getJourneyOriginPointCountry() {
		return null;
	}

	@Override
	public boolean isEasyRoundTrip() {
		return false;
	}

	@Override
	public String getRequestedSegmentDayIntervalTimeAtDestination(int segmentId) {
		return null;
	}

	@Override
	public boolean hasTimeAtDestinationInformation(int segmentId) {
		return false;
	}

	@Override
	public String getRequestedSegmentTripDuration(int itineraryIndex) {
		return null;
	}

	@Override
	public Integer getRequestedSegmentTripDurationRangeValue(int itineraryIndex) {
		return null;
	}

	@Override
	public String getRequestedSegmentTripDurationType(int itineraryIndex) {
		return null;
	}

	@Override
	public boolean isRequestUST() {
		return false;
	}

	@Override
	public boolean isRequestYQR() {
		return false;
	}

	@Override
	public boolean isRequestServiceLevel() {
		return false;
	}

	@Override
	public boolean isOneWayDisplay() {
		return false;
	}

	@Override
	public boolean withholdTaxes() {
		return false;
	}

	@Override
	public String getLightFareFamilyBrandName(int lffIndex) {
		return null;
	}

	@Override
	public String getLightFareFamilyColorCode(int lffIndex) {
		return null;
	}

	@Override
	public String getLightFareFamilyCombinability(int lffIndex) {
		return null;
	}

	/**
	 * All three indices are ignored; the fare basis, booking code, publishing carrier and
	 * type-of-fare getters answer null for any combination.
	 */
	@Override
	public String getLightFareFamilyFareBasis(int lffIndex, int masIndex, int fbIndex) {
		return null;
	}

	@Override
	public String getLightFareFamilyHierarchy(int lffIndex) {
		return null;
	}

	@Override
	public String getLightFareFamilyPrimeBookingCode(int lffIndex, int masIndex, int pbcIndex) {
		return null;
	}

	@Override
	public String getLightFareFamilyPublishingCarrier(int lffIndex, int masIndex, int publishingCarrierIndex) {
		return null;
	}

	@Override
	public String getLightFareFamilyShortName(int lffIndex) {
		return null;
	}

	@Override
	public String getLightFareFamilyTypeOfFare(int lffIndex, int masIndex, int tofIndex) {
		return null;
	}

	@Override
	public int getNumberOfFareBasis(int lffIndex, int masIndex) {
		return 0;
	}

	/**
	 * Zero light fare families; hasLightFareFamily reads this value, so overriding it in a
	 * subclass also changes that flag.
	 */
	@Override
	public int getNumberOfLightFareFamilies() {
		return 0;
	}

	@Override
	public int getNumberOfLightFareFamilyMatchingAttributes(int lffIndex) {
		return 0;
	}

	@Override
	public int getNumberOfPrimeBookingCodes(int lffIndex, int masIndex) {
		return 0;
	}

	@Override
	public int getNumberOfPublishingCarriers(int lffIndex, int masIndex) {
		return 0;
	}

	@Override
	public int getNumberOfTypeOfFares(int lffIndex, int masIndex) {
		return 0;
	}

	/**
	 * Derived instead of constant: 0 > 0 gives false here, and a subclass whose
	 * getNumberOfLightFareFamilies returned 2 would get true. Being final, the flag cannot be
	 * overridden apart from the count.
	 */
	@Override
	public final boolean hasLightFareFamily() {
		return getNumberOfLightFareFamilies() > 0;
	}

	@Override
	public boolean hasTicketabilityPrecheckOption(String precheckOption) {
		return false;
	}

	@Override
	public boolean isFareFamiliesCombinedOnlyWithinSameCff() {

		return false;
	}

	/**
	 * A null Boolean, like hasTicketabilityPrecheck and isSliceAndDiceInhibited; unboxing it
	 * throws NullPointerException.
	 */
	@Override
	public Boolean excludesLowCostCarrier() {
		return null;
	}

	/**
	 * Returns null, whereas the two-index overload returns an empty array; code iterating this
	 * result needs a null check first.
	 */
	public String[] getPTCDiscountCodes(int paxIndex) {
		return null;
	}

	@Override
	public Set getExemptedOBFees() {

		return null;
	}

	@Override
	public Set getIncludedOBFees() {
		return null;
	}

	/**
	 * Creates a new Boolean on each call, so comparing the result with Boolean.FALSE using ==
	 * gives false; comparing with equals or by unboxing yields false.
	 */
	@Override
	public Boolean isAllowOBFee() {
		return new Boolean(false);
	}
	
	@Override
	public boolean hasOBFeeOption() {
		
		return false;
	}

	@Override
	public boolean isTravellerInfant(int paxIndex) {
		return false;
	}
	
	/**
	 * Discount codes, normalized codes and their count ignore the passenger, type and infant
	 * arguments; the code arrays are null, not empty.
	 */
	@Override
	public String[] getDiscountCodes(int paxIndex, String discountType, boolean isInfant) {
		return null;
	}

	@Override
	public int getNumberOfDiscounts(int paxIndex, String discountType, boolean isInfant) {
		return 0;
	}

	@Override
	public boolean isCumulativeDiscount(int paxIndex, String discountType, boolean isInfant) {
		return false;
	}

	@Override
	public Boolean isSliceAndDiceInhibited() {
		return null;
	}

	public String getPricingOptionForActivePNR() {
		return null;
	}

	@Override
	public boolean keepSameAirportCodes() {
		return false;
	}

	@Override
	public boolean keepSameConnectingPoints() {
		return false;
	}

	@Override
	public boolean isBestPNRRecommendationEnabled() {
		return false;
	}

	@Override
	public boolean hasTatooAsBookedElementId() {
		return false;
	}

	/**
	 * Returns -1 rather than 0: a loop bounded by it still runs no iterations, but a test such as
	 * count == 0 does not match, while hasTatooAsBookedElementId answers false.
	 */
	@Override
	public int getNumberOfTatooAsBookedElementIds() {
		return -1;
	}

	@Override
	public String getTatooAsBookedElementIdAt(int elementIndex) {
		return null;
	}

	@Override
	public String[] getNormalizedDiscountCodes(int paxIndex, String discountType, boolean isInfant) {
		return null;
	}

	@Override
	public boolean isAllowDisplaySoldoutFlightsOnUpsell() {
		return false;
	}

	@Override
	public boolean getCalendarDisplayNADates() {
		return false;
	}

	@Override
	public boolean hasItineraryBlacklistedFlightExclusion() {
		return false;
	}

	public boolean hasRequestedSegmentAction(int itineraryIndex) {
		return false;
	}

	public String getRequestedSegmentActionCode(int itineraryIndex) {
		return null;
	}

	public int getNumberOfFareFamilySegments() {
		return 0;
	}

	public int getFareFamilySegmentNumberOfReferenceInfo(int segmentIndex) {
		return 0;
	}

	public String getFareFamilySegmentReferenceInfoQualifier(int segmentIndex, int refIndex) {
		return null;
	}

	public int getFareFamilySegmentReferenceInfoNumber(int segmentIndex, int refIndex) {
		return 0;
	}

	public int getFareFamilySegmentNumberOfOtherCriteria(int segmentIndex) {
		return 0;
	}

	public String getFareFamilySegmentOtherCriteriaName(int segmentIndex, int criteriaIndex) {
		return null;
	}

	public String getFareFamilySegmentOtherCriteriaValue(int segmentIndex, int criteriaIndex) {
		return null;
	}

	@Override
	public boolean isCombinationFareFamiliesUsed() {
		return false;
	}

	@Override
	public int getNumberOfLightFareFamilyNumberCabinDesignator(int lffIndex, int masIndex) {
		return 0;
	}

	@Override
	public String getLightFareFamilyCabinDesignator(int lffIndex, int masIndex, int attributeIndex) {
		return null;
	}

	@Override
	public int getNumberOfLightFareFamilyRateRestriction(int lffIndex, int masIndex) {
		return 0;
	}

	@Override
	public String getLightFareFamilyRateRestriction(int lffIndex, int masIndex, int attributeIndex) {
		return null;
	}

	@Override
	public int getNumberOfLightFareFamilyCorporateCode(int lffIndex, int masIndex) {
		return 0;
	}

	@Override
	public String getLightFareFamilyCorporateCode(int lffIndex, int masIndex, int attributeIndex) {
		return null;
	}

	@Override
	public boolean useAwardClassesForSoldOutOnUpsell() {
		return false;
	}

	@Override
	public boolean useAwardClassesForSoldOutOnCalendar() {
		return false;
	}

	@Override
	public boolean isExtendedCalendar() {
		return false;
	}

	@Override
	public boolean hasMoneyCabinInfo() {
		return false;
	}

	/**
	 * Zero money cabin entries, in line with hasMoneyCabinInfo answering false; getNumberOfCabins
	 * and getCabin ignore the entry index.
	 */
	@Override
	public int getNumberOfMoneyCabinInfo() {
		return 0;
	}

	@Override
	public String getAmountType() {
		return null;
	}

	/**
	 * Both getMilesAmount overloads return 0 whatever cabins are named, including null.
	 */
	@Override
	public int getMilesAmount(String cabin1, String cabin2) {
		return 0;
	}

	@Override
	public int getMilesAmount(String cabin) {
		return 0;
	}

	@Override
	public int getNumberOfCabins(int moneyCabinInfoIndex) {
		return 0;
	}

	@Override
	public String getCabin(int moneyCabinInfoIndex, int cabinIndex) {
		return null;
	}

	@Override
	public boolean hasFrequentTravellerInfo() {
		return false; // Always return False
	}

	/**
	 * The award airline, customer reference and tier getters all answer null, consistent with
	 * hasFrequentTravellerInfo and hasCustomerReference both returning false.
	 */
	@Override
	public String getAwardProgramAirline(){
		return null;
	}

	@Override
	public String getCustomerReference(){
		return null;
	}

	@Override
	public String getTierLevel() {
		return null;
	}
	
	@Override
	public String getTierDescription() {
		return null;
	}
	
	@Override
	public boolean isMilesAndCash() {
		return false;
	}
	
	 /**
	  * The only flag in the class that answers true, so a caller reading it sees this option
	  * switched on while every other flag here is off.
	  */
	 @Override
	 public boolean isTargetPartnerFlights() {
		 return true;
	 }
	 
	 @Override
	 public boolean hasCustomerReference() {
		 return false;
	 }

	@Override
	public String getCustomerIdentifier() {
		return null;
	}
	
	@Override
	public boolean hasBiasingOptions() {
	   return false;
	}
	
	@Override
	public boolean isMileageAccrual() {
		return false;
	}

	@Override
	public String getMilesPublishingCarrier() {
		return null;
	}

	/**
	 * The int 0 is autoboxed into a non-null Integer, so unboxing it does not throw;
	 * getRequestedSegmentTripDurationRangeValue, by contrast, returns a null Integer.
	 */
	@Override
	public Integer getWaitlistRatio() {
		return 0;
	}

	@Override
	public boolean isLightCalendarRequest() {
		return false;
	}

	@Override
	public boolean isLightFamilyPanelRequest() {
		return false;
	}

	@Override
	public boolean isForcedPTC() {
		return false;
	}

	@Override
	public boolean isFFDistribution() {
		return false;
	}

	@Override
	public boolean isFindMoreFlightsRequest() {
		return false;
	}

	@Override
	public boolean isMultiPTCRequest() {
		return false;
	}
	
	/**
	 * Answers false, and getCorporateRecognitionIdentifier below returns null rather than an empty
	 * list, so iterating that list needs this flag or a null check first.
	 */
	@Override
	public boolean hasCorporateRecognitionReference() {
		
		return false;
	}

	@Override
	public List<CorporateRecognition> getCorporateRecognitionIdentifier() {
		
		return null;
	}
}
