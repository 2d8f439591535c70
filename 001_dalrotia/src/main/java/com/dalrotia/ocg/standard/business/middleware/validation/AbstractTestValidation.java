/*
 * Base class for JUnit 3 validator tests. setUp runs before every test method and builds a new
 * mock site context each time, so parameters and tables put by one test never carry over to the
 * next; a subclass that overrides setUp must call this one to get a context at all. The helpers
 * build the parts of a CoreAvailabilityInput: requested locations filled from the AIRPORTS table,
 * travellers, and transportation elements for round and multi-destination trips. Every leg goes
 * through addElement, so each element is built the same way and added in the order the helpers are
 * called.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;

import junit.framework.TestCase;

/**
 * Base of the validator tests: gives each test a fresh mock site context to build the
 * validation features from.
 */
public abstract class AbstractTestValidation extends TestCase
{
    /** The site context the features of the tested flows are built from. */
    protected MockSiteContext m_mockSiteContext;

    /** @param name the name of the test */
    public AbstractTestValidation(String name)
    {
        super(name);
    }

    /**
     * Creates a new mock context of the test site XDEF, with its date spans (12 hours before now
     * to 10 months after), multi destination trips enabled, its allowed cities switched on,
     * version 0 of the same day requests management, and the Spanish resident tables: the
     * territories of discount code RM and their zip codes.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        // The previous test's context is dropped here, not edited, so no parameter set by an
        // earlier test can survive into this one.
        m_mockSiteContext = new MockSiteContext("XDEF", "GB");
        m_mockSiteContext.putParameter("SITE_SITE_CITIES_EXIST", Boolean.TRUE);
        m_mockSiteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H-12");
        m_mockSiteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "M10");
        m_mockSiteContext.putParameter("SITE_MULTI_DEST_ENABLED", Boolean.TRUE);
        m_mockSiteContext.putParameter("SITE_MP_SAMEDAY_MGMT_VER", Integer.valueOf(0));
        // Each inner array is one row of the named table. Both tables hold the same two codes, MLN
        // and JCU, so an input using either code finds a row in each table.
        m_mockSiteContext.putDoubleStoreProcFromArray("NO_SL_EXTENDED_TERRITORY_DISCOUNT_SPAIN",
                new String[][] {{"MLN", "RM"}, {"JCU", "RM"}});
        m_mockSiteContext.putDoubleStoreProcFromArray("NO_SL_ZIP_CODES_SPAIN",
                new String[][] {{"JCU", "ES", "510013", "Ceuta"}, {"MLN", "ES", "520018", "Melilla"}});
    }

    /** The city and country of each airport code the tests use. */
    private static final String[][] AIRPORTS = {
        {"NCE", "NCE", "FR"}, {"LYS", "LYS", "FR"}, {"CDG", "PAR", "FR"}, {"JFK", "NYC", "US"}, {"LHR", "LON", "GB"}};

    /** @return a requested location of the IATA coded airport, with its city and country, and the radius */
    protected RequestedLocation createFullRequestedLocation(String airport, int radius)
    {
        return createFullRequestedLocation(new String[] {airport}, radius);
    }

    /** @return a requested location of the two IATA coded airports, with their city and country, and the radius */
    protected RequestedLocation createFullRequestedLocation(String airport1, String airport2, int radius)
    {
        return createFullRequestedLocation(new String[] {airport1, airport2}, radius);
    }

    /**
     * Builds one Location per code. A code found in AIRPORTS takes that row's city and country; an
     * unknown code keeps its airport code with a null city and country. For example, "CDG" gives
     * CDG, PAR, FR, while "ORY" gives ORY, null, null. Every location is marked as IATA coded, and
     * all of them share the single radius.
     */
    private static RequestedLocation createFullRequestedLocation(String[] airports, int radius)
    {
        Location[] locations = new Location[airports.length];
        for (int i = 0; i < airports.length; i++)
        {
            // Default used when the code is not in the table. The loop below does not stop at a
            // match, so if the table held duplicate rows the last match would be used.
            String[] airport = {airports[i], null, null};
            for (String[] known : AIRPORTS)
            {
                if (known[0].equals(airports[i]))
                {
                    airport = known;
                }
            }
            locations[i] = LocationObjectHelper.createLocationWithAirportCityCountry(airport[0], airport[1], airport[2]);
            locations[i].setCodeType(Location.CODE_IATA);
        }
        return LocationObjectHelper.createRequestedLocation(locations, Integer.valueOf(radius));
    }

