/*
 * Checked exception for a state change that the current state of a timed access does not allow; it
 * carries only a message.
 */
package com.dalrotia.ocg.util.externalaccesstimer.exception;

/**
 * Thrown when a timed access is asked to move to a state it cannot reach from its current one, e.g. to time out
 * after its response arrived.
 */
public class InconsistentStateTransitionException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the detail message
     */
    public InconsistentStateTransitionException(String message)
    {
        super(message);
    }
}
