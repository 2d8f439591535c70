/*
 * Singleton command that casts the entity to a Document, wraps it in a TicketReferenceRequestImpl
 * and runs it through the inherited genericProcess with the shared TicketReferenceRequestFiller
 * and a log item for ticket number reference. The constructor is private, so callers reach the one
 * instance only through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.fare.command.ticket;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TicketReferenceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.TicketReferenceRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class TicketReferenceCommand extends AbstractCommand implements TicketReferenceInterface
{
    private static Logger s_logger = LoggerFactory.getLogger(TicketReferenceCommand.class);
    /**
     * Created eagerly when the class loads, so every caller of getInstanceOf shares this instance;
     * the class declares no instance fields of its own.
     */
    private static final TicketReferenceCommand m_instance =  new TicketReferenceCommand();
    
    private TicketReferenceCommand()
    {
        super();
    }
    
    public static TicketReferenceCommand getInstanceOf()
    {
        return m_instance;
    }
    
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException
    {
        s_logger.info("process(FareContext fareContext, Entity entity)");
        // An entity that is not a Document fails here with a ClassCastException.
        Document document = (Document)entity;
        Request request = new TicketReferenceRequestImpl(document);
        RequestFiller ticketfiller = TicketReferenceRequestFiller.getInstanceOf();
        super.genericProcess(fareContext,document,request,ticketfiller,
                new EventLogItem(7, "TICKET NUMBER REFERENCE CMD"));
        // Reached only if genericProcess returns normally; failures surface as FareBaseException
        // rather than as a status.
        return CommandStatus.SUCCESS;    
    }
}