    /** Adds a traveller of the given type to the input. */
    protected void updateCoreAvailInputWithTraveller(CoreAvailabilityInput input, String travellerType)
    {
        input.addTraveller(TravellerObjectHelper.createTraveller(travellerType));
    }

    /** Adds the outbound from-to and the inbound to-from elements; months are passed on as given. */
    protected void updateCoreAvailInputWithRoundTrip(CoreAvailabilityInput input, String from, int yearFrom,
            int monthFrom, int dayFrom, String to, int yearTo, int monthTo, int dayTo)
    {
        // The return element swaps from and to, so the input gains exactly two elements: the
        // outbound first, then the inbound.
        addElement(input, from, to, yearFrom, monthFrom, dayFrom);
        addElement(input, to, from, yearTo, monthTo, dayTo);
    }

    /** Adds the legs first-second, second-third and third-first, on the three dates. */
    protected void updateCoreAvailInputWithMultiDest(CoreAvailabilityInput input, String first, int year1, int month1,
            int day1, String second, int year2, int month2, int day2, String third, int year3, int month3, int day3)
    {
        // The third leg returns to the first city, so the three legs close a loop, for example
        // NCE-LYS, LYS-CDG, CDG-NCE.
        addElement(input, first, second, year1, month1, day1);
        addElement(input, second, third, year2, month2, day2);
        addElement(input, third, first, year3, month3, day3);
    }

    /** Adds three legs, each given as its from, its year, month and day, then its to. */
    protected void updateCoreAvailInputWithMultiDest3Segments(CoreAvailabilityInput input, Object... legs)
    {
        // None of the MultiDest helpers checks its count: the number of legs comes only from the
        // length of legs, whatever the method name says.
        addLegs(input, legs);
    }

    /** Adds four legs, each given as its from, its year, month and day, then its to. */
    protected void updateCoreAvailInputWithMultiDest4Segments(CoreAvailabilityInput input, Object... legs)
    {
        addLegs(input, legs);
    }

    /** Adds five legs, each given as its from, its year, month and day, then its to. */
    protected void updateCoreAvailInputWithMultiDest5Segments(CoreAvailabilityInput input, Object... legs)
    {
        addLegs(input, legs);
    }

    /** Adds six legs, each given as its from, its year, month and day, then its to. */
    protected void updateCoreAvailInputWithMultiDest6Segments(CoreAvailabilityInput input, Object... legs)
    {
        addLegs(input, legs);
    }

    /** Adds six legs over seven cities, each given as its from, its year, month and day, then its to. */
    protected void updateCoreAvailInputWithMultiDest6Segments7Cities(CoreAvailabilityInput input, Object... legs)
    {
        addLegs(input, legs);
    }

    /** Adds seven legs, each given as its from, its year, month and day, then its to. */
    protected void updateCoreAvailInputWithMultiDest7Segments(CoreAvailabilityInput input, Object... legs)
    {
        addLegs(input, legs);
    }

    /** Adds one leg per group of five values: from, year, month, day, to. */
    private void addLegs(CoreAvailabilityInput input, Object[] legs)
    {
        // Walks legs in groups of five: index i is the from city, i+1 to i+3 are the year, month
        // and day, and i+4 is the to city. For example, ten values "NCE", y, m, d, "PAR", "PAR",
        // y2, m2, d2, "LYS" add NCE-PAR and then PAR-LYS. A length that is not a multiple of five
        // ends in ArrayIndexOutOfBoundsException, and a value of the wrong type ends in
        // ClassCastException.
        for (int i = 0; i < legs.length; i += 5)
        {
            addElement(input, (String) legs[i], (String) legs[i + 4], ((Integer) legs[i + 1]).intValue(),
                    ((Integer) legs[i + 2]).intValue(), ((Integer) legs[i + 3]).intValue());
        }
    }

    /** Adds a departure-dated element between two city codes. */
    private void addElement(CoreAvailabilityInput input, String from, String to, int year, int month, int day)
    {
        // Each end is a city set holding the single code, with null as the second argument.
        RequestedLocation fromLocation = LocationObjectHelper.createRequestedLocationWithCitySet(new String[] { from }, null);
        RequestedLocation toLocation = LocationObjectHelper.createRequestedLocationWithCitySet(new String[] { to }, null);
        // Elements are appended, so the order of the helper calls is the order of the legs in the
        // input.
        input.addElement(JourneyObjectHelper.createRequestedTransportationElement(fromLocation, toLocation, year, month, day));
    }
}
