/*
 * Holds the element names used in currency conversion request and reply maps, plus the precision
 * for amounts. The argument names belong to the request side and the result names to the reply
 * side.
 */
package com.dalrotia.ocg.standard.access.mgds.converter.currencyconversion;

/**
 * MGDS works with currency amounts with 5 decimals.
 *
 */
public interface Tags {

	/**
	 * Matches the five places in DECIMAL_FORMAT.
	 */
	public static final int MAX_DECIMAL = 5;
	/**
	 * As a DecimalFormat pattern, 1.5 gives "1.50000" and 0.5 gives ".50000", since "#" drops a
	 * zero integer part.
	 */
	public static final String DECIMAL_FORMAT = "#.00000";

	/*
	 * Argument
	 */
	public static final String CURRENCY_CONVERSION_RQ = "CurrencyConversionRQ";
	public static final String CURRENCY_REQUEST = "CurrencyRequest";
	public static final String FROM_CURRENCY_CODE = "FromCurrencyCode";
	public static final String TO_CURRENCY_CODE = "ToCurrencyCode";
	public static final String AMOUNT = "Amount";
	/**
	 * Request-side name. The reply uses NUMBER_OF_DECIMALS, with a trailing s, so the two names
	 * are not interchangeable.
	 */
	public static final String NUMBER_OF_DECIMAL = "NumberOfDecimal";

	/*
	 * Result
	 */
	public static final String NUMBER_OF_DECIMALS = "NumberOfDecimals";
	public static final String CURRENCY_CONVERSION_RS = "CurrencyConversionRS"; 
	public static final String CONVERSION = "Conversion";
	public static final String FROM = "From";
	public static final String TO = "To";
	public static final String CURRENCY_CODE = "CurrencyCode";
	public static final String CONVERSION_RATE = "ConversionRate";
	public static final String ROUNDING = "Rounding";
	public static final String REMARK = "Remark";

}
