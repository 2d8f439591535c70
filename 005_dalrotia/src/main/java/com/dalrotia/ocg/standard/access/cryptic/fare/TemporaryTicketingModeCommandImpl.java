/*
 * Issues a fixed cryptic screen request and wraps the reply in a
 * TemporaryTicketingModeResponseImpl. buildRequest ignores the incoming request and always sends
 * the command "TY" through a GetScreenQuery data map. buildResponse hands the raw reply map,
 * tagged "Cryptic_GetScreen_Reply", to the response class. execute only logs and narrows the
 * superclass result to the fare interface.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TemporaryTicketingModeCommandImpl extends CrypticCommand implements TemporaryTicketingModeCommand {

    @Override
    protected DataMap buildRequest(Request p_request, VerbHandler p_verbHandler) throws FunctionalException {
        Log.debug(this, "buildRequest(request, verbHandler)");
        // The request argument is never read, so every call produces the same query.
        return GetScreenQuery.newGetScreenQuery("TY").getDataMap();
    }

    @Override
    protected Response buildResponse(final DataMap p_dmOut, VerbHandler p_verbHandler) throws FunctionalException {
        Log.debug(this, "buildResponse(dmOut, verbHandler)");

        return new TemporaryTicketingModeResponseImpl("Cryptic_GetScreen_Reply", p_dmOut, p_verbHandler);
    }

    @Override
    public TemporaryTicketingModeResponse execute(final TemporaryTicketingModeRequestInterface p_request, final VerbHandler p_verbHandler) throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        // The cast holds as long as the superclass returns the object built by buildResponse; any
        // other Response type fails here with a ClassCastException.
        return (TemporaryTicketingModeResponse) super.execute(p_request, p_verbHandler);
    }
    
}
