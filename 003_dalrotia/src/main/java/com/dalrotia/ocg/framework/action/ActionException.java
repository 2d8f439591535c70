/*
 * Checked failure of an action's own processing.
 */
package com.dalrotia.ocg.framework.action;

/**
 * An action cannot be carried out.
 */
public class ActionException extends Exception
{
    public ActionException(String message)
    {
        super(message);
    }
}
