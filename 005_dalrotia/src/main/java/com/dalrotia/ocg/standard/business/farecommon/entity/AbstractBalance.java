/*
 * Holds a balance as a float amount, a tax total and an optional map of tax details keyed by tax
 * code, along with an action, a retained amount, a reprice flag, a status and refundable and
 * reusable amounts. Tax details are merged by code through addTaxDetail, and getTax can rebuild
 * the tax total from them when the stored total is missing or not positive. addConvertedValues
 * writes this balance, scaled by an exchange rate, into another balance, while subclasses define
 * sum. TaxIterator reads the same m_taxDetails map that the tax methods fill.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents a balance between two movements : It thus has 2 fields
 * : amount for the balance result and tax for the real part of the amount which
 * is tax.
 * The sum method manages sum of any 2 balances
 */

public abstract class AbstractBalance extends Entity implements CurrencyConvertibleInterface
{

    public static final String NO_REFUND = "NO_REFUND";

    public static final String REFUND = "REFUND";

    public static final String PARTIAL_REFUND = "PARTIAL_REFUND";

    /**
     * serial
     */
    private static final long serialVersionUID = 6749705567676786534L;

    /**
     * The balance
     */
    protected float m_amount = 0f;

    /**
     * The balance's tax
     */
    protected Float m_tax = new Float(0f);

    /**
     * -1 marks an action that was never set; addConvertedValues copies the action only when it
     * differs from -1.
     */
    protected int m_action = -1;

    protected Float m_retainedAmount = 0f;

    protected boolean m_isReprice;

    protected String m_balanceStatus;

    protected ConvertedMiles m_convertedMiles = null;

    /**
     * Reusable Amount
     */
    protected float m_reusableAmount = -1;

    /**
     * Refundable Amount
     */
    protected float m_refundableAmount = -1;

    /**
     * The tax details, indexed by tax code
     */
    private Map<String, Tax> m_taxDetails = null;

    /**
     * Getter
     * 
     * @return ConvertedMiles
     */
    public ConvertedMiles getConvertedMiles()
    {
        return m_convertedMiles;
    }

    /**
     * Setter
     * 
     * @param argConvertedMiles
     *            The new converted miles
     */
    public void setConvertedMiles(ConvertedMiles argConvertedMiles)
    {
        m_convertedMiles = argConvertedMiles;
    }

    /**
     * Add the converted Values for balance
     * 
     * @param balance
     *            the balance to be converted
     * @param rate
     *            the exchange rate
     */
    public void addConvertedValues(AbstractBalance balance, ExchangeRate rate)
    {
        // Writes into the balance passed in, not into this one. For example, amount 100 and tax 20
        // at rate 1.5 give a target amount of 150 and tax of 30. A null tax or retained amount
        // here leaves the target's value null. An action of -1 leaves the target's own action as
        // it was.
        float exchangeRate = rate.getExchangeRate();
        balance.setAmount(m_amount * exchangeRate);
        Float convertedTaxAmount = null;
        if (m_tax != null) {
            convertedTaxAmount = new Float(m_tax.floatValue() * exchangeRate);
        }
        balance.setTax(convertedTaxAmount);
        if (m_tax != null) {
            convertedTaxAmount = new Float(m_tax.floatValue() * exchangeRate);
        }
        balance.setTax(convertedTaxAmount);
        if (m_action != -1) {
            balance.setAction(m_action);
        }
        if (m_retainedAmount != null) {
            balance.setRetainedAmount(m_retainedAmount * exchangeRate);
        }
        else {
            balance.setRetainedAmount(null);
        }
        balance.setIsReprice(m_isReprice);
        balance.setBalanceStatus(m_balanceStatus);
        // Each tax is converted on its own and keyed by its converted code, and the target's
        // detail map is replaced by the new map. When this balance has no details, the target's
        // map is not touched.
        if (this.hasTaxDetail()) {
            Map<String, Tax> convertedTaxDetail = new HashMap<String, Tax>();
            TaxIterator taxIterator = this.getTaxIterator();
            while (taxIterator.hasNext()) {
                Tax tax = taxIterator.next();
                Tax convertedTax = (Tax) tax.createConvertedInstance(rate);
                convertedTaxDetail.put(convertedTax.getCode(), convertedTax);
            }
            balance.setTaxDetail(convertedTaxDetail);
        }
    }

