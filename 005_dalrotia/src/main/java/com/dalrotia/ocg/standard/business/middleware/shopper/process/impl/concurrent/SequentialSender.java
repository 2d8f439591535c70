/*
 * Runs a list of framework requests one after another on the calling thread. Each request gets a
 * fresh Receiver that goes through preProcess, process and postProcess, and its response is handed
 * to the ProcessResponse before the next request starts. Responses come back in request order; the
 * timeout and queue index are accepted but not used, and open and close do nothing.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent;

import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Sender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Sender implementing a sequential usage of the Receiver and ProcessResponse
 * concurrent API.
 * 
 */
public class SequentialSender implements Sender
{
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Sender#execute(java.util.List, com.dalrotia.ocg.util.concurrent.ProcessResponse)
     */
    public List execute(List requests, ProcessResponse processresponse) throws FatalException
    {
        // The timeout is passed as -1; the three-argument form ignores it.
        return execute(requests, processresponse, -1);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Sender#execute(java.util.List, com.dalrotia.ocg.util.concurrent.ProcessResponse, long)
     */
    public List execute(List requests, ProcessResponse processresponse, long timeout) throws FatalException
    {
        ArrayList responses = new ArrayList();

        for (Iterator it = requests.iterator(); it.hasNext();)
        {
            com.dalrotia.ocg.util.concurrent.Request request = (com.dalrotia.ocg.util.concurrent.Request) it.next();
            // A new Receiver is created for each request, so no state carries from one request to
            // the next; subclasses can override createReceiverInstance to supply a different
            // Receiver.
            com.dalrotia.ocg.util.concurrent.Receiver receiver = createReceiverInstance();

            receiver.preProcess();
            com.dalrotia.ocg.util.concurrent.Response response = receiver.process(request);
            receiver.postProcess();

            // The callback runs before the response is added, so every returned response has
            // already gone through it; an exception from the callback stops the loop, and the
            // remaining requests are not run.
            processresponse.process(response);
            responses.add(response);
        }

        return responses;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Sender#execute(java.util.List, com.dalrotia.ocg.util.concurrent.ProcessResponse, long, int)
     */
    public List execute(List requests, ProcessResponse processresponse, long timeout, int queueIndex)
        throws FatalException
    {
        return execute(requests, processresponse, timeout);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Sender#execute(java.util.List)
     */
    public void execute(List requests) throws FatalException, MaximumLoadException
    {
        throw new UnsupportedOperationException("Method not implemented yet.");
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Sender#open()
     */
    public void open() throws FatalException
    {
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Sender#close()
     */
    public void close()
    {
    }

    /**
     * Creates the receiver processing a single request.
     */
    protected com.dalrotia.ocg.util.concurrent.Receiver createReceiverInstance()
    {
        return new Receiver();
    }

}
