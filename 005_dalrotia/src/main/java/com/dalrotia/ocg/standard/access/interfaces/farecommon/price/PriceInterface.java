package com.dalrotia.ocg.standard.access.interfaces.farecommon.price;

import java.math.BigDecimal;

/**
 * The price of a pricing proposal: fares, taxes, fees, bank selling rates and miles.
 */
public interface PriceInterface {

	/**
	 * @return the base fare, or null
	 */
	MonetaryAmountInterface getBaseFare();

	/**
	 * @return the base fare in local currency, or null
	 */
	MonetaryAmountInterface getBaseFareInLocalCurrency();

	/**
	 * @return the base fare in selling currency, or null
	 */
	MonetaryAmountInterface getBaseFareInSellingCurrency();

	/**
	 * @return the total fare with taxes and fees, or null
	 */
	MonetaryAmountInterface getTotalFareIncludingTaxesAndFees();

	/**
	 * @return the total fare with taxes but without fees, or null
	 */
	MonetaryAmountInterface getTotalFareIncludingTaxesWithoutFees();

	/**
	 * @return the number of taxes
	 */
	int getNumberOfTaxes();

	/**
	 * @return the tax at index
	 */
	TaxInterface getTax(int index);

	/**
	 * @return the number of fee groups
	 */
	int getNumberOfFees();

	/**
	 * @return the number of sub type fees of the fee group at index
	 */
	int getNumberOfSubTypeFees(int index);

	/**
	 * @return the fee of the given group and sub type
	 */
	FeeInterface getFee(int feeIndex, int feeSubTypeIndex);

	/**
	 * @return the number of bank selling rates
	 */
	int getNumberBankSellingRates();

	/**
	 * @return the bank selling rate at index, or null
	 */
	BigDecimal getBankSellingRate(int index);

	/**
	 * @return the currency the rate at index converts from
	 */
	String getBankSellingRateFromCurrency(int index);

	/**
	 * @return the currency the rate at index converts to
	 */
	String getBankSellingRateToCurrency(int index);

	/**
	 * @return the amount in miles, or null
	 */
	Integer getMilesAmount();

	/**
	 * @return the miles and cash amounts, or null
	 */
	MilesAndCashInterface getMilesAndCashAmounts();

	/**
	 * @return the non discounted base fare, or null
	 */
	MonetaryAmountInterface getNonDiscountedBaseFareAnount();

	/**
	 * @return the non discounted amount of the passenger type, or null
	 */
	MonetaryAmountInterface getPTCNonDiscountedAmount();
}
