/*
 * Adapts Recommendation objects to FareDrivenSortRecommendationHelper, so comparators such as
 * WithTaxRecommendationSort read prices, fare family and fees through one interface whatever
 * entity they sort. Each method casts its argument to Recommendation and reads the
 * recommendation's amount or fare family; getCabin is the one method that throws.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import java.util.Iterator;

public class RecommendationHelper implements FareDrivenSortRecommendationHelper
{
    @Override
    public int getFareFamilyHierarchicalOrder(Object e)
    {
        Recommendation r = (Recommendation) e;
        return r.getFareFamily().getHierarchicalOrder();
    }

    @Override
    public String getFareFamilyShortName(Object e)
    {
        Recommendation r = (Recommendation) e;
        return r.getFareFamily().getShortName();
    }

    @Override
    public float getAmountWithoutTax(Object e)
    {
        Recommendation r = (Recommendation) e;
        return r.getAmount().getAmountWithoutTax();
    }

    @Override
    public float getAmount(Object e)
    {
        Recommendation r = (Recommendation) e;
        return r.getAmount().getAmount();
    }

    @Override
    public boolean hasDefinedMarkupOrDiscount(Object e)
    {
        Recommendation r = (Recommendation) e;
        return r.getAmount().hasDefinedMarkupOrDiscount();
    }

    @Override
    public float getEstimatedDiscount(Object e)
    {
        Recommendation r = (Recommendation) e;
        return r.getAmount().getEstimatedDiscount();
    }

    @Override
    public float getFirstFeeValue(Object e)
    {
        Recommendation r = (Recommendation) e;
        Iterator feeIterator = r.getAmount().feeIterator();
        // Takes the first fee without checking hasNext, so the recommendation must carry at least
        // one fee; with none, next throws NoSuchElementException under the Iterator contract.
        Fee markup = (Fee) feeIterator.next();
        return markup.getFirstValue().getFloatValue();
    }

    @Override
    public String getCabin(Object e)
    {
        throw new UnsupportedOperationException("Not supported for FEM model.");
    }
}
