/*
 * Holds the fare qualification sent in the query. Callers set the direction and the category
 * object through setters, and add fare option entries to the list that the getter returns.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Flight qualification: global direction, fare options and fare categories.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class FareQualifierDetails {
    /**
     * Only setMovement writes this field, and the class has no getter for it.
     */
    private String movement;
    /**
     * This list starts as an empty ArrayList and has no setter, so options are added to the list
     * object itself.
     */
    private List<DiscountPenaltyInformation> fareOptionDetails = new ArrayList<DiscountPenaltyInformation>();
    private FareCategoryCodes fareCategories;

    /** @param movement the global direction indicator */
    public void setMovement(String movement) { this.movement = movement; }

    /** @return the fare options, a live list */
    public List<DiscountPenaltyInformation> getFareOptionDetails() { return fareOptionDetails; }

    /** @return the fare categories */
    public FareCategoryCodes getFareCategories() { return fareCategories; }
    /** @param fareCategories the fare categories */
    public void setFareCategories(FareCategoryCodes fareCategories) { this.fareCategories = fareCategories; }
}
