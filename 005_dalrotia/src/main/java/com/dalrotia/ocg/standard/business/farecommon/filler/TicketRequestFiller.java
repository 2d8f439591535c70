/*
 * Reads the ticket documents of an automatic ticket update into Ticket entities. They are added
 * under the first trip's first PNR tickets of a TripList. For each document that has a TST
 * provider context, it creates a ticket and hands that context's segment and traveller parts to
 * separate fillers. The other two overrides do nothing.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.BusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;


public class TicketRequestFiller extends RequestFiller {

   
    /**
     * Left empty, so this filler adds nothing to a request.
     */
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
    throws FareBaseException
    {

    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.access.Response, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
      //Not used.
    }

    /**
     * Update ticket information.
     * 
     * Uses the following entities:
     * 
     * - TripList            -> Trip -> PnrTickets -> Ticket
     * - DocumentTSTMapper   -> TSTProviderContext -> SegmentProviderContexts
     * - DocumentTSTMapper   -> TSTProviderContext -> TravellerProviderContexts
     * 
     * @param i_businessResponse response object from which the tickets are read
     * @param i_Entity  business entities updated from the response object
     * 
     * @throws FareBaseException when unexpected exception
     */
    public void updateFromResponse(BusinessResponse i_businessResponse, Entity i_Entity) throws FareBaseException
    {
        // Both casts throw ClassCastException for other types, and a first trip with a first PNR
        // tickets entry must already exist.
        TripList tripList = (TripList) i_Entity;
        AutomaticTicketUpdateBusinessResponse response = (AutomaticTicketUpdateBusinessResponse) i_businessResponse;
        // The list is sized by the number of mappers, but tickets are only added for mappers with
        // a TST provider context, so fewer may be added.
        tripList.getTripAt(0).getPnrTicketsAt(0).createListTickets(response.getNumberOfDocumentTSTMappers());
        
        int ticketIndex = 0;
        for (int i = 0; i < response.getNumberOfDocumentTSTMappers(); i++){
        	
        	// A mapper without a context is skipped and does not advance ticketIndex.
        	if(response.getDocumentTSTMapper(i).getTSTProviderContext() != null){
        		
        		Ticket ticket = new Ticket();
        		tripList.getTripAt(0).getPnrTicketsAt(0).addTicket(ticket);
        		
        		ProviderContext tstProviderContext =  response.getDocumentTSTMapper(i).getTSTProviderContext().getTSTProviderContext();
        		        		
        		ticket.setProviderContext(tstProviderContext);
        
        		// Example: if mappers 0 and 2 have contexts and mapper 1 does not, mapper 2's
        		// segments and travellers are filled with ticket index 1.
        		SegmentRequestFiller segmentRequestFiller = new SegmentRequestFiller();
        		// The index passed is the position of the ticket just added, not the mapper position.
        		segmentRequestFiller.setTicketIndex(ticketIndex);
        		segmentRequestFiller.updateFromResponse(response.getDocumentTSTMapper(i).getTSTProviderContext().getSegmentProviderContexts(), i_Entity);
        		
        		// A fresh traveller filler uses the same ticket index, and it runs after the
        		// segment filler for the same ticket.
        		TravellerGroupRequestFiller travellerGroupRequestFiller = new TravellerGroupRequestFiller();
        		travellerGroupRequestFiller.setTicketIndex(ticketIndex);
        	    travellerGroupRequestFiller.updateFromResponse(response.getDocumentTSTMapper(i).getTSTProviderContext().getTravellerProviderContexts(), i_Entity);        		
        	    ticketIndex++;
        	}
        }
    }
}
