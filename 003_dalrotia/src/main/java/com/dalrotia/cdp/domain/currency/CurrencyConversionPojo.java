/*
 * Holds the data for one currency conversion: the source and target codes, a rate, and two
 * rounding settings, one for fares and one for other amounts, each with its own direction string.
 * It is a serializable bean with no logic beyond getters, setters and a reflective toString.
 */
package com.dalrotia.cdp.domain.currency;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class CurrencyConversionPojo implements Serializable
{
	private String from = "";
	private String to = "";
	/**
	 * Unlike the String fields, which start as empty strings, the rate stays null until setRate is
	 * called.
	 */
	private BigDecimal rate;
	private String roundingFare = "";
	private String roundingFareDir = "";
	private String roundingOther = "";
	private String roundingOtherDir = "";

	public CurrencyConversionPojo()
	{
		// empty constructor
	}

	public String toString()
	{
		// Reflection lists every field of this object, one per line, so any field added later
		// appears in the output without code changes.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public String getRoundingFare()
	{
		return roundingFare;
	}

	public void setRoundingFare(String roundingFare)
	{
		this.roundingFare = roundingFare;
	}

	public String getRoundingFareDir()
	{
		return roundingFareDir;
	}

	public void setRoundingFareDir(String roundingFareDir)
	{
		this.roundingFareDir = roundingFareDir;
	}

	public String getRoundingOther()
	{
		return roundingOther;
	}

	public void setRoundingOther(String roundingOther)
	{
		this.roundingOther = roundingOther;
	}

	public String getRoundingOtherDir()
	{
		return roundingOtherDir;
	}

	public void setRoundingOtherDir(String roundingOtherDir)
	{
		this.roundingOtherDir = roundingOtherDir;
	}

	public BigDecimal getRate()
	{
		return rate;
	}

	public void setRate(BigDecimal rate)
	{
		this.rate = rate;
	}

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public String getTo()
	{
		return to;
	}

	public void setTo(String to)
	{
		this.to = to;
	}
}
