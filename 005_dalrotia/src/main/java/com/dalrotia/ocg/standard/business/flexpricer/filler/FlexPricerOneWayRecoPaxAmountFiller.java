/*
 * Builds a one-way recommendation amount for one passenger by giving its bound fillers the
 * passenger index and taking the bound count from fare family references.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;

public class FlexPricerOneWayRecoPaxAmountFiller extends FlexPricerOneWayRecoAmountFiller
{
    protected int m_paxIndex = 0;

    public FlexPricerOneWayRecoPaxAmountFiller(int recoIndex, int paxIndex)
    {
        super(recoIndex);
        m_paxIndex = paxIndex;
    }

    /**
     * Only the non-ticket-changer path uses this; the ticket changer path keeps the parent's
     * filler, which has no passenger index.
     */
    @Override
    protected FlexPricerFiller getBoundAmountFiller(int boundIndex)
    {
        return new FlexPricerPaxSegmentAmountFiller(m_recoIndex, m_paxIndex, boundIndex);
    }

    @Override
    protected int getNumberOfBounds(FareDrivenResponse flexPricerResponse)
    {
        return flexPricerResponse.getNumberOfRecommendationFareFamilyRefs(m_recoIndex);
    }
}
