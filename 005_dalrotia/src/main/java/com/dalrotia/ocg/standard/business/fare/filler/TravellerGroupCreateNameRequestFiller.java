/*
 * Fills a create-name request with every non-infant of a traveller group, and later hands the
 * response back to each of them. Both methods walk the group's non-infant iterator and pass each
 * NonInfant to NonInfantCreateNameRequestFiller. fillRequest calls nextPassenger before each
 * hand-off so that each person's data goes into its own passenger entry. updateFromResponse passes
 * the same response to each non-infant without moving any cursor, and infants are not visited
 * here.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

public class TravellerGroupCreateNameRequestFiller extends RequestFiller
{
    // #field
    private static final TravellerGroupCreateNameRequestFiller m_instance = new TravellerGroupCreateNameRequestFiller();

    /**
     * Constructor
     * <p>
     * 
     */
    private TravellerGroupCreateNameRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf
     * <p>     
     * @return the instance of TravellerGroupCreateNameRequestFiller
     */
    public static TravellerGroupCreateNameRequestFiller getInstanceOf()
    {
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
        TravellerGroup travellers = (TravellerGroup)entity;
        CreateNameRequest createNameRequest = (CreateNameRequest)request;
        // A group with no non-infants leaves the request unchanged, because nextPassenger is
        // called only inside the loop.
        Iterator travellerIterator = travellers.nonInfantIterator();
        
        
        while( travellerIterator.hasNext() )
        {
            // Called before the delegate, so the request has moved to a new passenger entry before
            // any of that non-infant's fields are added.
            createNameRequest.nextPassenger();
            NonInfant nonInfant = (NonInfant)travellerIterator.next();
            
            // add a traveller information to the request
            NonInfantCreateNameRequestFiller filler = NonInfantCreateNameRequestFiller.getInstanceOf();
            // The request is passed as the generic Request type, and it is the same object that
            // nextPassenger just advanced.
            filler.fillRequest( fareContext, request, nonInfant );
        }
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
        Log.info( this, "updateFromResponse()" );
        TravellerGroup travellers = (TravellerGroup)entity;
        Iterator nonInfantIterator = travellers.nonInfantIterator();

        // set travellers group data from Response
        while( nonInfantIterator.hasNext() )
        {
            NonInfant nonInfant = (NonInfant)nonInfantIterator.next();            
            // set traveller information from Response
            NonInfantCreateNameRequestFiller filler = NonInfantCreateNameRequestFiller.getInstanceOf();
            // The delegate receives the whole response each time, so matching a non-infant to its
            // part of the response is left to it.
            filler.updateFromResponse( fareContext, response, nonInfant );
        }
    }
}
