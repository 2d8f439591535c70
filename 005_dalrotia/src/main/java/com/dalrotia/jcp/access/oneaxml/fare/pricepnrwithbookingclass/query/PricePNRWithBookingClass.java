/*
 * Assembles a price-PNR request from independent parts: an optional CodedAttribute of pricing
 * options, one DiscountInformation per discounted passenger, and optional validating carrier and
 * currency codes. Nothing is computed here; callers fill the fields, and a null field simply has
 * no value set.
 */
package com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare_PricePNRWithBookingClass: prices the itinerary booked in the PNR in its booked classes,
 * with the pricing options, the passenger discounts, the validating carrier and the currency
 * asked for.
 *
 * The root of the message, bound by JiBX; each field maps to the element of its name (a list: to
 * the repeated element of the singular name).
 *
 * Part of the Fare_PricePNRWithBookingClass message.
 */
public class PricePNRWithBookingClass {
    /**
     * Null until setOverrideInformation runs; unlike the discount list it is not created up front,
     * so callers must supply a CodedAttribute before adding options to it.
     */
    private CodedAttribute overrideInformation;
    /**
     * Created empty, so addDiscountInformation needs no prior setup; entries stay in the order
     * added.
     */
    private List<DiscountInformation> discountInformations = new ArrayList<DiscountInformation>();
    /**
     * This field and the next are plain code strings with no format check; null means none was
     * set.
     */
    private String validatingCarrier;
    private String currencyOverride;

    /** @return the overrideInformation */
    public CodedAttribute getOverrideInformation() { return overrideInformation; }
    /** @param overrideInformation the overrideInformation */
    public void setOverrideInformation(CodedAttribute overrideInformation) { this.overrideInformation = overrideInformation; }

    /** @return the discountInformations, a live list */
    public List<DiscountInformation> getDiscountInformations() { return discountInformations; }
    /** @param item the discountInformation to add */
    public void addDiscountInformation(DiscountInformation item) { discountInformations.add(item); }

    /** @return the validatingCarrier */
    public String getValidatingCarrier() { return validatingCarrier; }
    /** @param validatingCarrier the validatingCarrier */
    public void setValidatingCarrier(String validatingCarrier) { this.validatingCarrier = validatingCarrier; }

    /** @return the currencyOverride */
    public String getCurrencyOverride() { return currencyOverride; }
    /** @param currencyOverride the currencyOverride */
    public void setCurrencyOverride(String currencyOverride) { this.currencyOverride = currencyOverride; }
}
