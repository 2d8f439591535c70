/*
 * Holds a currency code with its conversion rate type, a conversion amount and a rounding rule.
 * The rounding rule is made of a significance code and a unit, and all five values are read
 * through getters only.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Currency with its conversion rate and rounding.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ConversionRateDetails {
    /**
     * Not assigned inside this class, so it is null unless filled from outside.
     */
    private String currency;
    private String rate;
    /**
     * A boxed Float, so it can be null. A float keeps about seven significant digits: 1234567.89
     * is held as 1234567.875 and prints as 1234567.9.
     */
    private Float pricingAmount;
    /**
     * Read together with measurementValue: the code states how the unit is applied.
     */
    private String measurementSignificance;
    /**
     * A boxed Float, so unboxing it to float while it is null throws NullPointerException.
     */
    private Float measurementValue;

    /** @return the currency code */
    public String getCurrency() { return currency; }

    /** @return the conversion rate type */
    public String getRate() { return rate; }

    /** @return the conversion amount */
    public Float getPricingAmount() { return pricingAmount; }

    /** @return the rounding significance code */
    public String getMeasurementSignificance() { return measurementSignificance; }

    /** @return the rounding unit */
    public Float getMeasurementValue() { return measurementValue; }
}
