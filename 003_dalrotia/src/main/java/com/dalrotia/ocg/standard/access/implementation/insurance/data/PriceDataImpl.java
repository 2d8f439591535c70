package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.standard.access.interfaces.insurance.data.PriceData;

import java.io.Serializable;

/**
 * Price holder with gross and net amounts. All fields start null, and nothing here checks that the
 * amounts and the currency agree.
 */
public class PriceDataImpl implements PriceData, Serializable
{

	/** The amount. */
	Float m_amount;
	/**
	 * Net amount, held separately from the gross amount and not derived from it.
	 */
	Float m_netAmount;
	/** The m_currency. */
	String m_currency;
	/**
	 * Stored and returned only. No formatting is done in this class.
	 */
	String m_formatterPattern;

	/**
	 * Gets the amount of the request.
	 * 
	 * @return The amount
	 */
	public Float getAmount()
	{
		return m_amount;
	}

	/**
	 * Sets the amount of the request.
	 * 
	 * @param amount
	 *            The amount
	 */
	public void setAmount(Float amount)
	{
		this.m_amount = amount;
	}

	/**
	 * Gets the net amount of the request.
	 * 
	 * @return The net amount
	 */
	public Float getNetAmount()
	{
		return m_netAmount;
	}

	/**
	 * Sets the net amount of the request.
	 * 
	 * @param netAmount
	 *            The net amount
	 */
	public void setNetAmount(Float netAmount)
	{
		this.m_netAmount = netAmount;
	}

	/**
	 * Gets the m_currency of the request.
	 * 
	 * @return The m_currency
	 */
	public String getCurrency()
	{
		return m_currency;
	}

	/**
	 * Sets the m_currency of the request.
	 * 
	 * @param currency
	 *            The m_currency
	 */
	public void setCurrency(String currency)
	{
		this.m_currency = currency;
	}

	/**
	 * Gets the m_formatterPattern of the request.
	 * 
	 * @return The m_formatterPattern
	 */
	public String getFormatterPattern()
	{
		return m_formatterPattern;
	}

	/**
	 * Sets the new m_formatterPattern
	 * 
	 * @param formatterPattern
	 *            The new m_formatterPattern
	 */
	public void setFormatterPattern(String formatterPattern)
	{
		this.m_formatterPattern = formatterPattern;
	}

}
