/*
 * Holds one rate of exchange that cannot change after construction. Being Serializable, it can be
 * stored or sent with the other parsed fare data.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;

/**
 * A rate of exchange shown on a ticket image: one unit of the from currency is worth rate units
 * of the to currency.
 */
public class ExchangeRate implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_fromCurrency;
    private final String m_toCurrency;
    /**
     * An amount in the from currency times this rate gives the to currency amount: at a rate of
     * 1.1, 100.00 becomes 110.00.
     */
    private final double m_rate;

    public ExchangeRate(String fromCurrency, String toCurrency, double rate)
    {
        m_fromCurrency = fromCurrency;
        m_toCurrency = toCurrency;
        m_rate = rate;
    }

    public String getFromCurrency()
    {
        return m_fromCurrency;
    }

    public String getToCurrency()
    {
        return m_toCurrency;
    }

    public double getRate()
    {
        return m_rate;
    }
}
