/*
 * Caches currency conversion results in one process-wide map keyed by the source and target
 * currency pair. Callers store with put, use contains to ask whether a cached result is still
 * fresh, use isPresent to ask whether one exists at any age, and fetch with get. Every public
 * method except getInstance is synchronized on the single instance, which serializes access to the
 * shared static map.
 */
package com.dalrotia.cdp.domain.currency;

import java.util.HashMap;

public final class CurrencyConversionList
{
	private static CurrencyConversionList instance = new CurrencyConversionList();
	/**
	 * Freshness window in milliseconds: 720000 ms is 12 minutes.
	 */
	private final static long   CACHE_TIME = 720000;

	private static HashMap currencyMap = new HashMap();

	private CurrencyConversionList() {}

	public static CurrencyConversionList getInstance()
	{
		return instance;
	}

	public synchronized void put(String from, String to, CurrencyConversionResult ccr)
	{
		// Null results are never stored, so contains can read a timestamp from any entry it finds.
		if (null != ccr)
		{
			currencyMap.put(createKey(from, to), ccr);
		}
	}

	public synchronized boolean contains(String from, String to)
	{
		String key = createKey(from, to);

		if (currencyMap.containsKey(key))
		{
			CurrencyConversionResult ccr = (CurrencyConversionResult) currencyMap.get(key);
			long timeStamp = ccr.getTimestamp();
			long now = System.currentTimeMillis();
			long duration = now - timeStamp;
			// An entry stored at time T counts as fresh until T + 719999 ms; at T + 720000 this
			// returns false, although get still returns it.
			return duration < CACHE_TIME;
		}

		return false;
	}

	public synchronized boolean isPresent(String from, String to)
	{
		String key = createKey(from, to);
		return currencyMap.containsKey(key);
	}

	public synchronized CurrencyConversionResult get(String from, String to)
	{
		return (CurrencyConversionResult) currencyMap.get(createKey(from, to));
	}

	public synchronized void remove(String from, String to)
	{
		currencyMap.remove(createKey(from, to));
	}

	private String createKey(String from, String to)
	{
		// Order matters: ("EUR", "USD") gives "EUR_USD", which is a different key from "USD_EUR".
		return from + "_" + to;
	}

    public synchronized void clear()
    {
    	currencyMap.clear();
    }

}
