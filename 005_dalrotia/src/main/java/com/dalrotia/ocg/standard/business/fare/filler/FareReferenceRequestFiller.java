/*
 * Singleton filler that contributes nothing to the request. On response, it marks every traveller
 * of every ticket in a PnrTickets entity as ticket-confirmed.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.Iterator;

public class FareReferenceRequestFiller extends RequestFiller
{
    private static Logger s_logger = LoggerFactory.getLogger(FareReferenceRequestFiller.class);

    /**
     * Created once in the static initializer and returned by getInstanceOf.
     */
    private static FareReferenceRequestFiller m_instance;

    static
    {
        m_instance = new FareReferenceRequestFiller();
    }

    private FareReferenceRequestFiller()
    {
        super();
    }

    public static FareReferenceRequestFiller getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
            throws FareBaseException
    {
        // Nothing is added to the request for this step.
        return;
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity bookedElement)
            throws FareBaseException
    {
    	// The entity must be a PnrTickets. The response is not inspected: confirmation is set on
    	// each traveller that FareTools.getTravellers yields for each ticket, so an empty ticket
    	// list changes nothing.
    	PnrTickets pnrTicket = (PnrTickets) bookedElement;
    	PnrTickets.TicketIterator iterator = pnrTicket.ticketIterator();

    	while (iterator.hasNext()) {
    		Ticket ticket = iterator.next();

    		Iterator<Traveller> travellerIt = FareTools.getTravellers(ticket);

    		while (travellerIt.hasNext()) {

    			Traveller traveller = travellerIt.next();
    			traveller.setTicketConfirmed(true);
    		}
    	}
    }
}
