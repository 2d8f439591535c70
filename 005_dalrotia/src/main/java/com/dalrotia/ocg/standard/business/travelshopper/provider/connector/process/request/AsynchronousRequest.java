/*
 * Wraps another ProcessorRequest and forwards process, _getCommandProcessingResponses and
 * registerContextInfo to it unchanged. Wrapping changes only the request's type, which callers can
 * test for and undo through getEmbeddedRequest.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.util.Collection;

public class AsynchronousRequest extends ProcessorRequest
{
    private static final long serialVersionUID = 5034987775131235639L;

    /**
     * Stays null when the no-argument constructor is used, and every forwarding method needs it
     * set.
     */
    private ProcessorRequest m_request;
    
    public AsynchronousRequest(ProcessorRequest request)
    {
        m_request = request;
    }

    public AsynchronousRequest()
    {
    }

    @Override
    public Collection<CommandProcessingResponse> _getCommandProcessingResponses(ProcessorResponse response)
    {
        return m_request._getCommandProcessingResponses(response);
    }

    @Override
    public ProcessorResponse process()
    {
        return m_request.process();
    }

    @Override
    public void registerContextInfo(ProcessorContext context)
    {
        m_request.registerContextInfo(context);
    }

    public ProcessorRequest getEmbeddedRequest()
    {
        return m_request;
    }
}
