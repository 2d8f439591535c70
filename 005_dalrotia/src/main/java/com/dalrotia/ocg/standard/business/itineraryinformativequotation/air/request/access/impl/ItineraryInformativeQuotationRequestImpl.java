/*
 * Turns a shopper trip and its request preferences into the read-only, index-based
 * ItineraryInformativeQuotationRequest view. The constructor first copies travellers and requested
 * segments into arrays. It then reads the global preference (pricing option, fare selection,
 * taxes, fees, surcharges, customer discounts, global availability) and finally the per-segment
 * availability and fare preferences, which are matched to segments by object identity. Each result
 * is cached in a field paired with a has-flag, and the accessors read only that cached state,
 * returning null, false or 0 when the relevant preference was absent. Fees are sorted by subtype
 * code prefix into six lazily created lists.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.request.access.impl;

import com.dalrotia.ocg.objectmodel.air.BookingClass;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.price.CreditCardFeeCondition;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FormOfPaymentFeeCondition;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.common.price.TaxTypeEnum;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.fareshopper.FareShopperPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionQualified;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ConnectionTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DiscountQualificationAdditionalData;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareBreakPointPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FeePreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementFullPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SurchargePreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TaxPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementFarePreference;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationRequest;
import com.dalrotia.ocg.standard.business.farecommon.access.DiscountMapper;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implementation of ItineraryInformativeQuotationRequest, mainly based on the
 * conversion of the Business Model to Access Model. Section
 * ItineraryInformativeQuotationRequest Methods:
 * getNumberOfRequestedSegments,
 * getRequestedSegmentDepartureLocationCode,getRequestedSegmentArrivalLocationCode,
 * getRequestedSegmentDepartureLocationType,getRequestedSegmentArrivalLocationType,
 * getRequestedSegmentDate.
 * <p>
 * Section Traveller Methods
 */
