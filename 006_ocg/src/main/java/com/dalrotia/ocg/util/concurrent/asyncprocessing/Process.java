package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Request;

/**
 * A process run by an {@link AsyncProcessor}: initialised with its request, then run step by step until a step
 * gives no result or a finished one, then released. The class needs a public no-argument constructor.
 */
public interface Process
{
    /**
     * @param setupParam the request that started the process
     */
    public void init(Request setupParam) throws FatalException;

    /**
     * Runs one step.
     *
     * @return the result of the step, or null if there is none
     */
    public Result runStep() throws FatalException;

    /**
     * Frees what the process holds.
     */
    public void release() throws FatalException;
}
