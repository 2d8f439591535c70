/*
 * Availability service failure; it extends ServiceException, so handlers of service errors also
 * catch it. The constructors pass the message, and optionally the cause, unchanged to the base
 * class.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ServiceException;

/**
 * Raised by the availability service.
 */
public class AvailabilityException extends ServiceException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public AvailabilityException(final String message)
    {
        super(message);
    }

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public AvailabilityException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
