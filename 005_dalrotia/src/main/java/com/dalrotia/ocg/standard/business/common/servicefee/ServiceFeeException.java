/*
 * Checked exception that wraps the failure behind a site's service fee lookup, together with a
 * message.
 */
package com.dalrotia.ocg.standard.business.common.servicefee;

/**
 * Raised when the service fees of a site cannot be computed.
 */
public class ServiceFeeException extends Exception
{
    /**
     * Fixed serialization id for this exception class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public ServiceFeeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
