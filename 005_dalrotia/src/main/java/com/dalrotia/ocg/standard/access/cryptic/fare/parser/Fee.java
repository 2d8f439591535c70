/*
 * Immutable fee record whose fields are all text. The ladder parser builds one with code "OB", a
 * null commercial name, the ticket image's airline fee as value and its total fare currency, so a
 * null name is an expected state.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;

/**
 * A fee of a fare calculation: its code, commercial name, amount and currency.
 */
public class Fee implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_code;
    private final String m_commercialName;
    private final String m_value;
    private final String m_currency;

    public Fee(String code, String commercialName, String value, String currency)
    {
        m_code = code;
        m_commercialName = commercialName;
        m_value = value;
        m_currency = currency;
    }

    public String getCode()
    {
        return m_code;
    }

    public String getCommercialName()
    {
        return m_commercialName;
    }

    public String getValue()
    {
        return m_value;
    }

    public String getCurrency()
    {
        return m_currency;
    }
}
