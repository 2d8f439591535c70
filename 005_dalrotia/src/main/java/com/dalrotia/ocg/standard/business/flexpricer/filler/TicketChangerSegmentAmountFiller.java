/*
 * Narrows the ticket-changer fill from a whole recommendation to one segment of it: each
 * overridden getter reads the segment field at m_recoIndex and m_segmentIndex instead of the
 * recommendation field. The build order, the -1 and null markers and the rebook fee netting all
 * come unchanged from TicketChangerRecommendationAmountFiller. Getters not overridden keep their
 * recommendation-level source, so the main currency still comes from the recommendation's reissue
 * currency and the refund tax stays null. The issue amount still comes from
 * FlexPricerRecommendationAmountFiller's hooks.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;

public class TicketChangerSegmentAmountFiller extends TicketChangerRecommendationAmountFiller {

    /**
     * Segment position inside the recommendation, paired with m_recoIndex in every segment lookup;
     * the constructor always replaces the 0.
     */
    protected int m_segmentIndex = 0;

    public TicketChangerSegmentAmountFiller(final int recoIndex, final int segmentIndex) {
        super(recoIndex);
        m_segmentIndex = segmentIndex;
    }

    /**
     * Reads the same segment field as getTotalAdditionalCollectBalanceAmount.
     */
    protected Double getCollectBalanceAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationSegmentTotalAdditionalCollectionAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getTotalAdditionalCollectBalanceAmount(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationSegmentTotalAdditionalCollectionAmount(m_recoIndex, m_segmentIndex);
    }
    
    @Override
    protected String getTotalAdditionalCollectBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationSegmentTotalAdditionalCollectionCurrency(m_recoIndex, m_segmentIndex);
    }
    
    /**
     * With a null tax the segment's collect balance is built only when its amount is present.
     */
    @Override
    protected Double getTotalAdditionalCollectBalanceTax(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return null;
    }

    @Override
    protected double getMainAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        // Segment real reissue amount, or -1 when missing, the same marker as the recommendation
        // version; the value is read from the response twice.
        final Double realReissueRecoAmount = ((TicketChangerResponse) flexPricerResponse).getRecomendationSegmentRealReissueRecoAmount(m_recoIndex, m_segmentIndex);
        if (null != realReissueRecoAmount) {
            return ((TicketChangerResponse) flexPricerResponse).getRecomendationSegmentRealReissueRecoAmount(m_recoIndex, m_segmentIndex).doubleValue();            
        }
        return -1;
    }

    @Override
    protected Double getMainTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        // Segment real tax; may be null.
        return ((TicketChangerResponse) flexPricerResponse).getRecomendationSegmentRealTaxAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getRebookBalanceAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        // Rebook balance of the segment comes from its difference amount and tax difference.
        return tcResponse.getRecomendationSegmentGrandTotalDifferenceAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getRebookBalanceTax(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationSegmentTotalTaxDifferenceAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getRefundBalanceAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        // Refund of the segment uses its MCO residual; the inherited tax hook still returns null.
        return tcResponse.getRecomendationSegmentMCOResidualAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getFuelSurchargeAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        // Fuel surcharge is read per segment.
        return tcResponse.getRecomendationSegmentFuelSurchargeAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getPenaltyAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        // Penalty, sum and max penalty are read per segment, so the rebook fee netted in
        // buildAmountBalance is the segment's own.
        return tcResponse.getRecomendationSegmentPenaltyAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getSumPenaltyAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationSegmentSumPenaltyAmount(m_recoIndex, m_segmentIndex);
    }

    @Override
    protected Double getMaxPenaltyAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationSegmentMaxPenaltyAmount(m_recoIndex, m_segmentIndex);
    }
    /**
     * Reads the same segment field as getTotalAdditionalCollectBalanceCurrency.
     */
    protected String getCollectBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationSegmentTotalAdditionalCollectionCurrency(m_recoIndex, m_segmentIndex);
    }
    @Override
    protected String getPenaltyBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationSegmentPenaltyCurrency(m_recoIndex, m_segmentIndex);
    }
    @Override
    protected String getRebookBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationSegmentGrandTotalDifferenceCurrency(m_recoIndex, m_segmentIndex);
    }
    @Override
    protected String getRefundBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationSegmentMCOResidualCurrency(m_recoIndex, m_segmentIndex);
    }
}
