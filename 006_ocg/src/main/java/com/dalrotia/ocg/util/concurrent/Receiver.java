package com.dalrotia.ocg.util.concurrent;

/**
 * Processes one {@link Request}. A new instance is created, from the request's destination, for each request; the
 * class needs a public no-argument constructor.
 */
public interface Receiver
{
    /**
     * Called before {@link #process(Request)}.
     */
    public void preProcess();

    /**
     * @param request the request to process
     * @return the response to the request
     */
    public Response process(Request request);

    /**
     * Called after {@link #process(Request)}.
     */
    public void postProcess();
}
