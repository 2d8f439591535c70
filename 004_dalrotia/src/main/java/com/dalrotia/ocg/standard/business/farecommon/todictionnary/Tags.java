/*
 * Declares the string keys used to name pieces of fare data, such as prices and currencies, tax
 * lines, fare components and segments, mileage, pricing options, traveller details and fee
 * options. The interface has no methods, and every field is an implicitly static final String, so
 * code refers to these constants instead of writing the literals itself. Most values equal the
 * constant name without its TAG_ prefix, but several do not. Some values are also shared between
 * constants, so two constants can name the same key.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

/**
 * This interface is used to declare tags corresponding to common information
 * about the fare.
 */
public interface Tags {

    // //////////// GENERAL /////////////
    /** tag of Price structure. */
    public static final String TAG_FARE_CALCULATION_PRICE = "FARE_CALCULATION_PRICE";
    /** tag of Currency object. */
    public static final String TAG_CURRENCY = "CURRENCY";
    /** tag of the base currency. */
    public static final String TAG_BASE_CURRENCY = "BASE_CURRENCY";
    /** tag of BaseAmount. */
    public static final String TAG_BASE_AMOUNT = "BASE_AMOUNT";

    // //////////// FARE CALCULATION LINE /////////////
    /** Tag of FareCalculationLine. */
    public static final String TAG_FARE_CALCULATION_LINE = "FARE_CALCULATION_LINE";
    /** tag of FareTax. */
    public static final String TAG_FARE_TAX_LINE = "FARE_TAX_LINE";
    /** tag of ListFareTax. */
    public static final String TAG_LIST_FARE_TAX = "LIST_FARE_TAX";
    /** tag of RateOfExchange. */
    public static final String TAG_RATE_OF_EXCHANGE = "RATE_OF_EXCHANGE";
    /** tag of BankSellingRate. */
    public static final String TAG_BANK_SELLING_RATE = "BANK_SELLING_RATE";

    // //////////// LIST FARE COMPONENT /////////////
    /** tag of FareComponent. */
    public static final String TAG_LIST_FARE_COMPONENT = "LIST_FARE_COMPONENT";
    /** tag of FareComponentPrice. */
    public static final String TAG_FARE_COMPONENT_PRICE = "FARE_COMPONENT_PRICE";
    /** tag of the origin. */
    public static final String TAG_FROM = "FROM";
    /** tag of the destination. */
    public static final String TAG_TO = "TO";

    // //////////// LIST SEGMENT /////////////
    /** tag of FareSegment. */
    public static final String TAG_LIST_SEGMENT = "LIST_SEGMENT";
    /** tag of Airline. */
    public static final String TAG_AIRLINE = "AIRLINE";
    /** tag of Indicator. */
    public static final String TAG_INDICATOR = "INDICATOR";
    /** tag of SideTripIndicator. */
    public static final String TAG_SIDE_TRIP_INDICATOR = "SIDE_TRIP_INDICATOR";

    // //////////// SURCHARGE PRICE /////////////
    public static final String TAG_SURCHARGE_PRICE = "SURCHARGE_PRICE";

    // //////////// LIST SURCHARGE PRICE /////////////
    public static final String TAG_LIST_SURCHARGE_PRICE = "LIST_SURCHARGE_PRICE";

    // //////////// LIST IATA CHECK /////////////
    public static final String TAG_LIST_IATA_CHECK = "LIST_IATA_CHECK";

    // //////////// LIST SURCHARGE /////////////
    public static final String TAG_LIST_SURCHARGE = "LIST_SURCHARGE";

    // //////////// LIST MISC AMOUNT /////////////
    public static final String TAG_LIST_MISC_AMOUNT = "LIST_MISC_AMOUNT";

    // //////////// LIST SPECIAL CHARGE /////////////
    public static final String TAG_LIST_SPECIAL_CHARGE = "LIST_SPECIAL_CHARGE";

    // //////////// AMOUNT /////////////
    public static final String TAG_AMOUNT = "AMOUNT";

    // //////////// JOURNEY PART /////////////
    /** tag of JourneyPart. */
    public static final String TAG_JOURNEY_PART = "JOURNEY_PART";
    /** tag of Location. */
    public static final String TAG_LOCATION = "LOCATION";

    // //////////// NUMBER OF STOPOVERS /////////////
    public static final String TAG_NUMBER_OF_STOPOVERS = "NUMBER_OF_STOPOVERS";

