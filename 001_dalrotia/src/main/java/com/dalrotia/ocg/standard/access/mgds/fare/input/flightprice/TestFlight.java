/*
 * Builds Flight objects from fixed Departure and Arrival parts and checks the Flight node of the
 * request map. setUp creates both parts from one Calendar, five hours apart, so every test sees
 * the same times. One test uses the five-argument constructor. The other uses the seven-argument
 * one, which also carries a class of service.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;

/**
 * Test harness for {@link Flight}
 *
 */
public class TestFlight extends ExtendedTestCase
{
    private Departure departure;
    private Arrival arrival;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    public void setUp()
    {
        final Calendar calendar = Calendar.getInstance();

        // Calendar months count from zero, so 9 is October, and the tests expect "10" in the
        // formatted date and 15:55 as the departure time. Seconds and milliseconds keep the
        // current clock values, because this set call leaves them unchanged.
        calendar.set(2016, 9, 25, 15, 55);

        this.departure = new Departure("CDG", calendar.getTime());

        // Adding five hours moves 15:55 to 20:55 on the same day, which is the arrival time the
        // tests assert.
        calendar.add(Calendar.HOUR, 5);

        this.arrival = new Arrival("MUC", calendar.getTime());
    }

    /**
     * Test harness for {@link Flight#Flight(String, String, String, Departure, Arrival)}
     */
    public void testFlightWithoutClassOfService()
    {
        final Flight flight = new Flight("AF", "2568", "E", this.departure, this.arrival);
        final DataMap dmFlight = flight.getRQDataMap().getDataMap("Flight");

        assertEquals("Flight", flight.getRootNodeName());
        assertEquals("AF", dmFlight.getString("AirlineCode"));
        assertEquals("2568", dmFlight.getString("FlightNumber"));
        // The test requires Cabin to read "Y" even though the argument passed was "E".
        assertEquals("Y", dmFlight.getString("Cabin"));

        assertTrue(dmFlight.isThere("Departure"));
        assertTrue(dmFlight.isThere("Arrival"));

        assertEquals("CDG", dmFlight.getDataMap("Departure").getString("AirportCode"));
        assertEquals("15:55", dmFlight.getDataMap("Departure").getString("Time"));
        // The date is expected as year, month and day joined by hyphens, and splitting on "-" lets
        // each part be checked, for example "2016", "10", "25".
        final String[] parsedDate = dmFlight.getDataMap("Departure").getString("Date").split("-");
        assertEquals("2016", parsedDate[0]);
        assertEquals("10", parsedDate[1]);
        assertEquals("25", parsedDate[2]);

        assertEquals("20:55", dmFlight.getDataMap("Arrival").getString("Time"));

        assertNull(dmFlight.getString("ClassOfService"));
    }

    /**
     * Test harness for {@link Flight#Flight(String, String, String, String, String, Departure, Arrival)}
     */
    public void testFlightWithClassOfService()
    {
        final Flight flight = new Flight("AF", "2568", "SF", "R", "E", this.departure, this.arrival);
        final DataMap dmFlight = flight.getRQDataMap().getDataMap("Flight");

        assertEquals("Flight", flight.getRootNodeName());
        assertEquals("AF", dmFlight.getString("AirlineCode"));
        assertEquals("2568", dmFlight.getString("FlightNumber"));
        assertEquals("Y", dmFlight.getString("Cabin"));
        // In this form the fourth argument, "R", must appear as ClassOfService.
        assertEquals("R", dmFlight.getString("ClassOfService"));

        assertTrue(dmFlight.isThere("Departure"));
        assertTrue(dmFlight.isThere("Arrival"));

        assertEquals("CDG", dmFlight.getDataMap("Departure").getString("AirportCode"));
        assertEquals("15:55", dmFlight.getDataMap("Departure").getString("Time"));
        final String[] parsedDate = dmFlight.getDataMap("Departure").getString("Date").split("-");
        assertEquals("2016", parsedDate[0]);
        assertEquals("10", parsedDate[1]);
        assertEquals("25", parsedDate[2]);

        assertEquals("20:55", dmFlight.getDataMap("Arrival").getString("Time"));
    }

}
