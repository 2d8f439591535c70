/*
 * Signals that a system could not be added to the system graph; SystemManager wraps the graph's
 * vertex errors in it through the cause-only constructor.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.system;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Exception thrown if a system can't be registered into the system manager.
 *
 */
public class UnmanageableSystemException extends TravelShopperException
{
    private static final long serialVersionUID = 386196857758662472L;

    public UnmanageableSystemException(String message)
    {
        super(message);
    }

    public UnmanageableSystemException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UnmanageableSystemException(Throwable cause)
    {
        super(cause);
    }
}
