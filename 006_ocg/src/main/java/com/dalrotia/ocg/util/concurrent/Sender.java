package com.dalrotia.ocg.util.concurrent;

import java.util.List;

/**
 * Sends a list of {@link Request}s to their receivers and collects the {@link Response}s.
 */
public interface Sender
{
    /**
     * Sends the requests and waits, with no time limit, for all responses.
     *
     * @param requests the {@link Request}s to send
     * @param processresponse call back for each response, may be null
     * @return the responses received
     */
    public List execute(List requests, ProcessResponse processresponse)
        throws FatalException, TimeOutException, MaximumLoadException;

    /**
     * Sends the requests and waits at most <code>timeout</code> milliseconds (negative: no limit) for the responses.
     *
     * @throws TimeOutException when the time is over; it holds the responses received until then
     */
    public List execute(List requests, ProcessResponse processresponse, long timeout)
        throws FatalException, TimeOutException, MaximumLoadException;

    /**
     * Sends the requests without waiting for the responses.
     */
    public void execute(List requests) throws FatalException, MaximumLoadException;

    /**
     * Opens the sender before use.
     */
    public void open() throws FatalException;

    /**
     * Closes the sender after use.
     */
    public void close();
}
