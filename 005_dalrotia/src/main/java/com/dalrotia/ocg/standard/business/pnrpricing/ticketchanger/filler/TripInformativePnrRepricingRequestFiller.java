/*
 * Singleton trip filler for informative repricing that extends the PNR pricing trip filler in two
 * ways. The extra processing step for PNR tickets adds PNR balances. After the parent's response
 * update, the trip is flagged as a revalidation or not. The response must be a
 * RebookTripListResponse and the entity a Trip.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TripPnrPricingRequestFiller;

/**
 * Main Trip Filler for informative Repricing
 * just small changes here on previous one : 
 * - Rebook response
 * - Pnr Balances
 */
public class TripInformativePnrRepricingRequestFiller extends TripPnrPricingRequestFiller
{
    
    private static final TripInformativePnrRepricingRequestFiller m_instance = new TripInformativePnrRepricingRequestFiller();
    
    private TripInformativePnrRepricingRequestFiller()
    {
    }
    
    public static TripPnrPricingRequestFiller getInstanceOf()
    {
        return m_instance;
    }
    
    @Override
    protected void pnrTicketsExtraProcess(FareContext fareContext, Trip trip, PnrTickets pnrTickets)
    {
        // The parent's hook is replaced so that each PNR tickets entity also receives its
        // balances.
        addPnrBalances(pnrTickets);
    }
    
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        // The parent update runs first, so the trip is filled before the revalidation flag is set
        // on it.
        super.updateFromResponse(fareContext, response, entity);
        // Any response of another type throws ClassCastException here.
        RebookTripListResponse repriceResponse = (RebookTripListResponse)response;
        int currentRecommendation = repriceResponse.getCurrentRecommendationIndex();
        int currentTicketIndex = repriceResponse.getCurrentTravellerIndex();
        
        Trip trip = (Trip)entity;
        // Revalidation case
        boolean isRevalidation = repriceResponse.isRevalidation(currentRecommendation, currentTicketIndex);
        trip.setRevalidationIndicator(isRevalidation);
    }
}
