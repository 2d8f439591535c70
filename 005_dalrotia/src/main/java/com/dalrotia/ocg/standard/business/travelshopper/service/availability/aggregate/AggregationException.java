/*
 * Aggregation failure raised as an AvailabilityException, so anything catching availability or
 * service exceptions also handles it; both constructors forward the message, and optionally the
 * cause, unchanged to the base class.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityException;

/**
 * Raised when availability results cannot be aggregated; an availability failure.
 */
public class AggregationException extends AvailabilityException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public AggregationException(final String message)
    {
        super(message);
    }

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public AggregationException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
