/*
 * Passes a Document to a ticket-reference request, while the response side only logs. fillRequest
 * casts the entity and the request to their concrete types and hands the whole document over
 * through setFromDocument, so the request class decides which document fields are used.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.TicketReferenceRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class TicketReferenceRequestFiller extends RequestFiller
{
    private static Logger s_logger = LoggerFactory.getLogger( TicketReferenceRequestFiller.class );
    
    /**
     * Created when the class loads and returned unchanged by getInstanceOf; the filler keeps no
     * per-call state.
     */
    private static TicketReferenceRequestFiller m_instance = new TicketReferenceRequestFiller();
    
    /**
     * Constructor
     * <p>
     * 
     */
    private TicketReferenceRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf.
     * <p>     
     * @return the TicketReferenceRequestFiller.
     */
    public static TicketReferenceRequestFiller getInstanceOf()
    {
        return m_instance;
    }
    

    /**
     * fillRequest
     * <p>     
     * @param fareContext.
     * @param request.
     * @param entity.
     * @throws FareBaseException.
     */
    public void fillRequest( FareContext fareContext, Request request, Entity entity )
            throws FareBaseException 
    {
        s_logger.info("fillRequest(FareContext fareContext, Request request, Entity entity)");
    	// Both casts throw ClassCastException if the caller passes another entity or request type,
    	// and this happens before anything is written to the request.
    	Document ticketReference = (Document)entity;
        TicketReferenceRequestImpl ticketReferenceRequest = (TicketReferenceRequestImpl)request;
        
        ticketReferenceRequest.setFromDocument(ticketReference);
    }

    /**
     * updateFromResponse
     * <p>     
     * @param fareContext.
     * @param response.
     * @param entity.
     * @throws FareBaseException.
     */
    public void updateFromResponse( FareContext fareContext,  Response response, Entity entity )
        throws FareBaseException
    {
        // Nothing from the response is copied back onto the entity.
        s_logger.info("updateFromResponse(FareContext fareContext, Response response, Entity entity)");
    }
}
