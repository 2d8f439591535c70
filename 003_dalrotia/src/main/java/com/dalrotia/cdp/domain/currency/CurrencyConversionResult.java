package com.dalrotia.cdp.domain.currency;

import java.io.Serializable;

/**
 * Cached by CurrencyConversionList, which judges freshness from the timestamp alone.
 */
public class CurrencyConversionResult implements Serializable
{
	private CurrencyConversionPojo _ccp1 = null;
	private CurrencyConversionPojo _ccp2 = null;

	private long _timestamp = 0;
	private String _from = "";
	private String _to = "";
	private boolean _via = false;

	/**
	 * Set the currency conversion value to be the
	 * value of ccp1
	 * @param from - currency to be converted from
	 * @param to - currency to be converted to
	 * @param ccp1 - conversion data
	 * */
	public CurrencyConversionResult(String from, String to, CurrencyConversionPojo ccp1)
	{
		_from = from;
		_to = to;
		_ccp1 = ccp1;
		// The creation time starts the CACHE_TIME window checked by
		// CurrencyConversionList.contains.
		_timestamp = System.currentTimeMillis();
	}

	/**
	 * The two-leg form sets isVia. In the single form ccp2 stays null and isVia is false.
	 */
	public CurrencyConversionResult(String from, String to, CurrencyConversionPojo ccp1, CurrencyConversionPojo ccp2)
	{
		_from = from;
		_to = to;
		_ccp1 = ccp1;
		_ccp2 = ccp2;
		_via = true;
		_timestamp = System.currentTimeMillis();
	}

	public CurrencyConversionPojo getCcp1()
	{
		return _ccp1;
	}

	public CurrencyConversionPojo getCcp2()
	{
		return _ccp2;
	}

	public String getFrom()
	{
		return _from;
	}

	public String getTo()
	{
		return _to;
	}

	public boolean isVia()
	{
		return _via;
	}

	public long getTimestamp()
	{
		return _timestamp;
	}

	/**
	 * Changing the timestamp moves the entry's expiry as seen by contains.
	 */
	public void setTimestamp(long timestamp)
	{
		_timestamp = timestamp;
	}
}
