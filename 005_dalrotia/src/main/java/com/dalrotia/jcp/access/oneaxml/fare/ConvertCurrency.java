/*
 * Carries the input of one currency or miles conversion request. The class has setters but no
 * getters, so Java callers can fill it in but cannot read it back. Every field starts as null. The
 * amount comes in two forms: amount for currency, or milesAmount together with milesAirline for
 * miles.
 */
package com.dalrotia.jcp.access.oneaxml.fare;

import java.math.BigDecimal;

/**
 * Fare_ConvertCurrency query: asks the reservation system to convert an amount between miles and a currency, or
 * between two currencies, at a date.
 *
 * The root of the message, marshalled by its JiBX binding; each field maps to the element of its name.
 */
public class ConvertCurrency {
    /**
     * The date is a six-character ddMMyy string, two digits each for day, month and year, and no
     * format check is made when it is set.
     */
    private String conversionDate;
    private String conversionFrom;
    private String conversionTo;
    private String currencyFrom;
    private String currencyTo;
    /**
     * amount is a BigDecimal, so the decimal places of a currency amount are kept exactly.
     * milesAmount is a boxed Long holding whole miles. Either one stays null when it is not set.
     */
    private BigDecimal amount;
    private Long milesAmount;
    private String milesAirline;

    /** @param conversionDate the date of the conversion, as ddMMyy */
    public void setConversionDate(String conversionDate) { this.conversionDate = conversionDate; }

    /** @param conversionFrom what is converted: MILES or CURRENCY */
    public void setConversionFrom(String conversionFrom) { this.conversionFrom = conversionFrom; }

    /** @param conversionTo what it is converted to: MILES or CURRENCY */
    public void setConversionTo(String conversionTo) { this.conversionTo = conversionTo; }

    /** @param currencyFrom the currency converted from */
    public void setCurrencyFrom(String currencyFrom) { this.currencyFrom = currencyFrom; }

    /** @param currencyTo the currency converted to */
    public void setCurrencyTo(String currencyTo) { this.currencyTo = currencyTo; }

    /** @param amount the amount of currency converted */
    public void setAmount(BigDecimal amount) { this.amount = amount; }

    /** @param milesAmount the amount of miles converted */
    public void setMilesAmount(Long milesAmount) { this.milesAmount = milesAmount; }

    /** @param milesAirline the airline publishing the miles */
    public void setMilesAirline(String milesAirline) { this.milesAirline = milesAirline; }
}
