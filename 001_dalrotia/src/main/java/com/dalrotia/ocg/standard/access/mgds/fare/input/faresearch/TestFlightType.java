/*
 * Checks that both FlightType constructors store their arguments as attributes on a FlightType
 * node of the request DataMap, read back with getAttribute(node, name). The seven-argument form
 * must leave StopDirect unset. The eight-argument form takes StopDirect as its second argument,
 * which moves each connection value one place to the right.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test harness for {@link FlightType}
 *
 */
public class TestFlightType extends ExtendedTestCase
{
    /**
     * Test harness for {@link FlightType#FlightType(String, String, String, String, String, String, String)}
     */
    public void testFlightTypeWithoutStopDirect()
    {
        final FlightType flightType = new FlightType("NO", "oneConnect", "twoConnect", "threeConnect",
                "oneMultiAir", "twoMultiAir", "threeMultiAir");

        final DataMap dmHook = flightType.getRQDataMap();

        assertEquals("NO", dmHook.getAttribute("FlightType", "NoStopDirect"));
        assertEquals("FlightType", flightType.getRootNodeName());

        // With no stop-direct argument the attribute must be absent and read as null, not as an
        // empty string.
        assertNull(dmHook.getAttribute("FlightType", "StopDirect"));
        assertEquals("oneConnect", dmHook.getAttribute("FlightType", "OneConnectSingleAirline"));
        assertEquals("oneMultiAir", dmHook.getAttribute("FlightType", "OneConnectMultipleAirline"));
    }

    /**
     * Test harness for {@link FlightType#FlightType(String, String, String, String, String, String, String, String)}
     */
    public void testFlightTypeWithStopDirect()
    {
        final FlightType flightType = new FlightType("NO", "STOP", "oneConnect", "twoConnect", "threeConnect",
                "oneMultiAir", "twoMultiAir", "threeMultiAir");

        final DataMap dmHook = flightType.getRQDataMap();

        assertEquals("NO", dmHook.getAttribute("FlightType", "NoStopDirect"));
        assertEquals("FlightType", flightType.getRootNodeName());

        // Here "STOP" is the second argument, and the connection checks below confirm the later
        // values still land under their own names.
        assertEquals("STOP", dmHook.getAttribute("FlightType", "StopDirect"));
        assertEquals("oneConnect", dmHook.getAttribute("FlightType", "OneConnectSingleAirline"));
        assertEquals("oneMultiAir", dmHook.getAttribute("FlightType", "OneConnectMultipleAirline"));
    }

}
