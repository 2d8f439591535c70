/*
 * Has a place in the filler scheme for family fare discounts but changes nothing. fillRequest only
 * writes a log line and updateFromResponse is empty, so neither the request nor the entity is
 * modified.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.util.log.Log;

/**
 * Like the other fillers, it is reached through getInstanceOf, because the constructor is private.
 */
public class TravellerGroupFamilyFareDiscountRequestFiller extends RequestFiller
{
    // #field 
    private static final TravellerGroupFamilyFareDiscountRequestFiller m_instance = new TravellerGroupFamilyFareDiscountRequestFiller();    
    
    /**
     * Constructor
     * <p>
     * 
     */
    private TravellerGroupFamilyFareDiscountRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf
     * <p>     
     * @return the instance of TravellerGroupFamilyFareDiscountRequestFiller
     */
    public static TravellerGroupFamilyFareDiscountRequestFiller getInstanceOf()
    {
        // Every caller gets the same eagerly built instance, which holds no state.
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
        // No casts are made, so any request and entity type passes through without error.
        Log.info( this, "fillRequest(FareContext fareContext, Request request, Entity entity)" );
    }

    /**
     * updateFromResponse
     * <p>     
     * @param fareContext
     * @param response
     * @param entity
     * @throws FareBaseException
     */
    public void updateFromResponse( FareContext fareContext,  Response response, Entity entity )
        throws FareBaseException
    {
    }
}
