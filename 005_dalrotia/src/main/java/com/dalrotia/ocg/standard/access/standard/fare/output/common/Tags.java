/*
 * Holds the key strings used to read fields out of fare reply DataMap structures, so every reader
 * class looks up the same names. PricingInformation, SegmentInformation, TaxInformation and
 * WarningInformation pass these constants to getDataMap, getString, getInteger or getAsDataList
 * while walking nested maps. A lookup matches on the string value, not on the constant name, so
 * changing a value changes which reply field every reader sees.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.common;

/**
 * Tag constants used in the fare responses
 */
public interface Tags {

    public static final String AMOUNT_DETAILS = "amountDetails";
    public static final String APPLICATION_ERROR = "applicationError";
    public static final String APPLICATION_ERROR_CODE = "applicationErrorCode";
    public static final String APPLICATION_ERROR_DETAIL = "applicationErrorDetail";
    public static final String APPLICATION_ERROR_INFO = "applicationErrorInfo";
    public static final String BAG_ALLOWANCE_DETAILS = "bagAllowanceDetails";
    /**
     * SegmentInformation.getBaggageAllowance reads this map first and returns null when it is
     * absent; the constant name's spelling differs from its value, and only the value is matched.
     */
    public static final String BAG_ALLOWANCE_INFORMATON = "bagAllowanceInformation";
    public static final String BAGGAGE_QUANTITY = "baggageQuantity";
    public static final String BAGGAGE_TYPE = "baggageType";
    public static final String BAGGAGE_WEIGHT = "baggageWeight";
    /**
     * In each validityInformation entry this value is compared case-insensitively with "A"
     * (getNvaDate) or "B" (getNvbDate); the first entry without it ends the search with null.
     */
    public static final String BUSINESS_SEMANTIC = "businessSemantic";
    public static final String CLASS_OF_SERVICE = "classOfService";
    public static final String DATE_TIME = "dateTime";
    /**
     * A validity date is the day digits followed by MonthConverter applied to month minus one, so
     * day 5 and month 3 give "5" plus the converter's result for index 2.
     */
    public static final String DAY = "day";
    public static final String ERROR_FREE_TEXT = "errorFreeText";
    public static final String ERROR_TEXT = "errorText";
    public static final String FARE_AMOUNT = "fareAmount";
    public static final String FARE_BASIS_CODE = "fareBasisCode";
    public static final String FARE_BASIS_DETAILS = "fareBasisDetails";
    public static final String FARE_CURRENCY = "fareCurrency";
    public static final String FARE_DATA_INFORMATION = "fareDataInformation";
    public static final String FARE_DATA_MAIN_INFORMATION = "fareDataMainInformation";
    public static final String FARE_DATA_QUALIFIER = "fareDataQualifier";
    public static final String FARE_DATA_SUP_INFORMATION = "fareDataSupInformation";
    public static final String FARE_LIST = "fareList";
    public static final String FARE_REFERENCE = "fareReference";
    public static final String FARE_QUALIFIER = "fareQualifier";
    /**
     * PricingInformation turns this code into a fare type: I, M or N give 3, F gives 4, G gives 6,
     * R gives 7, and any other value gives 2.
     */
    public static final String FCMI = "fcmi";
    public static final String ISO_COUNTRY = "isoCountry";
    public static final String LAST_TKT_DATE = "lastTktDate";
    public static final String MEASURE_UNIT = "measureUnit";
    public static final String MONTH = "month";
    public static final String OTHER_PRICING_INFO = "otherPricingInfo";
    public static final String PAS_SEG_REFERENCE = "pasSegReference";
    public static final String PASSENGER_INFORMATION = "passengerInformation";
    public static final String PAX_SEG_REFERENCE = "paxSegReference";
    public static final String PRICING_INFORMATION = "pricingInformation";
    public static final String PRIMARY_CODE = "primaryCode";
    public static final String REF_DETAILS = "refDetails";
    public static final String REF_NUMBER = "refNumber";
    /**
     * The first refDetails entry whose qualifier is "S" supplies the segment tattoo from
     * refNumber; if none matches, -1 is returned.
     */
    public static final String REF_QUALIFIER = "refQualifier";
    public static final String SEG_DETAILS = "segDetails";
    public static final String SEGMENT_DETAIL = "segmentDetail";
    public static final String SEGMENT_INFORMATION = "segmentInformation";
    public static final String SEGMENT_REFERENCE = "segmentReference";
    public static final String TAX_DETAILS = "taxDetails";
    public static final String TAX_IDENTIFICATION = "taxIdentification";
    public static final String TAX_IDENTIFIER = "taxIdentifier";
    public static final String TAX_INFORMATION = "taxInformation";
    public static final String TAX_NATURE = "taxNature";
    public static final String TAX_TYPE = "taxType";
    public static final String UNIQUE_REFERENCE = "uniqueReference";
    public static final String VALIDITY_INFORMATION = "validityInformation";
    public static final String YEAR = "year";
    public static final String WARNING_INFORMATION = "warningInformation";
    public static final String WARNING_TEXT = "warningText";
    /**
     * Same value as ERROR_FREE_TEXT, so either constant reads the same key.
     */
    public static final String WARNING_ERROR_FREE_TEXT = "errorFreeText";
    public static final String WARNING_CODE = "warningCode";
    public static final String CODE_LIST_QUALIFIER = "codeListQualifier";
    public static final String CODE_LIST_RESPONSIBLE_AGENCY = "codeListResponsibleAgency";
    /**
     * Appended after a slash to the fare basis: primary code "Y", basis code "OW" and designator
     * "CH" give "YOW/CH".
     */
    public static final String TICKET_DESIGNATOR = "ticketDesignator";
    public static final String CONNEX_INFORMATION = "connexInformation";
    public static final String CONNEC_DETAILS = "connecDetails";
    /**
     * Read under connexInformation then connecDetails; a missing level makes
     * getPassengerConnexionType return null.
     */
    public static final String CONNEX_TYPE = "connexType";
    public static final String MILEAGE = "mileage";
    public static final String MILEAGE_TIME_DETAILS = "mileageTimeDetails";
    public static final String TOTAL_MILEAGE = "totalMileage";
}
