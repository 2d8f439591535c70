/*
 * Describes one passenger's discounts in a price-PNR query: a qualifier and an ordered list of
 * discount codes, plus a reference made of a qualifier and a number that points at one passenger.
 * Every field is set independently, and nothing is derived or validated.
 */
package com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query;

import java.util.ArrayList;
import java.util.List;

/**
 * The discounts (passenger type codes) that apply to one passenger: the discount qualifier and
 * codes, and the passenger reference, qualified "PA" (adult) or "PI" (infant).
 *
 * Part of the Fare_PricePNRWithBookingClass message.
 */
public class DiscountInformation {
    private String discountRefQualifier;
    /**
     * Starts empty and grows through addFareQualifier or the live getter; codes keep the order in
     * which they were added, and the same code can appear twice.
     */
    private List<String> fareQualifiers = new ArrayList<String>();
    /**
     * Qualifies refNumber, so the two together pick out one passenger.
     */
    private String refQualifier;
    /**
     * A boxed Integer, so an unset reference reads as null rather than defaulting to 0 as an int
     * would.
     */
    private Integer refNumber;

    /** @return the discountRefQualifier */
    public String getDiscountRefQualifier() { return discountRefQualifier; }
    /** @param discountRefQualifier the discountRefQualifier */
    public void setDiscountRefQualifier(String discountRefQualifier) { this.discountRefQualifier = discountRefQualifier; }

    /** @return the fareQualifiers (discount codes), a live list */
    public List<String> getFareQualifiers() { return fareQualifiers; }
    /** @param item the fareQualifier to add */
    public void addFareQualifier(String item) { fareQualifiers.add(item); }

    /** @return the refQualifier */
    public String getRefQualifier() { return refQualifier; }
    /** @param refQualifier the refQualifier */
    public void setRefQualifier(String refQualifier) { this.refQualifier = refQualifier; }

    /** @return the refNumber */
    public Integer getRefNumber() { return refNumber; }
    /** @param refNumber the refNumber */
    public void setRefNumber(Integer refNumber) { this.refNumber = refNumber; }
}
