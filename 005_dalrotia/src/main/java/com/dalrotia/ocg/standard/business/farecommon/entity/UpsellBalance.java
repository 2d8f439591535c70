/*
 * Extends a balance with two upsell figures, surcharges and an amount without tax, each starting
 * at -1 as an unset marker. sum merges another balance into this one. A plain Balance adds only
 * the inherited amount and retained amount, while another UpsellBalance also adds the two upsell
 * figures. createConvertedInstance builds a GlobalBalance in another currency from the surcharges
 * and an exchange rate.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class UpsellBalance extends AbstractBalance
{

    /**
     * -1 marks a figure not yet known; sum(UpsellBalance) replaces it instead of adding to it.
     */
    protected float m_surcharges = -1f;
    protected float m_AmountWithoutTax = -1f; 
    
    
    public UpsellBalance(){}
    
    
    /** Constructor with <code>surcharges</code> amount of the AutoUpSell
     * 
     * @param surcharges
     *            The amount of the AutoUpSell
     * @param AmountWithoutTax 
     */
    public UpsellBalance(float surcharges ,float AmountWithoutTax)
    {
        m_surcharges = surcharges;
        m_AmountWithoutTax = AmountWithoutTax;
    }

    
    /** Accessor
     * 
     * @return Returns the upSell surcharges.
     */
    public float getSurcharges()
    {
        return m_surcharges;
    }

    /** Setter
     * 
     * @param surcharges
     *            The upSale surcharges to set.
     */
    public void setSurcharges(float surcharges)
    {
        m_surcharges = surcharges;
    }

    /**
     * @return Returns the amountWithoutTax.
     */
    public float getAmountWithoutTax()
    {
        return m_AmountWithoutTax;
    }

    /**
     * @param amountWithoutTax The amountWithoutTax to set.
     */
    public void setAmountWithoutTax(float amountWithoutTax)
    {
        m_AmountWithoutTax = amountWithoutTax;
    }

    public Entity createConvertedInstance(ExchangeRate localRate)
    {
        // Only the surcharges are converted here; for example, surcharges 10 at rate 1.5 give a
        // GlobalBalance of 15, which addConvertedValues then receives along with the rate.
        GlobalBalance gb = new GlobalBalance(m_surcharges 
                                            * localRate.getExchangeRate());
        
        addConvertedValues(gb, localRate);
        return gb;
    }

    
    public void sum(AbstractBalance increment)
    {
        // A null increment fails the instanceof test, is cast to Balance and is ignored by
        // sum(Balance). Any subtype other than UpsellBalance or Balance fails the cast with
        // ClassCastException.
        if (increment instanceof UpsellBalance)
            sum( (UpsellBalance)increment);
        else sum( (Balance)increment);
    }

    /**
     * Surcharges and amount without tax stay unchanged here because a plain Balance carries
     * neither.
     */
    public void sum (Balance increment)
    {
       if (increment != null)
        {
            m_amount += increment.getAmount();
            
            // Retained amounts are nullable: a null increment leaves ours as it is, and a null of
            // ours takes the increment's value. For example, null plus 4 gives 4, then plus 3
            // gives 7.
            Float increRetainedAmount = increment.getRetainedAmount();
            
            if (increRetainedAmount != null)
            {
                if (m_retainedAmount != null)
                    m_retainedAmount += increRetainedAmount;
                else m_retainedAmount = increRetainedAmount;                        
            }      
        }        
    }


    public void sum (UpsellBalance increment)
    {
        if (increment != null)
        {
            m_amount += increment.getAmount();
            
            Float increRetainedAmount = increment.getRetainedAmount();
            
            if (increRetainedAmount != null)
            {
                if (m_retainedAmount != null)
                    m_retainedAmount += increRetainedAmount;
                else m_retainedAmount = increRetainedAmount;                        
            }            
            // With the -1 marker, a fresh balance summed with surcharges 20 becomes 20, not 19; a
            // further increment of 5 then gives 25. The amount without tax follows the same rule.
            m_surcharges = (m_surcharges == -1f) ? increment.getSurcharges() : m_surcharges + increment.getSurcharges();
            m_AmountWithoutTax = (m_AmountWithoutTax == -1f) ? increment.getAmountWithoutTax() : m_AmountWithoutTax + increment.getAmountWithoutTax();
        }        
    }
}
