/*
 * Static entry point that hands out thread-based asynchronous processors and batches of blank
 * requests.
 */
package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of asynchronous processing.
 */
public final class AsyncFactory
{
    private AsyncFactory()
    {
    }

    /**
     * @param namespace name of the processor; processors of one namespace share their processes
     * @return an asynchronous processor
     */
    public static AsyncProcessor createProcessor(String namespace) throws FatalException
    {
        // Always a new instance. The namespace only picks the shared thread pool its processes run
        // on; results are kept in a store common to all instances.
        return new ThreadAsyncProcessor(namespace);
    }

    /**
     * @param count number of requests
     * @return a list of <code>count</code> new empty requests
     */
    public static List createParallelRequests(int count) throws FatalException
    {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; zero
        // gives an empty list. The caller sets each request's destination and payload.
        List requests = new ArrayList(count);
        for (int i = 0; i < count; i++)
        {
            requests.add(Factory.createRequest());
        }
        return requests;
    }
}
