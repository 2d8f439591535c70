/*
 * Collector failure raised as a TravelShopperException; only a message constructor exists, so no
 * cause can be chained.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availabilityproviderslookup;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Raised when the response of a connector cannot be appended to the collected results.
 */
public class CollectorException extends TravelShopperException
{
    private static final long serialVersionUID = 1L;

    /** @param message the reason */
    public CollectorException(final String message)
    {
        super(message);
    }
}
