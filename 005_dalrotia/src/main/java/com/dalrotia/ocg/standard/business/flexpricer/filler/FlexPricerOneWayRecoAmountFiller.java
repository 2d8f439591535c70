package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;

/**
 * Builds one bound filler per bound and adds each resulting bound amount to the amount in bound
 * order.
 */
public class FlexPricerOneWayRecoAmountFiller extends FlexPricerRecommendationAmountFiller
{

    /**
     * Creates a filler for the recommendation at the given index.
     * @param recoIndex
     */
    public FlexPricerOneWayRecoAmountFiller(int recoIndex)
    {
        super(recoIndex);
    }

    /**
     * This method sets objects information from FareDrivenResponse information.
     * 
     * @param flexPricerContext - the flex pricer context that has the FareDrivenResponse to update from.
     * @param flexPricerResponse the flexPricer response
     * @param amount the amount to be built
     * @param flexPricerCache - indexes
     * @param flexPricerRequest the flexPricer request
     * @throws FareBaseException
     */
    public void updateFromResponse(FlexPricerContext flexPricerContext, FareDrivenResponse flexPricerResponse,
            Amount amount, FlexPricerCache flexPricerCache, FlexPricerRequest flexPricerRequest) throws FareBaseException
    {
        // Must be set before updateBoundAmounts, because addBoundAmountFromFiller adds to this
        // field.
        m_amount = amount;

        updateBoundAmounts(flexPricerContext, flexPricerResponse, amount, flexPricerCache, flexPricerRequest);
    }

    /**
     * Update the amount for each segment
     * @param flexPricerContext
     * @param flexPricerResponse
     * @param amount
     * @param flexPricerCache
     * @param flexPricerRequest
     * @throws FareBaseException
     */
    protected void updateBoundAmounts(FlexPricerContext flexPricerContext, FareDrivenResponse flexPricerResponse,
            Amount amount, FlexPricerCache flexPricerCache, FlexPricerRequest flexPricerRequest) throws FareBaseException
    {
        FlexPricerFiller boundFiller = null;
        int nbOfSegmentFareDetails = getNumberOfBounds(flexPricerResponse);

        for (int boundIndex = 0; boundIndex < nbOfSegmentFareDetails; boundIndex++)
        {
            // In the ticket-changer flow, the ticket-changer filler is used for every bound
            // instead of the segment filler.
            if(DispatcherTool.flexPricerTicketChangerFlowCheck(
                    flexPricerContext.getFlowSignature()))
            {
                boundFiller = getATCBoundAmountFiller(boundIndex);  
            }
            else
            {
                boundFiller = getBoundAmountFiller(boundIndex);
            }
            // Each bound filler also receives the whole amount. Only its own result is added
            // afterwards.
            boundFiller.updateFromResponse(flexPricerContext, flexPricerResponse, amount, flexPricerCache,
                    flexPricerRequest);
            addBoundAmountFromFiller(boundFiller);
        }
    }
      
    /**
     * Add the bound amount in the global amount's container
     * @param segmentFiller
     */
    protected void addBoundAmountFromFiller(FlexPricerFiller segmentFiller)
    {
        // Every filler returned by the two factory methods must be a
        // FlexPricerSegmentAmountFiller, or this cast throws ClassCastException.
        m_amount.addBoundAmount(((FlexPricerSegmentAmountFiller) segmentFiller).getAmount());
    }

    /**
     * Compute the number of bound
     * @param flexPricerResponse
     * @return the number of bound
     */
    protected int getNumberOfBounds(FareDrivenResponse flexPricerResponse)
    {
        return flexPricerResponse.getNumberOfRecommendationRequestedSegments(m_recoIndex);
    }

    /**
     * Get the FlexPricerFiller for the ticket amount changer request
     * @param boundIndex the bound index
     * @return the ticket changer bound amount filler
     */
    protected FlexPricerFiller getATCBoundAmountFiller(int boundIndex)
    {
        return new TicketChangerBoundAmountFiller(m_recoIndex, boundIndex);
    }

    /**
     * Get the FlexPricerFiller
     * @param boundIndex the bound index
     * @return the bound amount filler
     */
    protected FlexPricerFiller getBoundAmountFiller(int boundIndex)
    {
        return new FlexPricerSegmentAmountFiller(m_recoIndex, boundIndex);
    }
}
