package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Informative pricing without PNR, sent as an XML message of a given version.
 */
public interface FareInformativePricingCommand extends Command<FareInformativePricingRequest, FareInformativePricingResponse> {

    /**
     * Prices the itineraries of the request, for information.
     *
     * @param request
     *            the request to price
     * @param verbHandler
     *            the verb handler the message is sent through
     * @return the priced groups of the reply
     * @throws CommandException
     *             if the message cannot be sent or its reply read
     */
    FareInformativePricingResponse execute(FareInformativePricingRequest request, VerbHandler verbHandler)
            throws CommandException;
}