    // //////////// MILEAGE INFORMATION /////////////
    public static final String TAG_MILEAGE_INFORMATION = "MILEAGE_INFORMATION";
    /**
     * These four mileage keys use short three-letter values rather than the spelled-out constant
     * names, so anything matching by value must use "TPM", "MPM", "EMA" and "EMS", not the long
     * forms.
     */
    public static final String TAG_TICKETED_POINT_MILEAGE = "TPM";
    public static final String TAG_MAXIMUM_PERMITTED_MILEAGE = "MPM";
    public static final String TAG_EXTRA_MILEAGE_ALLOWANCE = "EMA";
    public static final String TAG_EXTRA_MILEAGE_SURCHARGE = "EMS";

    // //////////// MISC INFORMATION /////////////
    /** tag of misc info. */
    public static final String TAG_LIST_IATA_MILEAGE_EXCEPTION = "LIST_IATA_MILEAGE_EXCEPTION";
    /** tag of misc info. */
    public static final String TAG_LIST_CLASS_DIFFERENTIAL = "LIST_CLASS_DIFFERENTIAL";

    // //////////// LIST VALUE /////////////
    /** tag of ListValue. */
    public static final String TAG_LIST_VALUE = "LIST_VALUE";

    // //////////// VALUE /////////////
    /** tag of Value. */
    public static final String TAG_VALUE = "VALUE";
    /** Code tag */
    public static final String TAG_CODE = "CODE";
    /** Type tag */
    public static final String TAG_TYPE = "TYPE";

    // //////////// LIST ADDITIONAL INFO /////////////
    /** tag of ListAdditionalInfo. */
    public static final String TAG_LIST_ADDITIONAL_INFO = "LIST_ADDITIONAL_INFO";
    /**
     * Rule name, modification date and item id sit in the additional-info section but carry no
     * LIST_ prefix, so they name single entries beside TAG_LIST_ADDITIONAL_INFO, not lists.
     */
    public static final String TAG_RULE_NAME = "RULE_NAME";
    public static final String TAG_MODIFICATION_DATE = "MODIFICATION_DATE";
    public static final String TAG_ITEM_ID = "ITEM_ID";

    /**
     * From here to TAG_HIDE_IN the constants are plain keys whose values match their names minus
     * TAG_. TAG_DEPARTURE_DATE is a different key from TAG_MODIFICATION_DATE and from the on-hold
     * "DATE" key below.
     */
    public static final String TAG_FORMAT = "FORMAT";
    public static final String TAG_FARE_BASIS = "FARE_BASIS";
    public static final String TAG_DEPARTURE_DATE = "DEPARTURE_DATE";
    public static final String TAG_DEPARTURE_CODE = "DEPARTURE_CODE";
    public static final String TAG_ARRIVAL_CODE = "ARRIVAL_CODE";
    public static final String TAG_RULE_DESCRIPTION = "RULE_DESCRIPTION";
    public static final String TAG_HIDE_FEE = "HIDE_FEE";
    public static final String TAG_HIDE_IN = "HIDE_IN";

    /**
     * Category, calculation and occurrence are separate single-value keys with no list wrapper of
     * their own in this interface.
     */
    public static final String TAG_CATEGORY = "CATEGORY";
    public static final String TAG_CALCULATION = "CALCULATION";
    public static final String TAG_OCCURRENCE = "OCCURRENCE";

    /**
     * These three constants lack the TAG_ prefix used almost everywhere else, so a search for TAG_
     * names misses them, although their values still equal their names.
     */
    public static final String SUBTYPE = "SUBTYPE";
    public static final String STATE = "STATE";
    public static final String BIN_RANGE = "BIN_RANGE";

    // for on hold
    public static final String TAG_ON_HOLD_CITY_TYPE = "TYPE";
    /**
     * The on-hold type constant just above has the value "TYPE", the same as TAG_TYPE. Code keying
     * on that string therefore cannot tell the two apart, and changing one literal would split
     * them into different keys.
     */
    public static final String TAG_ON_HOLD_CITY_REFERENCE = "CITY_REFERENCE";
    public static final String TAG_ON_HOLD_CITY_DATE = "DATE";

