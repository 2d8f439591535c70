/*
 * Base for booked-itinerary pricing commands. The constructor reads three boolean site parameters
 * and builds the shared PriceBookedItineraryRequest in m_request, which each subclass passes to
 * its own backend command in execute.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.business.fare.request.access.impl.PriceBookedItineraryRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

public abstract class BookedItineraryPricingCommand extends Command
{
    protected PriceBookedItineraryRequest m_request;

    public BookedItineraryPricingCommand(final PricingRequest pricingRequest, final CommandContext ctx)
    {
        super(ctx);

        Boolean useOldTPCBRQImpl = null;
        Boolean ticketlessPriceWithOpt = null;
        boolean isFareFailyProcessing = false;
        // Without a context or site context, the two Boolean flags stay null and the fare family
        // flag stays false, and they are passed to the request that way.
        if (ctx != null && ctx.getSiteContext() != null)
        {
            useOldTPCBRQImpl = FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_USE_OLD_TPCBRQ_IMPL");
            ticketlessPriceWithOpt = FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_TLA_PRICE_WITH_OPT");
            
            isFareFailyProcessing = FareDatabaseHandler.getBooleanParameter(ctx.getSiteContext(), "SITE_ACTIVATE_FARE_FAMILY");
        }
        // m_context was set by super(ctx), so it is the same context read above.
        m_request = new PriceBookedItineraryRequestImpl(pricingRequest, m_context.getDiscountFormats(), useOldTPCBRQImpl, ticketlessPriceWithOpt, isFareFailyProcessing);
        
    }

    public abstract Response execute(final VerbHandler vh) throws CommandException;

    public String getVerbHandlerType()
    {
        return "AmadeusVerbHandler";
    }

    public String[] getVerbHandlerParameters()
    {
        return AmadeusVerbHandler.getSiteParameters();
    }
    
    
}
