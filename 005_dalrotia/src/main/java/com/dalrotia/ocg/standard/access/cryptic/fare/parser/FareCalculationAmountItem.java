/*
 * Base for every coded amount of a fare calculation line: code and amount are fixed at
 * construction and kept as text, and subclasses add their locations.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;

/**
 * An amount of a fare calculation line with its code, e.g. "Q" and "10.00" for Q10.00.
 */
public class FareCalculationAmountItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String m_code;
    private final String m_amount;

    public FareCalculationAmountItem(String code, String amount)
    {
        // The code may be null: the line parser creates uncategorized amounts without one.
        m_code = code;
        m_amount = amount;
    }

    public String getCode()
    {
        return m_code;
    }

    public String getAmount()
    {
        return m_amount;
    }
}
