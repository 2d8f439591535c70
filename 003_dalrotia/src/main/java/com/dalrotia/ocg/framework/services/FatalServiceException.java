/*
 * Checked failure of an application service that must stop the action.
 */
package com.dalrotia.ocg.framework.services;

/**
 * An application service failed so that the action cannot go on.
 */
public class FatalServiceException extends Exception
{
    public FatalServiceException(String message)
    {
        super(message);
    }
}
