/*
 * Sends a fare display command built from the request's fare ID and parses the resulting screen
 * straight away. buildResponse wraps the reply map in an EnhancedCrypticResponse only to extract
 * the screen text. It then runs a DisplayFareComponentsParser over that text and returns a
 * TicketImageResponseImpl that holds the parser itself as the ticket image.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketImageCommandImpl extends CrypticCommand implements TicketImageCommand {

    protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {

        // The request must be a TicketImageRequest or the cast throws; the fare ID is appended
        // directly, so a fare ID of 2 yields the command "FQQ2".
        return GetScreenQuery.newGetScreenQuery("FQQ" + ((TicketImageRequest) request).getFareID()).getDataMap();
    }

    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
        final EnhancedCrypticResponse response = new EnhancedCrypticResponse("Cryptic_GetScreen_Reply", dmOut, verbHandler);

        final DisplayFareComponentsParser parser = new DisplayFareComponentsParser();
        parser.parse(response.getCrypticResponse());

        // The intermediate EnhancedCrypticResponse is dropped, and only the parser, with its data
        // and messages, reaches the caller.
        return new TicketImageResponseImpl("Cryptic_GetScreen_Reply", parser);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageCommand#execute(com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageRequest, com.dalrotia.ocg.util.api.VerbHandler)
     */
    public TicketImageResponse execute(TicketImageRequest p_request, VerbHandler p_verbHandler) throws CommandException {
        return (TicketImageResponse) super.execute(p_request, p_verbHandler);
    }
}
