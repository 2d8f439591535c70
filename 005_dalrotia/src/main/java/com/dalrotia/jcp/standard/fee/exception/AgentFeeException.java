/*
 * Checked error of the agent fee code. Its only constructor takes a cause, such as a failed
 * service lookup.
 */
package com.dalrotia.jcp.standard.fee.exception;

/**
 * Raised when the agent fee service fails.
 */
public class AgentFeeException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the reason
     * @param cause the underlying error
     */
    public AgentFeeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
