package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;

import java.util.Date;

/**
 * Mock builder for Arrival
 * 
 * 
 */
public class MockArrivalBuilder
{

    /**
     * Constructor
     */
    public MockArrivalBuilder()
    {
        // Default empty constructor
    }

    /**
     * Builds an arrival
     * 
     * @param city
     *            city name (ex: LON)
     * @param location
     *            location name (ex: LHR)
     * @param date
     *            date
     * @return Arrival
     */
    public static Arrival getArrival(String city, String location, Date date)
    {
        // No argument is checked here, and nulls are passed straight to the setters.
        Arrival arrival = new Arrival();
        Location loc = new Location();
        arrival.setFullLocation(loc);
        loc.setCity(city);
        loc.setLocation(location);
        arrival.setDate(date);

        return arrival;
    }
}
