/*
 * Lower-fares variant of booked-itinerary pricing. Execute obtains a backend command from a
 * factory for the request built by the base constructor, then runs it with that same request and
 * the supplied verb handler.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.PriceBookedItineraryWithLowerFaresCommandFactory;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.api.VerbHandler;

public class BookedItineraryPricingWithLowerFaresCommand extends BookedItineraryPricingCommand
{

    public BookedItineraryPricingWithLowerFaresCommand(final PricingRequest pricingRequest, final CommandContext ctx)
    {
        super(pricingRequest, ctx);
    }

    public Response execute(final VerbHandler vh) throws CommandException
    {

        final PriceBookedItineraryCommand command;
        // The same m_request goes to the factory and to execute, so the command's selection and
        // the call it makes see identical data.
        command = PriceBookedItineraryWithLowerFaresCommandFactory
            .getInstanceOfPriceBookedItineraryWithLowerFaresCommand(m_request);

        return command.execute(m_request, vh);
    }
}
