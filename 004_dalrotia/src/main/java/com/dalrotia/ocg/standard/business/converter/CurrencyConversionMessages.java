package com.dalrotia.ocg.standard.business.converter;

/**
 * 
 * This interface declares business messages specific to the currency conversion functionality
 *
 */
public interface CurrencyConversionMessages {
	/** Warning displayed when the currency code is invalid */
	public static final Integer INVALID_CURRENCY_CODE= 7000;
	/** Warning displayed when currency conversion fails as no rate code is available */
	public static final Integer RATE_CODE_NOT_AVAILABLE= 7001;
	/** Warning displayed when currency conversion is not allowed for a given point of sale */
	public static final Integer CURR_CONV_NOT_ALLOWED= 7002;
	/** Warning displayed when the future date cannot be processed */
	public static final Integer FUTURE_DATE_NOT_PROCESSED= 7003;
	/** Warning that requests the agent to verify the converted amount */
	public static final Integer VERIFY_AMOUNT= 7004;
	/** Warning that requests the agent to manually change the converted amount */
	public static final Integer MANUAL_CHANGE_AMOUNT= 7005;
		

}
