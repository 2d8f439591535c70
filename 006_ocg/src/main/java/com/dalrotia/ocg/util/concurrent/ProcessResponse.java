package com.dalrotia.ocg.util.concurrent;

/**
 * Call back given to a {@link Sender}, called once for each response received.
 */
public interface ProcessResponse
{
    /**
     * @param response a response received
     */
    public void process(Response response);
}
