/*
 * Sends each request in a list one after another on the calling thread, behind the Sender
 * interface. The overloads that return a list all reach the three-argument execute. For each
 * request it creates a Receiver, calls preProcess, process and postProcess on it in that order,
 * passes the Response to the ProcessResponse callback, and then appends it to the result. The
 * returned list holds one response per request, in input order. open and close have nothing to set
 * up or release.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.impl.concurrent;

import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequentialSender implements Sender
{

    /**
     * Default constructor.
     */
    public SequentialSender()
    {
        // Do nothing.
    }

    public List execute(final List requests, final ProcessResponse processResponse) throws FatalException
    {
        return this.execute(requests, processResponse, -1l);
    }

    public List execute(final List requests, final ProcessResponse processResponse, final long timeout)
            throws FatalException
    {
        final List responses = new ArrayList();

        // An exception from any request's steps ends the loop, so later requests are never sent
        // and the responses gathered so far are not returned.
        for (final Iterator iterator = requests.iterator(); iterator.hasNext();)
        {
            final Request request = (Request) iterator.next();
            // A fresh Receiver for every request, so no receiver state carries from one request to
            // the next.
            final Receiver receiver = new Receiver();

            // open and prepare for the request
            receiver.preProcess();
            // process request
            final Response response = receiver.process(request);
            // postProcess
            receiver.postProcess();
            // process response
            processResponse.process(response);

            // add the response
            responses.add(response);
        }

        return responses;
    }

    public List execute(final List requests, final ProcessResponse processResponse, final long timeout,
            final int queueIndex) throws FatalException
    {
        // the queue index is ignored, requests are always processed in sequence
        return this.execute(requests, processResponse, timeout);
    }

    public void execute(final List requests) throws FatalException, MaximumLoadException
    {
        throw new UnsupportedOperationException("Method not implemented yet.");

    }

    public void open() throws FatalException
    {
        // nothing to do
    }

    public void close()
    {
        // nothing to do
    }

}
