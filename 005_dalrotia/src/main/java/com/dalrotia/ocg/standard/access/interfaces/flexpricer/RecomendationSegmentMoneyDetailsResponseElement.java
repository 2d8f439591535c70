/*
 * Gives per-segment money details of recommendations, each addressed by a recommendation index and
 * a money details index. It covers real tax, real reissue, maximum, summed and single penalties,
 * fuel surcharge, grand total difference, MCO residual, total tax difference and total additional
 * collection. Each Double amount has a String currency getter taking the same two indexes, so both
 * must be read with the same pair. Boxed Double allows null, and auto-unboxing a null throws.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface RecomendationSegmentMoneyDetailsResponseElement extends ResponseElement 
{
	/**
	 * The currency of this amount is read through getRecomendationtSegmentRealTaxCurrency with the
	 * same two indexes.
	 */
	Double getRecomendationSegmentRealTaxAmount(int recoIndex, int moneyDetailsIndex);
	Double getRecomendationSegmentRealReissueRecoAmount(int recoIndex, int moneyDetailsIndex);
	Double getRecomendationSegmentMaxPenaltyAmount(int recoIndex, int moneyDetailsIndex);
	Double getRecomendationSegmentSumPenaltyAmount(int recoIndex, int moneyDetailsIndex);
    Double getRecomendationSegmentPenaltyAmount(int recoIndex, int moneyDetailsIndex);
    Double getRecomendationSegmentFuelSurchargeAmount(int recoIndex, int moneyDetailsIndex);
    Double getRecomendationSegmentGrandTotalDifferenceAmount(int recoIndex, int moneyDetailsIndex);
    Double getRecomendationSegmentMCOResidualAmount(int recoIndex, int moneyDetailsIndex);
    Double getRecomendationSegmentTotalTaxDifferenceAmount(int recoIndex, int moneyDetailsIndex);
    Double getRecomendationSegmentTotalAdditionalCollectionAmount(int recoIndex, int moneyDetailsIndex);

    /**
     * The name has a t after Recomendation that its sibling getters lack, so implementations and
     * callers must use it exactly as written.
     */
    String getRecomendationtSegmentRealTaxCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentRealReissueRecoAmountCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentMaxPenaltyCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentSumPenaltyCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentPenaltyCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentFuelSurchargeCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentGrandTotalDifferenceCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentMCOResidualCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentTotalTaxDifferenceCurrency(int recoIndex, int moneyDetailsIndex);
    String getRecomendationSegmentTotalAdditionalCollectionCurrency(int recoIndex, int moneyDetailsIndex);
}
