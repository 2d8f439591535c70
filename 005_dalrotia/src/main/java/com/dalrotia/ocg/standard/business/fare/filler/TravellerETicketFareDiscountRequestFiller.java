/*
 * Adds one traveller's passenger association to an e-ticket fare discount request and ignores the
 * response. TravellerGroupETicketFareDiscountRequestFiller calls fillRequest once for each
 * traveller of the request's original traveller type, passing the same request object each time.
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
import com.dalrotia.ocg.util.log.Log;

/**
 * Reached only through getInstanceOf, because the constructor is private; the single instance
 * keeps no state between calls.
 */
public class TravellerETicketFareDiscountRequestFiller extends RequestFiller
{
    // #field 
    private static final TravellerETicketFareDiscountRequestFiller m_instance = new TravellerETicketFareDiscountRequestFiller();

    /**
     * Constructor
     * <p>
     * 
     */
    private TravellerETicketFareDiscountRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf
     * <p>     
     * @return an instance of TravellerETicketFareDiscountRequestFiller
     */
    public static TravellerETicketFareDiscountRequestFiller getInstanceOf()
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
        Log.info( this, "fillRequest(FareContext fareContext, Request request, Entity entity)" );
        // The casts fail with ClassCastException for any entity other than a Traveller or any
        // request other than a CreateETicketFareDiscountRequest.
        Traveller traveller = (Traveller)entity;
        CreateETicketFareDiscountRequest createETicketFareDiscountRequest = (CreateETicketFareDiscountRequest)request;
        
        // Uses the passenger tatoo reference number, not the getReferenceNumber value the Billet
        // Prime filler sends; a tatoo number of 2 is sent as "2".
        createETicketFareDiscountRequest.setPassengerAssociation(String.valueOf(traveller.getPassengerTatooReferenceNumber()));
    }
    
    /**
     * updateFromResponse.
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
