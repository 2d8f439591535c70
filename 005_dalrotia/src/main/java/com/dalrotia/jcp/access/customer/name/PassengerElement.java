package com.dalrotia.jcp.access.customer.name;

/**
 * A passenger (name element) of a PNR.
 */
public interface PassengerElement
{
    /**
     * @return the passenger type code (ADT, CHD, INF...), or null when the PNR gives none
     */
    String getType();
}
