package com.dalrotia.ocg.standard.objectmodel.insurance.plantype;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * This class represents a tarif amount.
 * It is composed of the following :
 * <ul>
 * <li> amount
 * <li> currency.
 * </ul>
 *
 *
 */
public class TarifInfo implements Serializable
{
	/**
	 * The serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * Gross amount of the tarif, in the currency held beside it.
     */
    private BigDecimal m_amount;
    
    /**
     * Stays null when the two-argument constructor is used. Callers reading it must allow for
     * that.
     */
    private BigDecimal m_netAmount;

    private String m_currency;


    /**
     * Creates an instance of TarifInfo and initializes the amount and currency of the tarif.
     * @param amount the amount for the tarif
     * @param currency the currency of the tarif (ISO-4217 code)
     */
    public TarifInfo(BigDecimal amount, String currency)
    {
        m_amount = amount;
        m_currency = currency;
    }


    /**
     * Creates an instance of TarifInfo and initializes the amount ant currency of the tarif.
     * @param amount the amount for the tarif
     * @param netAmount the net amount for the tarif
     * @param currency the currency of the tarif (ISO-4217 code)
     */
    public TarifInfo(BigDecimal amount, BigDecimal netAmount, String currency)
    {
        m_amount = amount;
        m_netAmount = netAmount;
        m_currency = currency;
    }


    /**
     * Returns the amount.
     * @return the amount for the tarif
     */
    public BigDecimal getAmount()
    {
        return m_amount;
    }

    
    /**
     * Returns the net amount.
     * @return the net amount for the tarif
     */
    public BigDecimal getNetAmount()
    {
        return m_netAmount;
    }
    
    /**
     * Sets amount for the tarif.
     * @param amount the amount to set
     */
    public void setAmount(BigDecimal amount)
    {
    	m_amount = amount;
    }

    /**
     * Sets net amount for the tarif.
     * @param netAmount the netAmount to set
     */
    public void setNetAmount(BigDecimal netAmount)
    {
    	m_netAmount = netAmount;
    }

    /**
     * Returns the currency of the tarif.
     * @return the currency of the tarif (ISO-4217 code)
     */
    public String getCurrency()
    {
        return m_currency;
    }

    /**
     * Sets the currency of the tarif.
     * @param currency The currency to set.
     */
    public void setCurrency(String currency)
    {
    	m_currency = currency;
    }

    
    /**
     * Converts the current tariff object to a string
     * @return A string representation of the tariff object.
     */
    public String toString()
    {
        // All three parts print even when null. With 120.50, net 100.00 and EUR the result is
        // "120.50 100.00 EUR". Without a net amount it is "120.50 null EUR".
        return m_amount + " " + m_netAmount + " " + m_currency;
    }
}
