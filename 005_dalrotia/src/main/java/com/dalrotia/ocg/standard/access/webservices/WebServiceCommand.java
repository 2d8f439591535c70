/*
 * Fixes the order in which a web service command runs: buildRequest, then executeCommand, then
 * buildResponse. The steps return nothing to each other, so a subclass must keep the prepared call
 * and the reply in its own fields between them, which makes each instance hold per-call state.
 * Because execute declares only CommandException, the step exceptions must be CommandException
 * subtypes or unchecked.
 */
package com.dalrotia.ocg.standard.access.webservices;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Template of a command sent to a web service. The subclass prepares its backend call from the
 * request, runs it and builds the response from the reply it kept.
 */
public abstract class WebServiceCommand<RQ extends Request, RS extends Response> implements Command<RQ, RS>
{
    /**
     * Runs the three steps in order: buildRequest, executeCommand, buildResponse.
     *
     * @param request the request
     * @param verbHandler the handler reaching the web service
     * @return the response
     * @throws CommandException if a step fails
     */
    public RS execute(RQ request, VerbHandler verbHandler) throws CommandException
    {
        // An exception here stops the run, so executeCommand and buildResponse never see a
        // half-built request.
        buildRequest(request, verbHandler);
        executeCommand();
        return buildResponse();
    }

    /**
     * Prepares the backend call from the request.
     */
    protected abstract void buildRequest(RQ request, VerbHandler verbHandler) throws FunctionalException, TechnicalException;

    /**
     * Sends the prepared call and keeps the reply.
     */
    protected abstract void executeCommand() throws TechnicalException;

    /**
     * Builds the response from the kept reply.
     */
    protected abstract RS buildResponse() throws FunctionalException, TechnicalException;
}
