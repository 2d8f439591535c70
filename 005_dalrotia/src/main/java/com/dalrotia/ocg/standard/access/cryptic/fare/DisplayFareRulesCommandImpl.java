/*
 * Sends the fare notes entry of a fare rules request as one cryptic screen entry and wraps the
 * reply in a DisplayFareRulesResponseImpl, which parses the screen. The superclass execute sets
 * the order: buildRequest turns the request into the data map that is sent, and buildResponse
 * turns the returned data map into the response.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.GetScreenQuery;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Displays fare notes by cryptic: the line number of the request is the fare notes entry (see
 * {@link com.dalrotia.ocg.standard.access.cryptic.fare.query.FareNotesCommandHelper}).
 */
public class DisplayFareRulesCommandImpl extends CrypticCommand implements DisplayFareRulesCommand
{
    protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException
    {
        // The request must be a DisplayFareRulesRequestInterface, or the cast throws; its line
        // number is used as the whole entry, e.g. FQN1.
        String entry = ((DisplayFareRulesRequestInterface) request).getLineNumber();
        if (entry == null || entry.length() == 0)
        {
            // A null or empty entry fails here with a type 2 message, before anything is sent.
            throw new FunctionalException(new Message(2, NOT_ALL_MANDATORY_ELEMENT_FOR_THE_API,
                    "Mandatory element <command/> is missing"));
        }
        return GetScreenQuery.newGetScreenQuery(entry).getDataMap();
    }

    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException
    {
        return new DisplayFareRulesResponseImpl("Cryptic_GetScreen_Reply", dmOut, verbHandler);
    }

    public DisplayFareRulesResponse execute(DisplayFareRulesRequestInterface request, VerbHandler verbHandler)
            throws CommandException
    {
        // Narrows the generic result to the fare rules response type for callers of the interface.
        return (DisplayFareRulesResponse) super.execute(request, verbHandler);
    }
}
