/*
 * Holds the string constants of the currency converter: response types, the ways a currency can be
 * given, rate codes, and the names of the site properties for conversion. Fields in an interface
 * are implicitly public, static and final, so implementing it exposes them unqualified.
 */
package com.dalrotia.ocg.standard.business.converter;

/**
 * This class is a constant interface.
 */
public interface Constants
{
    /**
     * Response types
     */
    public static final String RESPONSE_TYPE_STRUCTURED = "Structured";
    public static final String RESPONSE_TYPE_CRYPTIC = "Cryptic";

    /**
     * currency input types
     */
    public static final String CURRENCY_INPUT_TYPE_CURRENCY = "Currency";
    public static final String CURRENCY_INPUT_TYPE_LOCATION = "Location";
    public static final String CURRENCY_INPUT_TYPE_COUNTRY = "Country";

    /**
     * rate codes
     */
    public static final String RATE_CODE_BSR = "BSR";
    public static final String RATE_CODE_BBR = "BBR";
    public static final String RATE_CODE_ICH = "ICH";
    public static final String RATE_CODE_ALL = "ALL";

    /**
     * Currency conversion site properties.
     */
    public static final String CURRENCY_CONV_BACKUP = "SITE_CURRENCY_CONV_BACKUP";
    /**
     * These are property keys, not values; the two keys differ in underscore placement, so copy
     * them exactly.
     */
    public static final String CURRENCY_CONV_ALLOWED = "SITE_CURRENCYCONV_ALLOWED";

}
