/*
 * Template for the open connector commands. The access layer calls buildRequest, then
 * executeCommand, then buildResponse, and all three share one WebServiceBackendCommand held in a
 * field. The subclass supplies the request object, the operation name and the response mapping.
 * This class makes the backend call itself and wraps its failures into a TechnicalException.
 * buildRequest must run first, because the other two read the field it sets.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnectors;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;

/**
 * Parent class of the open connector commands. The subclass turns the access request into the
 * request object of an open connector operation, names the operation, and builds the access
 * response from the object the verb handler returned.
 */
public abstract class AbstractOCCommand extends WebServiceCommand<Request, Response>
{
    /**
     * The call sent through the verb handler: operation name, request object and reply object.
     */
    private WebServiceBackendCommand m_webServiceCommand;

    /**
     * Prepares the call of the operation with the request object built by the subclass.
     */
    protected final void buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException
    {
        // A new backend command is made for each request, so no earlier request or reply object is
        // carried over into this call.
        m_webServiceCommand = new WebServiceBackendCommand(verbHandler, true);
        m_webServiceCommand.setRequestObject(buildRequest(request));
    }

    /**
     * Sends the call; the reply object is kept in the call.
     */
    protected void executeCommand() throws TechnicalException
    {
        try
        {
            // The operation name is set just before execution, not at build time, so getMethodName
            // is read when the call is sent.
            m_webServiceCommand.setMethod(getMethodName());
            m_webServiceCommand.execute();
        }
        catch (ApiException e)
        {
            // An API failure becomes a TechnicalException that carries the API message and keeps
            // the ApiException as its cause.
            throw new TechnicalException(new Message(2, 0, e.getMessage()), e);
        }
    }

    protected final Response buildResponse() throws FunctionalException, TechnicalException
    {
        // Hands the reply object to the subclass. With the miles plug-in, this object can be a
        // fault exception instead of a result, so subclasses must check its type.
        return buildResponse(m_webServiceCommand.getResponseObject());
    }

    /**
     * @param request the access request
     * @return the request object of the open connector operation
     */
    protected abstract Object buildRequest(Request request) throws FunctionalException;

    /**
     * @param response the object returned by the operation: its result, or the fault it raised
     * @return the access response
     */
    protected abstract Response buildResponse(Object response) throws FunctionalException, TechnicalException;

    /**
     * @return the name of the open connector operation called
     */
    protected abstract String getMethodName();
}
