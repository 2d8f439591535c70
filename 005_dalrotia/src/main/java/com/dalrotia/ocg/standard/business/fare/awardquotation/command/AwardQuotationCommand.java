/*
 * Adapts an award quotation request to the Command contract: the constructor casts and stores the
 * request, and execute passes it with a supplied verb handler to MileageQuoteCommandImpl.
 * AwardQuotationTaskRequest first asks for the handler type and site parameters, fetches the
 * handler from the command context, and only then calls execute.
 */
package com.dalrotia.ocg.standard.business.fare.awardquotation.command;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.MileageQuoteCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.MileageQuoteCommandImpl;
import com.dalrotia.ocg.standard.business.fare.pricing.command.Command;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

public class AwardQuotationCommand extends Command {
    protected AwardQuotationRequestInterface m_request;

    /**
     * Construct an award quotation command. 
     * 
     * @param request Casted to AwardQuotationRequestInterface.
     * @param ctx
     */
    public AwardQuotationCommand(Request request, CommandContext ctx) {
        super(ctx);
        // The cast throws ClassCastException at construction when the request is of another type,
        // so a wrong request fails before any backend call.
        m_request = (AwardQuotationRequestInterface) request;
    }

    /**
     * Choose the right implementation and execute it.
     */
    @Override
    public Response execute(VerbHandler vh) throws CommandException {
        // A new implementation object is built on each call, and the response it returns is passed
        // back unchanged.
        MileageQuoteCommand command = new MileageQuoteCommandImpl();
        return command.execute(m_request, vh);
    }

    @Override
    public String[] getVerbHandlerParameters() {
        return AmadeusVerbHandler.getSiteParameters();
    }

    @Override
    public String getVerbHandlerType() {
        return "AmadeusVerbHandler";
    }
}
