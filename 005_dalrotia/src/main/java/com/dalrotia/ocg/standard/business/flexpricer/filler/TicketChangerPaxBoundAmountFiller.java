package com.dalrotia.ocg.standard.business.flexpricer.filler;

/**
 * This class get information from Amadeus DIPShop AirFlexiPricer
 * XFP_ProcessFareChangericer and inject it into CM_FlexPricePanelRS. This class
 * is used in the case of a flight ticket rearrangement.
 * 
 */
public class TicketChangerPaxBoundAmountFiller extends TicketChangerPaxSegmentAmountFiller {
    /**
     * @param recoIndex
     *            The reco index
     * @param paxIndex
     *            The historical ticket index
     * @param segmentIndex
     *            The segment index
     */
    public TicketChangerPaxBoundAmountFiller(int recoIndex, int paxIndex, int segmentIndex) {
        // Call the super class constructor
        super(recoIndex, paxIndex, segmentIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected void setAmountConsideringRebookFee(float rebookFee) {
        // in the case of a bound there is no rebook amount. So we do not need
        // to substract the rebook fee
    }
}
