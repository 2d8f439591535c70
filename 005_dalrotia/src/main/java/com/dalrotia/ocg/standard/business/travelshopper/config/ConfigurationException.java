/*
 * Configuration failure carried as a TravelShopperException, so callers catching that base type
 * also get it; the constructors pass the message, and optionally the cause, straight to the base
 * class.
 */
package com.dalrotia.ocg.standard.business.travelshopper.config;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Raised when the configuration of the site (parameters, decoding tables) cannot be read.
 */
public class ConfigurationException extends TravelShopperException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public ConfigurationException(final String message)
    {
        super(message);
    }

    /**
     * @param message the reason
     * @param cause the underlying failure
     */
    public ConfigurationException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
