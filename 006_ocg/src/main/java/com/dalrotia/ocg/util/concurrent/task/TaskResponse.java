package com.dalrotia.ocg.util.concurrent.task;

import java.io.Serializable;

/**
 * The response of a {@link TaskRequest}.
 */
public interface TaskResponse extends Serializable
{
}
