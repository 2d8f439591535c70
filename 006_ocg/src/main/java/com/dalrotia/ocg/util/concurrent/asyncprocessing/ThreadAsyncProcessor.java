/*
 * Runs processes in the background on per-namespace daemon thread pools and keeps their results in
 * static Jobs keyed by token value, so any instance can answer for any token. startProcess
 * initialises the process on the caller's thread, registers a Job and submits the step loop. The
 * pool thread appends each result and wakes the readers. Readers poll with hasResult or
 * getFirstResult, or read results in order with getNextResult, which drops the Job after its last
 * result. postCancel drops the Job and interrupts its thread.
 */
package com.dalrotia.ocg.util.concurrent.asyncprocessing;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * {@link AsyncProcessor} running each process on a thread of the pool of its namespace.
 */
class ThreadAsyncProcessor implements AsyncProcessor
{
    private static Logger s_logger = LoggerFactory.getLogger(ThreadAsyncProcessor.class);

    /** How long getNextResult waits for a result, in milliseconds. */
    static final long WAIT_TIME = 10000;

    /**
     * One cached pool per namespace, shared by every instance; open and close leave it untouched.
     */
    private static final Map<String, ExecutorService> s_pools = new ConcurrentHashMap<String, ExecutorService>();

    /** The running and finished processes, by the value of their token (a token may come back wrapped). */
    private static final Map<Object, Job> s_jobs = new ConcurrentHashMap<Object, Job>();

    private final String m_namespace;

    ThreadAsyncProcessor(String namespace)
    {
        m_namespace = namespace;
    }

    public void open()
    {
    }

    public void close()
    {
    }

    public Token startProcess(Request request) throws FatalException
    {
        final Process process;
        try
        {
            process = (Process) Class.forName(request.getDestination(), true, Thread.currentThread().getContextClassLoader())
                .getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
            throw new FatalException("Cannot create process " + request.getDestination(), e);
        }
        // init runs on the caller's thread before anything is registered, so an init failure
        // reaches the caller and leaves no job behind.
        process.init(request);
        Token token = new StringToken();
        final Job job = new Job();
        // The job is registered before it is submitted, so a reader asking right after
        // startProcess finds it, with no results yet.
        s_jobs.put(token.get(), job);
        // computeIfAbsent on the ConcurrentHashMap creates at most one pool per namespace, even
        // when starts run at the same time. The threads are daemons, so they do not keep the JVM
        // alive.
        ExecutorService pool = s_pools.computeIfAbsent(m_namespace, n -> Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "async-" + n);
            thread.setDaemon(true);
            return thread;
        }));
        job.m_future = pool.submit(() -> job.run(process));
        return token;
    }

    public boolean hasResult(Token token)
    {
        Job job = s_jobs.get(token.get());
        return job != null && job.size() > 0;
    }

    public Result getFirstResult(Token token)
    {
        Job job = s_jobs.get(token.get());
        // A wait of 0 never blocks and leaves the read position alone, so a later getNextResult
        // still returns this result first.
        return job == null ? null : job.get(0, 0);
    }

    public Result getNextResult(Token token) throws FatalException
    {
        Job job = s_jobs.get(token.get());
        if (job == null)
        {
            throw new FatalException("Unknown token " + token);
        }
        Result result;
        // Holding the job's lock across the read and the increment means two concurrent callers
        // never get the same result.
        synchronized (job)
        {
            result = job.get(job.m_read, WAIT_TIME);
            if (result != null)
            {
                job.m_read++;
            }
            // Example: three results, the last one finished. The third call sets m_read to 3, but
            // the job is removed only once m_ended is also true, after release. If that has not
            // happened yet, a fourth call waits for it, returns null and removes the job. Any call
            // after removal throws Unknown token.
            if (job.m_ended && job.m_read >= job.m_results.size())
            {
                s_jobs.remove(token.get());
            }
        }
        return result;
    }

    public void postCancel(Token token)
    {
        // Removing the job first makes later reads fail with Unknown token. cancel(true)
        // interrupts the thread, which the step loop checks after each step, and release still
        // runs.
        Job job = s_jobs.remove(token.get());
        if (job != null && job.m_future != null)
        {
            job.m_future.cancel(true);
        }
    }

    /**
     * A started process and its results.
     */
    private static final class Job
    {
        private final List<Result> m_results = new ArrayList<Result>();
        private int m_read;
        /**
         * Set once the step loop has ended, for any reason, and release has been tried; waiting
         * readers then stop waiting.
         */
        private boolean m_ended;
        private Future<?> m_future;

        void run(Process process)
        {
            try
            {
                Result result;
                do
                {
                    result = process.runStep();
                    if (result != null)
                    {
                        add(result);
                    }
                }
                while (result != null && !result.isFinished() && !Thread.currentThread().isInterrupted());
            }
            catch (Exception e)
            {
                // A failing step is only logged. Readers see the job end and get null for results
                // that never came.
                s_logger.error("Asynchronous process failed", e);
            }
            finally
            {
                try
                {
                    process.release();
                }
                catch (Exception e)
                {
                    s_logger.error("Asynchronous process release failed", e);
                }
                synchronized (this)
                {
                    m_ended = true;
                    notifyAll();
                }
            }
        }

        synchronized void add(Result result)
        {
            m_results.add(result);
            notifyAll();
        }

        synchronized int size()
        {
            return m_results.size();
        }

        /**
         * @return the result at the index, waiting for it at most <code>wait</code> ms, or null
         */
        synchronized Result get(int index, long wait)
        {
            // The deadline is checked again after each wake-up, so spurious or unrelated
            // notifications only shorten the remaining wait. A wait of 0 returns at once.
            long deadline = System.currentTimeMillis() + wait;
            long left = wait;
            while (m_results.size() <= index && !m_ended && left > 0)
            {
                try
                {
                    wait(left);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    return null;
                }
                left = deadline - System.currentTimeMillis();
            }
            return m_results.size() > index ? m_results.get(index) : null;
        }
    }
}
