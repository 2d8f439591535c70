/*
 * Dispatch failure raised directly as a TravelShopperException, outside the service exception
 * tree; the constructors forward the message, and optionally the cause, to the base class without
 * adding state.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Raised when results cannot be dispatched to the transactions.
 */
public class DispatchException extends TravelShopperException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public DispatchException(final String message)
    {
        super(message);
    }

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public DispatchException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
