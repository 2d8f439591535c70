/*
 * Wraps a reissue confirmed pricing request, built from the customer option of the first pricing
 * option in a PricingRequest. Each execute call runs that request through a new
 * ReissueConfirmedPricingCommandImpl. Validation happens at construction: a null request or a
 * missing first pricing option fails there, so a constructed command always holds a request to
 * send.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticket.reprice.ReissueConfirmedPricingCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.reissueconfirmedpricing.ReissueConfirmedPricingCommandImpl;
import com.dalrotia.ocg.standard.business.fare.request.access.impl.ReissueConfirmedPricingRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

public class BookRepricingCommand extends Command
{
    private ReissueConfirmedPricingRequestInterface m_request;

    public BookRepricingCommand(final PricingRequest pricingRequest, final CommandContext ctx)
    {
        super(ctx);

        // A null request throws IllegalArgumentException, with no message, before initRequest
        // could dereference it.
        if (pricingRequest == null)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            initRequest(pricingRequest);
        }
    }

    /**
     * @param pricingRequest
     * @throws IllegalStateException - If the PricingOption is null
     */
    private void initRequest(final PricingRequest pricingRequest)
    {
        // Only the first pricing option is read; any further options in the request are not used
        // here.
        PricingOption pricingOption = PricingOptionHelper.getFirstPricingOption(pricingRequest);
        if (pricingOption == null)
        {
            throw new IllegalStateException("Cannot init the ReissueConfirmedPricingRequest with a null PricingOption");
        }
        m_request = new ReissueConfirmedPricingRequestImpl(pricingOption.getPricingCustomerOption());

    }

    public Response execute(final VerbHandler vh) throws CommandException
    {
        // A new implementation is created on each call while the prepared request is reused
        // unchanged, so executing twice sends the same request.
        final ReissueConfirmedPricingCommand reissueCommand = new ReissueConfirmedPricingCommandImpl();
        return reissueCommand.execute(m_request, vh);
    }

    public String[] getVerbHandlerParameters()
    {
        return AmadeusVerbHandler.getSiteParameters();
    }

    public String getVerbHandlerType()
    {
        return "AmadeusVerbHandler";
    }

}
