package com.dalrotia.ocg.standard.access.common;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Puts the verb handler before the request; AbstractCommand forwards this to the request-first
 * execute of its parent.
 */
public interface Command< RQ extends Request, RS extends Response > extends com.dalrotia.ocg.standard.access.Command< RQ, RS >
{
    //
    // Methods
    //

    /**
     * Executes the command from access tier to api tier.
     * 
     * @param verbHandler Amadeus APIs verb handler
     * @param request request part
     * @return response part
     * @throws CommandException
     * 
     * @see com.dalrotia.ocg.util.api.VerbHandler
     */
    public RS execute( VerbHandler verbHandler, RQ request ) throws CommandException;
}
