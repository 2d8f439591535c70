/*
 * Signals that a client-to-supplier linkage could not become a graph edge; SystemManager wraps
 * both the invalid-ID IllegalArgumentException and InvalidEdgeException in it through the
 * cause-only constructor.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.system;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Exception thrown when an input system linkage is unmanageable by the system manager.
 *
 */
public class UnmanageableSystemLinkageException extends TravelShopperException
{
    private static final long serialVersionUID = -7838127933807259192L;

    public UnmanageableSystemLinkageException(String message)
    {
        super(message);
    }

    public UnmanageableSystemLinkageException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UnmanageableSystemLinkageException(Throwable cause)
    {
        super(cause);
    }
}
