/*
 * Failure while processing connector requests, raised as a TravelShopperException; both
 * constructors forward the message, and optionally the cause, to the base class without adding
 * state.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Raised when the processing of the connector requests fails.
 */
public class ProcessException extends TravelShopperException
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
