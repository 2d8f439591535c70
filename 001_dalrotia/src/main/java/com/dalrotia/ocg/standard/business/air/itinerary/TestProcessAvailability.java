/*
 * Defines a JUnit 3 test case for the itinerary and availability area, holding shared fixture
 * values: a site code, an office id, a language code, date parts and city codes, plus slots for a
 * site context, an itinerary, an availability bean and an itinerary DataMap. setUp only delegates
 * to TestCase, and each test method is run by name through the constructor.
 */
package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.util.dictionary.DataMap;

import junit.framework.TestCase;

/**
 * Itinerary test cases.
 */
public class TestProcessAvailability extends TestCase {

    /**
     * Kept static because JUnit 3 builds a new TestCase instance for every test method, so only
     * static fields persist between methods.
     */
    static SiteContext m_context = null;
    static AirItinerary m_itineraryEjb = null;
    static AirAvailability m_availabilityEjb = null;
    static DataMap m_itinerary = null;

    static String m_siteCode = "NB1";
    static String m_officeId = "MUCWW28AA";
    static String m_languageCode = "GB";

    static String m_year = "2001"; //$NON-NLS-1$
    static String[] m_month = { "06", "07", "08", "09" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    static String[] m_day = { "10", "11", "12" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    static String m_time = "0600"; //$NON-NLS-1$

    static String[] s_cityCodes = { "NCE", "CDG", "NYC", "PAR", "HOU" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$

    /**
     * Constructor.
     * 
     * @param testName
     *            test name
     */
    public TestProcessAvailability(String testName) {

        // TestCase uses this name to pick the public test method to invoke.
        super(testName);
    }

    /** (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {

        super.setUp();
    }

    /**
     * Nothing.
     * 
     * @throws Exception
     *             exception thrown
     */
    public void testNothing() throws Exception {
        // Do nothing
    }

    public void testStandardItineraryOk() throws Exception {
    }

    public void testInsertSecondFlight() throws Exception {
    }

    public void testInsertFirstFlight() throws Exception {
    }

    public void testInsertFirstFlightAndDelete() throws Exception {
    }
}
