/*
 * Base exception for travel shopper services, itself a TravelShopperException; the constructors
 * forward the message, and optionally the cause, to the base class unchanged.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Raised by a travel shopper service.
 */
public class ServiceException extends TravelShopperException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public ServiceException(final String message)
    {
        super(message);
    }

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public ServiceException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
