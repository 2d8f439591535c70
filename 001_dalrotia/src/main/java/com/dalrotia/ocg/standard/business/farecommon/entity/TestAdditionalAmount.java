/*
 * Unit tests for AdditionalAmount, a typed group of three BigDecimal values: total, amount without
 * tax, and tax. A BFA fixture is rebuilt before each test and then checked through currency
 * conversion, addition, integer scaling and reset to zero. Results are compared as BigDecimal
 * strings, so the scale matters as well as the value.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.math.BigDecimal;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestAdditionalAmount {

    /**
     * The fixture's parts are consistent: 8839.65 without tax plus 2560.80 tax equals the 11400.45
     * total.
     */
    AdditionalAmount m_amount;

    @Before
    public void setUp() {
        m_amount = new AdditionalAmount("BFA");
        m_amount.setAmount(new BigDecimal("11400.45"));
        m_amount.setAmountWithoutTax(new BigDecimal("8839.65"));
        m_amount.setTax(new BigDecimal("2560.80"));
    }

    @Test
    public final void testAdditionalAmountString() {
        AdditionalAmount amount = new AdditionalAmount("BFA");
        Assert.assertEquals("BFA", amount.getType());
    }

    @Test
    public final void testCreateConvertedInstance() {
        // Each component is multiplied by 14.18 separately, and the results stay consistent with
        // each other. For example, 8839.65 × 14.18 = 125346.237, which prints with four decimals
        // as the product of two two-decimal scales.
        ExchangeRate rate =
                new ExchangeRate(new CodeDescriptor("JPY", "Yen"), new CodeDescriptor("KRW", "Won"),
                        14.18f);
        AdditionalAmount convertedAmount = m_amount.createConvertedInstance(rate);
        Assert.assertNotNull(convertedAmount);
        Assert.assertEquals("BFA", convertedAmount.getType());
        Assert.assertEquals("125346.2370", convertedAmount.getAmountWithoutTax().toString());
        Assert.assertEquals("36312.1440", convertedAmount.getTax().toString());
        Assert.assertEquals("161658.3810", convertedAmount.getAmount().toString());
    }

    @Test
    public final void testGetAmount() {
        Assert.assertEquals("11400.45", m_amount.getAmount().toString());
    }

    @Test
    public final void testGetTax() {
        Assert.assertEquals("2560.80", m_amount.getTax().toString());
    }

    @Test
    public final void testGetAmountWithoutTax() {
        Assert.assertEquals("8839.65", m_amount.getAmountWithoutTax().toString());
    }

    @Test
    public final void testGetType() {
        Assert.assertEquals("BFA", m_amount.getType());
    }

    @Test
    public final void testAdd() {
        // A null argument yields null rather than an exception; the same happens when the two
        // types differ, as checked next.
        AdditionalAmount amountToAdd = null;
        AdditionalAmount amountSum = m_amount.add(amountToAdd);
        Assert.assertNull(amountSum); // Add null AdditionalAmount instance

        amountToAdd = new AdditionalAmount("TYPE");
        amountToAdd.setAmount(new BigDecimal("3400.7"));
        amountToAdd.setAmountWithoutTax(new BigDecimal("3238.35"));
        amountToAdd.setTax(new BigDecimal("162.35"));
        amountSum = m_amount.add(amountToAdd);
        Assert.assertNull(amountSum); // add with incompatible AmountType

        // With matching types the values are summed field by field, e.g. 8839.65 + 3238.35 =
        // 12078.00 and 11400.45 + 3400.7 = 14801.15, keeping two decimals.
        amountToAdd.setType("BFA");
        amountSum = m_amount.add(amountToAdd); // add with compatible AmountType
        Assert.assertNotNull(amountSum);
        Assert.assertEquals("12078.00", amountSum.getAmountWithoutTax().toString());
        Assert.assertEquals("2723.15", amountSum.getTax().toString());
        Assert.assertEquals("14801.15", amountSum.getAmount().toString());

        amountToAdd.setType(null);
        m_amount.setType(null);
        m_amount.add(amountToAdd);
        Assert.assertNotNull(amountSum);
        Assert.assertEquals("12078.00", amountSum.getAmountWithoutTax().toString());
        Assert.assertEquals("2723.15", amountSum.getTax().toString());
        Assert.assertEquals("14801.15", amountSum.getAmount().toString());

    }

    @Test
    public final void testInitToZero() {
        // The reset keeps the type but replaces each value with a zero of scale 0, so it prints as
        // "0" rather than "0.00".
        m_amount.initToZero();
        Assert.assertEquals("BFA", m_amount.getType());
        Assert.assertEquals("0", m_amount.getAmountWithoutTax().toString());
        Assert.assertEquals("0", m_amount.getTax().toString());
        Assert.assertEquals("0", m_amount.getAmount().toString());
    }

    @Test
    public final void testMultiply() {
        // Scaling by 8 keeps two decimals: 8839.65 × 8 = 70717.20, 2560.80 × 8 = 20486.40 and
        // 11400.45 × 8 = 91203.60.
        int mul = 8;
        AdditionalAmount amountM = m_amount.multiply(mul);

        Assert.assertEquals("BFA", amountM.getType());
        Assert.assertEquals("70717.20", amountM.getAmountWithoutTax().toString());
        Assert.assertEquals("20486.40", amountM.getTax().toString());
        Assert.assertEquals("91203.60", amountM.getAmount().toString());

    }

}
