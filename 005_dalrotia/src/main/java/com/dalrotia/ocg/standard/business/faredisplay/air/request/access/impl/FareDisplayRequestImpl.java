/*
 * Turns a shopper trip input and its distinct request preferences into a fare display request,
 * reading everything once in the constructor and answering every later query from cached fields.
 * The constructor first captures the itinerary and travellers, then the preferences: the global
 * preference, then its pricing option (fare selection, tax, fee) and its availability preference.
 * Each optional part has a has-flag that getters test before touching the cached object, so an
 * absent part yields null, zero or false instead of being dereferenced. Only the first requested
 * element's origin, destination and date, plus the second element's date as return date, are kept,
 * and the segment-indexed getters ignore their index.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.request.access.impl;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateRangeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionQualified;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FeePreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TaxPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestType;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FareDisplayRequestImpl implements FareDisplayRequest {

    /**
     * Filled once by initItinerary; a field stays null when the trip does not supply it.
     */
    private Itinerary itinerary = new Itinerary();

    /**
     * from and to are the codes of the first location of the first element's origin and
     * destination; travalCommencementEndDate is set only when that element's date is a range, and
     * returnDate only when the trip has more than one element.
     */
    private final class Itinerary {
        String from = null;

        String to = null;

        Date departureDate = null;

        Date travalCommencementEndDate = null;

        Date returnDate = null;
    }

    /**
     * Each has-flag mirrors whether its companion field is non-null and is set only in
     * initFarePreference or initAvailPreference, so when the global preference is null every flag
     * stays false.
     */
    private boolean hasPricingOption = false;

    private PricingOption pricingOption = null;

    private boolean hasTaxPreference = false;

    private TaxPreference taxPreference = null;

    private boolean hasFeePreference = false;

    private FeePreference feePreference = null;

    /**
     * True only when both the pricing option and its fare selection are non-null; otherwise
     * fareSelectionPref keeps its default false flags and null fields.
     */
    private boolean hasFareSelection = false;

    private FareSelectionPreference fareSelectionPref = new FareSelectionPreference();

    private final class FareSelectionPreference {
        FareSelection fareSelection = null;

        boolean isPublicFareRequested = false;

        boolean isNegotiatedPrivateFareRequested = false;

        boolean isCorporateFareRequested = false;

        String[] corporateIDs = null;

        /**
         * One Pair per restriction, plain ones first and qualified ones after. The first element
         * is always the RateRestrictionEnum; the second is the same enum for a plain restriction
         * or the RateRestrictionQualified object, which isFareRestrictionQualified tells apart by
         * type.
         */
        Pair[] fareRestrictions;
    }

    /**
     * Set only when the availability preference is a GlobalTransportationAvailabilityPreference;
     * any other subtype or null leaves hasAvailPref false and the cabin, booking class and carrier
     * getters return null or 0.
     */
    private boolean hasAvailPref = false;

    private GlobalTransportationAvailabilityPreference availPref = null;

    /**
     * Non-null only when the global preference itself is a FareDisplayPreference; its getters test
     * it directly rather than through a flag.
     */
    private FareDisplayPreference fareDisplayPreference = null;

    /**
     * One CodeDescriptor per traveller, in trip order, copying the traveller type's code and name.
     */
    private List travelerInfoTypeList;

    /**
     * Requires at least one requested element, castable to RequestedTransportationElement, with at
     * least one origin and one destination location and a date; the casts and chained calls assume
     * all of these are present.
     */
    private void initItinerary(ShopperCoreTripInput trip) {
        // Just get the From, To and dates of the first element, and the date of the second one as return date
        RequestedTransportationElement businessFromToDate = (RequestedTransportationElement) trip.getRequestedElementAt(0);
        this.itinerary.from = businessFromToDate.getFrom().getLocationAt(0).getLocation().getCode();
        this.itinerary.to = businessFromToDate.getTo().getLocationAt(0).getLocation().getCode();
        RequestedDateInfo businessDateInfo = businessFromToDate.getDate().getDateInfo();
        this.itinerary.departureDate = businessDateInfo.getDate();
        // Only a range date supplies an end date; a single date leaves travalCommencementEndDate
        // null, so departureRangeEndDate returns null.
        if (businessDateInfo instanceof RequestedDateRangeInfo) {
            this.itinerary.travalCommencementEndDate = ((RequestedDateRangeInfo) businessDateInfo).getRangeEndDate();
        }

        // Elements past the second are ignored: with three elements the return date comes from
        // index 1 and the third is never read.
        if (trip.getRequestedElementsSize() > 1) {
            businessFromToDate = (RequestedTransportationElement) trip.getRequestedElementAt(1);
            this.itinerary.returnDate = businessFromToDate.getDate().getDateInfo().getDate();
        }

        // Created even when there are no travellers, so getTravelerInfoType can index it and the
        // count is 0 rather than failing on a null list.
        this.travelerInfoTypeList = new ArrayList();
        for (Iterator i = trip.getTravellersIterator(); i.hasNext();) {
            Traveller traveler = (Traveller) i.next();
            CodeDescriptor travelerType = new CodeDescriptor();
            travelerType.setCode(traveler.getType().getCode());
            travelerType.setName(traveler.getType().getName());
            travelerInfoTypeList.add(travelerType);
        }
    }

    /**
     * Returns early on a null global preference, leaving every preference flag false and
     * fareDisplayPreference null.
     */
    private void initPreference(ShopperDistinctRequest requestPreference) {

        GlobalPreference globalPreference = requestPreference.getPreference();
        if (globalPreference == null) {
            return;
        }

        // global
        if (globalPreference instanceof FareDisplayPreference) {
            fareDisplayPreference = (FareDisplayPreference) globalPreference;
        }

        // fare
        initFarePreference(globalPreference);

        // availability
        initAvailPreference(globalPreference);

    }

    /**
     * A null pricing option skips fare selection, tax and fee entirely; a null fare selection
     * still lets tax and fee be read from the pricing option.
     */
    private void initFarePreference(GlobalPreference globalPreference) {
        pricingOption = globalPreference.getPricingOption();
        hasPricingOption = pricingOption != null;
        if (hasPricingOption) {
            fareSelectionPref.fareSelection = pricingOption.getFareSelection();
            hasFareSelection = fareSelectionPref.fareSelection != null;
            if (hasFareSelection) {
                // Both helpers dereference fareSelectionPref.fareSelection, so they may only run
                // after the non-null check above.
                initFareType();
                initFareRestriction();
            }

            taxPreference = pricingOption.getTaxPreference();
            hasTaxPreference = taxPreference != null;

            feePreference = pricingOption.getFeePreference();
            hasFeePreference = feePreference != null;
        }
    }

    /**
     * The array length is plain plus qualified counts: with 2 plain and 1 qualified restriction it
     * has length 3, plain ones at 0 and 1 and the qualified one at 2.
     */
    private void initFareRestriction() {
        // Initialize fare restriction types and subtypes
        this.fareSelectionPref.fareRestrictions = new Pair[fareSelectionPref.fareSelection.getRateRestrictionsSize()
                + fareSelectionPref.fareSelection.getQualifiedRateRestrictionsSize()];
        // Declared outside the first loop so the second loop continues filling from where the
        // plain restrictions stopped.
        int index;

        for (index = 0; index < fareSelectionPref.fareSelection.getRateRestrictionsSize(); index++) {
            this.fareSelectionPref.fareRestrictions[index] = new Pair(fareSelectionPref.fareSelection.getRateRestrictionAt(index),
                    fareSelectionPref.fareSelection.getRateRestrictionAt(index));
        }

        // i walks the qualified list from 0 while index keeps advancing through the combined
        // array.
        for (int i = 0; i < fareSelectionPref.fareSelection.getQualifiedRateRestrictionsSize(); i++, index++) {
            this.fareSelectionPref.fareRestrictions[index] = new Pair(fareSelectionPref.fareSelection.getQualifiedRateRestrictionAt(i).getRateRestriction(),
                    fareSelectionPref.fareSelection.getQualifiedRateRestrictionAt(i));
        }

    }

    /**
     * Scans the requested rate types: PUBLIC sets the public flag, NEGOCIATED or UNIFARE sets the
     * negotiated-private flag, and the scan stops once both are set since nothing more can change.
     * The corporate flag comes separately from whether any corporate rates exist.
     */
    private void initFareType() {
        RequestedRateTypeEnum fareType = null;
        for (Iterator itFareType = fareSelectionPref.fareSelection.getRateTypesIterator(); itFareType.hasNext();) {
            fareType = (RequestedRateTypeEnum) itFareType.next();
            if (!fareSelectionPref.isPublicFareRequested && RequestedRateTypeEnum.PUBLIC.equals(fareType)) {
                fareSelectionPref.isPublicFareRequested = true;
            }
            if (!fareSelectionPref.isNegotiatedPrivateFareRequested && (RequestedRateTypeEnum.NEGOCIATED.equals(fareType) || RequestedRateTypeEnum.UNIFARE.equals(fareType))) {
                fareSelectionPref.isNegotiatedPrivateFareRequested = true;
            }
            if (fareSelectionPref.isPublicFareRequested && fareSelectionPref.isNegotiatedPrivateFareRequested) {
                break;
            }
        }

        fareSelectionPref.isCorporateFareRequested = fareSelectionPref.fareSelection.getCorporateRatesSize() > 0;

    }

    /**
     * instanceof is false for a null availability preference, so no separate null check is needed.
     */
    private void initAvailPreference(GlobalPreference globalPreference) {
        if (globalPreference.getAvailabilityPreference() instanceof GlobalTransportationAvailabilityPreference) {
            this.availPref = (GlobalTransportationAvailabilityPreference) globalPreference.getAvailabilityPreference();
            this.hasAvailPref = true;
        }
    }

    /**
     * Both initialisers run here, itinerary first, so the instance is fully populated once
     * construction returns and holds no further dependency on later calls.
     */
    public FareDisplayRequestImpl(ShopperCoreTripInput trip, ShopperDistinctRequest requestPreference) {
        super();
        initItinerary(trip);
        initPreference(requestPreference);

    }

    public Date departureRangeEndDate() {
        return itinerary.travalCommencementEndDate;
    }

    /**
     * Valid indexes run from 0 to getNumberOfCorporateIDs() minus 1; the index is passed straight
     * to the fare selection.
     */
    public String getCorporateID(int corporateIndex) {
        return hasFareSelection ? fareSelectionPref.fareSelection.getCorporateRateAt(corporateIndex).getCode() : null;
    }

    public int getNumberOfCorporateIDs() {
        return hasFareSelection ? fareSelectionPref.fareSelection.getCorporateRatesSize() : 0;
    }

    public boolean isCorporateFareRequested() {
        return fareSelectionPref.isCorporateFareRequested;
    }

    public boolean isNegotiatedPrivateFareRequested() {
        return fareSelectionPref.isNegotiatedPrivateFareRequested;
    }

    public boolean isPublicFareRequested() {
        return fareSelectionPref.isPublicFareRequested;
    }

    public Date getReturnDate() {
        return itinerary.returnDate;
    }

    public String getTaxesHandling() {
        return null;
    }

    /**
     * The index is ignored: every segment reports the first element's destination code.
     */
    public String getRequestedSegmentArrivalLocationCode(int segmentIndex) {
        return itinerary.to;
    }

    public String getRequestedSegmentArrivalLocationType(int segmentIndex) {

        return null;
    }

    /**
     * As for arrival, every segment index returns the first element's origin code.
     */
    public String getRequestedSegmentDepartureLocationCode(int segmentIndex) {
        return itinerary.from;
    }

    public String getRequestedSegmentDepartureLocationType(int segmentIndex) {
        return null;
    }

    public boolean hasRequestedSegmentArrivalLocation(int segmentIndex) {
        return true;
    }

    public boolean hasRequestedSegmentDepartureLocation(int segmentIndex) {
        return true;
    }

    /**
     * Every segment index returns the first element's departure date; the second element's date is
     * exposed only through getReturnDate.
     */
    public Date getRequestedSegmentDate(int segmentIndex) {
        return itinerary.departureDate;
    }

    public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator() {
        return hasAvailPref ? availPref.getGlobalDirectionIndicator() : null;
    }

    /**
     * Each class entry is cast to RequestedCabin to reach its AirCabin; the index must be below
     * getNumberOfItineraryCabins().
     */
    public AirCabin getItineraryCabin(int cabinIndex) {
        return hasAvailPref ? ((RequestedCabin) availPref.getClassAt(cabinIndex)).getAirCabin() : null;
    }

    public int getNumberOfItineraryCabins() {
        return hasAvailPref ? availPref.getClassListSize() : 0;
    }

    /**
     * Each class-of-service entry is cast to BookingClass to read its RBD code.
     */
    public String getItineraryBookingClass(int bookingClassIndex) {
        return hasAvailPref ? ((BookingClass) availPref.getClassOfServiceAt(bookingClassIndex)).getRbdCode() : null;
    }

    public int getNumberOfItineraryBookingClasses() {
        return hasAvailPref ? availPref.getClassOfServicesSize() : 0;
    }

    public String getItineraryIncludedCarrier(int carrierIndex) {
        return hasAvailPref ? availPref.getIncludedSupplierAt(carrierIndex).getCode() : null;
    }

    public int getNumberOfItineraryIncludedCarriers() {
        return hasAvailPref ? availPref.getIncludedSuppliersSize() : 0;
    }

    public FareApplicationTypeEnum getFareApplicationType() {
        return hasFareSelection ? fareSelectionPref.fareSelection.getFareApplicationType() : null;
    }

    /**
     * The length of the combined plain-plus-qualified array built in initFareRestriction.
     */
    public int getNumberOfFareRestrictions() {
        return hasFareSelection ? fareSelectionPref.fareRestrictions.length : 0;
    }

    public RateRestrictionEnum getFareRestriction(int restrictionIndex) {
        return hasFareSelection ? (RateRestrictionEnum) fareSelectionPref.fareRestrictions[restrictionIndex].getOne() : null;
    }

    public boolean isFareRestrictionQualified(int restrictionIndex) {
        // True only for entries whose second element is a RateRestrictionQualified, i.e. those
        // appended from the qualified list.
        return hasFareSelection ? fareSelectionPref.fareRestrictions[restrictionIndex].getSecond() instanceof RateRestrictionQualified : false;
    }

    public Double getFareRestrictionQualificationAmount(int restrictionIndex) {
        // Delegates the checks to isFareRestrictionQualified, so a plain restriction or a missing
        // fare selection yields null instead of a failed cast.
        return isFareRestrictionQualified(restrictionIndex) ? ((RateRestrictionQualified) fareSelectionPref.fareRestrictions[restrictionIndex].getSecond()).getAmount()
                : null;
    }

    public Double getFareRestrictionQualificationPercentage(int restrictionIndex) {
        return isFareRestrictionQualified(restrictionIndex) ? ((RateRestrictionQualified) fareSelectionPref.fareRestrictions[restrictionIndex].getSecond()).getPercentage()
                : null;
    }

    public Date getTicketingDate() {
        return hasPricingOption ? this.pricingOption.getTicketingDate() : null;
    }

    public boolean isYYFareRequested() {
        return hasFareSelection ? fareSelectionPref.fareSelection.getCommonFare() : false;
    }

    public int getNumberOfFareRequestTypes() {
        return fareDisplayPreference != null ? fareDisplayPreference.getFareRequestTypesSize() : 0;
    }

    public AirFareRequestTypeEnum getFareRequestType(int fareRequestTypeIndex) {
        // Each entry is cast to AirFareRequestType to read its enum value.
        return fareDisplayPreference != null ? ((AirFareRequestType) fareDisplayPreference.getFareRequestTypeAt(fareRequestTypeIndex)).getAirFareRequestType() : null;
    }

    /**
     * The three isTaxGlobalOption methods below call equals on the enum constant, so a null global
     * tax preference simply gives false.
     */
    public boolean hasTaxGlobalOption() {
        return hasTaxPreference && taxPreference.getGlobalPreference() != null;
    }

    public boolean isTaxGlobalOptionInclude() {
        return hasTaxPreference && FareAdditionManagementEnum.INCLUDE.equals(taxPreference.getGlobalPreference());
    }

    public boolean isTaxGlobalOptionExempt() {
        return hasTaxPreference && FareAdditionManagementEnum.EXEMPT.equals(taxPreference.getGlobalPreference());
    }

    public boolean isTaxGlobalOptionWithhold() {
        return hasTaxPreference && FareAdditionManagementEnum.WITHHOLD.equals(taxPreference.getGlobalPreference());
    }

    public String getRequestedSegmentArrivalLocationLatitude(int segmentIndex) {
        return null;
    }

    public String getRequestedSegmentArrivalLocationLongitude(int segmentIndex) {
        return null;
    }

    public String getRequestedSegmentArrivalLocationRadius(int segmentIndex) {
        return null;
    }

    public String getRequestedSegmentArrivalLocationRadiusUnit(int segmentIndex) {
        return null;
    }

    public boolean hasArrivalCrossBorder(int segmentIndex) {
        return false;
    }

    public String getRequestedSegmentDepartureLocationLatitude(int segmentIndex) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationLongitude(int segmentIndex) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationRadius(int segmentIndex) {
        return null;
    }

    public String getRequestedSegmentDepartureLocationRadiusUnit(int segmentIndex) {
        return null;
    }

    public boolean hasDepartureCrossBorder(int segmentIndex) {
        return false;
    }

    public boolean hasItineraryCrossBorder() {
        return false;
    }

    /**
     * Counts through CollectionsUtils; the list is always created by initItinerary.
     */
    public int getNumberOfTravelerInfo() {
        return CollectionsUtils.getNumberOfElements(travelerInfoTypeList);
    }

    public CodeDescriptor getTravelerInfoType(int travelerIndex) {
        return (CodeDescriptor) this.travelerInfoTypeList.get(travelerIndex);
    }

    /**
     * Same pattern as the tax options: a null global fee preference makes all fee checks false.
     */
    public boolean hasFeeGlobalOption() {
        return hasFeePreference && feePreference.getGlobalPreference() != null;
    }

    public boolean isFeeGlobalOptionExempt() {
        return hasFeePreference && FareAdditionManagementEnum.EXEMPT.equals(feePreference.getGlobalPreference());
    }

    public boolean isFeeGlobalOptionInclude() {
        return hasFeePreference && FareAdditionManagementEnum.INCLUDE.equals(feePreference.getGlobalPreference());
    }

    /**
     * At most one conversion currency exists: only index 0 returns it, and the count below is 1
     * exactly when that code is non-null.
     */
    public String getConversionCurrency(int currencyIndex) {
        if (hasPricingOption && currencyIndex == 0)
            return pricingOption.getFareConversionCurrencyCode();
        return null;
    }

    public int getNumberOfConversionCurrencies() {
        return hasPricingOption ? (pricingOption.getFareConversionCurrencyCode() != null ? 1 : 0) : 0;
    }

    /**
     * Same rule as conversion currencies, reading the fare selection currency code instead.
     */
    public int getNumberOfCurrencySelections() {
        return hasPricingOption ? (pricingOption.getFareSelectionCurrencyCode() != null ? 1 : 0) : 0;
    }

    public String getCurrencySelection(int currencyIndex) {
        if (hasPricingOption && currencyIndex == 0) {
            return pricingOption.getFareSelectionCurrencyCode();
        }
        return null;
    }

    /**
     * Null when there is no pricing option or no award publishing supplier; otherwise that
     * supplier's code.
     */
    public String getAwardPublishingCarrier() {
        return hasPricingOption ? (pricingOption.getAwardPublishingSupplier() != null ? pricingOption.getAwardPublishingSupplier().getCode() : null) : null;
    }

    /**
     * True only when the requested pricing type is MILES; MILESANDCASH and other types give false.
     */
    public boolean isPricingWithPublishedMiles() {
        return hasPricingOption ? RequestedPricingTypeEnum.MILES.equals(pricingOption.getRequestedPricingType()) : false;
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

    /**
     * Maps five requested pricing types to PricingTypeRequestElement constants; any other type, a
     * null type or a missing pricing option returns null.
     */
    public Integer getPricingType() {
        if (hasPricingOption) {
            RequestedPricingTypeEnum requestedPricingType = pricingOption.getRequestedPricingType();
            if (requestedPricingType != null) {
                if (requestedPricingType.equals(RequestedPricingTypeEnum.COMPANION)) {
                    return PricingTypeRequestElement.COMPANION;
                } else if (requestedPricingType.equals(RequestedPricingTypeEnum.MILES)) {
                    return PricingTypeRequestElement.MILES;
                } else if (requestedPricingType.equals(RequestedPricingTypeEnum.MILESANDCASH)) {
                    return PricingTypeRequestElement.MILESANDCASH;
                } else if (requestedPricingType.equals(RequestedPricingTypeEnum.TRANSITIONAL_CERT)) {
                    return PricingTypeRequestElement.TRANSITIONAL_CERT;
                } else if (requestedPricingType.equals(RequestedPricingTypeEnum.PROMOTIONAL_CERT)) {
                    return PricingTypeRequestElement.PROMOTIONAL_CERT;
                }
            }
        }
        return null;
    }

}
