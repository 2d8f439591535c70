package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Contains the typical information about a Dynamic Currency
 * Conversion Transaction
 * 
 */
public interface CurrencyConversion extends Serializable {

	/*** Currency Conversion type ***/
	/**
	 * Standard conversion (using the default currency list)
	 */
	public static final int TYPE_STD = 0;

	/** Dynamic Currency Conversion (using personnalized currency list) */
	public static final int TYPE_DCC = 1;

	/** Alternate Payment Currency */
	public static final int TYPE_APC = 2;

	/** Returns the Amount of the Conversion */
	public Amount getAmount();

	/** Set the Amount Object */
	public void setAmount(Amount amount);

	/**
	 * Returns the Sale Amount of the Conversion The SaleAmount contains the
	 * amount in the currency of the sale.
	 */
	public Amount getSaleAmount();

	/** Set the SaleAmount Object */
	public void setSaleAmount(Amount saleAmount);

	/** Returns the ExchangeRate of the Conversion */
	public BigDecimal getExchangeRate();

	/** Set the Exchange rate */
	public void setExchangeRate(BigDecimal exchangeRate);

	/** Returns the Provider Received Transaction ID */
	public String getTransactionID();

	/** Set the Provider Received Transaction ID */
	public void setTransactionID(String providerTransactionID);

	/** Returns the Type of the Conversion */
	public int getType();

	/**
	 * Set the new Type for the Conversion
	 * 
	 * @param type
	 *          valid value : CurrencyConversion.TYPE_STD, CurrencyConversion.TYPE_DCC, CurrencyConversion.TYPE_APC
	 * @see #TYPE_STD
	 * @see #TYPE_DCC
	 * @see #TYPE_APC
	 */
	public void setType(int type);

	/** Returns the optional Storage ID for the Conversion */
	public String getStorageId();

	/**
	 * Set the new Storage ID for the Conversion
	 * 
	 * @param storageId
	 *          in order to provide to extra information which would be
	 *          custo-specific
	 */
	public void setStorageId(String storageId);

	/** True if the DCC/APC is selected by the payer*/
	public Boolean isSelected();

	/** Set the Selected state for the Conversion*/
	public void setIsSelected(Boolean isSelected);

	/** Returns the Credit Card linked to the Conversion */
	public CreditCard getCreditCard();

	/** Set the Credit Card transaction  linked to the Conversion */
	public void setCreditCard(CreditCard creditCard);

	/** Returns the number of decimals for this currency **/
	public int getCurrencyExponent();

	/** Sets the number of decimals for the currency of the conversion **/
	public void setCurrencyExponent(int exponent);

}
