/*
 * Holds a PricingRequest exactly as given, without building a backend request from it, and reports
 * the same verb handler type and site parameters as the other pricing commands.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

public class BookedItineraryRepricingCommand extends Command
{

    /**
     * Stored as received, with no null check; the field is package-private.
     */
    PricingRequest m_request;

    public BookedItineraryRepricingCommand(final PricingRequest pricingRequest, final CommandContext ctx)
    {
        super(ctx);
        this.m_request = pricingRequest;
    }

    public Response execute(final VerbHandler vh) throws CommandException
    {
        return null;
    }

    /**
     * Uses the same type name and site parameters as the other commands here, so callers can
     * supply the same handler.
     */
    public String getVerbHandlerType()
    {
        return "AmadeusVerbHandler";
    }

    public String[] getVerbHandlerParameters()
    {
        return AmadeusVerbHandler.getSiteParameters();
    }

}
