/*
 * Static helpers that build pricing request settings and answer questions about them. Two static
 * maps, filled once in the static block, translate integer codes to rate-restriction and
 * corporate-rate-type enums, and one of them is also searched in reverse. The create methods fill
 * a new pricing option and its parts: fare selection, cabin option, customer option, corporate
 * rate and a frequent-flyer account option. The two narrow methods return a copy of a pricing
 * option that keeps only the customer discounts of chosen travellers, and the has methods scan the
 * segment options for air-specific fare break point, fare basis or fare family values.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCabinOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationPricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides with helper methods linked to PricingOption objects.
 */
public class PricingOptionHelper {

    /**
     * private constructor to prevent instantiation
     */
    private PricingOptionHelper() {
    }

    /**
     * Maps the integer codes 0 to 21 to their RateRestrictionEnum values and is read in both
     * directions. With the default load factor of 0.75, a capacity of 32 holds all 22 entries
     * without resizing.
     */
    private static final Map s_rateRestrictionEnumByOrdinalValue = new HashMap(32);

    /**
     * Maps corporate rate type codes to enums; only the codes 1 and 2 are mapped.
     */
    private static final Map s_corporateRateTypeEnumByDatabaseValue;

    static {
        // Keys run without gaps from 0 to 21, and each enum value appears under exactly one key,
        // so the reverse lookup below finds a single answer. A new restriction needs one more put
        // here, with a key not already used.
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(0), RateRestrictionEnum.NO_RESTRICTION);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(1), RateRestrictionEnum.FLIGHT_RESTRICTION);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(2), RateRestrictionEnum.NO_FLIGHT_RESTRICTION);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(3), RateRestrictionEnum.TRANSFER_RESTRICTION);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(4), RateRestrictionEnum.NO_TRANSFER_RESTRICTION);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(5), RateRestrictionEnum.ADVANCE_PURCHASE);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(6), RateRestrictionEnum.NO_ADVANCE_PURCHASE);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(7), RateRestrictionEnum.MINIMUM_STAY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(8), RateRestrictionEnum.NO_MINIMUM_STAY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(9), RateRestrictionEnum.MAXIMUM_STAY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(10), RateRestrictionEnum.NO_MAXIMUM_STAY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(11), RateRestrictionEnum.MINIMUM_MAXIMUM_STAY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(12), RateRestrictionEnum.NO_MINIMUM_MAXIMUM_STAY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(13), RateRestrictionEnum.STOPOVER);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(14), RateRestrictionEnum.NO_STOPOVER);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(15), RateRestrictionEnum.PENALTY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(16), RateRestrictionEnum.NO_PENALTY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(17), RateRestrictionEnum.REFUNDABILITY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(18), RateRestrictionEnum.NO_REFUNDABILITY);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(19), RateRestrictionEnum.ECONOMY_UNRESTRICTED);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(20), RateRestrictionEnum.NO_DAY_TIME_FARES);
        s_rateRestrictionEnumByOrdinalValue.put(new Integer(21), RateRestrictionEnum.FORCE_PTC);

        // Assigned here instead of at its declaration, which a static final field allows as long
        // as it is assigned exactly once in a static initializer.
        s_corporateRateTypeEnumByDatabaseValue = new HashMap(4);
        s_corporateRateTypeEnumByDatabaseValue.put(new Integer(1), CorporateRateTypeEnum.NEGOCIATED);
        s_corporateRateTypeEnumByDatabaseValue.put(new Integer(2), CorporateRateTypeEnum.UNIFARE);
    }

    /**
     * Returns the RateRestrictionEnum related to the ordinal value.
     *
     * @param expandedParameterId
     *            The ordinal value.
     * @return the RateRestrictionEnum related to the ordinal value.
     */
    public static RateRestrictionEnum getRateRestrictionEnumFromIntValue(int expandedParameterId) {
        // The int is boxed so it matches the Integer keys. For example, 5 gives ADVANCE_PURCHASE,
        // while 22 or -1 finds nothing and leads to the exception below.
        RateRestrictionEnum expandedParameterEnum = (RateRestrictionEnum) s_rateRestrictionEnumByOrdinalValue
                .get(new Integer(expandedParameterId));
        // An unknown code is treated as an error instead of being passed on as null, unlike
        // getCorporateRateTypeEnumFromIntValue.
        if (expandedParameterEnum == null) {
            throw new IllegalArgumentException("Unknown expanded parameter enum for id '" + expandedParameterId + "'");
        }
        return expandedParameterEnum;
    }

    /**
     * Returns the integer value related to the RateRestrictionEnum.
     *
     * @param expandedParameterEnum
     *            The RateRestrictionEnum.
     * @return the integer value related to the RateRestrictionEnum.
     */
    public static int getIntValueFromRateRestrictionEnum(RateRestrictionEnum expandedParameterEnum) {
        // The reverse lookup is a linear scan over the 22 entries. HashMap iteration order is
        // undefined, but every enum value has one key, so the result does not depend on that
        // order; for example, MAXIMUM_STAY gives 9. A null argument fails with a
        // NullPointerException on the equals call below.
        Iterator intEnumPairIter = s_rateRestrictionEnumByOrdinalValue.entrySet().iterator();
        while (intEnumPairIter.hasNext()) {
            Map.Entry expandedParamIntEnumPair = (Map.Entry) intEnumPairIter.next();
            if (expandedParameterEnum.equals(expandedParamIntEnumPair.getValue())) {
                Integer expandedParamValueInt = (Integer) expandedParamIntEnumPair.getKey();
                return expandedParamValueInt.intValue();
            }
        }

        // Reached only when the enum value is not one of the 22 values put into the map.
        throw new IllegalArgumentException("RateRestrictionEnum '" + expandedParameterEnum + "' not mapped to any integer value.");
    }

    /**
     * getCorporateRateTypeEnumFromIntValue.
     *
     * @param corporateRateTypeId
     *            corporate rate type ID
     * @return CorporateRateTypeEnum
     */
    public static CorporateRateTypeEnum getCorporateRateTypeEnumFromIntValue(int corporateRateTypeId) {
        // Returns null for any id other than 1 or 2 instead of throwing, so callers must check the
        // result.
        return (CorporateRateTypeEnum) s_corporateRateTypeEnumByDatabaseValue.get(new Integer(corporateRateTypeId));
    }

    /**
     * @param fareSelection
     *            The fare selection.
     * @param minPrice
     *            The minimal price.
     * @param maxPrice
     *            The maximal price.
     * @param minMaxPriceCurrencyCode
     *            The minimal/maximal price currency.
     * @param pointOfSale
     *            The point of sale.
     * @param pointOfTicketing
     *            The point of ticketing.
     * @param fareSelectionCurrencyCode
     *            The currency of the fare selection.
     * @return a new instance of PricingOption.
     */
    public static PricingOption createPricingOption(FareSelection fareSelection, Float minPrice, Float maxPrice, String minMaxPriceCurrencyCode,
            String pointOfSale, String pointOfTicketing, String fareSelectionCurrencyCode) {
        PricingOption pricingOption = new PricingOption();
        // Uses fixed defaults: no fare conversion currency, breakdown split allowed, and no price
        // scheme reference.
        updatePricingOption(pricingOption, fareSelection, minPrice, maxPrice, minMaxPriceCurrencyCode, pointOfSale, pointOfTicketing,
                fareSelectionCurrencyCode, null, true, null);
        return pricingOption;
    }

    /**
     * @param accountNumber
     * @param companyCode
     * @param tierLevel
     * @return a pricing option from Frequent Flyer account
     */
    public static PricingOption createPricingOptionFromFFAccount(String accountNumber, String companyCode, String tierLevel) {

        // Only the customer segment options are set on this option; its fare selection, prices and
        // points of sale stay at whatever a new PricingOption holds.
        PricingOption pricingOption = new PricingOption();
        PricingCustomerSegmentOptions pricingCustomerSegmentOptions = new PricingCustomerSegmentOptions();

        // Create a frequent flying account
        AwardAccountCustomerSegmentOption awardAccountCustomerSegmentOption = new com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption();
        AirAwardAccount airAwardAccount = new AirAwardAccount();
        airAwardAccount.setAccountNumber(accountNumber);

        // The company code and the tier level each get their own CodeDescriptor.
        CodeDescriptor code = new CodeDescriptor();
        code.setCode(companyCode);
        airAwardAccount.setCompany(code);

        // A new descriptor is made here. Reusing the first one would overwrite the company code
        // with the tier level, because the account keeps a reference to it.
        code = new CodeDescriptor();
        code.setCode(tierLevel);
        airAwardAccount.setTierLevel(code);

        awardAccountCustomerSegmentOption.setAwardAccount(airAwardAccount);
        // The segment options hold exactly one award account option, built from the three
        // arguments.
        pricingCustomerSegmentOptions.addAwardAccountOption(awardAccountCustomerSegmentOption);

        pricingOption.setPricingCustomerSegmentOptions(pricingCustomerSegmentOptions);
        return pricingOption;
    }

    /**
     * Create a TransportationPricingOption
     *
     * @param fareSelection
     * @param minPrice
     * @param maxPrice
     * @param minMaxPriceCurrencyCode
     * @param pointOfSale
     * @param pointOfTicketing
     * @param cabinOption
     * @param pricingCustomerTypeOption
     * @param fareSelectionCurrencyCode
     * @return a new instance of TransportationPricingOption.
     */
    public static TransportationPricingOption createTransportationPricingOption(FareSelection fareSelection, Float minPrice, Float maxPrice,
            String minMaxPriceCurrencyCode, String pointOfSale, String pointOfTicketing, PricingCabinOption cabinOption,
            PricingCustomerOption pricingCustomerTypeOption, String fareSelectionCurrencyCode) {
        TransportationPricingOption pricingOption = new TransportationPricingOption();
        // Uses the same defaults as createPricingOption. The cabin and customer options are set
        // afterwards and are not fields that updatePricingOption writes.
        updatePricingOption(pricingOption, fareSelection, minPrice, maxPrice, minMaxPriceCurrencyCode, pointOfSale, pointOfTicketing,
                fareSelectionCurrencyCode, null, true, null);
        pricingOption.setCabinOption(cabinOption);
        pricingOption.setPricingCustomerOption(pricingCustomerTypeOption);
        return pricingOption;
    }

    /**
     * @param pricingOption
     *            The pricing option to update.
     * @param fareSelection
     *            The fare selection.
     * @param minPrice
     *            The minimal price.
     * @param maxPrice
     *            The maximal price.
     * @param minMaxPriceCurrencyCode
     *            The minimal/maximal price currency.
     * @param pointOfSale
     *            The point of sale.
     * @param pointOfTicketing
     *            The point of ticketing.
     * @param fareSelectionCurrencyCode
     *            The currency of the fare selection.
     * @param fareConversionCurrencyCode
     *            The currency to convert to.
     * @param allowPricingSolutionBreakdownSplit
     *            Whether the pricing solution breakdown may be split.
     * @param priceSchemeReference
     *            The price scheme reference.
     */
    private static void updatePricingOption(PricingOption pricingOption, FareSelection fareSelection, Float minPrice, Float maxPrice,
            String minMaxPriceCurrencyCode, String pointOfSale, String pointOfTicketing, String fareSelectionCurrencyCode,
            String fareConversionCurrencyCode, boolean allowPricingSolutionBreakdownSplit, String priceSchemeReference) {
        // Every field is written even when the argument is null, so this replaces any value the
        // option already had. The only callers pass new instances.
        pricingOption.setFareSelection(fareSelection);
        pricingOption.setMinPrice(minPrice);
        pricingOption.setMaxPrice(maxPrice);
        pricingOption.setMinMaxPriceCurrencyCode(minMaxPriceCurrencyCode);
        pricingOption.setPointOfSale(pointOfSale);
        pricingOption.setPointOfTicketing(pointOfTicketing);
        pricingOption.setFareSelectionCurrencyCode(fareSelectionCurrencyCode);
        pricingOption.setFareConversionCurrencyCode(fareConversionCurrencyCode);
        // The primitive flag is wrapped in a Boolean object before it is stored.
        pricingOption.setAllowPricingSolutionBreakdownSplit(new Boolean(allowPricingSolutionBreakdownSplit));
        pricingOption.setPriceSchemeReference(priceSchemeReference);
    }

    /**
     * @param corporateRateType
     *            The type of the corporate rate.
     * @param corporateCode
     *            The corporate rate code.
     * @return a new instance of CorporateRate.
     */
    public static CorporateRate createCorporateRate(CorporateRateTypeEnum corporateRateType, String corporateCode) {
        // Type and code are stored exactly as given, and both may be null.
        CorporateRate corporateRate = new CorporateRate();
        corporateRate.setType(corporateRateType);
        corporateRate.setCode(corporateCode);
        return corporateRate;
    }

    /**
     * @param isCrossCabin
     *            True, if it's a pricing option for cross cabin pricing.
     * @param areCabinOrdered
     *            True, if the cabin are ordered.
     * @param cabinCodes
     *            The cabin codes.
     * @return a new instance of PricingCabinOption.
     */
    public static PricingCabinOption createPricingCabinOption(Boolean isCrossCabin, Boolean areCabinOrdered, String[] cabinCodes) {
        PricingCabinOption cabinOption = new PricingCabinOption();

        cabinOption.setIsCrossCabin(isCrossCabin);
        cabinOption.setAreCabinOrdered(areCabinOrdered);

        // cabinCodes must not be null, unlike the arrays accepted by createFareSelection. Cabins
        // are added in array order, so {"F", "C"} adds F first and then C, which matters when
        // areCabinOrdered is true.
        for (int cabinCodeIndex = 0; cabinCodeIndex < cabinCodes.length; cabinCodeIndex++) {
            cabinOption.addCabin(cabinCodes[cabinCodeIndex]);
        }
        return cabinOption;
    }

    /**
     * @param passengerTypeDiscounts
     *            The passenger type discounts.
     * @param isCumulativeDiscount
     *            True, if it's a cumulative discount.
     * @return a new instance of PricingCustomerOption.
     */
    public static PricingCustomerOption createPricingCustomerTypeOption(Collection passengerTypeDiscounts, Boolean isCumulativeDiscount) {
        PricingCustomerOption ptcOption = new PricingCustomerOption();

        // passengerTypeDiscounts must not be null, and each element must be a CustomerDiscount or
        // the cast throws ClassCastException. Discounts are added in iteration order.
        for (Iterator it = passengerTypeDiscounts.iterator(); it.hasNext();) {
            CustomerDiscount discount = (CustomerDiscount) it.next();
            ptcOption.addCustomerDiscount(discount);
        }
        ptcOption.setIsCumulativeDiscount(isCumulativeDiscount);

        return ptcOption;
    }

    /**
     * @param rateTypes
     *            The rate types.
     * @param corporateCodes
     *            The corporate rate codes (corporate discount of GDS).
     * @param rateRestrictions
     *            The rate restrictions.
     * @return a new instance of FareSelection.
     */
    public static FareSelection createFareSelection(RequestedRateTypeEnum[] rateTypes, CorporateRate[] corporateCodes,
            RateRestrictionEnum[] rateRestrictions) {

        FareSelection fareSelection = new FareSelection();

        // Each of the three arrays is optional. A null array is skipped and adds nothing of that
        // kind, while elements of a non-null array are added in order, null elements included.
        if (rateTypes != null) {
            for (int rateTypeIndex = 0; rateTypeIndex < rateTypes.length; rateTypeIndex++) {
                fareSelection.addRateType(rateTypes[rateTypeIndex]);
            }
        }

        if (corporateCodes != null) {
            for (int corpoCodeIndex = 0; corpoCodeIndex < corporateCodes.length; corpoCodeIndex++) {
                fareSelection.addCorporateRate(corporateCodes[corpoCodeIndex]);
            }
        }

        if (rateRestrictions != null) {
            for (int restrictionIndex = 0; restrictionIndex < rateRestrictions.length; restrictionIndex++) {
                fareSelection.addRateRestriction(rateRestrictions[restrictionIndex]);
            }
        }

        return fareSelection;
    }

    /**
     * @param pricingOption
     * @param travellerId
     * @return a new PricingOption with only the relevant CustomerDiscount for this specific traveller
     */
    public static PricingOption narrowPricingOption(PricingOption pricingOption, Integer travellerId) {
        // Wraps the single id in a one-element list. Matching later uses Integer.equals, so the id
        // is compared by value.
        Collection travellerIds = new ArrayList(1);
        travellerIds.add(travellerId);
        return narrowPricingOption(pricingOption, travellerIds);
    }

    /**
     * @param pricingOption
     * @param travellerIds
     * @return a new PricingOption with only the relevant CustomerDiscount for this specific traveller
     */
    public static PricingOption narrowPricingOption(PricingOption pricingOption, Collection travellerIds) {
        // In these cases the same instance is returned, not a copy, so callers must not assume the
        // result can be changed independently.
        if (pricingOption == null || pricingOption.getPricingCustomerOption() == null || travellerIds == null) {
            // Nothing to process, so return original PricingOption
            return pricingOption;
        }

        // Create copy of original PricingOption; each customerDiscount is copied below before its
        // travellers are filtered, so the original discounts keep all of theirs
        PricingCustomerOption originalCustomerOption = pricingOption.getPricingCustomerOption();
        // The option and its customer option are each shallow-cloned, and discounts are cleared
        // only on the clone. The original option keeps its customer option, whose discounts are
        // read in the loop below.
        pricingOption = (PricingOption) pricingOption.shallowClone();
        pricingOption.setPricingCustomerOption((PricingCustomerOption) originalCustomerOption.shallowClone());
        // Discounts are added back below only when they still cover at least one of the requested
        // travellers.
        pricingOption.getPricingCustomerOption().clearCustomerDiscounts();

        // Filter out customerDiscounts
        for (Iterator itCustomerDiscounts = originalCustomerOption.getCustomerDiscountsIterator(); itCustomerDiscounts.hasNext();) {
            CustomerDiscount customerDiscount = (CustomerDiscount) ((CustomerDiscount) itCustomerDiscounts.next()).shallowClone();
            // Travellers are removed through the iterator, which avoids the
            // ConcurrentModificationException a direct remove on the collection would cause during
            // iteration.
            for (Iterator itTravellers = customerDiscount.getCustomersIterator(); itTravellers.hasNext();) {
                Traveller traveller = (Traveller) itTravellers.next();
                // Example: a discount for travellers 1, 2 and 3, narrowed to ids {2}, keeps only
                // traveller 2. A discount for traveller 4 alone ends up empty and is not added.
                if (!travellerIds.contains(traveller.getId())) {
                    itTravellers.remove();
                }
            }
            if (customerDiscount.getCustomersSize() != 0) {
                pricingOption.getPricingCustomerOption().addCustomerDiscount(customerDiscount);
            }
        }
        // If no discount covers any requested traveller, the customer option is set to null
        // instead of being left with an empty discount list.
        if (pricingOption.getPricingCustomerOption().getCustomerDiscountsSize() == 0) {
            pricingOption.setPricingCustomerOption(null);
        }

        return pricingOption;
    }

    /**
     * @param pricingRequest
     * @return the PricingOption of the first PricingCommandAndOption
     */
    public static PricingOption getFirstPricingOption(PricingRequest pricingRequest) {
        // Only a null request is an error. A missing preference, an empty command list or a null
        // first entry all give null.
        if (pricingRequest == null)
            throw new IllegalArgumentException("The PricingRequest input parameter is null");

        PricingPreference pricingPreference = pricingRequest.getPricingPreference();
        if (pricingPreference != null && pricingPreference.getPricingCommandAndOptionListSize() > 0) {
            // Only the entry at index 0 is looked at; options in later commands are ignored.
            PricingCommandAndOption pricingCommandAndOption = pricingPreference.getPricingCommandAndOptionAt(0);
            if (pricingCommandAndOption != null) {
                return pricingCommandAndOption.getPricingOption();
            }
        }
        return null;
    }

    /**
     * @param pricingOption
     * @return PricingSegmentAirOption.fareBreakPoint
     */
    public static boolean hasFareBreakPointOption(PricingOption pricingOption) {
        // A null option counts as having no fare break point.
        if (pricingOption == null) {
            return false;
        }
        PricingSegmentOption pricingSegmentOption;
        for (Iterator itPricingSegmentOptions = pricingOption.getPricingSegmentOptionsIterator(); itPricingSegmentOptions.hasNext();) {
            pricingSegmentOption = (PricingSegmentOption) itPricingSegmentOptions.next();
            // isAssignableFrom accepts PricingSegmentAirOption and its subclasses, which works
            // like instanceof here. A null element would throw on getClass.
            if (PricingSegmentAirOption.class.isAssignableFrom(pricingSegmentOption.getClass())) {
                // Returns true at the first air segment option with a non-null fare break point;
                // other segment option types are skipped.
                if (((PricingSegmentAirOption) pricingSegmentOption).getFareBreakPoint() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param pricingOption
     * @return PricingSegmentAirOption.fareBasis
     */
    public static boolean hasSegmentFareBasis(PricingOption pricingOption) {
        // Same scan as hasFareBreakPointOption, but checking the fare basis, and also false for a
        // null option.
        if (pricingOption == null) {
            return false;
        }
        PricingSegmentOption pricingSegmentOption;
        for (Iterator itPricingSegmentOptions = pricingOption.getPricingSegmentOptionsIterator(); itPricingSegmentOptions.hasNext();) {
            pricingSegmentOption = (PricingSegmentOption) itPricingSegmentOptions.next();
            if (PricingSegmentAirOption.class.isAssignableFrom(pricingSegmentOption.getClass())) {
                // One non-null fare basis on any air segment option is enough;
                // hasMultipleSegmentFareBasis checks whether they differ.
                if (((PricingSegmentAirOption) pricingSegmentOption).getFareBasis() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param pricingOption
     * @return PricingSegmentAirOption.multiple fareBasis
     */
    public static boolean hasMultipleSegmentFareBasis(PricingOption pricingOption) {
        // Collects each distinct non-null fare basis of the air segment options. Unlike the other
        // has methods, this one expects a non-null option, since it starts iterating right away.
        List<String> listFareBasis = new ArrayList<String>();
        PricingSegmentOption pricingSegmentOption;
        for (Iterator itPricingSegmentOptions = pricingOption.getPricingSegmentOptionsIterator(); itPricingSegmentOptions.hasNext();) {
            pricingSegmentOption = (PricingSegmentOption) itPricingSegmentOptions.next();
            if (PricingSegmentAirOption.class.isAssignableFrom(pricingSegmentOption.getClass())) {
                if (((PricingSegmentAirOption) pricingSegmentOption).getFareBasis() != null) {
                    // The first fare basis is added without a check; checkStringContained would
                    // return false on an empty list anyway.
                    if (listFareBasis.size() == 0) {
                        listFareBasis.add((((PricingSegmentAirOption) pricingSegmentOption).getFareBasis()));
                    } else {
                        // Adds a fare basis only if an equal string is not already in the list, so
                        // the list holds distinct values in the order they were first seen.
                        if (checkStringContained(listFareBasis, ((PricingSegmentAirOption) pricingSegmentOption).getFareBasis()) == false) {
                            listFareBasis.add((((PricingSegmentAirOption) pricingSegmentOption).getFareBasis()));
                        }
                    }
                }
            }
        }
        // Example: fare bases Y, Y, M give the list [Y, M] of size 2, so the result is true. Y, Y,
        // or a single M, gives false, as do no fare bases at all.
        if (listFareBasis.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear search by exact, case-sensitive string comparison. currentFareBasisCode must not be
     * null; the caller checks this before calling.
     */
    private static boolean checkStringContained(List<String> listFareBasisCode, String currentFareBasisCode) {
        boolean fareFound = false;
        if (listFareBasisCode.size() > 0)
            for (int i = 0; i < listFareBasisCode.size(); i++) {
                // compareTo returns 0 only for equal strings, and the loop keeps going after a
                // match, which does not change the result.
                if (currentFareBasisCode.compareTo(listFareBasisCode.get(i)) == 0)
                    fareFound = true;
            }
        return fareFound;
    }

    /**
     * @param pricingOption
     * @return PricingSegmentAirOption.fareFamily
     */
    public static boolean hasSegmentFareFamily(PricingOption pricingOption) {
        // Same scan as hasSegmentFareBasis, but checking the fare family; a null option gives
        // false.
        if (pricingOption != null) {
            PricingSegmentOption pricingSegmentOption;
            for (Iterator itPricingSegmentOptions = pricingOption.getPricingSegmentOptionsIterator(); itPricingSegmentOptions.hasNext();) {
                pricingSegmentOption = (PricingSegmentOption) itPricingSegmentOptions.next();
                if (PricingSegmentAirOption.class.isAssignableFrom(pricingSegmentOption.getClass())) {
                    if (((PricingSegmentAirOption) pricingSegmentOption).getFareFamily() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
