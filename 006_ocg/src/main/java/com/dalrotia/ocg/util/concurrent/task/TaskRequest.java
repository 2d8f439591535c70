package com.dalrotia.ocg.util.concurrent.task;

import java.io.Serializable;

/**
 * A task run by the {@link TaskListProcessor}.
 */
public interface TaskRequest extends Serializable
{
    /**
     * Runs the task.
     *
     * @return the response of the task
     */
    public TaskResponse process();
}
