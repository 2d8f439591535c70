/*
 * Sets the discount length bounds for booked itinerary pricing to 1 and 6 through the superclass
 * hooks; every other customer-option rule comes from the superclass.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * This is class BookedItineraryPricingCustomerOptionFeatures
 */
public class BookedItineraryPricingCustomerOptionFeatures extends FareCustomerOptionFeatures {

    /**
     * Set once in the static block and not changed anywhere in this class.
     */
    private static int DISCOUNT_MIN_LENGTH;
    private static int DISCOUNT_MAX_LENGTH;

    static {
        DISCOUNT_MIN_LENGTH = 1;
        DISCOUNT_MAX_LENGTH = 6;
    }

    public BookedItineraryPricingCustomerOptionFeatures(SiteContext siteContext) {
        super(siteContext);
    }

    @Override
    protected int getDiscountMinLength() {
        return DISCOUNT_MIN_LENGTH;
    }

    @Override
    protected int getDiscountMaxLength() {
        return DISCOUNT_MAX_LENGTH;
    }
}
