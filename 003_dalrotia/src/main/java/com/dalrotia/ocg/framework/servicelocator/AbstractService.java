package com.dalrotia.ocg.framework.servicelocator;

/**
 * Base of the services that ServiceLocator creates in the calling process.
 */
public abstract class AbstractService
{
    /** The name under which the service was located. */
    protected String m_serviceName;
}
