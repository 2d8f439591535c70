/*
 * Sends an array of tasks out through the "task" sender, each wrapped with its position and routed
 * to TaskReceiver. The answers are laid back into an array in the original order. A time-out gives
 * partial results instead of an error.
 */
package com.dalrotia.ocg.util.concurrent.task;

import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.TimeOutException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs a list of {@link TaskRequest}s in parallel.
 */
public final class TaskListProcessor
{
    /** Namespace of the sender running the tasks. */
    private static final String NAMESPACE = "task";

    private TaskListProcessor()
    {
    }

    /**
     * Runs the tasks in parallel and waits for them.
     *
     * @param tasks the tasks to run
     * @param timeout the longest wait in milliseconds, negative for no limit
     * @return the responses, at the index of their task; null for a task that did not answer in time
     */
    public static TaskResponse[] process(TaskRequest[] tasks, long timeout) throws FatalException, MaximumLoadException
    {
        List requests = new ArrayList();
        for (int i = 0; i < tasks.length; i++)
        {
            Request request = Factory.createRequest();
            request.setDestination(TaskReceiver.class.getName());
            // The index travels inside the payload, so each response can be put back at its task's
            // position in whatever order the responses arrive.
            request.setRequest(new IndexedTask(i, tasks[i]));
            requests.add(request);
        }

        List responses;
        try
        {
            responses = Factory.getSenderInstance(NAMESPACE).execute(requests, null, timeout);
        }
        catch (TimeOutException e)
        {
            // On time-out the responses that did arrive are used and the missing positions stay
            // null, so callers must check each entry.
            responses = e.getResponses();
        }

        // Sized by tasks, not by responses, so positions without an answer stay null; with no
        // tasks the array is empty.
        TaskResponse[] result = new TaskResponse[tasks.length];
        for (Iterator it = responses.iterator(); it.hasNext();)
        {
            Response response = (Response) it.next();
            // Relies on each response's getRequest returning the request it answers, whose payload
            // is the IndexedTask built above.
            result[((IndexedTask) response.getRequest().getRequest()).m_index] = (TaskResponse) response.getResponse();
        }
        return result;
    }

    /**
     * A task and its index in the list.
     */
    private static final class IndexedTask implements java.io.Serializable
    {
        private static final long serialVersionUID = 1L;

        private final int m_index;
        private final TaskRequest m_task;

        IndexedTask(int index, TaskRequest task)
        {
            m_index = index;
            m_task = task;
        }
    }

    /**
     * Runs one task.
     */
    public static final class TaskReceiver implements Receiver
    {
        public void preProcess()
        {
        }

        public Response process(Request request)
        {
            try
            {
                // Receiver.process declares no checked exception, so a FatalException from
                // building the response is rethrown unchecked.
                return Factory.createResponse(((IndexedTask) request.getRequest()).m_task.process(), request);
            }
            catch (FatalException e)
            {
                throw new IllegalStateException(e);
            }
        }

        public void postProcess()
        {
        }
    }
}
