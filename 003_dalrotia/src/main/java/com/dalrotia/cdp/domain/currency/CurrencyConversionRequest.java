/*
 * Mutable, serializable record of one currency conversion. The caller sets the amount, the source
 * and target currencies and the fare flag, and the result is filled in once the amount is
 * converted.
 */
package com.dalrotia.cdp.domain.currency;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One amount to convert, sent to the Currency EJB and returned by it with the converted amount
 * set as the result. Callers reuse one request for several conversions.
 */
public class CurrencyConversionRequest implements Serializable
{
	private BigDecimal amount;
	private String fromCurrency;
	private String toCurrency;
	/**
	 * Defaults to false, so an amount not marked as a fare gets the non-fare rounding.
	 */
	private boolean fare;
	/**
	 * Nothing clears this field, so when a request is reused for another amount the previous
	 * result stays until it is set again.
	 */
	private BigDecimal result;

	public CurrencyConversionRequest()
	{
		// empty constructor
	}

	public BigDecimal getAmount()
	{
		return amount;
	}

	public void setAmount(BigDecimal amount)
	{
		this.amount = amount;
	}

	public String getFromCurrency()
	{
		return fromCurrency;
	}

	public void setFromCurrency(String fromCurrency)
	{
		this.fromCurrency = fromCurrency;
	}

	public String getToCurrency()
	{
		return toCurrency;
	}

	public void setToCurrency(String toCurrency)
	{
		this.toCurrency = toCurrency;
	}

	/**
	 * True when the amount is a fare, which is rounded with the fare rounding of the conversion
	 * (CurrencyConversionPojo.getRoundingFare) rather than the other one.
	 */
	public boolean isFare()
	{
		return fare;
	}

	public void setFare(boolean fare)
	{
		this.fare = fare;
	}

	/**
	 * The converted amount, in the target currency; null until the conversion is done.
	 */
	public BigDecimal getResult()
	{
		return result;
	}

	public void setResult(BigDecimal result)
	{
		this.result = result;
	}
}
