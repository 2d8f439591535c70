/*
 * Collects the pricing option codes that a price-PNR query sends as its override information,
 * added one at a time by addAttributeDetail.
 */
package com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query;

import java.util.ArrayList;
import java.util.List;

/**
 * The pricing options of the pricing.
 *
 * Part of the Fare_PricePNRWithBookingClass message.
 */
public class CodedAttribute {
    /**
     * Starts empty; entries keep the order in which they were added, and duplicates are not
     * filtered.
     */
    private List<CodedAttributeInformation> attributeDetails = new ArrayList<CodedAttributeInformation>();

    /** @return the attributeDetails, a live list */
    public List<CodedAttributeInformation> getAttributeDetails() { return attributeDetails; }
    /** @param item the attributeDetail to add */
    public void addAttributeDetail(CodedAttributeInformation item) { attributeDetails.add(item); }
}
