/*
 * Signals a failed shopper processing step. It carries a message and, through the second
 * constructor, passes the underlying failure to BaseException together with that message.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Raised when the processing of the shopper requests fails.
 */
public class ProcessException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public ProcessException(final String message)
    {
        super(message);
    }

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public ProcessException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
