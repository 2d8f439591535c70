/*
 * Narrows the ticket changer one-way filler to a single passenger. m_paxIndex goes into every
 * segment and ATC bound filler it creates, and the bound count comes from the recommendation's
 * requested segments.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;

public class TicketChangerOneWayRecoPaxAmountFiller extends
		TicketChangerOneWayRecoAmountFiller 
{

    protected int m_paxIndex = 0;
	 /**
     * Default constructor
     * @param recoIndex
     * @param paxIndex
     */
    public TicketChangerOneWayRecoPaxAmountFiller(int recoIndex, int paxIndex) 
    {
        super(recoIndex);
        m_paxIndex = paxIndex;
    }

    @Override
    protected FlexPricerFiller getBoundAmountFiller(int boundIndex) 
	{
		return new TicketChangerPaxSegmentAmountFiller(m_recoIndex, m_paxIndex, boundIndex);
	}
    
    @Override
    protected FlexPricerFiller getATCBoundAmountFiller(int boundIndex) 
	{
		return new TicketChangerPaxBoundAmountFiller(m_recoIndex, m_paxIndex, boundIndex);
	}
    
    @Override
    protected int getNumberOfBounds(FareDrivenResponse flexPricerResponse)
    {
    	// The count is read from the response for this recommendation index.
    	return flexPricerResponse.getNumberOfRecommendationRequestedSegments(m_recoIndex);

    }
}
