/*
 * Immutable tax record whose value is either an amount or the EXEMPT marker. isExempted compares
 * with that marker exactly, so lower-case "exempt" or an amount never counts as exempted. Because
 * the constant is the receiver of equals, a null value gives false instead of throwing.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;

/**
 * A tax read on a cryptic screen: its code (e.g. "YQ"), its value as shown, "EXEMPT" for an
 * exempted tax, and its currency.
 */
public class TaxDetail implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The value shown for an exempted tax. */
    public static final String EXEMPT = "EXEMPT";

    private final String m_code;
    private final String m_value;
    private final String m_currency;

    /**
     * @param code the tax code
     * @param value the amount, or EXEMPT
     * @param currency the currency code
     */
    public TaxDetail(String code, String value, String currency)
    {
        m_code = code;
        m_value = value;
        m_currency = currency;
    }

    public String getCode()
    {
        return m_code;
    }

    public String getValue()
    {
        return m_value;
    }

    public String getCurrency()
    {
        return m_currency;
    }

    /**
     * @return true if the tax is exempted
     */
    public boolean isExempted()
    {
        return EXEMPT.equals(m_value);
    }
}
