/*
 * Static factory of the concurrent framework. Each getSenderInstance call returns a new
 * ParallelSender, which reaches the thread pool of its namespace on first use. The request and
 * response factories return the default mutable implementations.
 */
package com.dalrotia.ocg.util.concurrent;

import java.io.Serializable;

/**
 * Entry point of the concurrent framework: senders, requests and responses.
 */
public final class Factory
{
    private Factory()
    {
    }

    /**
     * @param namespace name of the sender's thread pool; senders of one namespace share it
     * @return a new parallel {@link Sender}
     * @throws FatalException if no sender can be made
     */
    public static Sender getSenderInstance(String namespace) throws FatalException
    {
        // A null namespace is refused here because it would become a key of the shared pool map,
        // and a ConcurrentHashMap does not accept null keys.
        if (namespace == null)
        {
            throw new FatalException("No sender namespace given");
        }
        return new ParallelSender(namespace);
    }

    /**
     * @return a new empty request
     */
    public static Request createRequest() throws FatalException
    {
        return new DefaultRequest();
    }

    /**
     * @param response payload of the response
     * @param request the request it answers
     * @return a new response
     */
    public static Response createResponse(Serializable response, Request request) throws FatalException
    {
        Response result = new DefaultResponse();
        result.setResponse(response);
        result.setRequest(request);
        return result;
    }
}
