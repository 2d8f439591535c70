/*
 * Runs a list of ConnectorRequests in order and keeps each request paired with its own response.
 * process stores one ConnectorResponse per request and wraps the list in a
 * ConnectorServiceResponseSequence. The two collection methods later read that list back and let
 * each inner request interpret its own response. A failure that ConnectorRequest.process catches
 * therefore stays local to that request and does not stop the ones after it. For example, with
 * three requests where the second fails to locate, getExceptions yields one throwable and the
 * command processing responses hold two entries.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessorContext;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ConnectorServiceResponseSequence;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class ConnectorRequestSequence extends ProcessorRequest
{

    private static final long serialVersionUID = 2507071216868337175L;

    public static class ConnectorResponse implements Serializable
    {
        private static final long serialVersionUID = 7182839192383361383L;

        private ConnectorRequest request;
        private ProcessorResponse response;

        public ConnectorResponse(ConnectorRequest request, ProcessorResponse response)
        {
            this.request = request;
            this.response = response;
        }

        public ConnectorRequest getRequest()
        {
            return request;
        }

        public ProcessorResponse getResponse()
        {
            return response;
        }
    }

    private LinkedList<ConnectorRequest> m_requests;

    public ConnectorRequestSequence(Collection<ConnectorRequest> requests)
    {
        // Copies the caller's collection, so later changes to it do not alter the sequence.
        m_requests = new LinkedList<ConnectorRequest>(requests);
    }

    @Override
    public ProcessorResponse process()
    {
        ArrayList<ConnectorResponse> responses = new ArrayList<ConnectorResponse>(m_requests.size());
        Iterator<ConnectorRequest> it = m_requests.iterator();
        while (it.hasNext())
        {
            ConnectorRequest request = it.next();
            ProcessorResponse response = request.process();
            responses.add(new ConnectorResponse(request, response));
        }

        return new ConnectorServiceResponseSequence(responses);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<CommandProcessingResponse> _getCommandProcessingResponses(ProcessorResponse response)
    {
        // Relies on getResponse returning the ConnectorResponse collection that process built; a
        // response from any other request fails this cast.
        Collection<ConnectorResponse> responses = (Collection<ConnectorResponse>) response.getResponse();
        Collection<CommandProcessingResponse> result = new ArrayList<CommandProcessingResponse>(responses.size());

        Iterator<ConnectorResponse> it = responses.iterator();
        while (it.hasNext())
        {
            ConnectorResponse r = it.next();
            // Calls the public filtering method rather than the underscore form, so inner requests
            // that failed add no entries here.
            result.addAll(r.request.getCommandProcessingResponses(r.response));
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection<Throwable> getExceptions(ProcessorResponse response)
    {
        // Replaces the base version, which looks only at the outer response, with one exception
        // per failed inner request.
        Collection<ConnectorResponse> responses = (Collection<ConnectorResponse>) response.getResponse();
        Collection<Throwable> result = new ArrayList<Throwable>(responses.size());

        Iterator<ConnectorResponse> it = responses.iterator();
        while (it.hasNext())
        {
            ConnectorResponse r = it.next();
            result.addAll(r.request.getExceptions(r.response));
        }

        return result;
    }

    @Override
    public void registerContextInfo(ProcessorContext context)
    {
        Iterator<ConnectorRequest> it = m_requests.iterator();
        while (it.hasNext())
        {
            ConnectorRequest request = it.next();
            // Every inner request registers, so the context knows all locators used by the
            // sequence.
            request.registerContextInfo(context);
        }
    }
}
