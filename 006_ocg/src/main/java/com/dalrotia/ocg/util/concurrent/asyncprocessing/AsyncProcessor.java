package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Request;

/**
 * Starts {@link Process}es in the background and hands out their results by {@link Token}. Tokens stay valid
 * across processor instances of the same namespace.
 */
public interface AsyncProcessor
{
    /**
     * Opens the processor before use.
     */
    public void open() throws FatalException;

    /**
     * Closes the processor; the processes started go on.
     */
    public void close() throws FatalException;

    /**
     * Starts the process named by the request's destination.
     *
     * @param request the request given to the process
     * @return the token of the process
     */
    public Token startProcess(Request request) throws FatalException;

    /**
     * @return true if the process has given a result
     */
    public boolean hasResult(Token token) throws FatalException;

    /**
     * @return the first result of the process, or null if it has none yet
     */
    public Result getFirstResult(Token token) throws FatalException;

    /**
     * Waits, for the waiting time of the processor at most, for the next result not yet read.
     *
     * @return the next result, or null if none came in time
     */
    public Result getNextResult(Token token) throws FatalException;

    /**
     * Stops the process and forgets its results.
     */
    public void postCancel(Token token) throws FatalException;
}