    // pricing options
    /** ListPricingOptions tag. */
    public static final String TAG_LIST_PRICING_OPTIONS = "LIST_PRICING_OPTIONS";
    /**
     * Pricing-option keys follow the TAG_LIST_PRICING_OPTIONS container. Each value equals its
     * name without TAG_, so keys such as POINT_OF_SALE and POINT_OF_TICKETING stay distinct.
     */
    public static final String TAG_PRICING_WITH_PUBLISHED_MILES = "PRICING_WITH_PUBLISHED_MILES";
    public static final String TAG_MILES_PUBLISHING_AIRLINE = "MILES_PUBLISHING_AIRLINE";
    public static final String TAG_POINT_OF_SALE = "POINT_OF_SALE";
    public static final String TAG_POINT_OF_TICKETING = "POINT_OF_TICKETING";
    public static final String TAG_TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
    /**
     * TAG_LIST_CORPORATE_NUMBER names the list and TAG_CORPORATE_NUMBER names a single entry.
     * Their values differ only by the LIST_ prefix, which is the same pairing used for other list
     * and item keys here.
     */
    public static final String TAG_LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
    public static final String TAG_CORPORATE_NUMBER = "CORPORATE_NUMBER";
    public static final String TAG_FARING_COMMAND_ID = "FARING_COMMAND_ID";
    /** TypeOfFare tag */
    public static final String TAG_TYPE_OF_FARE = "TYPE_OF_FARE";
    /**
     * FARING_BY_FARECLASS_NEEDED and LIST_FARE_CLASS are separate keys. The "FARING" spelling is
     * part of the literal value and must be matched exactly.
     */
    public static final String TAG_FARING_BY_FARECLASS_NEEDED = "FARING_BY_FARECLASS_NEEDED";
    public static final String TAG_LIST_FARE_CLASS = "LIST_FARE_CLASS";
    public static final String TAG_COMMAND_EXECUTION_STATUS = "COMMAND_EXECUTION_STATUS";

    /**
     * The redemption-option and forced PTC keys are plain literals equal to their names without
     * TAG_.
     */
    public static final String TAG_LIST_REDEMPTION_OPTIONS = "LIST_REDEMPTION_OPTIONS";
    public static final String TAG_FORCE_PTC = "FORCE_PTC";

    /**
     * Conversion, selection, withhold, exempt and upgrade keys, plus the fare-parameter list and
     * its PARAMETER_ID entry, all keep the TAG_-stripped naming rule.
     */
    public static final String TAG_FARE_CONVERSION = "FARE_CONVERSION";
    public static final String TAG_FARE_SELECTION = "FARE_SELECTION";
    public static final String TAG_WITHHOLD_OPTIONS = "WITHHOLD_OPTIONS";
    public static final String TAG_EXEMPT_OPTIONS = "EXEMPT_OPTIONS";
    public static final String TAG_IS_UPGRADE = "IS_UPGRADE";
    public static final String TAG_LIST_FARE_PARAMETER = "LIST_FARE_PARAMETER";
    public static final String TAG_PARAMETER_ID = "PARAMETER_ID";

    /**
     * TAG_SEGMENT_ID names one segment entry. It differs from TAG_LIST_SEGMENT_ID further down,
     * whose value carries the LIST_ prefix.
     */
    public static final String TAG_LIST_RELATED_SEGMENT = "LIST_RELATED_SEGMENT";
    public static final String TAG_SEGMENT_ID = "SEGMENT_ID";
    public static final String TAG_CLASS_OF_SERVICE = "CLASS_OF_SERVICE";

    // traveller information
    public static final String TAG_LIST_TRAVELLER_INFO = "LIST_TRAVELLER_INFO";
    /**
     * Traveller keys are grouped under TAG_LIST_TRAVELLER_INFO, and discount and PTC details each
     * get their own key.
     */
    public static final String TAG_DISCOUNT_INFO = "DISCOUNT_INFO";
    public static final String TAG_PTC_INFO = "PTC_INFO";
    public static final String TAG_IS_CUMULATIVE_DISCOUNT = "IS_CUMULATIVE_DISCOUNT";
    public static final String TAG_LIST_PTC = "LIST_PTC";
    /**
     * TAG_PTC_CODE has the value "CODE", identical to TAG_CODE. A map keyed by these strings
     * therefore holds one entry for both, and editing either literal would make them distinct
     * keys.
     */
    public static final String TAG_PTC_CODE = "CODE";
    public static final String TAG_TRAVELLER_ID = "TRAVELLER_ID";
    public static final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE";
    public static final String TAG_PRODUCT_NAME_CODE = "PRODUCT_NAME_CODE";
    /**
     * TAG_LIST_TRAVELLER_SEGMENT_OPTIONS differs from TAG_LIST_TRAVELLER_SEGMENT_OPTIONS_ATC
     * further down by the _ATC suffix, so the two are separate keys.
     */
    public static final String TAG_LIST_TRAVELLER_SEGMENT_OPTIONS = "LIST_TRAVELLER_SEGMENT_OPTIONS";
    public static final String TAG_LIST_SEGMENT_ID = "LIST_SEGMENT_ID";
    public static final String TAG_PRODUCT_INFO = "PRODUCT_INFO";
    public static final String TAG_PRODUCT_NUMBER = "PRODUCT_NUMBER";

