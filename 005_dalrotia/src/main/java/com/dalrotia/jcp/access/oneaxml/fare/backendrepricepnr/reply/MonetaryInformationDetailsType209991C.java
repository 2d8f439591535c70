/*
 * Mutable holder for one fare amount: a qualifier that says which amount it is, the value, and its
 * currency, each with a getter and a setter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * One amount of a fare, for example "B" base fare, "E" equivalent fare, "712" total.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class MonetaryInformationDetailsType209991C {
    /**
     * A string code such as "B" or "712"; compare it with equals, not ==.
     */
    private String fareDataQualifier;
    /**
     * This is a boxed Float, so null means no value, and unboxing a null throws
     * NullPointerException.
     */
    private Float fareAmount;
    /**
     * The currency code of fareAmount; the two are set separately, so calling a setter on one
     * leaves the other unchanged.
     */
    private String fareCurrency;

    /** @return the fareDataQualifier */
    public String getFareDataQualifier() { return fareDataQualifier; }
    /** @param fareDataQualifier the fareDataQualifier */
    public void setFareDataQualifier(String fareDataQualifier) { this.fareDataQualifier = fareDataQualifier; }

    /** @return the fareAmount */
    public Float getFareAmount() { return fareAmount; }
    /** @param fareAmount the fareAmount */
    public void setFareAmount(Float fareAmount) { this.fareAmount = fareAmount; }

    /** @return the fareCurrency */
    public String getFareCurrency() { return fareCurrency; }
    /** @param fareCurrency the fareCurrency */
    public void setFareCurrency(String fareCurrency) { this.fareCurrency = fareCurrency; }
}
