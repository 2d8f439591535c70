package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerProviderReference;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.List;

/**
 * A RequestFiller that builds the TravellerGroup of a {@link TripList} ticket.
 */
public class TravellerGroupRequestFiller extends RequestFiller {
    /**
     * Index of the ticket to update in the first PNR tickets of the first trip.
     */
    private int ticketIndex;
    
    /**
     * Empty.
     * 
     * {@inheritDoc}
     * @throws FareBaseException
     */
    public void fillRequest(FareContext fareContext, Request request,
            Entity entity) throws FareBaseException {
        // updateFromResponse is used instead.
    }

    /**
     * Empty.
     * 
     * {@inheritDoc}
     * @throws FareBaseException
     */
    public void updateFromResponse(FareContext fareContext, Response response,
            Entity entity) throws FareBaseException {
        // The overload taking provider references is used instead.
    }

    /**
     * Sets on the ticket a new TravellerGroup holding the travellers whose
     * tattoo matches the backend id of the given references.
     * @param travellerProviderContexts  References of the travellers of the ticket.
     * @param entity The TripList to update.
     * @throws FareBaseException 
     */
    public void updateFromResponse(
            List<TravellerProviderReference> travellerProviderContexts,
            Entity entity) throws FareBaseException {
        TripList tripList = (TripList) entity;
        TravellerGroup tripListTravellerGroup = tripList.getTravellerGroup();
        // Always the first trip's first PNR tickets. ticketIndex is 0 unless set beforehand.
        Ticket newTicket = tripList.getTripAt(0).getPnrTicketsAt(0).getTicketAt(ticketIndex);
        TravellerGroup newTravellerGroup = new TravellerGroup(); 
        // The ticket's previous TravellerGroup is replaced before it is filled. An empty reference
        // list leaves the ticket with an empty group.
        newTicket.setTravellerGroup(newTravellerGroup);
        
        
        for (TravellerProviderReference travellerReference : travellerProviderContexts)
        {
        	ProviderContext travellerContext = travellerReference.getTravellerContext();
        	String backendID = travellerContext.getBackendId();
        	// References without a backend id are skipped. Travellers are added in reference
        	// order.
        	if (backendID!=null) {
        		// The backend id must be a decimal integer, or parseInt throws
        		// NumberFormatException.
        		Traveller traveller = 
        			tripListTravellerGroup.getTravellerByTattooReference(
        					Integer.parseInt(backendID));
        		newTravellerGroup.add(traveller);
        	}
        }      
    }

    public int getTicketIndex() {
        return ticketIndex;
    }

    public void setTicketIndex(int ticketIndex) {
        this.ticketIndex = ticketIndex;
    }
}
