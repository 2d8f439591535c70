/*
 * Checks that the EBMS entity factory maps createBound's string arguments to the bound's departure
 * and arrival airports.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;

public class TestEBMSExternalSystemEntityFactory extends ExtendedTestCase
{
    public void testCreateBound()
    {
        EBMSExternalSystemEntityFactory entityFactory = new EBMSExternalSystemEntityFactory();

        // The expected arrival is "PAR", the fifth argument, not "CDG". Because the second and
        // third arguments are both "NCE", the test cannot tell which of them becomes the
        // departure.
        ExternalSystemBound bound = entityFactory.createBound(0, "NCE", "NCE", "CDG", "PAR",Calendar.getInstance());
        assertEquals("NCE", bound.getDepartureAirport());
        assertEquals("PAR", bound.getArrivalAirport());
    }
}
