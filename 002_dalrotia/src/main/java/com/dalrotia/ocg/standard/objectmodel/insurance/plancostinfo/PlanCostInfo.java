package com.dalrotia.ocg.standard.objectmodel.insurance.plancostinfo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * PlanCostInfo is used by InsurancePricing class to describe travellers pricing.
 *
 *
 */
public class PlanCostInfo implements Serializable
{
    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Total cost of pricing plan.
     */
    private BigDecimal m_totalAmount;

    /**
     * Cost by insurance service of pricing plan.
     */
    private BigDecimal m_amount;


    /**
     * Currency of pricing plan.
     */
    private String m_currency;


    /**
     * The per-service amount stays null with this constructor, so getAmount() returns null for
     * plans built from a total and currency only.
     */
    public PlanCostInfo(BigDecimal totalAmount, String currency)
    {
        m_totalAmount = totalAmount;
        m_currency = currency;
    }


    public PlanCostInfo(BigDecimal totalAmount, BigDecimal amount, String currency)
    {
        m_totalAmount = totalAmount;
        m_amount = amount;
        m_currency = currency;
    }


    /**
     * Returns the total amount of pricing plan.
     * @return the total amount of pricing plan
     */
    public BigDecimal getTotalAmount()
    {
        return m_totalAmount;
    }

    /**
     * Null unless the three-argument constructor was used.
     */
    public BigDecimal getAmount()
    {
        return m_amount;
    }

    /**
     * Returns the currency of pricing plan.
     * @return the currency of pricing plan
     */
    public String getCurrency()
    {
        return m_currency;
    }


    /**
     * Returns a string representation of pricing plan object.
     * @return a string representation of pricing plan object
     */
    public String toString()
    {
        // The per-service amount is left out. A total of 45.00 in EUR prints as "45.00 EUR".
        return m_totalAmount + " " + m_currency;
    }
}
