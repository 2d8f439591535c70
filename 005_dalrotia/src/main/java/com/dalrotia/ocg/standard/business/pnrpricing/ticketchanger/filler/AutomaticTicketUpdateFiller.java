package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.BusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketRequestFiller;

/**
 * Automatic Update filler
 * fills the entity from the working business response.
 * 
 */
public class AutomaticTicketUpdateFiller extends RequestFiller
{
    /**
     * Nothing to fill for this filler.
     * 
     * @param fareContext fareContext
     * @param request request
     * @param entity entity
     * @throws FareBaseException fareBaseException
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
    }
    
    /**
     * Nothing to update from a provider response for this filler.
     * 
     * @param fareContext fareContext
     * @param response response
     * @param entity entity
     * @throws FareBaseException fareBaseException
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
    }
    
    /**
     * updates the trip list entity from the business response.
     * 
     * @param entity entity
     * @param businessResponse businessResponse
     * @throws FareBaseException fareBaseException
     */
    public void updateFromResponse(Entity entity, BusinessResponse businessResponse) throws FareBaseException
    {
        // The entity must be a TripList. Each call appends one new trip holding one empty
        // PnrTickets before the ticket filler runs, so calling twice on the same list leaves two
        // trips.
        TripList tripList = (TripList) entity;

        Trip trip = new Trip();

        tripList.addTrip(trip);

        PnrTickets pnrTickets = new PnrTickets();
        
        trip.addPnrTickets(pnrTickets);

        TicketRequestFiller ticketFiller = new TicketRequestFiller();
        ticketFiller.updateFromResponse(businessResponse, entity);
    }
}
