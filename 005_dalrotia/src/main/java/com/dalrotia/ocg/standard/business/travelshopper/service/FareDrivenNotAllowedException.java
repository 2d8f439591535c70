/*
 * Signals that a fare-driven search was refused, with a fixed message and error number 23000;
 * TravelShopperProcessImpl adds it to the error list but does not log it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

public class FareDrivenNotAllowedException extends TravelShopperException
{
    private static final long serialVersionUID = -2124387210502720346L;

    public FareDrivenNotAllowedException()
    {
        super("Fare Driven search is not allowed on this site.");
    }

    public int getErrorNumber() {
        return 23000;
    }
}
