package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Currencies the fares are converted to.
 */
public interface FareConversionCurrencyRequestElement extends RequestElement {
	/**
	 * Returns the number of conversion currencies.
	 */
	public int getNumberOfConversionCurrencies();

	/**
	 * Returns the conversion currency code.
	 */
	public String getConversionCurrency(int currencyIndex);
}
