/*
 * Groups the taxes of one category. getTaxDetails returns the very list that addTaxDetail appends
 * to, so adding through either path changes the same collection.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

import java.util.ArrayList;
import java.util.List;

/**
 * A tax category with its taxes.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class TaxDetailsType63548S {
    private String taxCategory;
    /**
     * Starts empty; getTaxDetails().add(x) and addTaxDetail(x) have the same effect.
     */
    private List<TaxDetails> taxDetails = new ArrayList<TaxDetails>();

    /** @param taxCategory the tax category */
    public void setTaxCategory(String taxCategory) { this.taxCategory = taxCategory; }

    /** @return the taxes, a live list */
    public List<TaxDetails> getTaxDetails() { return taxDetails; }
    /** @param item the tax detail to append */
    public void addTaxDetail(TaxDetails item) { taxDetails.add(item); }
}
