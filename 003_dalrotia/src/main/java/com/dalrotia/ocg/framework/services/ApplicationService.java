/*
 * Named hook pair around an action: preprocess runs before it and postprocess after it. A
 * ServiceException lets the action go on; a FatalServiceException stops it.
 */
package com.dalrotia.ocg.framework.services;

import com.dalrotia.ocg.framework.context.Context;

/**
 * A service of the application that runs around every action: preprocess before the action,
 * postprocess after it.
 */
public abstract class ApplicationService
{
    /** The name of the service. */
    protected String m_name;

    /**
     * @param name The name of the service
     */
    protected ApplicationService(String name)
    {
        // Set once by the subclass's constructor.
        m_name = name;
    }

    /**
     * Runs before the action.
     */
    public abstract void preprocess(Context context) throws ServiceException, FatalServiceException;

    /**
     * Runs after the action.
     */
    public abstract void postprocess(Context context) throws ServiceException, FatalServiceException;
}
