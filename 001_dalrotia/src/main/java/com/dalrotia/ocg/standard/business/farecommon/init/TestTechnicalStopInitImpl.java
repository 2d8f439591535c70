/*
 * Checks that TechnicalStopInitImpl copies technical stop data from a DataMap into a TechnicalStop
 * entity. Before each test, setUp creates a mocked FareContext, a mocked Location, a TechnicalStop
 * built around that location and an empty DataMap. The test fills the DataMap with location, date,
 * duration, terminal and equipment values, runs init with the context and the stop, and then
 * compares the stop's getters with values read back from the same DataMap.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.TechnicalStopInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test methods for TechnicalStopInitImpl
 * 
 */
public class TestTechnicalStopInitImpl extends ExtendedTestCase {
    /**
     * fareContext
     */
    private FareContext m_farecontext;
    /**
     * instance of an entity TechnicalStop
     */
    private TechnicalStop m_stop;
    /**
     * request - datamap
     */
    private DataMap m_stopDM;
    /**
     * entity location
     */
    private Location m_location;

    /**
     * simple date format
     */
    private SimpleDateFormat m_sdf;

    /**
     * Setup runs before each test, so every test starts from freshly created mocks, a new stop
     * entity and an empty DataMap.
     */
    @Override
    public void setUp() throws Exception {
        // The base class setup runs first, before any field of this class is created.
        super.setUp();
        // fare context
        m_farecontext = Mockito.mock(FareContext.class);

        // entity Location initialized
        m_location = Mockito.mock(Location.class);

        // entity TechnicalStop initialized
        m_stop = new TechnicalStop(m_location);

        // DataMap
        m_stopDM = new DataMap();
    }

    @Override
    protected void tearDown() throws Exception {
        // The base class teardown runs before the fields are cleared, and clearing them releases
        // each test's objects.
        super.tearDown();
        m_stop = null;
        m_location = null;
        m_farecontext = null;
        m_stopDM = null;
        m_sdf = null;
    }

    /**
     * build a TechnicalStop entity
     */
    @Test
    public void testBuildTechnicalStopentity() {
        generateDataMap();

        // The initializer receives the filled DataMap at construction, and init then writes into
        // the existing m_stop instead of returning a new entity.
        final TechnicalStopInitImpl technicalStopInitImpl = new TechnicalStopInitImpl(m_stopDM);
        technicalStopInitImpl.init(m_farecontext, m_stop);

        // not null handled
        assertNotNull(m_stop);

        // date
        assertEquals(m_stop.getDepartureDate(), m_stopDM.getDate("DEPARTURE_DATE"));
        // Expected dates come from DataMap.getDate on the same strings, so the test does not
        // depend on the date string layout itself.
        assertEquals(m_stop.getArrivalDate(), m_stopDM.getDate("ARRIVAL_DATE"));

        // duration
        assertTrue(m_stop.getDuration() == m_stopDM.getInteger("DURATION").intValue());

        // equipment attribute
        assertNotNull(m_stop.getEquipmentAttribute());
        // The expected equipment code is read through the nested EQUIPMENT map, where
        // generateDataMap stored "388".
        assertEquals(m_stop.getEquipmentAttribute().getCode(), m_stopDM.getDataMap("EQUIPMENT").getString("CODE"));

        // location
        assertNotNull(m_stop.getLocation());
    }

    /**
     * define an example of technical stop data
     */
    private void generateDataMap() {
        // Location
        final DataMap dmLocation = new DataMap();
        m_stopDM.put("LOCATION", dmLocation);
        // Only a non-null location is asserted afterwards, so none of these location values are
        // compared.
        dmLocation.put("LOCATION_CODE", "FRA");
        dmLocation.put("CITY_CODE", "FRA");
        dmLocation.put("LOCATION_NAME", "Frankfurt International");
        dmLocation.put("CITY_NAME", "Frankfurt");
        dmLocation.put("COUNTRY_CODE", "DE");
        dmLocation.put("COUNTRY_NAME", "Germany");

        // date
        m_stopDM.put("ARRIVAL_DATE", "201203120000");
        // Arrival and departure share one timestamp string; the duration set next, 6600000, is 110
        // minutes (6,600,000 / 60,000) when counted in milliseconds.
        m_stopDM.put("DEPARTURE_DATE", "201203120000");
        // duration : 1h 50min
        m_stopDM.put("DURATION", 6600000);

        // terminal
        m_stopDM.put("ARRIVAL_TERMINAL", 1);
        // Terminals are stored as integers, and the test makes no assertion on them.
        m_stopDM.put("DEPARTURE_TERMINAL", 1);

        // equipment
        final DataMap dmEquipment = new DataMap();
        // The equipment map is stored under EQUIPMENT before its CODE is filled in, the same order
        // used for the location map.
        m_stopDM.put("EQUIPMENT", dmEquipment);
        dmEquipment.put("CODE", "388");
    }
}
