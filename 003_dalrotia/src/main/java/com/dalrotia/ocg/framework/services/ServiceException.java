/*
 * Checked failure of an application service after which the action may still go on.
 */
package com.dalrotia.ocg.framework.services;

/**
 * An application service failed; the action may go on.
 */
public class ServiceException extends Exception
{
    public ServiceException(String message)
    {
        super(message);
    }
}
