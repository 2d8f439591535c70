package com.dalrotia.jcp.business.air.segment;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Failure type declared by AvailabilityFromPNRServiceIF.processAvailability.
 */
public class AvailabilityFromPNRException extends BaseException
{
    /** Exception serial UID */
    private static final long serialVersionUID = 4616933370331033098L;

    /**
     * Default constructor
     */
    public AvailabilityFromPNRException()
    {
        super();
    }

    /**
     * @param message
     *            The exception message
     */
    public AvailabilityFromPNRException(final String message)
    {
        super(message);
    }

    /**
     * @param message
     *            The exception message
     * @param cause
     *            The exception cause
     */
    public AvailabilityFromPNRException(final String message, final Throwable cause)
    {
        // Hands the cause to the base exception so the underlying failure is kept with the
        // message.
        super(message, cause);
    }

}
