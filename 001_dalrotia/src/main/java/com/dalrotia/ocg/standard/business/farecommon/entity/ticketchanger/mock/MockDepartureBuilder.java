package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;

import java.util.Date;

/**
 * Mock Departure builder for internal testing of payload/processing
 * 
 * 
 */
public class MockDepartureBuilder
{

    /**
     * Constructor
     */
    public MockDepartureBuilder()
    {
        // Empty constructor
    }

    /**
     * Returns a departure object according to the following parameters
     * 
     * @param city
     *            city name (ex: LON)
     * @param location
     *            location name (ex: LHR)
     * @param date
     *            departure date
     * @return the departure object
     */
    public static Departure getDeparture(String city, String location, Date date)
    {
        // Mirrors MockArrivalBuilder.getArrival, and the element builder pairs the two for each
        // bound. No argument is checked.
        Departure departure = new Departure();
        Location loc = new Location();
        departure.setFullLocation(loc);
        loc.setCity(city);
        loc.setLocation(location);
        departure.setDate(date);
        return departure;
    }
}
