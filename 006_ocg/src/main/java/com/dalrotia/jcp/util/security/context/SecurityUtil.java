/*
 * Keeps one security context for each thread in a static ThreadLocal. The set, get and remove
 * calls act only on the calling thread's value. A context set while serving a request stays bound
 * until it is removed.
 */
package com.dalrotia.jcp.util.security.context;

/**
 * Binds the security context of a request to the thread that serves it.
 */
public final class SecurityUtil
{
    /**
     * Each thread sees only the value it set itself; a thread that never set one gets null.
     */
    private static final ThreadLocal<SecurityContext> s_context = new ThreadLocal<SecurityContext>();

    private SecurityUtil()
    {
    }

    /**
     * @return the security context of the current thread, or null
     */
    public static SecurityContext getSecurityContext()
    {
        return s_context.get();
    }

    /**
     * @param context the security context of the current thread
     */
    public static void setSecurityContext(SecurityContext context)
    {
        s_context.set(context);
    }

    /**
     * Unbinds the security context of the current thread.
     */
    public static void removeSecurityContext()
    {
        // Removing, not just setting null, clears the thread's entry, so a pooled thread does not
        // carry one request's user into the next.
        s_context.remove();
    }
}
