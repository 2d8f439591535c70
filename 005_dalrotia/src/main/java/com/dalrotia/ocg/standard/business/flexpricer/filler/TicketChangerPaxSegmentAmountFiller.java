/*
 * Supplies the amounts and currencies for one segment of one historical ticket within one
 * recommendation, narrowing the segment-level filler to a single ticket. The constructor hands the
 * reco and segment indexes to the superclass and keeps the pax index as m_ticketIndex. Every
 * override then reads from the TicketChangerResponse with the same triple (m_recoIndex,
 * m_ticketIndex, m_segmentIndex), so all values describe the same ticket segment. The parentEntity
 * argument is not read by any of these overrides. getMainAmount is the only one that substitutes a
 * value, -1, when the response has none; the other getters pass nulls through.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;

/**
 * This class get information from Amadeus DIPShop AirFlexiPricer
 * XFP_ProcessFareChangericer and inject it into CM_FlexPricePanelRS. This class
 * is used in the case of a ticket rearrangement of a person, but only on one
 * segment.
 * 
 */
public class TicketChangerPaxSegmentAmountFiller extends TicketChangerSegmentAmountFiller {
    /**
     * ticket index.
     */
    protected int m_ticketIndex = 0;

    /**
     * @param recoIndex
     *            The reco index
     * @param paxIndex
     *            The historical ticket index
     * @param segmentIndex
     *            The segment index
     */
    public TicketChangerPaxSegmentAmountFiller(int recoIndex, int paxIndex, int segmentIndex) {
        // Call the super class constructor
        super(recoIndex, segmentIndex);

        // store the ticket index
        m_ticketIndex = paxIndex;
    }

    /** {@inheritDoc} */
    @Override
    protected Double getCollectBalanceAmount(TicketChangerResponse tcResponse,
            Amount parentEntity) {
        // The collect balance comes from the ticket segment's total additional collection, so for
        // the same indexes it pairs with the currency from getCollectBalanceCurrency.
        return tcResponse.getTicketSegmentTotalAdditionalCollectionAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected double getMainAmount(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
        // Null is turned into -1 because the method returns a primitive double, and unboxing a
        // null Double would throw a NullPointerException; -1 marks that the response had no
        // reissue amount for this segment.
        Double amount = ((TicketChangerResponse) flexPricerResponse).getTicketSegmentRealReissueRecoAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
        
        // if the amount correctly returned, return it. Otherwise, return a negative value
        if (null != amount) {
            // reissue amount
            return ((TicketChangerResponse) flexPricerResponse).getTicketSegmentRealReissueRecoAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
        } else {
            // negative value
            return -1;
        }
    }

    /** {@inheritDoc} */
    @Override
    protected Double getMainTax(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
        // reissue tax
        return ((TicketChangerResponse) flexPricerResponse).getTicketSegmentRealTaxAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getRebookBalanceAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        // The rebook balance is the grand total difference of this ticket segment; its tax part is
        // read separately by getRebookBalanceTax.
        return tcResponse.getTicketSegmentGrandTotalDifferenceAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getRebookBalanceTax(TicketChangerResponse tcResponse, Amount parentEntity) {
        // Tax counterpart of getRebookBalanceAmount, read for the same ticket segment.
        return tcResponse.getTicketSegmentTotalTaxDifferenceAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getRefundBalanceAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        // The refund balance is taken from the MCO residual of the segment, and
        // getRefundBalanceCurrency reads the matching currency.
        return tcResponse.getTicketSegmentMCOResidualAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getFuelSurchargeAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        return tcResponse.getTicketSegmentFuelSurchargeAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getPenaltyAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        // This getter, getSumPenaltyAmount and getMaxPenaltyAmount read three separate values for
        // the same ticket segment; none of them is derived from the others here.
        return tcResponse.getTicketSegmentPenaltyAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getSumPenaltyAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        return tcResponse.getTicketSegmentSumPenaltyAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getMaxPenaltyAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        return tcResponse.getTicketSegmentMaxPenaltyAmount(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getCollectBalanceCurrency(TicketChangerResponse flexPricerResponse, Amount parentEntity) {
        return flexPricerResponse.getTicketSegmentTotalAdditionalCollectionCurrency(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getPenaltyBalanceCurrency(TicketChangerResponse flexPricerResponse,
            Amount parentEntity) {
        // Currency of the segment penalty read by getPenaltyAmount.
        return flexPricerResponse.getTicketSegmentPenaltyCurrency(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getRebookBalanceCurrency(TicketChangerResponse flexPricerResponse, Amount parentEntity) {
        return flexPricerResponse.getTicketSegmentGrandTotalDifferenceCurrency(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getRefundBalanceCurrency(TicketChangerResponse flexPricerResponse, Amount parentEntity) {
        return flexPricerResponse.getTicketSegmentMCOResidualCurrency(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getMainAmountCurrency(TicketChangerResponse flexPricerResponse,
            Amount parentEntity) {
        // Reads the currency of the same reissue reco amount that getMainAmount returns, so amount
        // and currency come from one source.
        return flexPricerResponse.getTicketSegmentRealReissueRecoAmountCurrency(m_recoIndex, m_ticketIndex, m_segmentIndex);
    }
}
