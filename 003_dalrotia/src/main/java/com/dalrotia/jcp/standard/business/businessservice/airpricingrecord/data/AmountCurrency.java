/*
 * Mutable holder pairing a BigDecimal amount with a currency code. Nothing checks or links the two
 * values, and both stay null until their setters are called.
 */
package com.dalrotia.jcp.standard.business.businessservice.airpricingrecord.data;

import java.math.BigDecimal;

/**
 * An amount with the code of its currency.
 */
public class AmountCurrency {

    /**
     * BigDecimal keeps the exact decimal value and scale, so an amount such as 12.50 keeps its
     * trailing zero.
     */
    private BigDecimal amount;
    private String currencyCode;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
