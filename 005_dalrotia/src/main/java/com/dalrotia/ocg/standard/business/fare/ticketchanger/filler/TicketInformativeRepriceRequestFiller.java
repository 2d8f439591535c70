/*
 * Fills the ticket part of an informative reprice request as one shared instance of the ticket
 * price filler, sending the new-ticket segment association to the parent's ticket changer variant.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TicketPriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

public class TicketInformativeRepriceRequestFiller extends TicketPriceRequestFiller{
	private final static TicketInformativeRepriceRequestFiller m_instance = new TicketInformativeRepriceRequestFiller();
	
	private TicketInformativeRepriceRequestFiller(){
		// Passes true to the parent constructor; what that flag switches is defined in the parent.
		super(true);
	}
	public static TicketPriceRequestFiller getInstanceOf(){
		return m_instance;
	}
	
    /**
     * Forwards the same arguments, so segment data for a new ticket is associated by the parent's
     * ticket changer rules.
     */
    protected void handleTicketSegmentDataNewTicketAssociation(FareContext fareContext, Ticket ticket, TripListResponse tripListResponse, int currentRecommendation) throws FareBaseException {
        super.handleTicketSegmentDataNewTicketAssociationForTicketChanger(fareContext, ticket, tripListResponse, currentRecommendation);
    }
}
