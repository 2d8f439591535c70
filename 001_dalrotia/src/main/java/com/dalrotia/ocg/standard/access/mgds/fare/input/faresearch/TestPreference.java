/*
 * Builds Preference objects with two constructors, one without and one with a class-of-service
 * argument, and checks the maps they produce. Each test reads the same content two ways.
 * getDataMap() holds the child parts directly, while getRQDataMap() wraps them under a Preferences
 * node, so both views are asserted. setUp rebuilds a shared FlightType before every test. The
 * included and excluded carrier arrays feed both the Airline and the Connection parts.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestPreference extends ExtendedTestCase
{

    /**
     * Shared by Airline and Connection. The order of included matters, because the tests read
     * index 0 as AF and index 1 as IB from the Include list.
     */
    private String[] excluded = { "4U" };
    private String[] included = { "AF", "IB" };
    private FlightType flightType;

    @Override
    public void setUp()
    {
        this.flightType = new FlightType("NO", "oneConnect", "twoConnect",
                "threeConnect", "oneMultiAir", "twoMultiAir", "threeMultiAir");
    }

    public void testPreferenceWithoutClassOfService()
    {
        final Preference pref =
                new Preference("ASC", "E", "17:30",
                    new TimeWindow(4, 4, 8), new DayWindow(1, 1),
                    new Airline(this.included, this.excluded), new Connection(
                            this.included, this.excluded), "BA",
                    this.flightType, "Y");

        assertEquals("Preferences", pref.getRootNodeName());
        final DataMap dmHook = pref.getRQDataMap().getDataMap("Preferences");
        final DataMap dmQuery = pref.getDataMap();
        assertTrue(dmQuery.isThere("TimeWindow"));
        assertTrue(dmQuery.isThere("DayWindow"));
        assertTrue(dmQuery.isThere("Airline"));
        assertTrue(dmQuery.isThere("Connection"));
        assertEquals("BA", dmQuery.getString("AllianceCode"));
        assertTrue(dmQuery.isThere("FlightType"));

        // Both tests expect two root tag attributes, so passing a class of service must not add a
        // root attribute.
        assertEquals(2, pref.getRootTagAttributes().size());
        assertTrue(dmHook.isThere("TimeWindow"));
        assertTrue(dmHook.isThere("DayWindow"));
        assertTrue(dmHook.isThere("Connection"));
        assertTrue(dmHook.isThere("FlightType"));
        assertEquals("AF", dmHook.getDataMap("Airline").getAsDataList("Include")
                .get(0));
        assertEquals("IB", dmHook.getDataMap("Airline").getAsDataList("Include")
                .get(1));
        assertEquals("4U", dmHook.getDataMap("Airline").getAsDataList("Exclude")
                .get(0));
        // Without the class-of-service argument the key must be absent from the query map, so the
        // lookup gives null.
        assertNull(dmQuery.getString("ClassOfService"));
    }

    public void testPreferenceWithClassOfService()
    {
        // The extra "Y" in second position is the class of service, read back from the query map
        // at the end. The remaining arguments are the same as in the first test.
        final Preference pref =
                new Preference("ASC", "Y", "E", "17:30", new TimeWindow(4, 4,
                        8), new DayWindow(1, 1), new Airline(this.included,
                        this.excluded), new Connection(this.included,
                        this.excluded), "BA", this.flightType, "Y");

        assertEquals("Preferences", pref.getRootNodeName());
        final DataMap dmHook = pref.getRQDataMap().getDataMap("Preferences");
        final DataMap dmQuery = pref.getDataMap();
        assertTrue(dmQuery.isThere("TimeWindow"));
        assertTrue(dmQuery.isThere("DayWindow"));
        assertTrue(dmQuery.isThere("Airline"));
        assertTrue(dmQuery.isThere("Connection"));
        assertEquals("BA", dmQuery.getString("AllianceCode"));
        assertTrue(dmQuery.isThere("FlightType"));

        assertEquals(2, pref.getRootTagAttributes().size());
        assertTrue(dmHook.isThere("TimeWindow"));
        assertTrue(dmHook.isThere("DayWindow"));
        assertTrue(dmHook.isThere("Connection"));
        assertTrue(dmHook.isThere("FlightType"));
        assertEquals("AF", dmHook.getDataMap("Airline").getAsDataList("Include")
                .get(0));
        assertEquals("IB", dmHook.getDataMap("Airline").getAsDataList("Include")
                .get(1));
        assertEquals("4U", dmHook.getDataMap("Airline").getAsDataList("Exclude")
                .get(0));
        assertEquals("Y", dmQuery.getString("ClassOfService"));
    }

}
