package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;

import java.util.Date;

/**
 * Mock builder for Destination
 * 
 * 
 */
public class MockDestinationBuilder
{

    /**
     * Constructor
     */
    public MockDestinationBuilder()
    {
        // Empty Constructor
    }

    /**
     * Returns destination information
     * 
     * @param date
     *            the departure date
     * @return the destination
     */
    public static Destination buildDestination(Date date)
    {
        // Only the departure date is set; every other Destination field keeps its default.
        Destination destination = new Destination();
        destination.setDepartureDate(date);

        return destination;
    }
}