    // FeeOptions
    public static final String TAG_WAIVER_INFORMATION = "WAIVER_INFORMATION";
    /**
     * HAS_WAIVER breaks the TAG_ naming rule like SUBTYPE, STATE and BIN_RANGE, though its value
     * still equals its name.
     */
    public static final String HAS_WAIVER = "HAS_WAIVER";
    public static final String TAG_LIST_FORM_OF_PAYMENT_FEE_CONDITION = "LIST_FORM_OF_PAYMENT_FEE_CONDITION";
    public static final String TAG_FORM_OF_PAYMENT_TYPE = "FORM_OF_PAYMENT_TYPE";
    public static final String TAG_CREDIT_CARD_DETAILS = "CREDIT_CARD_DETAILS";
    public static final String TAG_BIN_NUMBER = "BIN_NUMBER";
    public static final String TAG_NAME = "NAME";
    /**
     * The value "AWARD_USR_BALANCE_INSUFFICIENT" does not follow the constant name, so a string
     * built from the name would not match. Use the constant itself.
     */
    public static final String TAG_INSUFFICIENT_USER_BALANCE = "AWARD_USR_BALANCE_INSUFFICIENT";
    // end FeeOptions

    public static final String TAG_LIST_CARRIER_AGREEMENT = "LIST_CARRIER_AGREEMENT";
    /**
     * TAG_FARE_COMMAND_ID ("FARE_COMMAND_ID") and the earlier TAG_FARING_COMMAND_ID
     * ("FARING_COMMAND_ID") are different literals, so the two are not interchangeable despite
     * their similar names.
     */
    public static final String TAG_FARE_COMMAND_ID = "FARE_COMMAND_ID";
    public static final String TAG_IS_PRICE_BY_INPUT = "IS_PRICE_BY_INPUT";
    public static final String TAG_CUSTOMER_IDENTIFIER = "CUSTOMER_IDENTIFIER";
    public static final String TAG_PRICING_OPTIONS_ID = "PRICING_OPTIONS_ID";
    public static final String TAG_LIST_FARE_PROGRAM = "LIST_FARE_PROGRAM";
    public static final String TAG_LIST_OPERATION = "LIST_OPERATION";
    /**
     * TAG_KEY has the bare value "KEY", which is generic enough that it may appear under several
     * containers, such as operations or fare programs.
     */
    public static final String TAG_KEY = "KEY";

    /**
     * Fare-criteria, supplier and fare-pattern lists are each standalone list keys with no
     * item-level key declared beside them.
     */
    public static final String TAG_LIST_FARE_CRITERIA = "LIST_FARE_CRITERIA";

    public static final String TAG_LIST_SUPPLIER = "LIST_SUPPLIER";

    public static final String TAG_LIST_FARE_PATTERN = "LIST_FARE_PATTERN";

    /**
     * Traveller-level pricing options get their own list key, separate from the general
     * TAG_LIST_PRICING_OPTIONS.
     */
    public static final String TAG_LIST_TRAVELLER_PRICING_OPTIONS = "LIST_TRAVELLER_PRICING_OPTIONS";
    public static final String TAG_LIST_TRAVELLER_SEGMENT_OPTIONS_ATC = "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC";
    /**
     * REQUEST_PREVIOUS_PTC is a plain literal that matches its name minus TAG_.
     */
    public static final String TAG_REQUEST_PREVIOUS_PTC = "REQUEST_PREVIOUS_PTC";

    // fare service clid
    public static final String TAG_HYBRID_CARRIER_OPTION = "HYBRID_CARRIER_OPTION";
    /**
     * The CLID list key sits with the hybrid carrier option in the last group, and both values
     * match their names minus TAG_.
     */
    public static final String TAG_LIST_CLID = "LIST_CLID";
    // fare service clid

}
