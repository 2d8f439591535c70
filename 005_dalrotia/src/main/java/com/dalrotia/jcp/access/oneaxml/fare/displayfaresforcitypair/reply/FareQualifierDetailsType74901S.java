/*
 * Groups one fare qualification: a direction string, an optional fare basis object and a list of
 * qualifier entries. The reply uses it on fare groups, on single fares and on fare conditions.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare qualification: global direction, fare basis and fare qualifiers.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class FareQualifierDetailsType74901S {
    /**
     * Read only through its getter; the class never assigns it.
     */
    private String movement;
    /**
     * Can be null, so reading the rate class needs a null check on this object first.
     */
    private AdditionalFareQualifierDetailsTypeI additionalFareDetails;
    /**
     * Starts empty and can be read whole or by index; an index at or past its size throws
     * IndexOutOfBoundsException.
     */
    private List<DiscountPenaltyInformation> discountDetails = new ArrayList<DiscountPenaltyInformation>();

    /** @return the global direction indicator */
    public String getMovement() { return movement; }

    /** @return the fare basis details */
    public AdditionalFareQualifierDetailsTypeI getAdditionalFareDetails() { return additionalFareDetails; }

    /** @return the fare qualifiers, a live list */
    public List<DiscountPenaltyInformation> getDiscountDetails() { return discountDetails; }
    /** @return the discount detail at the index */
    public DiscountPenaltyInformation getDiscountDetail(int index) { return discountDetails.get(index); }
}
