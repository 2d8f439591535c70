package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Container entity for mixed currency fare calculation
 * 
 */
public class AbstractFareCalculationAmountItem extends Entity
{

    /**
     * Amount code
     */
    private final String m_code;

    /**
     * Amount expressed in the corresponding currency
     */
    private final String m_amount;

    /**
     * Default Constructor, parametrized
     * 
     * @param code
     *            The amount item code
     * @param amount
     *            The amount item
     */
    protected AbstractFareCalculationAmountItem(String code, String amount)
    {
        // Both fields are final, so an item is fixed once built. The amount is kept as text, so no
        // arithmetic is done on it here.
        super();
        m_code = code;
        m_amount = amount;
    }

    /**
     * @return Returns the m_code.
     */
    public String getCode()
    {
        return m_code;
    }

    /**
     * @return Returns the m_amount.
     */
    public String getAmount()
    {
        return m_amount;
    }

}
