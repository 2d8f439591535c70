package com.dalrotia.jcp.framework.service.contextualExecution;

/**
 * A task that ContextualRunner runs with a site context applied.
 */
public interface ContextualRunnable extends Runnable
{
}
