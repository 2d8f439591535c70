/*
 * Defines string tag constants for the fields of an external provider element: reservation,
 * pricing, payment, delivery, location, traveller, additional field and segment data. As interface
 * fields, every constant is implicitly public, static and final, so implementing or importing
 * classes read them directly with no instance. Most values repeat the constant's own name. The
 * segment tags are the exception.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.externalprovider;

/**
 * The Interface ExternalProviderTags.
 */
public interface ExternalProviderTags {

    /**
     * TYPE_EXTERNAL_PROVIDER holds the same string as EXTERNAL_PROVIDER below, so a value compared
     * against either constant gives the same result.
     */
    String TYPE_EXTERNAL_PROVIDER = "EXTERNAL_PROVIDER";

    /** Tag of the line type field (internal usage). */
    String LINE_TYPE = "LINE_TYPE";

    /** Tag of the line text field (internal usage). */
    public static final String LINE_TEXT = "LINE_TEXT";

    String EXTERNAL_PROVIDER = "EXTERNAL_PROVIDER";

    String LOGO_REFERENCE = "LOGO_REFERENCE";

    String RESERVATION_NUMBER = "RESERVATION_NUMBER";

    String RESERVATION_STATUS = "RESERVATION_STATUS";

    String RESERVATION_TITLE = "RESERVATION_TITLE";

    String RESERVATION_DESCRIPTION = "RESERVATION_DESCRIPTION";

    String OPERATOR_NAME = "OPERATOR_NAME";

    String LIST_PRICE = "LIST_PRICE";

    String LIST_ADDITIONAL_INFORMATION = "LIST_ADDITIONAL_INFORMATION";

    String LIST_EXTERNAL_INFORMATION_LINK = "LIST_EXTERNAL_INFORMATION_LINK";

    String LINK_TEXT = "LINK_TEXT";

    String LINK_URL = "LINK_URL";

    String LIST_PNR_LINE = "LIST_PNR_LINE";

    String EXTERNAL_PAYMENT_INFORMATION = "EXTERNAL_PAYMENT_INFORMATION";

    String EXTERNAL_DELIVERY_INFORMATION = "EXTERNAL_DELIVERY_INFORMATION";

    String PAYMENT_TYPE = "PAYMENT_TYPE";

    String PAYMENT_DETAILS = "PAYMENT_DETAILS";

    String REQUIRED_PAYMENT_DETAILS = "REQUIRED_PAYMENT_DETAILS";

    String CVV_REQUIRED = "CVV_REQUIRED";

    String DELIVERY_TYPE = "DELIVERY_TYPE";

    String DELIVERY_DETAILS = "DELIVERY_DETAILS";

    String LOCATION_TYPE = "LOCATION_TYPE";

    String IDENTIFIER_TYPE = "IDENTIFIER_TYPE";

    String IDENTIFIER = "IDENTIFIER";

    String LOCATION_NAME = "LOCATION_NAME";

    String ADDRESS = "ADDRESS";

    String CITY = "CITY";

    String PROVINCE = "PROVINCE";

    String COUNTRY = "COUNTRY";

    String LIST_TRAVELLER = "LIST_TRAVELLER";

    String TITLE = "TITLE";

    String LAST_NAME = "LAST_NAME";

    String FIRST_NAME = "FIRST_NAME";

    String RESERVATION_PARAMETERS = "RESERVATION_PARAMETERS";

    String CANCEL_IS_ALLOWED = "CANCEL_IS_ALLOWED";

    String PENDING_BOOKING_IS_ALLOWED = "PENDING_BOOKING_IS_ALLOWED";

    String LIST_ADDITIONAL_FIELD = "LIST_ADDITIONAL_FIELD";

    String KEY = "KEY";

    String VALUE = "VALUE";

    String PERSISTENT = "PERSISTENT";

    String FORWARD = "FORWARD";

    String CODE = "CODE";

    /**
     * CODE_CONTEXT and DECODING_CONTEXT are distinct strings, so the two tags cannot be used in
     * place of each other.
     */
    String CODE_CONTEXT = "CODE_CONTEXT";

    String NAME = "NAME";

    String LIST_VALUE = "LIST_VALUE";

    String DECODING_CONTEXT = "DECODING_CONTEXT";

    String UNIT = "UNIT";

    String AMOUNT = "AMOUNT";

    String CURRENCY = "CURRENCY";

    String LIST_INCLUDED_PRICE_ELEMENTS = "LIST_INCLUDED_PRICE_ELEMENTS";

    String DATE_OF_BIRTH = "DATE_OF_BIRTH";

    String AGE = "AGE";

    String EXACT_AGE = "EXACT_AGE";

    String AGE_RANGE = "AGE_RANGE";

    String AGE_UNIT = "AGE_UNIT";

    String MIN = "MIN";

    String MAX = "MAX";

    /**
     * REFERENCE_ID differs from SEGMENT_REFERENCE ("REFERENCE"), so the two tags never collide.
     */
    String REFERENCE_ID = "REFERENCE_ID";

    String GEO_COORDINATES = "GEO_COORDINATES";

    String LOCATION_CODE = "LOCATION_CODE";

    String LOCATION_ADDRESS = "LOCATION_ADDRESS";

    String LIST_STREET_LINE = "LIST_STREET_LINE";

    String POSTAL_CODE = "POSTAL_CODE";

    String COUNTRY_SUBDIVISION = "COUNTRY_SUBDIVISION";

    String LIST_SEGMENT = "LIST_SEGMENT";

    /**
     * The segment tags drop the SEGMENT_ prefix in their values. SEGMENT_B_LOCATION, for example,
     * is "B_LOCATION", so a lookup must use the constant rather than its name spelled out.
     */
    String SEGMENT_B_LOCATION = "B_LOCATION";

    String SEGMENT_E_LOCATION = "E_LOCATION";

    String SEGMENT_B_DATE = "B_DATE";

    String SEGMENT_E_DATE = "E_DATE";

    String SEGMENT_REFERENCE = "REFERENCE";

    /**
     * SEGMENT_TYPE is the bare "TYPE", which is distinct from MAIN_TYPE and LOCATION_TYPE, so the
     * three never overwrite one another.
     */
    String SEGMENT_TYPE = "TYPE";

    String MAIN_TYPE = "MAIN_TYPE";

    String CONTACT_TRAVELLER_ID = "CONTACT_TRAVELLER_ID";

    /**
     * TICKETING_TIME_LIMIT is the only tag here whose name matches a getter in
     * IReservationParametersHelper, getTicketingTimeLimit.
     */
    String TICKETING_TIME_LIMIT = "TICKETING_TIME_LIMIT";
}