    /**
     * A null argument is ignored. For a code already present, the values are added, and the status
     * set to "S", only when either status is "S"; otherwise the incoming detail is dropped and the
     * existing one kept. A new code stores a new Tax built from the argument, in a map created on
     * first use.
     */
    public void addTaxDetail(Tax taxDetail)
    {
        if (taxDetail != null) {
            Tax current = this.getTax(taxDetail.getCode());
            if (current != null) {
                if ("S".equals(current.getStatus()) || "S".equals(taxDetail.getStatus())) {
                    current.setValue(current.getValue() + taxDetail.getValue());
                    current.setStatus("S");
                }
            }
            else {
                if (m_taxDetails == null) {
                    m_taxDetails = new HashMap<String, Tax>();
                }
                Tax newTax = new Tax(taxDetail);
                m_taxDetails.put(newTax.getCode(), newTax);
            }
        }
    }

    public boolean hasTaxDetail()
    {
        return m_taxDetails != null && !m_taxDetails.isEmpty();
    }

    public void setTaxDetail(Map<String, Tax> taxDetailMap)
    {
        m_taxDetails = taxDetailMap;
    }

    /**
     * Sets the tax
     * 
     * @param tax
     */
    public void setTax(Float tax)
    {
        m_tax = tax;
    }

    public Float getTax()
    {
        // Recomputes only when details exist, the stored tax is null or not above zero, and there
        // are at least two details. For example, a stored tax of 0 with details of 5 and 7 becomes
        // 12 and stays stored. With a single detail, the stored value is returned unchanged, even
        // when null.
        if (hasTaxDetail() && (m_tax == null || m_tax <= 0) && (m_taxDetails.size() > 1)) {
            sumTaxes();
        }
        return m_tax;
    }

    /**
     * Sets the tax to the sum of the detailed tax values.
     */
    private void sumTaxes()
    {
        // The iterator throws when the map is null, so this relies on getTax having checked
        // hasTaxDetail first.
        float sum = 0;
        TaxIterator iter = getTaxIterator();
        while (iter.hasNext()) {
            sum += iter.next().getValue();
        }
        m_tax = new Float(sum);
    }

    public Tax getTax(String code)
    {
        Tax tax = null;
        if (m_taxDetails != null) {
            tax = m_taxDetails.get(code);
        }
        return tax;
    }

    public Collection<String> getTaxCodes()
    {
        // Throws NullPointerException when no detail has been added or set; the returned set is a
        // view of the map's keys.
        return m_taxDetails.keySet();
    }

    public TaxIterator getTaxIterator()
    {
        return new TaxIterator();
    }

    /**
     * Built on the detail map as it is at creation and throws IllegalArgumentException when that
     * map is null, so callers check hasTaxDetail first. With the HashMap that addTaxDetail
     * creates, the iteration order is not defined.
     */
    public class TaxIterator
    {
        private Iterator<Tax> m_iterator = null;

        private TaxIterator()
        {
            super();
            if (null == m_taxDetails) {
                throw new IllegalArgumentException("Underlying tax details is null");
            }
            m_iterator = m_taxDetails.values().iterator();
        }

        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }

        public Tax next()
        {
            return m_iterator.next();
        }

    }

    public abstract void sum(AbstractBalance balance);

    public float getAmount()
    {
        return m_amount;
    }

    public int getAction()
    {
        return m_action;
    }

    public Float getRetainedAmount()
    {
        return m_retainedAmount;
    }

    public boolean getIsReprice()
    {
        return m_isReprice;
    }

    public String getBalanceStatus()
    {
        return m_balanceStatus;
    }

    /**
     * Returns -1 until a value is set, as does getRefundableAmount.
     */
    public float getReusableAmount()
    {
        return m_reusableAmount;
    }

    public float getRefundableAmount()
    {
        return m_refundableAmount;
    }

    public void setAmount(float amount)
    {
        m_amount = amount;
    }

    public void setAction(int action)
    {
        m_action = action;
    }

    public void setRetainedAmount(Float retainedAmount)
    {
        m_retainedAmount = retainedAmount;
    }

    public void setIsReprice(boolean isReprice)
    {
        m_isReprice = isReprice;
    }

    public void setBalanceStatus(String balanceStatus)
    {
        m_balanceStatus = balanceStatus;
    }

    public void setRefundableAmount(float refundableAmount)
    {
        m_refundableAmount = refundableAmount;
    }

    public void setReusableAmount(float reusableAmount)
    {
        m_reusableAmount = reusableAmount;
    }

    /**
     * @return Amount without tax. This value if rounded to double digits after coma
     */
    public float getAmountWithoutTax()
    {
        // getTax may first rebuild and store the tax total. Example: amount 100.456 and tax 20
        // give 80.456, then 8045.6 after the shift, 8046 after rounding and 80.46 after the shift
        // back, held as a float.
        Float tax = getTax();
        float amount = (m_amount - (tax == null ? 0f : tax.floatValue()));
        // shift two decimal digits before rounding
        amount = amount * 100;

        amount = Math.round(amount);
        // shift back to two decimal digits
        amount = amount / 100;
        return amount;
    }

}
