package com.dalrotia.ocg.standard.business.farecommon.sort;

/**
 * This helper interface allows to customize the way to get RecommendationData
 * 
 *
 */
public interface FareDrivenSortRecommendationHelper {

    /**
     * getFareFamilyHierarchicalOrder
     * @param reco
     * @return int
     */
    int getFareFamilyHierarchicalOrder(Object reco);

    /**
     * getFareFamilyShortName
     * @param reco
     * @return String
     */
    String getFareFamilyShortName(Object reco);

    /**
     * getAmountWithoutTax
     * @param reco
     * @return float
     */
    float getAmountWithoutTax(Object reco);

    /**
     * getAmount
     * @param element
     * @return float
     */
    float getAmount(Object element);

    boolean hasDefinedMarkupOrDiscount(Object reco);

    /**
     * A result of -1 means no estimated discount, and the markup-discount sorts then fall back to
     * getFirstFeeValue.
     */
    float getEstimatedDiscount(Object reco);
    
    float getFirstFeeValue(Object reco);

    /**
     * CabinSort passes Element arguments here as well.
     */
    String getCabin(Object reco);
}
