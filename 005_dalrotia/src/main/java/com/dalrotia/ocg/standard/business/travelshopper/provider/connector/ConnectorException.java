/*
 * Connector failure carried as a TravelShopperException; the constructors pass the message, and
 * optionally the underlying cause, unchanged to the base class, adding no state of their own.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Raised by a provider connector or its configuration.
 */
public class ConnectorException extends TravelShopperException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public ConnectorException(final String message)
    {
        super(message);
    }

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public ConnectorException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
