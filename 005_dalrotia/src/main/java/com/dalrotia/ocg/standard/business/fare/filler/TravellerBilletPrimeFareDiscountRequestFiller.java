/*
 * Puts one frequent flyer's passenger association onto a Billet Prime fare discount request.
 * fillRequest takes the NonInfant's reference number, converts it with String.valueOf and sets it
 * on the request. updateFromResponse does nothing, so the response never changes the entity.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateBilletPrimeFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.util.log.Log;

public class TravellerBilletPrimeFareDiscountRequestFiller extends RequestFiller
{
    // #field 
    private static final TravellerBilletPrimeFareDiscountRequestFiller m_instance = new TravellerBilletPrimeFareDiscountRequestFiller();

    /**
     * Constructor
     * <p>
     * 
     */
    private TravellerBilletPrimeFareDiscountRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf
     * <p>     
     * @return an instance of TravellerBilletPrimeFareDiscountRequestFiller
     */
    public static TravellerBilletPrimeFareDiscountRequestFiller getInstanceOf()
    {
        // The same eagerly created instance is returned on every call, and it holds no per-call
        // data.
        return m_instance;
    }

    /**
     * fillRequest.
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
        // The entity must be a NonInfant and the request a CreateBilletPrimeFareDiscountRequest;
        // any other type fails these casts with a ClassCastException.
        NonInfant frequentFlyer = (NonInfant)entity;
        CreateBilletPrimeFareDiscountRequest createBilletPrimeFareDiscountRequest = (CreateBilletPrimeFareDiscountRequest)request;
        
        // The association is the reference number written as text, so a reference number of 3 is
        // sent as "3".
        createBilletPrimeFareDiscountRequest.setPassengerAssociation(String.valueOf(frequentFlyer.getReferenceNumber()));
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
