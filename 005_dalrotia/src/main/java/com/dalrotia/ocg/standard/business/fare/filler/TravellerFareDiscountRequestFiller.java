/*
 * Fills a fare discount request for one traveller with a passenger association and a discount
 * code. The association is the traveller's passenger tatoo reference number as text. The discount
 * code comes from ApiPassengerTypeResolver applied to the traveller's type, and updateFromResponse
 * leaves the entity untouched.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.util.log.Log;

public class TravellerFareDiscountRequestFiller extends RequestFiller
{
    // #field 
    private static final TravellerFareDiscountRequestFiller m_instance = new TravellerFareDiscountRequestFiller();

    /**
     * Constructor
     * <p>
     * 
     */
    private TravellerFareDiscountRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf
     * <p>     
     * @return an instance of TravellerFareDiscountRequestFiller
     */
    public static TravellerFareDiscountRequestFiller getInstanceOf()
    {
        // Every caller shares this one eagerly created instance, since the filler keeps no
        // per-call data.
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
        // Any entity that is not a Traveller, or any request that is not a
        // CreateFareDiscountRequest, ends in a ClassCastException before the request is touched.
        Traveller traveller = (Traveller)entity;
        CreateFareDiscountRequest createFareDiscountRequest = (CreateFareDiscountRequest)request;
        
        createFareDiscountRequest.setPassengerAssociation(String.valueOf(traveller.getPassengerTatooReferenceNumber()));
        // The discount code depends only on the traveller type, so travellers of the same type get
        // the same code. Whatever the resolver returns is set on the request without any check.
        String fdType = ApiPassengerTypeResolver.getSpecificPaxTypeCode(traveller.getType());
        createFareDiscountRequest.setDiscountCode(fdType);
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
