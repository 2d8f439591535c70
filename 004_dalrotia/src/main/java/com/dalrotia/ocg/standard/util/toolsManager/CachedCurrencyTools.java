package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class is used to implement some result cache for currency conversion.<br>
 */

public class CachedCurrencyTools extends CurrencyTools implements Serializable {
    /*
     * Use an Hashmap to handle cache, keyed by currencyFrom + currencyTo
     */
    private HashMap m_conversion = new HashMap();

    /**
     * Build the object with Site COntext and intialize the cache
     * @param theSiteContext
     *            request specific site context
     */
    public CachedCurrencyTools(SiteContext theSiteContext) {
        super(theSiteContext);
    }

    /**
     * Calculate the exchange rate from fromCurrency to toCurrency, using the cache when possible
     * @param fromCurrency
     *            Currency code of the original amount
     * @param toCurrency
     *            Currency code preferred
     * @exception IllegalArgumentException
     *                if fromCurrency or toCurrency are Null or Empty
     * @return Float the exchange Rate if possible. Null otherwise
     */
    @Override
    public Float calculateExchangeRate(String fromCurrency, String toCurrency) {

        // Validation comes before the key is built, so concat never runs on a null currency.
        if (!checkCurrency(fromCurrency) || !checkCurrency(toCurrency)) {
            throw new IllegalArgumentException("From and/or To currency(ies) is(are) null or empty !");
        }

        // if we have the same currency value, no conversion will be applied
        if ((fromCurrency.compareToIgnoreCase(toCurrency) == 0)) {
            return new Float(1);
        }

        // The key is a plain case-sensitive concatenation, so "eurusd" and "EURUSD" take separate
        // entries even though they reach the same rate.
        String strKey = new String(fromCurrency.concat(toCurrency));

        if (m_conversion.containsKey(strKey)) {
                return (Float) m_conversion.get(strKey);
        }

        Float fRate = super.calculateExchangeRate(fromCurrency, toCurrency);

        // A null rate is never cached, so a failed lookup is retried on the next call instead of
        // failing for the lifetime of this instance.
        if (fRate != null) {
            m_conversion.put(strKey, fRate);
        }

        return fRate;
    }
}