public class ItineraryInformativeQuotationRequestImpl implements
        ItineraryInformativeQuotationRequest {
    /**
     * Inner class used to group attributes for ItineraryInformativeQuotationRequest
     * Segments
     */
    private final class RequestedSegment {
        /**
         * from and to hold the code of the first location of the element's from and to lists; any
         * further locations are not kept.
         */
        String from = null;
        String to = null;
        /**
         * Stays null when the element has no date, and getRequestedSegmentDate then returns null.
         */
        Date date = null;
        /**
         * Kept so that initRequestedSegmentPreference can find this segment by reference equality
         * with a preference's element.
         */
        transient RequestedTransportationElement requestedSegment;
        /* availability preference */
        boolean hasAvailPref = false;
        /**
         * Set together with hasAvailPref, and only when a matching preference of this type is
         * found; the flag guards every per-segment availability accessor.
         */
        TransportationElementAvailabilityPreference availPref = null;
        /* fare preference */
        boolean hasFarePreference = false;
        /**
         * Same pattern as availPref: farePref is read only when hasFarePreference is true.
         */
        TransportationElementFarePreference farePref = null;
    }
    
    /**
     * Inner class used to group attributes for ItineraryInformativeQuotationRequest Fare
     * preference
     */
    private final class FareSelectionPreference {
        /**
         * Null when the pricing option has no fare selection, and hasGlobalFareSelection mirrors
         * this.
         */
        FareSelection fareSelection = null;
        /**
         * These three flags default to false and are set by initFareType. The getters read them
         * without checking hasGlobalFareSelection, which works because this object is allocated
         * eagerly.
         */
        boolean isPublicFareRequested = false;
        boolean isNegotiatedPrivateFareRequested = false;
        boolean isCorporateFareRequested = false;
        String[] corporateIDs = null;
        /**
         * Built by initFareRestriction with plain restrictions first, then qualified ones, each
         * stored as a pair of (restriction enum, source object).
         */
        Pair[] fareRestrictions;
        
    }
    
    /**
     * Traveller List
     */
    private Pair[] travellers = null;
    /**
     * Availability Segments.
     */
    private RequestedSegment[] itinerary = null;
    
    /*
     * ************************** AVAILABILITY & FARE PREFERENCE
     * *******************************************
     */
    private boolean hasGlobalAvailPref = false;
    /**
     * Each global preference field is paired with a has-flag set at init time, and the accessors
     * test the flag before dereferencing the field.
     */
    private GlobalTransportationAvailabilityPreference globalAvailPref = null;
    private boolean hasGlobalPricingOption = false;
    /**
     * Holds the pricing option; fare selection, taxes, fees, surcharges and customer discounts are
     * all read from it, so without it every one of those stays unset.
     */
    private PricingOption globalPricingOption = null;
    private boolean hasGlobalTaxPreference = false;
    private TaxPreference globalTaxPreference = null;
    private boolean hasGlobalFeePreference = false;
    /**
     * feePreference follows the same flag pattern through hasGlobalFeePreference; it is also the
     * source of the six fee lists below.
     */
    private FeePreference feePreference = null;
    /**
     * Each fee list is created only when the first fee of its kind arrives, so null means none of
     * that kind. The count methods return 0 for null, and the per-index getters expect an index
     * below that count.
     */
    private List includedAirlineTicketingFees;
    private List exemptedAirlineTicketingFees;
    private List includedAirlineOnRequestFees;
    private List exemptedAirlineOnRequestFees;
    private List includedFormOfPaymentFees;
    private List exemptedFormOfPaymentFees;
    /**
     * The surcharge preference is read even when no fare selection exists, because it depends only
     * on the pricing option.
     */
    private boolean hasGlobalSurchargePreference = false;
    private SurchargePreference globalSurchargePreference = null;
    private boolean hasGlobalFareSelection = false;
    /**
     * Allocated up front, unlike the other preference fields, so the is...FareRequested getters
     * read false when no fare selection exists.
     */
    private FareSelectionPreference globalFareSelectionPref = new FareSelectionPreference();
    
    /*
     * Discount formats are used to select the right one for requested version
     */
    Map m_discountFormats = null;
    
    /*
     * ********************************** INIT METHOD
     * *********************************************
     */
    
    private void initTraveller(ShopperCoreTripInput trip) {
        // Creates one pair per trip traveller, in trip order: the first element is the Traveller
        // object, and the second starts null and later receives a List of CustomerDiscount from
        // initTravellerDiscount. Index i here is paxIndex i in the accessors.
        travellers = new Pair[trip.getTravellersSize()];
        for (int travellerIndex = 0; travellerIndex < travellers.length; travellerIndex++) {
            travellers[travellerIndex] = new Pair(
                    trip.getTravellerAt(travellerIndex), /*
                                                         * traveller global
                                                         * reference
                                                         */
                    null /* traveller's discount option */);
        }
    }
    
    private void initItinerary(ShopperCoreTripInput trip) {
        // The array length equals the trip's requested element count, so segmentIndex in the
        // accessors maps one-to-one to the trip's element order.
        itinerary = new RequestedSegment[trip.getRequestedElementsSize()];
        RequestedSegment requestedSegment = null;
        RequestedTransportationElement businessRequestedSegment = null;
        for (int requestedElementIndex = 0; requestedElementIndex < trip
                .getRequestedElementsSize(); requestedElementIndex++) {
            // Each requested element is expected to be a RequestedTransportationElement, as the
            // cast requires.
            businessRequestedSegment = (RequestedTransportationElement) trip
                    .getRequestedElementAt(requestedElementIndex);
            requestedSegment = new RequestedSegment();
            itinerary[requestedElementIndex] = requestedSegment;
            // Only location index 0 is read, so a from list with two locations yields the code of
            // the first one.
            requestedSegment.from = businessRequestedSegment.getFrom()
                    .getLocationAt(0).getLocation().getCode();
            requestedSegment.to = businessRequestedSegment.getTo()
                    .getLocationAt(0).getLocation().getCode();
            // The date is optional; when it is missing, requestedSegment.date keeps its null
            // default.
            if (businessRequestedSegment.getDate() != null) {
                requestedSegment.date = businessRequestedSegment.getDate()
                        .getDateInfo().getDate();
            }
            // The business element reference is stored for identity matching in
            // initRequestedSegmentPreference, which therefore has to run after this method.
            requestedSegment.requestedSegment = businessRequestedSegment;
        }
    }
    
    /**
     * Element preferences exist only on a FareShopperPreference. Any other preference type, or
     * null (instanceof is false for null), leaves every segment without preferences. The
     * constructor calls this after initItinerary, so the itinerary array is already filled.
     */
    private void initRequestedSegmentPreference(ShopperDistinctRequest requestPreference) {
        if (!((Object) requestPreference.getPreference() instanceof FareShopperPreference)) {
            return;
        }
        FareShopperPreference fareShopperPreference = (FareShopperPreference) (Object) requestPreference
                .getPreference();
        RequestedElementFullPreference requestedSegmentPreference = null;
        Iterator itRequestedSegmentPreference = fareShopperPreference
                .getElementPreferencesIterator();
        // Each element preference is matched to at most one segment: the first whose stored
        // element is the same object (==, not equals). Preferences for elements not held in the
        // trip are ignored.
        while (itRequestedSegmentPreference.hasNext()) {
            requestedSegmentPreference = (RequestedElementFullPreference) itRequestedSegmentPreference
                    .next();
            for (int requestedSegmentIndex = 0; requestedSegmentIndex < itinerary.length; requestedSegmentIndex++) {
                if (itinerary[requestedSegmentIndex].requestedSegment == requestedSegmentPreference
                        .getElement()) {
                    // The availability and fare parts are taken independently, so a segment may
                    // end up with either, both or neither.
                    if (requestedSegmentPreference.getAvailabilityPreference() instanceof TransportationElementAvailabilityPreference) {
                        itinerary[requestedSegmentIndex].hasAvailPref = true;
                        itinerary[requestedSegmentIndex].availPref = (TransportationElementAvailabilityPreference) requestedSegmentPreference
                                .getAvailabilityPreference();
                    }
                    if ((Object) requestedSegmentPreference.getFarePreference() instanceof TransportationElementFarePreference) {
                        itinerary[requestedSegmentIndex].hasFarePreference = true;
                        itinerary[requestedSegmentIndex].farePref = (TransportationElementFarePreference) (Object) requestedSegmentPreference
                                .getFarePreference();
                    }
                    // break stops at the first match, so if the same element object appeared twice
                    // in the trip, only the earlier segment gets the preference.
                    break;
                }
            }
        }
    }
    
    /**
     * @param requestPreference
     *            request preference
     */
    private void initGlobalPreference(ShopperDistinctRequest requestPreference) {
        // When there is no global preference, the constructor returns here with every pricing,
        // tax, fee, surcharge and global availability flag left false and every traveller without
        // discounts.
        GlobalPreference globalPreference = requestPreference.getPreference();
        if (globalPreference == null) {
            return;
        }
        // Parsing AirFareOptions subElements
        initGlobalFarePreference(globalPreference);
        // Parsing AvailabilityPreferences subElements
        initGlobalAvailPreference(globalPreference);
    }
    
    /**
     * @param globalPreference
     *            globalPreference
     */
    private void initGlobalAvailPreference(GlobalPreference globalPreference) {
        // instanceof is false for null, so a missing or differently typed availability preference
        // leaves hasGlobalAvailPref false and globalAvailPref null.
        if (globalPreference.getAvailabilityPreference() instanceof GlobalTransportationAvailabilityPreference) {
            globalAvailPref = (GlobalTransportationAvailabilityPreference) globalPreference
                    .getAvailabilityPreference();
            hasGlobalAvailPref = true;
        }
    }
    
    /**
     * @param globalPreference
     *            globalPreference
     */
    private void initGlobalFarePreference(GlobalPreference globalPreference) {
        // Each assignment inside a condition stores the value in the field and sets the flag from
        // its nullness in one step; the field is written even when the value is null.
        hasGlobalPricingOption = (globalPricingOption = globalPreference
                .getPricingOption()) != null;
        if (hasGlobalPricingOption) {
            // fareSelection lives on the eagerly created globalFareSelectionPref. initFareType and
            // initFareRestriction read it, so they run only when it is non-null.
            hasGlobalFareSelection = (globalFareSelectionPref.fareSelection = globalPricingOption
                    .getFareSelection()) != null;
            if (hasGlobalFareSelection) {
                initFareType();
                initFareRestriction();
            }
            // The tax, fee and surcharge preferences do not depend on fare selection: they are
            // read whenever a pricing option exists.
            hasGlobalTaxPreference = (globalTaxPreference = globalPricingOption
                    .getTaxPreference()) != null;
            hasGlobalFeePreference = (feePreference = globalPricingOption
                    .getFeePreference()) != null;
            // complexity> parsing subelement fees
            initFeeOption();
            hasGlobalSurchargePreference = (globalSurchargePreference = globalPricingOption
                    .getSurchargePreference()) != null;
            // Customer discounts are attached to the travellers array here, so initTraveller must
            // already have run, as the constructor ensures.
            initTravellerPricingOption(globalPricingOption);
        }
    }
    
    private void initFeeOption() {
        // Runs after feePreference has been assigned; without a fee preference, all six fee lists
        // stay null.
        if (hasGlobalFeePreference) {
            dispatchAirlineFees();
        }
    }
    
    /**
     * Sorts included and exempted fees into ticketing, on request and form of
     * payment lists.
     */
    private void dispatchAirlineFees() {
        // Included and exempted fees go to separate lists, each kept in its iterator's order, so
        // feeIndex in the getters follows that order.
        dispatchIncludedAirlineFees(feePreference.getIncludedFeesIterator());
        dispatchExemptedAirlineFees(feePreference.getExemptedFeesIterator());
    }
    
    /**
     * Classifies each included fee by its subtype code prefix, testing "T", then "R", then "FC";
     * the first match wins, and a code matching none is not stored. For example, a code starting
     * with "FC" fails the first two tests and lands in includedFormOfPaymentFees, while a code
     * starting with "X" is dropped.
     */
    private void dispatchIncludedAirlineFees(Iterator feesIt) {
        Fee fee = null;
        while (feesIt.hasNext()) {
            fee = (Fee) feesIt.next();
            /* Airline ticketing Fee */
            if (fee.getSubType().getCode().startsWith("T")) {
                // The list is created on first use, so a null list signals that no fee of this
                // kind was given.
                if (includedAirlineTicketingFees == null) {
                    includedAirlineTicketingFees = new LinkedList();
                }
                includedAirlineTicketingFees.add(fee);
            } else if (/* Airline on request fee */fee.getSubType().getCode()
                    .startsWith("R")) {
                if (includedAirlineOnRequestFees == null) {
                    includedAirlineOnRequestFees = new LinkedList();
                }
                includedAirlineOnRequestFees.add(fee);
            } else if (/* Form of payment fee */fee.getSubType().getCode()
                    .startsWith("FC")) {
                if (includedFormOfPaymentFees == null) {
                    includedFormOfPaymentFees = new LinkedList();
                }
                includedFormOfPaymentFees.add(fee);
            }
        }
    }
    
    /**
     * Uses the same prefix dispatch as dispatchIncludedAirlineFees, here filling the three
     * exempted lists.
     */
    private void dispatchExemptedAirlineFees(Iterator feesIt) {
        Fee fee = null;
        while (feesIt.hasNext()) {
            fee = (Fee) feesIt.next();
            /* Airline ticketing Fee */
            if (fee.getSubType().getCode().startsWith("T")) {
                if (exemptedAirlineTicketingFees == null) {
                    exemptedAirlineTicketingFees = new LinkedList();
                }
                exemptedAirlineTicketingFees.add(fee);
            } else if (/* Airline on request fee */fee.getSubType().getCode()
                    .startsWith("R")) {
                if (exemptedAirlineOnRequestFees == null) {
                    exemptedAirlineOnRequestFees = new LinkedList();
                }
                exemptedAirlineOnRequestFees.add(fee);
            } else if (/* Form of payment fee */fee.getSubType().getCode()
                    .startsWith("FC")) {
                if (exemptedFormOfPaymentFees == null) {
                    exemptedFormOfPaymentFees = new LinkedList();
                }
                exemptedFormOfPaymentFees.add(fee);
            }
        }
    }
    
    /**
     * @param pricingOption
     *            customer option
     */
    private void initTravellerPricingOption(PricingOption pricingOption) {
        // With no customer option there are no discounts: every traveller's pair keeps a null
        // second element, and getNumberOfDiscounts returns 0.
        if (pricingOption.getPricingCustomerOption() == null) {
            return;
        }
        initTravellerDiscount(pricingOption.getPricingCustomerOption());
    }
    
    /**
     * @param pricingCustomerOption
     *            customer option
     */
    private void initTravellerDiscount(PricingCustomerOption pricingCustomerOption) {
        // Attaches each discount to every traveller it names. Matching is by identity against
        // travellers[i].getOne(), so only the same Traveller objects that the trip holds are
        // found.
        CustomerDiscount customerDiscount = null;
        Traveller linkedTraveller = null;
        int travellerIndex = 0;
        List discounts = null;
        Iterator itCustomerDiscount = pricingCustomerOption
                .getCustomerDiscountsIterator();
        while (itCustomerDiscount.hasNext()) {
            customerDiscount = (CustomerDiscount) itCustomerDiscount.next();
            // Null entries in the discount iterator are skipped.
            if (customerDiscount != null) {
                Iterator itLinkedTraveller = customerDiscount
                        .getCustomersIterator();
                while(itLinkedTraveller.hasNext()){
                	linkedTraveller =(Traveller) itLinkedTraveller.next();               
                    // The loop does not stop at the first match, so a Traveller object present
                    // twice in the trip gets the discount at both indexes.
                    for (travellerIndex = 0; travellerIndex < travellers.length; travellerIndex++) {
                        if ((Traveller) travellers[travellerIndex].getOne() == linkedTraveller) {
                            // A traveller's discount list is created on first match and reused
                            // afterwards. For example, two discounts naming traveller 0 give
                            // travellers[0].getSecond() a list of size 2, in iterator order; a
                            // discount that names the same traveller twice is added twice.
                            if (travellers[travellerIndex].getSecond() != null) {
                                discounts = (List) travellers[travellerIndex]
                                        .getSecond();
                            } else {
                                discounts = new LinkedList();
                                travellers[travellerIndex].setSecond(discounts);
                            }
                            discounts.add(customerDiscount);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The array length is the plain count plus the qualified count. For example, 2 plain
     * restrictions and 1 qualified one give length 3, with indexes 0 to 1 plain and index 2
     * qualified.
     */
    private void initFareRestriction() {
        // init fare restriction
        globalFareSelectionPref.fareRestrictions = new Pair[globalFareSelectionPref.fareSelection
                .getRateRestrictionsSize()
                + globalFareSelectionPref.fareSelection
                        .getQualifiedRateRestrictionsSize()];
        int index, i;
        for (index = 0; index < globalFareSelectionPref.fareSelection
                .getRateRestrictionsSize(); index++) {
            // For a plain restriction, both halves of the pair are the same restriction object, so
            // getOne yields the enum for plain and qualified entries alike.
            globalFareSelectionPref.fareRestrictions[index] = new Pair(
                    globalFareSelectionPref.fareSelection
                            .getRateRestrictionAt(index), globalFareSelectionPref.fareSelection
                            .getRateRestrictionAt(index));
        }
        // index continues from where the first loop ended, so qualified entries follow the plain
        // ones without overlap, while i restarts at 0 to read the qualified list.
        for (i = 0; i < globalFareSelectionPref.fareSelection
                .getQualifiedRateRestrictionsSize(); i++, index++) {
            // getOne holds the enum taken from the qualified restriction, and getSecond keeps the
            // qualified object so that its amount and percentage can be read later.
            globalFareSelectionPref.fareRestrictions[index] = new Pair(
                    globalFareSelectionPref.fareSelection
                            .getQualifiedRateRestrictionAt(i)
                            .getRateRestriction(),
                    globalFareSelectionPref.fareSelection
                            .getQualifiedRateRestrictionAt(i));
        }
        
    }
    
    /**
     * Sets the public and negotiated-private flags from the requested rate types; NEGOCIATED and
     * UNIFARE both count as negotiated private.
     */
    private void initFareType() {
        RequestedRateTypeEnum fareType = null;
        Iterator itFareType = globalFareSelectionPref.fareSelection
                .getRateTypesIterator();
        while (itFareType.hasNext()) {
            fareType = (RequestedRateTypeEnum) itFareType.next();
            if (!globalFareSelectionPref.isPublicFareRequested
                    && RequestedRateTypeEnum.PUBLIC.equals(fareType)) {
                globalFareSelectionPref.isPublicFareRequested = true;
            }
            if (!globalFareSelectionPref.isNegotiatedPrivateFareRequested
                    && (RequestedRateTypeEnum.NEGOCIATED.equals(fareType) || RequestedRateTypeEnum.UNIFARE
                            .equals(fareType))) {
                globalFareSelectionPref.isNegotiatedPrivateFareRequested = true;
            }
            // Stops scanning once both flags are set, since further types cannot change them. For
            // example, the types NEGOCIATED, PUBLIC, UNIFARE stop after PUBLIC.
            if (globalFareSelectionPref.isPublicFareRequested
                    && globalFareSelectionPref.isNegotiatedPrivateFareRequested) {
                break;
            }
        }
        // The corporate flag depends on whether any corporate rate exists, not on the rate types.
        globalFareSelectionPref.isCorporateFareRequested = globalFareSelectionPref.fareSelection
                .getCorporateRatesSize() > 0;
    }
    
    /*
     * ***************************** CONTRUCTOR *****************************
     */
    public ItineraryInformativeQuotationRequestImpl(
            ShopperCoreTripInput trip,
            ShopperDistinctRequest requestPreference,
            Map discountFormats) {
        /*
         * Discount formats are used to extract correct information
         */
        m_discountFormats = discountFormats;
        // init traveller
        initTraveller(trip);
        // init requested segments
        initItinerary(trip);
        // init request preferences
        initGlobalPreference(requestPreference);
        // init segment request preferences
        initRequestedSegmentPreference(requestPreference);
    }
    
    /*
     * ************************* Implementation METHODS **************************
     */
    
    public int getNumberOfTravellers() {
        // travellers is set by the constructor, so this is the trip's traveller count.
        return travellers.length;
    }
    
    public String getTravellerType(int paxIndex) {
        // Only the upper bound is checked: an index at or past the count yields null; otherwise
        // the code of the traveller's type is returned.
        return paxIndex < travellers.length ? ((Traveller) travellers[paxIndex]
                .getOne()).getType().getCode() : null;
    }
    
    public int getTravellerRef(int paxIndex) {
        // Throws IllegalStateException on every call, so callers must not ask this implementation
        // for traveller references.
        throw new IllegalStateException(
                "No contextual information related to traveller can be get in scope of standalone transaction!");
    }
    
    public Double getTravellerAge(int paxIndex) {
        // Returns null when the index is past the end or the traveller has no identity; otherwise
        // returns the duration of the identity's age, whose unit getTravellerAgeUnit returns.
        if (paxIndex >= travellers.length) {
            return null;
        }
        PersonIdentity identity = ((Traveller) travellers[paxIndex].getOne())
                .getIdentity();
        if (identity == null) {
            return null;
        }
        // A traveller that has an identity is expected to carry an age, because the age is
        // dereferenced here.
        return identity.getAge().getDuration();
    }
    
    public DurationUnitEnum getTravellerAgeUnit(int paxIndex) {
        // Uses the same guards as getTravellerAge, so the age value and its unit come from the
        // same identity under the same conditions.
        if (paxIndex >= travellers.length) {
            return null;
        }
        PersonIdentity identity = ((Traveller) travellers[paxIndex].getOne())
                .getIdentity();
        if (identity == null) {
            return null;
        }
        return identity.getAge().getUnit();
    }
    
    public int getNumberOfRequestedSegments() {
        return itinerary.length;
    }
    
    public String getRequestedSegmentArrivalLocationCode(int segmentIndex) {
        // Returns the code cached by initItinerary, taken from the first location of the element's
        // to list.
        return (segmentIndex < itinerary.length) ? itinerary[segmentIndex].to
                : null;
    }
    
    public String getRequestedSegmentArrivalLocationType(int segmentIndex) {
        // initItinerary keeps no location types, coordinates, radius or cross-border data, so
        // these accessors return fixed null or false values.
        return null;
    }
    
    public String getRequestedSegmentDepartureLocationCode(int segmentIndex) {
        return (segmentIndex < itinerary.length) ? itinerary[segmentIndex].from
                : null;
    }
    
    public String getRequestedSegmentDepartureLocationType(int segmentIndex) {
        return null;
    }
    
    public boolean hasRequestedSegmentArrivalLocation(int segmentIndex) {
        // Every segment gets from and to codes in initItinerary, so presence is reported as true
        // for any index.
        return true;
    }
    
    public boolean hasRequestedSegmentDepartureLocation(int segmentIndex) {
        return true;
    }
    
    public Date getRequestedSegmentDate(int segmentIndex) {
        // Returns null for an index past the end or for a segment without a date.
        return segmentIndex < itinerary.length ? itinerary[segmentIndex].date
                : null;
    }
    
    public boolean hasRequestedSegmentStopover(int segmentIndex) {
        // True only when the index is in range, the segment has an availability preference, and
        // that preference names a connection type; the per-segment getters below use the same
        // nested guards.
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasAvailPref ? itinerary[segmentIndex].availPref
                .getConnectionType() != null
                : false)
                : false;
    }
    
    public ConnectionTypeEnum getRequestedSegmentConnectionType(int segmentIndex) {
        // Returns null in every case where hasRequestedSegmentStopover returns false.
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasAvailPref ? itinerary[segmentIndex].availPref
                .getConnectionType()
                : null)
                : null;
    }
    
    public boolean hasRequestedSegmentFareBreakPoint(int segmentIndex) {
        // The fare break point comes from the segment's fare preference, so it is guarded by
        // hasFarePreference rather than hasAvailPref.
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasFarePreference ? itinerary[segmentIndex].farePref
                .getFareBreakPoint() != null
                : false)
                : false;
    }
    
    public FareBreakPointPreferenceEnum getRequestedSegmentFareBreakPoint(int segmentIndex) {
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasFarePreference ? itinerary[segmentIndex].farePref
                .getFareBreakPoint()
                : null)
                : null;
    }
    
    public GlobalDirectionIndicatorEnum getRequestedSegmentGlobalDirectionIndicator(int segmentIndex) {
        // Reads the direction indicator from the segment's availability preference;
        // getItineraryGlobalDirectionIndicator gives the itinerary-wide value from the global
        // preference instead.
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasAvailPref ? itinerary[segmentIndex].availPref
                .getGlobalDirectionIndicator()
                : null)
                : null;
    }
    
    public int getNumberOfRequestedSegmentBookingClasses(int segmentIndex) {
        // Returns 0 for out-of-range segments and for segments without an availability preference,
        // so a loop bounded by this count never calls getRequestedSegmentBookingClass on them.
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasAvailPref ? itinerary[segmentIndex].availPref
                .getClassOfServicesSize()
                : 0)
                : 0;
    }
    
    public String getRequestedSegmentBookingClass(int segmentIndex,
            int bookingClassIndex) {
        // Each class of service is cast to BookingClass and its RBD code returned;
        // bookingClassIndex is expected to stay below getNumberOfRequestedSegmentBookingClasses.
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasAvailPref ? ((BookingClass) (Object) itinerary[segmentIndex].availPref
                .getClassOfServiceAt(bookingClassIndex)).getRbdCode()
                : null)
                : null;
    }
    
    public int getNumberOfRequestedSegmentIncludedCarriers(int segmentIndex) {
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasAvailPref ? itinerary[segmentIndex].availPref
                .getIncludedSuppliersSize()
                : 0)
                : 0;
    }
    
    public String getRequestedSegmentIncludedCarrier(int segmentIndex,
            int carrierIndex) {
        // carrierIndex is expected to stay below getNumberOfRequestedSegmentIncludedCarriers; the
        // carrier code is the included supplier's code.
        return segmentIndex < itinerary.length ? (itinerary[segmentIndex].hasAvailPref ? itinerary[segmentIndex].availPref
                .getIncludedSupplierAt(carrierIndex).getCode()
                : null)
                : null;
    }
    
    public GlobalDirectionIndicatorEnum getItineraryGlobalDirectionIndicator() {
        // Itinerary-level availability values come from the global availability preference and are
        // null or 0 when it is absent.
        return hasGlobalAvailPref ? globalAvailPref
                .getGlobalDirectionIndicator() : null;
    }
    
    public String getItineraryBookingClass(int bookingClassIndex) {
        // Uses the same BookingClass cast and RBD code as the per-segment variant;
        // bookingClassIndex is expected to stay below getNumberOfItineraryBookingClasses.
        return hasGlobalAvailPref ? ((BookingClass) (Object) globalAvailPref
                .getClassOfServiceAt(bookingClassIndex)).getRbdCode() : null;
    }
    
    public int getNumberOfItineraryBookingClasses() {
        return hasGlobalAvailPref ? globalAvailPref.getClassOfServicesSize()
                : 0;
    }
    
    public String getItineraryIncludedCarrier(int carrierIndex) {
        return hasGlobalAvailPref ? globalAvailPref.getIncludedSupplierAt(
                carrierIndex).getCode() : null;
    }
    
    public int getNumberOfItineraryIncludedCarriers() {
        return hasGlobalAvailPref ? globalAvailPref
                .getIncludedSuppliersSize() : 0;
    }

    public String getCorporateID(int corporateIndex) {
        // Corporate IDs are the codes of the fare selection's corporate rates;
        // isCorporateFareRequested is true exactly when there is at least one.
        return hasGlobalFareSelection ? globalFareSelectionPref.fareSelection
                .getCorporateRateAt(corporateIndex).getCode() : null;
    }
    
    public int getNumberOfCorporateIDs() {
        return hasGlobalFareSelection ? globalFareSelectionPref.fareSelection
                .getCorporateRatesSize() : 0;
    }
    
    public boolean isCorporateFareRequested() {
        // Reads a flag set by initFareType, which is false when no fare selection was given.
        return globalFareSelectionPref.isCorporateFareRequested;
    }
    
    public boolean isNegotiatedPrivateFareRequested() {
        return globalFareSelectionPref.isNegotiatedPrivateFareRequested;
    }
    
    public boolean isPublicFareRequested() {
        return globalFareSelectionPref.isPublicFareRequested;
    }
    
    public String getConversionCurrency(int currencyIndex) {
        // At most one conversion currency is counted, so the index is not consulted and the single
        // code is returned.
        return hasGlobalPricingOption ? globalPricingOption
                .getFareConversionCurrencyCode() : null;
    }
    
    public int getNumberOfConversionCurrencies() {
        // Returns 1 when a pricing option carries a conversion currency code, otherwise 0.
        return hasGlobalPricingOption ? (globalPricingOption
                .getFareConversionCurrencyCode() != null) ? 1 : 0 : 0;
    }
    
    public int getNumberOfCurrencySelections() {
        // Applies the same 0-or-1 rule to the fare selection currency.
        return hasGlobalPricingOption ? (globalPricingOption
                .getFareSelectionCurrencyCode() != null) ? 1 : 0 : 0;
    }
    
    public String getCurrencySelection(int currencyIndex) {
        // The index is not consulted; the value is the pricing option's fare selection currency
        // code, the one counted by getNumberOfCurrencySelections.
        return globalPricingOption.getFareSelectionCurrencyCode();
    }
    
    public int getNumberOfFareRestrictions() {
        // Returns the length of the combined plain-plus-qualified array built by
        // initFareRestriction.
        return hasGlobalFareSelection ? globalFareSelectionPref.fareRestrictions.length
                : 0;
    }
    
    public RateRestrictionEnum getFareRestriction(int restrictionIndex) {
        // Returns the enum half of the pair, for plain and qualified entries alike.
        return hasGlobalFareSelection ? (RateRestrictionEnum) globalFareSelectionPref.fareRestrictions[restrictionIndex]
                .getOne()
                : null;
    }
    
    public boolean isFareRestrictionQualified(int restrictionIndex) {
        // Only entries from the qualified part were built with a RateRestrictionQualified as their
        // second element, so this test tells the two parts apart.
        return hasGlobalFareSelection ? globalFareSelectionPref.fareRestrictions[restrictionIndex]
                .getSecond() instanceof RateRestrictionQualified
                : false;
    }
    
    public Double getFareRestrictionQualificationAmount(int restrictionIndex) {
        // Returns null for plain restrictions. With 2 plain restrictions and 1 qualified one,
        // index 2 returns the qualified amount, and indexes 0 and 1 return null.
        return isFareRestrictionQualified(restrictionIndex) ? ((RateRestrictionQualified) globalFareSelectionPref.fareRestrictions[restrictionIndex]
                .getSecond()).getAmount()
                : null;
    }
    
    public Double getFareRestrictionQualificationPercentage(int restrictionIndex) {
        // Follows the same rule as the amount, reading the percentage of the qualified restriction
        // instead.
        return isFareRestrictionQualified(restrictionIndex) ? ((RateRestrictionQualified) globalFareSelectionPref.fareRestrictions[restrictionIndex]
                .getSecond()).getPercentage()
                : null;
    }
    
    public String getPOS() {
        // The point of sale, point of ticketing and ticketing date are read directly from the
        // pricing option when one exists.
        return hasGlobalPricingOption ? globalPricingOption
                .getPointOfSale() : null;
    }
    
    public String getPOT() {
        return hasGlobalPricingOption ? globalPricingOption.getPointOfTicketing()
                : null;
    }
    
    public Date getTicketingDate() {
        return hasGlobalPricingOption ? globalPricingOption.getTicketingDate()
                : null;
    }
    
    public boolean hasTaxGlobalOption() {
        // Reports only that a tax preference exists; unlike hasSurchargeGlobalOption, it does not
        // require the preference's global value to be set.
        return hasGlobalTaxPreference;
    }
    
    public boolean isTaxGlobalOptionInclude() {
        // The three tax global option tests compare the same single global value against distinct
        // constants, so at most one is true, and a null value makes all three false.
        return hasGlobalTaxPreference ? FareAdditionManagementEnum.INCLUDE
                .equals(globalTaxPreference.getGlobalPreference()) : false;
    }
    
    public boolean isTaxGlobalOptionExempt() {
        return hasGlobalTaxPreference ? FareAdditionManagementEnum.EXEMPT
                .equals(globalTaxPreference.getGlobalPreference()) : false;
    }
    
    public boolean isTaxGlobalOptionWithhold() {
        return hasGlobalTaxPreference ? FareAdditionManagementEnum.WITHHOLD
                .equals(globalTaxPreference.getGlobalPreference()) : false;
    }
    
    public int getNumberOfIncludedTaxes() {
        // Included, exempted and withheld taxes are separate lists on the tax preference, and each
        // taxIndex applies within its own list.
        return hasGlobalTaxPreference ? globalTaxPreference
                .getIncludedTaxesSize() : 0;
    }
    
    public TaxTypeEnum getIncludedTaxType(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference.getIncludedTaxeAt(
                taxIndex).getType() : null;
    }
    
    public String getIncludedTaxCode(int taxIndex) {
        // Code and subcode are nested objects, and their own code strings are returned.
        return hasGlobalTaxPreference ? globalTaxPreference.getIncludedTaxeAt(
                taxIndex).getCode().getCode() : null;
    }
    
    public String getIncludedTaxSubCode(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference.getIncludedTaxeAt(
                taxIndex).getSubCode().getCode() : null;
    }
    
    public Double getIncludedTaxAmount(int taxIndex) {
        // The amount goes through getAmountFromTax, so a tax without an amount or without a value
        // yields null.
        return hasGlobalTaxPreference ? getAmountFromTax(globalTaxPreference
                .getIncludedTaxeAt(taxIndex)) : null;
    }
    
    public Double getIncludedTaxPercentage(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference
                .getIncludedTaxeAt(taxIndex).getPercentage() : null;
    }
    
    public int getNumberOfExemptedTaxes() {
        // Counts the exempted list; the exempted getters below expect an index below this count.
        return hasGlobalTaxPreference ? globalTaxPreference
                .getExemptedTaxesSize() : 0;
    }
    
    public TaxTypeEnum getExemptedTaxType(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference.getExemptedTaxeAt(
                taxIndex).getType() : null;
    }
    
    public String getExemptedTaxCode(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference.getExemptedTaxeAt(
                taxIndex).getCode().getCode() : null;
    }
    
    public String getExemptedTaxSubCode(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference.getExemptedTaxeAt(
                taxIndex).getSubCode().getCode() : null;
    }
    
    public Double getExemptedTaxAmount(int taxIndex) {
        return hasGlobalTaxPreference ? getAmountFromTax(globalTaxPreference
                .getExemptedTaxeAt(taxIndex)) : null;
    }
    
    public Double getExemptedTaxPercentage(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference
                .getExemptedTaxeAt(taxIndex).getPercentage() : null;
    }
    
    public int getNumberOfWithheldTaxes() {
        // Counts the withheld list; the withheld getters below expect an index below this count.
        return hasGlobalTaxPreference ? globalTaxPreference
                .getWithheldTaxesSize() : 0;
    }
    
    public TaxTypeEnum getWithheldTaxType(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference
                .getWithheldTaxeAt(taxIndex).getType() : null;
    }
    
    public String getWithheldTaxCode(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference
                .getWithheldTaxeAt(taxIndex).getCode().getCode() : null;
    }
    
    public String getWithheldTaxSubCode(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference
                .getWithheldTaxeAt(taxIndex).getSubCode().getCode() : null;
    }
    
    public Double getWithheldTaxAmount(int taxIndex) {
        return hasGlobalTaxPreference ? getAmountFromTax(globalTaxPreference
                .getWithheldTaxeAt(taxIndex)) : null;
    }
    
    public Double getWithheldTaxPercentage(int taxIndex) {
        return hasGlobalTaxPreference ? globalTaxPreference
                .getWithheldTaxeAt(taxIndex).getPercentage() : null;
    }
    
    public boolean hasSurchargeGlobalOption() {
        // Requires both a surcharge preference and a non-null global value.
        return hasGlobalSurchargePreference
                && globalSurchargePreference.getGlobalPreference() != null;
    }
    
    public boolean isSurchargeInclude() {
        // The include, exempt and withhold surcharge tests compare the one global value, so at
        // most one of them is true.
        return hasGlobalSurchargePreference ? FareAdditionManagementEnum.INCLUDE
                .equals(globalSurchargePreference.getGlobalPreference())
                : false;
    }
    
    public boolean isSurchargeExempt() {
        return hasGlobalSurchargePreference ? FareAdditionManagementEnum.EXEMPT
                .equals(globalSurchargePreference.getGlobalPreference())
                : false;
    }
    
    public boolean isSurchargeWithhold() {
        return hasGlobalSurchargePreference ? FareAdditionManagementEnum.WITHHOLD
                .equals(globalSurchargePreference.getGlobalPreference())
                : false;
    }
    
    public int getNumberOfDiscounts(int paxIndex) {
        // Returns the size of the list built by initTravellerDiscount, or 0 when the traveller has
        // no discount or the index is out of range.
        return paxIndex < travellers.length ? (travellers[paxIndex].getSecond() != null ? ((Collection) travellers[paxIndex]
                .getSecond()).size()
                : 0)
                : 0;
    }
    
    public CustomerDiscountTypeEnum getDiscountType(int paxIndex,
            int discountIndex) {
        // discountIndex is expected to stay below getNumberOfDiscounts(paxIndex); the list follows
        // the customer discount iterator's order.
        return paxIndex < travellers.length ? ((CustomerDiscount) ((List) travellers[paxIndex]
                .getSecond()).get(discountIndex)).getType() : null;
    }
    
    public String getDiscountCode(int paxIndex, int discountIndex) {
        // The access code is produced by DiscountMapper using the discount formats passed to the
        // constructor.
        return paxIndex < travellers.length ? DiscountMapper.getAccessDiscountCode(
                ((CustomerDiscount) ((List) travellers[paxIndex].getSecond())
                        .get(discountIndex)), m_discountFormats)
                : null;
    }
    
    
    private Double getAmountFromTax(Tax tax) {
        // An amount whose value is 12.5 gives the Double 12.5, while a missing amount or a missing
        // value gives null.
        return tax.getAmount() == null ? null
                : tax.getAmount().getValue() != null ? new Double(tax
                        .getAmount().getValue().doubleValue()) : null;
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
    
    @Override
    public String getExemptedAirlineTicketingFeeSubType(int feeIndex) {
        // The exempted ticketing-fee list is null when no such fee was given, so feeIndex must
        // stay below getNumberOfExemptedAirlineTicketingFees, which returns 0 in that case.
        Fee fee = (Fee) exemptedAirlineTicketingFees.get(feeIndex);
        return fee.getSubType().getCode();
    }
    
    @Override
    public String getIncludedAirlineTicketingFeeSubType(int feeIndex) {
        // feeIndex must stay below getNumberOfIncludedAirlineTicketingFees; the list holds
        // included fees whose subtype code starts with "T".
        Fee fee = (Fee) includedAirlineTicketingFees.get(feeIndex);
        return fee.getSubType().getCode();
    }
    
    @Override
    public int getNumberOfExemptedAirlineTicketingFees() {
        // Returns 0 when the list was never created because no matching fee arrived.
        return exemptedAirlineTicketingFees != null ? exemptedAirlineTicketingFees
                .size()
                : 0;
    }
    
    @Override
    public int getNumberOfIncludedAirlineTicketingFees() {
        return includedAirlineTicketingFees != null ? includedAirlineTicketingFees
                .size()
                : 0;
    }
    
    @Override
    public String getExemptedAirlineOnRequestFeeSubType(int feeIndex) {
        // On-request fees are those whose subtype code starts with "R"; feeIndex must stay below
        // the matching count.
        return ((Fee) exemptedAirlineOnRequestFees.get(feeIndex)).getSubType().getCode();
    }
    
    @Override
    public String getIncludedAirlineOnRequestFeeSubType(int feeIndex) {
        return ((Fee) includedAirlineOnRequestFees.get(feeIndex)).getSubType()
                .getCode();
    }
    
    @Override
    public int getNumberOfExemptedAirlineOnRequestFees() {
        return exemptedAirlineOnRequestFees != null ? exemptedAirlineOnRequestFees
                .size()
                : 0;
    }
    
    @Override
    public int getNumberOfIncludedAirlineOnRequestFees() {
        return includedAirlineOnRequestFees != null ? includedAirlineOnRequestFees
                .size()
                : 0;
    }
    
    @Override
    public boolean hasFeeGlobalOption() {
        // True whenever a fee preference exists, regardless of its global value.
        return hasGlobalFeePreference;
    }
    
    @Override
    public boolean isFeeGlobalOptionExempt() {
        // The short-circuit checks keep a missing fee preference or a missing global value from
        // being dereferenced; either one gives false.
        return hasGlobalFeePreference
                && feePreference.getGlobalPreference() != null
                && feePreference.getGlobalPreference().equals(
                        FareAdditionManagementEnum.EXEMPT);
    }
    
    @Override
    public boolean isFeeGlobalOptionInclude() {
        return hasGlobalFeePreference
                && feePreference.getGlobalPreference() != null
                && feePreference.getGlobalPreference().equals(
                        FareAdditionManagementEnum.INCLUDE);
    }
    
    @Override
    public String getCreditCardBinNumber(int feeIndex) {
        // Reads the BIN from the included form-of-payment fee's application condition, cast to
        // CreditCardFeeCondition. It returns null when there is no condition or no BIN, and
        // otherwise the Integer BIN as a decimal string.
        Fee fee = (Fee) includedFormOfPaymentFees.get(feeIndex);
        if (fee.getApplicationCondition() != null) {
            CreditCardFeeCondition ccFee = (CreditCardFeeCondition) (Object) fee
                    .getApplicationCondition();
            Integer binNumber = ccFee.getCreditCardBINNumber();
            if (binNumber != null) {
                return binNumber.toString();
            }
        }
        return null;
    }
    
    @Override
    public String getExemptedFormOfPaymentFeeSubType(int feeIndex) {
        Fee fee = (Fee) exemptedFormOfPaymentFees.get(feeIndex);
        return fee.getSubType().getCode();
    }
    
    @Override
    public String getIncludedFormOfPaymentFeeSubType(int feeIndex) {
        Fee fee = (Fee) includedFormOfPaymentFees.get(feeIndex);
        return fee.getSubType().getCode();
    }
    
    @Override
    public Double getIncludedFormOfPaymentTransactionAmount(int feeIndex) {
        // Reads the transaction amount from the included form-of-payment fee's condition, cast to
        // FormOfPaymentFeeCondition, and returns null when the condition or its amount is absent.
        Fee fee = (Fee) includedFormOfPaymentFees.get(feeIndex);
        if (fee.getApplicationCondition() != null) {
            FormOfPaymentFeeCondition feeCondition = (FormOfPaymentFeeCondition) (Object) fee
                    .getApplicationCondition();
            MonetaryAmount amount = feeCondition.getTransactionAmount();
            if (amount != null) {
                return new Double(amount.getValue().doubleValue());
            }
        }
        return null;
    }
    
    @Override
    public int getNumberOfExemptedFormOfPaymentFees() {
        return exemptedFormOfPaymentFees != null ? exemptedFormOfPaymentFees
                .size()
                : 0;
    }
    
    @Override
    public int getNumberOfIncludedFormOfPaymentFees() {
        return includedFormOfPaymentFees != null ? includedFormOfPaymentFees
                .size()
                : 0;
    }
    
    public String getAwardPublishingCarrier() {
        String awardPublishingCarrier = null;
        // Returns null unless a pricing option names an award publishing supplier, in which case
        // the supplier's code is returned.
        if (hasGlobalPricingOption
                && globalPricingOption.getAwardPublishingSupplier() != null) {
            awardPublishingCarrier = globalPricingOption
                    .getAwardPublishingSupplier().getCode();
        }
        return awardPublishingCarrier;
    }
    
    public boolean isPricingWithPublishedMiles() {
        // Only MILES counts; MILESANDCASH or any other pricing type gives false.
        return hasGlobalPricingOption ? RequestedPricingTypeEnum.MILES
                .equals(globalPricingOption.getRequestedPricingType()) : false;
    }
    
    /*
     * ******************************* Carrier Agreements Code Methods
     * ******************************
     */
    
    public String getCarrierAgreementsCodeAt(int index) {
        // TODO implement
        return null;
    }
    
    public Integer getNumberOfCarrierAgreements() {
        // TODO implement
        return -1; // Returning -1 as default
    }
    
    public Boolean hasCarrierAgreement() {
        // TODO implement
        return false;
    }
    
    public String getCarrierAgreementQualifierAt(int index) {
        // TODO implement
        return null;
    }
    
    public Integer getPricingType() {
        // Maps the five listed pricing types to PricingTypeRequestElement constants; for example,
        // MILESANDCASH gives PricingTypeRequestElement.MILESANDCASH. Any other type, a null type
        // or no pricing option returns null.
        if (hasGlobalPricingOption) {
            RequestedPricingTypeEnum requestedPricingType = globalPricingOption
                    .getRequestedPricingType();
            if (requestedPricingType != null) {
                if (requestedPricingType
                        .equals(RequestedPricingTypeEnum.COMPANION)) {
                    return PricingTypeRequestElement.COMPANION;
                } else if (requestedPricingType
                        .equals(RequestedPricingTypeEnum.MILES)) {
                    return PricingTypeRequestElement.MILES;
                } else if (requestedPricingType
                        .equals(RequestedPricingTypeEnum.MILESANDCASH)) {
                    return PricingTypeRequestElement.MILESANDCASH;
                } else if (requestedPricingType
                        .equals(RequestedPricingTypeEnum.TRANSITIONAL_CERT)) {
                    return PricingTypeRequestElement.TRANSITIONAL_CERT;
                } else if (requestedPricingType
                        .equals(RequestedPricingTypeEnum.PROMOTIONAL_CERT)) {
                    return PricingTypeRequestElement.PROMOTIONAL_CERT;
                }
            }
        }
        return null;
    }
    /**
     * Nothing in the customer view associated to the discounts.
     */
    public String getDiscountCountry(Integer paxIndex, Integer discountIndex) {
        return null;
    }

    public String getDiscountCountry() {
    	// no pricing or customer option means no discount to read a country from
    	if (!hasGlobalPricingOption || globalPricingOption.getPricingCustomerOption() == null) {
    		return null;
    	}
    	// Every discount is visited, and the country code is overwritten each time a discount has
    	// qualification data, so the last such discount decides even when its code is null. For
    	// example, a first discount with country A followed by one with qualification data but no
    	// country returns null.
    	Iterator discounts =globalPricingOption.getPricingCustomerOption().getCustomerDiscountsIterator();
    	CustomerDiscount discount;
    	String countryCode = null;
    	while(discounts.hasNext()){
    		 discount = (CustomerDiscount) discounts.next();
    		 // Discounts without additional data, or without qualification data, leave the country
    		 // code found so far unchanged.
    		 DiscountAdditionalData daAdditionalData =  (DiscountAdditionalData) (Object) discount.getAdditionalData();
    		 if(daAdditionalData!=null) {
    			 DiscountQualificationAdditionalData disQAD = daAdditionalData.getQualificationData();
    			 if(disQAD!=null) {
    				 countryCode =  disQAD.getCountryCode();
    			 }
    		 }    		 
    	}
		return countryCode;
	}
}
