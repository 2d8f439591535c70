package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.util.Date;

/**
 * Code values repeat across the groups below. "C" is connecting service, business cabin and city;
 * "N" is non-stop and night; "A" is airport and taxes added; "M" is mandatory and minus days; and
 * "RC" is both a cabin qualifier and a price type. A code means something only with the field it
 * is set on, so never test one group's constant against another group's field. The price type
 * codes are unique among themselves.
 */
public interface MasterPricerRequest extends ValuePricerRequestInterface {

    // ----------------------------------------------
    // P R I C E T Y P E F A R E T Y P E S
    // ----------------------------------------------
    // Calculate Line Restrictions
    public static final String PriceTypeCalculationLineRestriction = "CAL";
    // Override of the currency conversion
    public static final String PriceTypeOverrideOfTheCurrencyConversion = "CUC";
    // Currency switch reversed
    public static final String PriceTypeCurrencySwitchReversed = "CUR";
    // Currency selection for pricing
    public static final String PriceTypeCurrencySelectionForPricing = "CUS";
    // No Advance purchase fares
    public static final String PriceTypeNoAdvancePurchaseFares = "NAP";
    // No penalties fares
    public static final String PriceTypeNoPenaltiesFares = "NPE";
    // Non-refundable fares
    public static final String PriceTypeNonRefundable = "NR";
    // No-restriction fares
    public static final String PriceTypeNoRestrictionFares = "NRE";
    // Price at specified passenger information only
    public static final String PriceTypePriceAtSpecifiedPassengerOnly = "PTC";
    // ATPCO Fares: Negotiated fares
    public static final String PriceTypeATPCONegoFares = "RA";
    // ATPCO Fares: Negotiated corporate fares
    public static final String PriceTypeATPCONegoCorporateFares = "RB";
    // Amadeus Nego Fares: Corporate fares
    public static final String PriceTypeAmadeusNegoCorporateFares = "RC";
    // DDF Fares: Corporate fares
    public static final String PriceTypeDDFCorporateFares = "RD";
    // Refundable fares
    public static final String PriceTypeRefundableFares = "RF";
    // Amadeus Nego Fares: Negotiated fares
    public static final String PriceTypeAmadeusNegoFares = "RN";
    // Published fares
    public static final String PriceTypePublishedFares = "RP";
    // Unifares
    public static final String PriceTypeUnifares = "RR";
    // Dynamic discounted fares
    public static final String PriceTypeDynamicDiscountedFares = "RU";
    // ATPCO Fares: Private fares
    public static final String PriceTypeATPCOPrivatFares = "RV";
    // Corporate private fares
    public static final String PriceTypeATPCOPrivatCorporateFares = "RW";
    // Corporate Unifares
    public static final String PriceTypeCorporatUnifares = "RZ";

    // -----------------------------------------
    // C A B I N Q U A L I F I E R
    // -----------------------------------------
    // Connecting service
    public static final String CabinQualifierConnectingService = "C";
    // Direct service
    public static final String CabinQualifierDirectService = "D";
    // Non stop service
    public static final String CabinQualifierNonStopService = "N";
    // overnight not allowed
    public static final String CabinQualifierOvernightNotAllowed = "OV";
    // Recommended cabin to be used at least one segment
    public static final String CabinQualifierRecommendedCabinToBeUsedAtLeastOneSegment = "RC";

    // -----------------------------------------
    // C A B I N S
    // -----------------------------------------
    // Business Class
    public static final String CabinBusiness = "C";
    // First Class
    public static final String CabinFirst = "F";
    // Economic Class
    public static final String CabinEconomic = "Y";

    // -----------------------------------------
    // Q U A L I F I E R S
    // -----------------------------------------
    // Mandatory
    public static final String QualifierMandatory = "M";
    // Night
    public static final String QualifierNight = "N";
    // Excluded
    public static final String QualifierExcluded = "X";
    // Airport
    public static final String QualifierAirport = "A";
    // City
    public static final String QualifierCity = "C";

    // -------------------------------------------------
    // T A X E S
    // -------------------------------------------------
    // Taxes added
    public static final String TaxesAdded = "A";
    // Tax exempt
    public static final String TaxExempt = "E";
    // Exempt security surcharge
    public static final String ExemptSecuritySurcharge = "Q";
    // Tax withheld
    public static final String TaxWithheld = "W";
    // Surcharge withheld
    public static final String SurchargeWithhold = "WG";

    // ---------------------------------------------------------------------------
    // T I M E   A N D   D A Y   Q U A L I F I E R S
    // ---------------------------------------------------------------------------
    // TA --> arrive by case
    public static final String TimeQualifierArriveBy = "TA";
    // TD --> departure from case
    public static final String TimeQualifierDepFrom = "TD";
    // P --> add days
    public static final String DayQualifierPlus = "P";
    // M --> remove days
    public static final String DayQualifierMinus = "M";

    int getNumberOfRecommendation();

    String getTaxInfo();

    /**
     * Returns a mutable java.util.Date; do not change the returned object in place.
     */
    Date getLastTicketingDate();

    /**
     * Pairs with getDayInterval at the same index. "P" adds days and "M" removes them, so "P" with
     * 3 shifts the date three days later.
     */
    String getDayQualifier(int i);

    /**
     * Boxed Integer, so check it for null before unboxing, or a NullPointerException follows.
     */
    Integer getDayInterval(int i);

    /**
     * Get the list of departure airport/cities in a multi-city search for a
     * given segment
     * 
     * @param i
     *            the segment index
     * @return the list of locations for the given segment
     */
    String[] getMultiCityDepartureLocations(int i);

    /**
     * Get the list of arrival airport/cities in a multi-city search for a given
     * segment
     * 
     * @param i
     *            the segment index
     * @return the list of locations for the given segment
     */
    String[] getMultiCityArrivalLocations(int i);

    /**
     * Boxed like getDayInterval, so unboxing a null radius throws a NullPointerException.
     */
    Integer getDepartureLocationRadius(int i);

    /**
     * Boxed like the departure radius, so the same null check applies before unboxing.
     */
    Integer getArrivalLocationRadius(int i);

    int getNumberOfCorporateContracts();

    void setCorporateContract(int i);

}
