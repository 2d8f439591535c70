/*
 * Casts the incoming entity to PnrTickets, wraps it in a TicketCreationFromPricingImpl request and
 * hands both, with the shared FareReferenceRequestFiller instance and an event log item, to the
 * inherited genericProcess.
 */
package com.dalrotia.ocg.standard.business.fare.command.ticket;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.FareReferenceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.access.impl.TicketCreationFromPricingImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;

/*
 * The purpose of this class is to create ticket from available Pricing information
 */
public class TicketCreationFromPricing extends AbstractCommand
{

   
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {

    	// An entity that is not a PnrTickets fails here with a ClassCastException, before any
    	// request is built.
    	PnrTickets ticket = (PnrTickets) entity;
    	Request request = new TicketCreationFromPricingImpl(ticket);
    	RequestFiller ticketFiller = FareReferenceRequestFiller.getInstanceOf();
    	// Any FareBaseException from genericProcess passes straight to the caller, so SUCCESS is
    	// returned only when this call completes.
    	super.genericProcess(fareContext,ticket,request,ticketFiller,new EventLogItem(7,"CREATE TICKET FROM PRICING CMD"));
    
        return CommandStatus.SUCCESS;
    }

}
