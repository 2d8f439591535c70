/*
 * Base type for requests a processor runs. process yields a ProcessorResponse, and two methods
 * turn that response into either command results or exceptions, whichever applies.
 * getCommandProcessingResponses is final and returns an empty list for an ExceptionResponse, so
 * subclasses reached through it never handle that case. getExceptions returns the wrapped
 * throwable for an ExceptionResponse and an empty list otherwise. Subclasses report failures by
 * returning buildExceptionResponse from process.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ExceptionResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public abstract class ProcessorRequest implements Serializable
{

    private static final long serialVersionUID = -2119994637169037503L;

    public ProcessorRequest()
    {
        super();
    }

    public abstract ProcessorResponse process();

    public final Collection<CommandProcessingResponse> getCommandProcessingResponses(ProcessorResponse response)
    {
        if (response instanceof ExceptionResponse)
            return new ArrayList<CommandProcessingResponse>(0);
        else
            return _getCommandProcessingResponses(response);
    }

    public Collection<Throwable> getExceptions(ProcessorResponse response)
    {
        if (response instanceof ExceptionResponse)
        {
            ArrayList<Throwable> list = new ArrayList<Throwable>(1);
            // The cast holds when the response was built by buildExceptionResponse, which always
            // stores a Throwable.
            list.add((Throwable) ((ExceptionResponse)response).getResponse());
            return list;
        }
        else
            return new ArrayList<Throwable>(0);
    }

    public abstract Collection<CommandProcessingResponse> _getCommandProcessingResponses(ProcessorResponse response);

    public abstract void registerContextInfo(ProcessorContext context);

    protected ExceptionResponse buildExceptionResponse(Throwable exception)
    {
        return new ExceptionResponse(exception);
    }

}
