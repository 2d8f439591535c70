/*
 * Result of a conversion: truncated amount, exchange rate, decimal count of the target currency,
 * raw cryptic output, and both currency codes.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface CurrencyConversionResponse extends Response {


	/**
	 * Interface fields are implicitly public static final, so these status codes are constants
	 * even though they are not declared final.
	 */
	static int VERIFY_AMOUNT = 0;
    static int INVALID_CURRENCY = -2;
    static int RATE_CODE_NOT_AVAILABLE = -3;
    static int FUTURE_DATE_NOT_PROCESSED = -4;
    static int INVALID_FORMAT = -5;
	
	public double getTruncatedAmount();
	public double getExchangeRate();
	public int getNumberOfDecimalOfToCurrency();
	public String getCrypticResponseOutput();
	public String getFromCurrencyCode();
	public String getToCurrencyCode();
}
