/*
 * Fans a list of requests out to a cached thread pool that all senders of one namespace share, and
 * gathers the responses. submit creates one receiver per request on the calling thread and wraps
 * preProcess, process and postProcess in a task. execute then takes finished tasks from an
 * ExecutorCompletionService, in completion order, until all are in or the deadline passes, and
 * cancels every task on the way out. The pool is opened lazily and outlives close.
 */
package com.dalrotia.ocg.util.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link Sender} running each request on a thread of the pool of its namespace. Each request is processed by a new
 * instance of the {@link Receiver} named by its destination. The responses are handed to the {@link ProcessResponse}
 * once all have arrived; on a time-out the responses received so far are given, unprocessed, in the
 * {@link TimeOutException}.
 */
class ParallelSender implements Sender
{
    private static Logger s_logger = LoggerFactory.getLogger(ParallelSender.class);

    /** One thread pool per namespace, shared by all its senders. */
    private static final Map<String, ExecutorService> s_pools = new ConcurrentHashMap<String, ExecutorService>();

    private final String m_namespace;
    private ExecutorService m_pool;

    ParallelSender(String namespace)
    {
        m_namespace = namespace;
    }

    public void open() throws FatalException
    {
        // computeIfAbsent makes concurrent first opens of one namespace share a single pool.
        m_pool = s_pools.computeIfAbsent(m_namespace, ParallelSender::createPool);
    }

    public void close()
    {
        // Only the reference is dropped; the shared pool is not shut down, and the next execute
        // reopens it.
        m_pool = null;
    }

    public List execute(List requests, ProcessResponse processresponse)
        throws FatalException, TimeOutException, MaximumLoadException
    {
        // A negative timeout makes execute wait with take, with no time limit.
        return execute(requests, processresponse, -1);
    }

    public List execute(List requests, ProcessResponse processresponse, long timeout)
        throws FatalException, TimeOutException, MaximumLoadException
    {
        ExecutorCompletionService<Response> completion = new ExecutorCompletionService<Response>(pool());
        List<Future<Response>> futures = submit(requests, completion);
        List responses = new ArrayList();
        // Not used when timeout is negative.
        long deadline = System.currentTimeMillis() + timeout;
        try
        {
            for (int i = 0; i < futures.size(); i++)
            {
                Future<Response> done;
                if (timeout < 0)
                {
                    done = completion.take();
                }
                else
                {
                    // Each poll waits only for what remains of the overall deadline; with timeout
                    // 500 and a first response after 200 ms, 300 ms are left for the rest, and a
                    // late wait uses 0 rather than a negative time.
                    done = completion.poll(Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                    if (done == null)
                    {
                        // The exception carries the responses gathered so far; the ProcessResponse
                        // is not called for them.
                        throw new TimeOutException(responses);
                    }
                }
                // Failed receivers give null and are left out, so the list can be shorter than the
                // list of requests.
                Response response = result(done);
                if (response != null)
                {
                    responses.add(response);
                }
            }
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag that take or poll cleared, so callers up the stack still
            // see it.
            Thread.currentThread().interrupt();
            throw new FatalException("Interrupted while waiting for the responses", e);
        }
        finally
        {
            for (Future<Response> future : futures)
            {
                // Cancelling a finished task has no effect; after a time-out or an interrupt, this
                // interrupts the receivers that are still running.
                future.cancel(true);
            }
        }

        // Processing starts only once all responses are in, and runs on the calling thread in
        // completion order.
        if (processresponse != null)
        {
            for (Iterator it = responses.iterator(); it.hasNext();)
            {
                processresponse.process((Response) it.next());
            }
        }
        return responses;
    }

    public void execute(List requests) throws FatalException, MaximumLoadException
    {
        // The futures are dropped, so nothing waits for these requests or reads their responses.
        submit(requests, new ExecutorCompletionService<Response>(pool()));
    }

    private ExecutorService pool() throws FatalException
    {
        if (m_pool == null)
        {
            open();
        }
        return m_pool;
    }

    private List<Future<Response>> submit(List requests, ExecutorCompletionService<Response> completion) throws FatalException, MaximumLoadException
    {
        List<Future<Response>> futures = new ArrayList<Future<Response>>();
        try
        {
            for (Iterator it = requests.iterator(); it.hasNext();)
            {
                final Request request = (Request) it.next();
                // A new receiver per request, created on the calling thread before its task is
                // submitted.
                final Receiver receiver = ReceiverManager.createReceiver(request.getDestination());
                Callable<Response> task = new Callable<Response>()
                {
                    public Response call()
                    {
                        receiver.preProcess();
                        Response response = receiver.process(request);
                        // An exception in preProcess or process skips postProcess and reaches
                        // result as an ExecutionException.
                        receiver.postProcess();
                        return response;
                    }
                };
                futures.add(completion.submit(task));
            }
        }
        catch (RejectedExecutionException e)
        {
            // Tasks of this batch that were already submitted are cancelled, which interrupts any
            // already running, before the failure is reported.
            for (Future<Response> future : futures)
            {
                future.cancel(true);
            }
            throw new MaximumLoadException("Sender " + m_namespace + " cannot take more requests", e);
        }
        return futures;
    }

    /**
     * @return the response of a finished request, or null if its receiver failed (the failure is logged)
     */
    private Response result(Future<Response> done) throws InterruptedException
    {
        try
        {
            return done.get();
        }
        catch (ExecutionException e)
        {
            // e.getCause() logs the receiver's own exception rather than its wrapper.
            s_logger.error("A receiver of sender " + m_namespace + " failed", e.getCause());
            return null;
        }
    }

    private static ExecutorService createPool(final String namespace)
    {
        final AtomicInteger count = new AtomicInteger();
        // Threads are daemons, so they do not keep the JVM alive, and each pool numbers them from
        // 1, as in sender-<namespace>-1.
        return Executors.newCachedThreadPool(new ThreadFactory()
        {
            public Thread newThread(Runnable runnable)
            {
                Thread thread = new Thread(runnable, "sender-" + namespace + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
