/*
 * Prices a request that has no booking. newCommand picks the message command, which builds and
 * sends the query and returns the functional response. execute then wraps that response in an
 * InformativePricingResponseImpl for the caller. Subclasses change the message only by overriding
 * newCommand.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.fare.FareInformativePricingRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareInformativePricingResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingResponseImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.v_13.FareInformativePricingWithoutPNRCommandImpl;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Informative pricing (TIPNRQ) in the version the request names, with no client identifiers and
 * no fare pattern filtering. The segment and passenger references are sent as they are.
 */
public class InformativePricingCommandImpl implements InformativePricingCommand {

    @Override
    public PriceItineraryResponse execute(InformativePricingRequestCommonInterface request, VerbHandler verbHandler)
            throws CommandException {
        // A new command is made on every call, so the state a command keeps between building the
        // query and reading the reply (its travellers, its XML adapter) never mixes two requests.
        FareInformativePricingResponse response = newCommand(request).execute(
                new FareInformativePricingRequestImpl(request, null), verbHandler);
        // The functional response is handed over as the same object, so a filter applied to its
        // pricing groups later also shows in the returned response.
        return new InformativePricingResponseImpl(request, response.getFunctionalResponse(), verbHandler);
    }

    /**
     * @param request
     *            the request to price
     * @return the command sending the message
     */
    protected FareInformativePricingCommand newCommand(InformativePricingRequestCommonInterface request) {
        return new FareInformativePricingWithoutPNRCommandImpl(request.getInformativePricingVersion(false));
    }
}
