package com.dalrotia.jcp.access.customer.name;

/**
 * The passengers (name elements) of a PNR.
 */
public interface NameRetrieveResponse
{
    /**
     * @return the passengers, in PNR order
     */
    PassengerElement[] getListPassengers();
}
