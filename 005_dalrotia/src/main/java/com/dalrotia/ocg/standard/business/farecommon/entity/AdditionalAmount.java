package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.math.BigDecimal;

/**
 * Container class used to store additional amount in the ptc itinerary.
 */
public class AdditionalAmount extends Entity implements CurrencyConvertibleInterface
{

    /**
     * Serial ID
     */
    private static final long serialVersionUID = 6271657808190487136L;

    /**
     * The amount, tax included.
     */
    protected BigDecimal m_amount = null;

    /**
     * The tax amount.
     */
    protected BigDecimal m_tax = null;

    /**
     * The amount, without any tax
     */
    protected BigDecimal m_amountWithoutTax = null;

    /**
     * Optional type, that can help in the context of several types of additional amounts in one offer.
     */
    protected String m_type = null;

    public AdditionalAmount()
    {
        super();
    }

    /**
     * @param type
     *            the type of the additional amount
     */
    public AdditionalAmount(String type)
    {
        super();
        m_type = type;
    }

    /**
     * @param rate
     * @return an AdditionalAmount converted in the new currency
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.CurrencyConvertibleInterface#createConvertedInstance(com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate)
     */
    @Override
    public AdditionalAmount createConvertedInstance(ExchangeRate rate)
    {
        // Goes through the String form so the BigDecimal holds the float's short decimal text. For
        // example, 1.1f becomes 1.1, not the long binary expansion.
        BigDecimal exchangeRateBD = new BigDecimal(String.valueOf(rate.getExchangeRate()));
        // Fields that are null here stay null in the result. The type is always copied.
        AdditionalAmount convertedAmount = new AdditionalAmount();
        if (m_amount != null) {
            convertedAmount.setAmount(m_amount.multiply(exchangeRateBD));
        }
        if (m_tax != null) {
            convertedAmount.setTax(m_tax.multiply(exchangeRateBD));
        }
        if (m_amountWithoutTax != null) {
            convertedAmount.setAmountWithoutTax(m_amountWithoutTax.multiply(exchangeRateBD));
        }
        convertedAmount.setType(m_type);
        return convertedAmount;
    }

    /**
     * @return the amount.
     */
    public BigDecimal getAmount()
    {
        return m_amount;
    }

    /**
     * @param amount
     *            The amount to set.
     */
    public void setAmount(BigDecimal amount)
    {
        m_amount = amount;
    }

    /**
     * @return the tax.
     */
    public BigDecimal getTax()
    {
        return m_tax;
    }

    /**
     * @param tax
     *            The tax to set.
     */
    public void setTax(BigDecimal tax)
    {
        m_tax = tax;
    }

    /**
     * @return the amountWithoutTax.
     */
    public BigDecimal getAmountWithoutTax()
    {
        return m_amountWithoutTax;
    }

    /**
     * @param amountWithoutTax
     *            The amountWithoutTax to set.
     */
    public void setAmountWithoutTax(BigDecimal amountWithoutTax)
    {
        m_amountWithoutTax = amountWithoutTax;
    }

    /**
     * @return the type.
     */
    public String getType()
    {
        return m_type;
    }

    /**
     * @param type
     *            The type to set.
     */
    public void setType(String type)
    {
        m_type = type;
    }

    /**
     * Multiplies the amount of this object by an integer
     * 
     * @param multiplier
     *            independent multiplier for all of the composing amount types
     * @return The new AdditionalAmount object resulting
     */
    public AdditionalAmount multiply(int multiplier)
    {
        AdditionalAmount mult = new AdditionalAmount();

        // Exact multiplication that keeps the amount's scale, e.g. 12.50 times 3 gives 37.50.
        BigDecimal iBD = new BigDecimal(multiplier);
        if (m_amount != null) {
            mult.setAmount(m_amount.multiply(iBD));
        }
        if (m_tax != null) {
            mult.setTax(m_tax.multiply(iBD));
        }
        if (m_amountWithoutTax != null) {
            mult.setAmountWithoutTax(m_amountWithoutTax.multiply(iBD));
        }
        mult.setType(m_type);
        return mult;
    }

    /**
     * addAmount
     * 
     * @param addAmount
     *            the amount to add, of the same type
     * @return the sum, or null when the types differ or addAmount is null
     */
    public AdditionalAmount add(AdditionalAmount addAmount)
    {
        // Types must match ignoring case, or both be null; otherwise null is returned. The sum
        // keeps this object's spelling of the type.
        if (addAmount != null && ((m_type != null && m_type.equalsIgnoreCase(addAmount.getType())) || (m_type == null && addAmount.getType() == null))) {
            AdditionalAmount amountSum = new AdditionalAmount(m_type);
            addAmount(addAmount, amountSum);
            addAmountWithoutTax(addAmount, amountSum);
            addTax(addAmount, amountSum);
            return amountSum;
        }
        return null;
    }

    /**
     * addAmount(addAmount, amountSum).
     * 
     * @param addAmount
     * @param amountSum
     */
    private void addAmount(AdditionalAmount addAmount, AdditionalAmount amountSum)
    {
        // Only fields set on this object appear in the sum. If this amount is null, the sum's
        // amount is null even when the argument has one, so a.add(b) can differ from b.add(a).
        if (m_amount != null) {
            if (addAmount.getAmount() == null) {
                amountSum.setAmount(m_amount);
            }
            else {
                amountSum.setAmount(m_amount.add(addAmount.getAmount()));
            }
        }
    }

    /**
     * addAmountWithoutTax(addAmount, amountSum).
     * 
     * @param addAmount
     * @param amountSum
     */
    private void addAmountWithoutTax(AdditionalAmount addAmount, AdditionalAmount amountSum)
    {
        if (m_amountWithoutTax != null) {
            if (addAmount.getAmountWithoutTax() == null) {
                amountSum.setAmountWithoutTax(m_amountWithoutTax);
            }
            else {
                amountSum.setAmountWithoutTax(m_amountWithoutTax.add(addAmount.getAmountWithoutTax()));
            }
        }
    }

    /**
     * addTax(addAmount, amountSum).
     * 
     * @param addAmount
     * @param amountSum
     */
    private void addTax(AdditionalAmount addAmount, AdditionalAmount amountSum)
    {
        if (m_tax != null) {
            if (addAmount.getTax() == null) {
                amountSum.setTax(m_tax);
            }
            else {
                amountSum.setTax(m_tax.add(addAmount.getTax()));
            }
        }
    }

    /**
     * initToZero().
     */
    public void initToZero()
    {
        // Makes all three fields non-null, so an object started here keeps every field of what is
        // added to it.
        m_amountWithoutTax = BigDecimal.ZERO;
        m_amount = BigDecimal.ZERO;
        m_tax = BigDecimal.ZERO;
    }
}
