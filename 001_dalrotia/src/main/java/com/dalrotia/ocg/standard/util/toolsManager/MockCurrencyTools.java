/*
 * Extends CurrencyTools with a currency pair and rate fixed in the constructor.
 * calculateExchangeRate answers from that pair only: 1 for the same currency, the rate forward,
 * its reciprocal backward, and null otherwise. All comparisons ignore case.
 */
package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Currency tools for tests: one pair of currencies with a fixed exchange rate, no call to the
 * conversion service.
 */
public class MockCurrencyTools extends CurrencyTools
{
    /**
     * @param currencyFrom the original currency
     * @param currencyTo the preferred currency
     * @param siteContext the site context
     * @param exchangeRate the rate from the original to the preferred currency
     */
    public MockCurrencyTools(String currencyFrom, String currencyTo, SiteContext siteContext, Float exchangeRate)
    {
        super(siteContext);
        setCurrencyFrom(currencyFrom);
        setCurrencyTo(currencyTo);
        setExchangeRate(exchangeRate);
    }

    /**
     * @return 1 for the same currency, the rate of the pair (inverted the other way round),
     *         else null
     */
    public Float calculateExchangeRate(String currencyFrom, String currencyTo)
    {
        // This check comes first, so a call with the same currency on both sides returns 1 even
        // when it matches the stored pair. currencyFrom must not be null.
        if (currencyFrom.equalsIgnoreCase(currencyTo))
        {
            return Float.valueOf(1);
        }
        if (currencyFrom.equalsIgnoreCase(getCurrencyFrom()) && currencyTo.equalsIgnoreCase(getCurrencyTo()))
        {
            return getExchangeRate();
        }
        if (currencyFrom.equalsIgnoreCase(getCurrencyTo()) && currencyTo.equalsIgnoreCase(getCurrencyFrom()))
        {
            // The reverse direction returns the reciprocal of the stored rate; for example, a rate
            // of 0.5 gives 2.0. Float division by a rate of 0 gives Infinity.
            return Float.valueOf(1 / getExchangeRate().floatValue());
        }
        // Any currency outside the stored pair yields null, which callers have to handle.
        return null;
    }
}
