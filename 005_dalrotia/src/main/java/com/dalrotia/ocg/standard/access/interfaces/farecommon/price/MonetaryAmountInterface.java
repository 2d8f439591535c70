package com.dalrotia.ocg.standard.access.interfaces.farecommon.price;

import java.math.BigDecimal;

/**
 * An amount with its currency.
 */
public interface MonetaryAmountInterface {

	/**
	 * @return the currency code, may be null when the amount is in the default currency
	 */
	String getCurrencyCode();

	/**
	 * @return the amount, may be null
	 */
	BigDecimal getAmount();
}
