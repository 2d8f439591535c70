/*
 * Fills an e-ticket fare discount request for all travellers of one type in a group. fillRequest
 * reads the original traveller type already stored on the request and iterates the group's
 * travellers of that type. It passes each one, with the same request, to
 * TravellerETicketFareDiscountRequestFiller, which sets that traveller's passenger association.
 * updateFromResponse does nothing.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateETicketFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

public class TravellerGroupETicketFareDiscountRequestFiller extends RequestFiller
{
    // #field 
    private static final TravellerGroupETicketFareDiscountRequestFiller m_instance = new TravellerGroupETicketFareDiscountRequestFiller();    

    /**
     * Constructor
     * <p>
     * 
     */
    private TravellerGroupETicketFareDiscountRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf
     * <p>     
     * @return an instance of TravellerGroupETicketFareDiscountRequestFiller
     */
    public static TravellerGroupETicketFareDiscountRequestFiller getInstanceOf()
    {
        return m_instance;
    }
    
    /**
     * fillRequest
     * <p>     
     * @param fareContext
     * @param request
     * @param entity
     * @throws FareBaseException
     */
    public void fillRequest( FareContext fareContext, Request request, Entity entity )
        throws FareBaseException
    {
        Log.info( this, "fillRequest, Request request, Entity entity" );
        // The request is cast before the entity, so a wrong request type throws ClassCastException
        // before the group is read.
        CreateETicketFareDiscountRequest createETicketFareDiscountRequest = (CreateETicketFareDiscountRequest)request;
        TravellerGroup travellerGroup = (TravellerGroup)entity;
        
        // The original traveller type has to be set on the request before this call, since it
        // alone decides which travellers are visited. When no traveller matches, the request is
        // left as it was.
        Iterator travellerTypeIterator = travellerGroup.travellerTypeIterator( createETicketFareDiscountRequest.getOriginalTravellerType() );
        
        while( travellerTypeIterator.hasNext() )
        {
            Traveller traveller = (Traveller)travellerTypeIterator.next();
            
            // Add a traveller information to the request
            TravellerETicketFareDiscountRequestFiller filler = TravellerETicketFareDiscountRequestFiller.getInstanceOf();
            // Each call works on the same request object, one traveller at a time, in the order
            // the iterator gives.
            filler.fillRequest( fareContext, request, traveller );
        }       
    }

    /**
     * updateFromResponse
     * <p>     
     * @param fareContext
     * @param response
     * @param entity
     * @throws FareBaseException
     */
    public void updateFromResponse( FareContext fareContext, Response response, Entity entity )
        throws FareBaseException
    {

    }
}
