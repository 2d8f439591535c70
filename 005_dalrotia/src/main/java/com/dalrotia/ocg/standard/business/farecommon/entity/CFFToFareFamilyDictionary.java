/*
 * Pairs a commercial fare family code with a fare family code and a list of product qualifier
 * values. Both codes and the list must be non-null. The class keeps its own copy of the list and
 * hands out copies, so no caller can change the stored list.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.List;

public class CFFToFareFamilyDictionary extends Entity
{
    private static final long serialVersionUID = 6981388522866402133L;
    private final String cff;
    private final String fareFamily;
    private final List<QualifierValue> productName;

    public CFFToFareFamilyDictionary(String cff, String fareFamily)
    {
        // Delegates with a new empty list, so the product list is never null.
        this(cff, fareFamily, new ArrayList<QualifierValue>());
    }

    public CFFToFareFamilyDictionary(String cff, String fareFamily, List<QualifierValue> products)
    {
        this.cff = cff;
        this.fareFamily = fareFamily;
        if (cff == null || fareFamily == null || products == null)
        {
            throw new IllegalArgumentException("Commercial fare family and fare family cannot be null");
        }
        // Copying into a private list means later changes to the caller's list do not reach this
        // object.
        this.productName = new ArrayList<QualifierValue>();
        this.productName.addAll(products);
    }

    public String getCommercialFareFamily()
    {
        return this.cff;
    }

    public String getFareFamily()
    {
        return this.fareFamily;
    }

    public List<QualifierValue> getProductName()
    {
        // Each call builds a new list, so adding to or removing from the result leaves this object
        // unchanged; the QualifierValue elements themselves are shared, not copied.
        List<QualifierValue> copied = new ArrayList<QualifierValue>();
        copied.addAll(this.productName);
        return copied;
    }

    @Override
    public String toString()
    {
        return new StringBuilder()
            .append("CFFToFareFamilyDictionary [cff=")
            .append(this.cff)
            .append(", fareFamily=").append(this.fareFamily)
            .append(", ")
            .append("productName=").append(this.productName)
            .append("]")
            .toString();
    }

}
