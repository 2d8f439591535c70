/*
 * Retrieves a ticket image by numeric id and turns it into a Ticket entity. process builds a fare
 * context with the inherited createFareContext and executes the ticket image command on the
 * context's verb handler. It releases the handler in a finally block unless the constructor flag
 * was false, then checks the response for a lost pricing context. After that it fills the Ticket
 * from the response's ticket image and runs TicketImageDecoding on the context's decode cache.
 */
package com.dalrotia.ocg.standard.business.farecommon.process.ticketimage;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.fare.TicketImageCommandImpl;
import com.dalrotia.ocg.standard.access.implementation.fare.TicketImageRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketFiller;
import com.dalrotia.ocg.standard.business.farecommon.process.AbstractSubsequentTransactionProcess;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperPricingContextLostException;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;

/***
 * TicketImageProcess is a TicketImage SD-API command execution process.
 */
public class TicketImageProcess extends AbstractSubsequentTransactionProcess
{

    public TicketImageProcess()
    {
        super();
    }

    /**
     * false leaves the verb handler unreleased after the command; the no-argument constructor
     * keeps the inherited default of true.
     */
    public TicketImageProcess(boolean releaseVerbHandler)
    {
        m_releaseVerbHandler = releaseVerbHandler;
    }

    /**
     * Process an TicketImageRequest.
     * @param id Fare ID
     * @return Ticket from this process
     * @throws RemoteException
     * @throws ApiException
     * @throws CommandException
     */
    public Ticket process(int id,SiteContext siteContext)
            throws RemoteException, ApiException, CommandException, FareShopperException
    {
        // The flow signature carries the ticket image transaction id; a verb handler or decode
        // cache already set through initContext is reused.
        FareContext ctx = createFareContext(FlowSignature.TRANSACTION_TICKETIMAGE, siteContext);
        TicketImageCommand cmd = new TicketImageCommandImpl();
        TicketImageRequest request = new TicketImageRequestImpl(id);

        TicketImageResponse response = null;

        try
        {
            response = cmd.execute(request, ctx.getVerbHandler());
        }
        finally
        {
            // Runs even when execute throws, so the handler is released before any command
            // exception propagates.
            if (m_releaseVerbHandler && (ctx != null))
            {
                ctx.releaseVerbHandler();
            }
        }

        Ticket ticket = null;
        
        if (response != null)
        {
        	// The error check precedes filling, so a matching message aborts with an exception
        	// before any Ticket is built; the handler is already released by then.
        	verifyErrors(response);
            ticket = TicketFiller.getInstance().fill(response.getTicketImage(), ctx);
        }

        TicketImageDecoding decoder = new TicketImageDecoding(ctx.getDecodeCache());
        decoder.decode(siteContext);

        return ticket;
    }
    
	private void verifyErrors(TicketImageResponse response) 
			throws FareShopperPricingContextLostException 
	{
		// When the response holds the message identified by 2 and 11, the exception is thrown out
		// of process and no decoding runs.
		if (response.hasMessage(2, 11)) 
		{
			throw new FareShopperPricingContextLostException("Error returned by Ticket Image Parser : ENTRY REQUIRES PREVIOUS PRICING/FARE DISPLAY REQUEST");
		}
	}
}
