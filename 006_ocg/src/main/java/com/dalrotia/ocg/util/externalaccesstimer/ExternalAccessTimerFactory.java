/*
 * Holds the default namespace name; its private constructor means no instance can be created.
 */
package com.dalrotia.ocg.util.externalaccesstimer;

/**
 * Timers of the accesses to external systems, by namespace.
 */
public final class ExternalAccessTimerFactory
{
    /** The namespace used when none is given. */
    public static final String DEFAULT_NAMESPACE = "default";

    private ExternalAccessTimerFactory()
    {
    }
}
