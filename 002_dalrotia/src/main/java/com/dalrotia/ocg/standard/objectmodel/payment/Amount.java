package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Contains the typical information about amount
 */
public interface Amount extends Serializable {

	// 712 Fare amount
	public final String FARE_AMOUNT_QUALIFIER = "712";

	/** Sets the debt amount as BigDecimal */
	public void setAmount(BigDecimal amount);

	/** Returns the debt amount as BigDecimal */
	public BigDecimal getAmount();

	/** Sets the currency for the debt amount */
	public void setCurrency(String currency);

	/** Returns the currency code for the debt amount */
	public String getCurrency();

	/**
	 * The exponent is held as a String here, while CurrencyConversion keeps its exponent as an
	 * int. Passing a value from one to the other needs an explicit conversion between text and
	 * number.
	 */
	public void setExponent(String exponent);

	/**
	 * Returns the exponent as text. Nothing in this interface makes it numeric, so callers parse
	 * it themselves before using it as a scale.
	 */
	public String getExponent();

	/** Sets the qualifier for the debt amount */
	public void setQualifier(String qualifier);

	/** Returns the qualifier for the debt amount */
	public String getQualifier();

	/**
	 * Returns the "human representation" of the money as a string, for display.
	 * <br />
	 * This representation takes com.dalrotia.ocg.standard.structure.
	 * currency::getDecimals() as scale.
	 * 
	 * @return The object amount as a string
	 * @see "Amount.getAmount()"
	 */
	public String getFormattedAmount();

	/**
	 * Returns the "human representation" of the money as a BigDecimal. This
	 * representation takes currency::getDecimals() as scale.
	 * 
	 * @return The object amount as a BigDecimal
	 * @see "Amount.getAmount()"
	 */
	public BigDecimal getFormattedAmountAsBigDecimal();

	/**
	 * This method returns the formatted amount (with cents of dollar or euro),
	 * except when aScale is -1. In that case it returns amount without
	 * formatting at all.
	 */
	public String getFormattedAmount(int aScale);

	/**
	 * This method returns the formatted amount (with cents of dollar or euro),
	 * except when aScale is -1. In that case it returns amount without
	 * formatting at all.
	 */
	public BigDecimal getFormattedAmountAsBigDecimal(int aScale);
}
