package com.dalrotia.ocg.standard.access.interfaces.farecommon.price;

/**
 * Amounts of a miles and cash price: the part paid in cash, and the part converted into miles.
 */
public interface MilesAndCashInterface {

	/**
	 * @return the total converted into miles
	 */
	Integer getConvertedTotalAmount();

	/**
	 * @return the base fare paid in cash
	 */
	MonetaryAmountInterface getNonConvertedAmount();

	/**
	 * @return the taxes paid in cash
	 */
	MonetaryAmountInterface getNonConvertedTaxAmount();

	/**
	 * @return the total paid in cash
	 */
	MonetaryAmountInterface getNonConvertedTotalAmount();

	/**
	 * @return the base fare converted into miles, as an amount in currency
	 */
	MonetaryAmountInterface getConvertedAmountInCurrency();

	/**
	 * @return the taxes converted into miles, as an amount in currency
	 */
	MonetaryAmountInterface getConvertedTaxAmountInCurrency();

	/**
	 * @return the total converted into miles, as an amount in currency
	 */
	MonetaryAmountInterface getConvertedTotalAmountInCurrency();
}
