/*
 * Keeps the applied site context in a per-thread slot that getCurrentSiteContext reads;
 * contextualRun sets it only for the duration of the task.
 */
package com.dalrotia.jcp.framework.service.contextualExecution;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Runs a task with a site context applied: while the task runs on the calling thread, the site
 * context that the services of the JCP context read is the given one. The site context that was
 * applied before is applied again afterwards.
 */
@ServiceBean
public class ContextualRunner
{
    /**
     * One slot per thread, so requests on different threads each see their own site context, and
     * work handed to another thread runs without one.
     */
    private static final ThreadLocal s_siteContext = new ThreadLocal();

    /**
     * @return the site context applied on the calling thread, or null
     */
    public static SiteContext getCurrentSiteContext()
    {
        return (SiteContext) s_siteContext.get();
    }

    /**
     * Runs the task on the calling thread with siteContext applied.
     */
    public void contextualRun(ContextualRunnable task, SiteContext siteContext)
    {
        Object previous = s_siteContext.get();
        s_siteContext.set(siteContext);
        try
        {
            task.run();
        }
        finally
        {
            // Restoring in finally lets nested runs unwind to the outer context and keeps an
            // exception from leaving the task's context applied.
            s_siteContext.set(previous);
        }
    }
}
