/*
 * Drives the remote availability service's processAvailability with hand-built request maps and
 * checks either the first message number in LIST_MSG or the shape of LIST_AVAILABILITY in the
 * reply. setUp looks up and narrows the home through JNDI, creates the remote object, fetches a
 * site context for the site and language codes, and builds a request map holding office, site,
 * language and a destination list. Each test sets TRIP_TYPE, clears and refills that list with
 * maps of B_LOCATION, E_LOCATION and B_DATE, times the call, prints timing, request and reply,
 * then asserts. JUnit 3 only runs public no-argument methods whose names start with "test", so
 * testOneWayTrip is the only one run by default. The two Hit methods repeat the call in a loop and
 * print a running average.
 */
package com.dalrotia.ocg.standard.business.air.availability.test;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Random;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import junit.framework.TestCase;

import org.junit.Assert;

/**
 * JUnit 3 calls setUp before every test method, so each test starts from a freshly built request
 * and a newly created remote object.
 */
public class TestProcessAvailability extends TestCase {
    SiteContext m_context = null;
    /**
     * Remote interface obtained in setUp; every test sends its request through processAvailability
     * on it.
     */
    AirAvailability m_availabilityEjb = null;
    /**
     * Request shared by all steps of a test: setUp fills the fixed keys, and the tests add or
     * remove TRIP_TYPE.
     */
    DataMap m_request = null;
    /**
     * Placed under LIST_DESTINATION in setUp; tests change the destinations by clearing and adding
     * to this list rather than putting a new one.
     */
    DataList m_requestDestinations = null;
    /**
     * Only m_showXml and m_printToFile are read, and only in no_testOneWayHit, where they switch
     * on XML output of each reply and send it to a file instead of standard output.
     */
    boolean m_showHTML = false;
    boolean m_showXml = false;
    boolean m_printToFile = false;
    /**
     * Number of calls made by each Hit loop; it is also the divisor of the last printed average.
     */
    int m_countOfIterations = 10;
    String m_siteCode = "EP1";
    String m_officeId = "MUCWW28AA";
    String m_languageCode = "GB";
    /**
     * Pool of codes for random arrival picks; only the first m_citiesForTest - 1 entries can be
     * drawn.
     */
    String[] m_departureCity = {"LON", "PAR", "MUC", "BRU", "FRA",
            "AMS", "MIL", "MAD", "ZRH", "NCE", "NYC", "BCN",
            "GVA", "HEL", "LIS", "ROM", "CPH", "VIE",
            "STO", "OSL", "YYZ", "NRT", "HAM", "CDG",
            "TYO", "YYZ", "PRG", "MOW", "BJS",
            "SYD", "ZAG", "SIN", "CHI", "LAX", "SFO",
            "HOU", "ORL", "DEN", "DFW", "BEG"};
    /**
     * With 7, nextInt(6) yields indices 0 to 5, so draws come only from LON, PAR, MUC, BRU, FRA
     * and AMS.
     */
    int m_citiesForTest = 7;

    Random m_random;
    /**
     * Prefix joined directly to the file name when XML is written to files, so it keeps its
     * trailing separator.
     */
    String m_filePath = "d:\\data\\Xml\\";

    protected void setUp() throws Exception {
        // The home must be narrowed from the looked-up object before create() can be called;
        // create() then returns the remote object, which is narrowed again.
        Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
        AirAvailabilityHome airHome = (AirAvailabilityHome) PortableRemoteObject.narrow
                (ctx.lookup(
                                "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability"),
                        AirAvailabilityHome.class);
        m_availabilityEjb = (AirAvailability) PortableRemoteObject.narrow(airHome.create(),
                AirAvailability.class);

        // The site context is located by a key of site and language code, the same two values that
        // go into the request below.
        SiteLangPK key = new SiteLangPK(m_siteCode, m_languageCode);
        m_context = (SiteContext) ServiceLocator.locateService("SiteContext", key);

        m_request = new DataMap();
        m_requestDestinations = new DataList();

        // The list is put into the request before it has entries; the tests fill it later through
        // m_requestDestinations.
        m_request.put("LIST_DESTINATION", m_requestDestinations);
        m_request.put("OFFICE_ID", m_officeId);
        m_request.put("SITE", m_siteCode);
        m_request.put("LANGUAGE", m_languageCode);

        // Unseeded, so the random routes and dates of the Hit loop differ on every run.
        m_random = new Random();
    }

    /**
     * Test mit leerem Request (enthält nicht einmal TripType)
     */
    public void no_testNothing() throws Exception {
        // Removing TRIP_TYPE and emptying the destination list leaves only office, site and
        // language in the request; the reply must then carry message number 10003 first in
        // LIST_MSG.
        m_request.remove("TRIP_TYPE");
        m_requestDestinations.clear();

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("testNothing:" + (after - before) + "ms " + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_MSG"));
        Assert.assertTrue((reply.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER")
                .intValue() == 10003));

    }

    /**
     * Entferne das Datumselement aus dem Request
     */
    public void no_testNoDate() throws Exception {
        // One one-way leg without B_DATE; the first message number must be 10030.
        m_request.put("TRIP_TYPE", "O");
        DataMap destination;

        destination = new DataMap();
        m_requestDestinations.clear();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "CDG");

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("testNoDate:" + (after - before) + "ms " + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_MSG"));
        Assert.assertTrue((reply.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER")
                .intValue() == 10030));
    }

    /*
     * Abflug- und Zielflughafen sind identisch
     */

    public void no_testSameCity() throws Exception {
        // Departure and arrival are the same code; the first message number must be 10001.
        m_request.put("TRIP_TYPE", "O");
        DataMap destination;

        destination = new DataMap();
        m_requestDestinations.clear();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "BEG");
        destination.put("E_LOCATION", "BEG");
        destination.put("B_DATE", "200106010800");

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("testSameCity:" + (after - before) + "ms " + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_MSG"));
        Assert.assertTrue((reply.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER")
                .intValue() == 10001));
    }

    /*
     * Ortsnamen statt Flughafencodes
     */

    public void no_testLocationList() throws Exception {
        // City names are sent where the other tests send three-letter codes; the first message
        // number must be 10027.
        m_request.put("TRIP_TYPE", "O");
        DataMap destination;

        destination = new DataMap();
        m_requestDestinations.clear();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "Nice");
        destination.put("E_LOCATION", "Paris");
        destination.put("B_DATE", "200107010800");

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("testLocationList:" + (after - before) + "ms " + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_MSG"));
        Assert.assertTrue((reply.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER")
                .intValue() == 10027));
    }

    /**
     * TRIP_TYPE is not set here, so the request carries whatever value the map already holds, none
     * after setUp. Only the presence of LIST_MSG is checked, not its number.
     */
    public void no_testNoConnection() throws Exception {
        DataMap destination;

        destination = new DataMap();
        m_requestDestinations.clear();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "INI");
        destination.put("E_LOCATION", "EMB");
        destination.put("B_DATE", "200102010800");

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("testNoConnection:" + (after - before) + "ms " + m_request + "/" +
                reply);

        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_MSG"));
    }

    /**
     * Round trip whose return leg has an earlier B_DATE than the outbound leg; the first message
     * number must be 10000.
     */
    public void no_testBadRoundTrip() throws Exception {
        m_request.put("TRIP_TYPE", "R");

        DataMap destination;

        m_requestDestinations.clear();

        destination = new DataMap();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "CDG");
        destination.put("B_DATE", "200107010800");

        destination = new DataMap();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "CDG");
        destination.put("E_LOCATION", "NCE");
        destination.put("B_DATE", "200106010800");

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("testBadRoundTrip:" + (after - before) + "ms " + m_request + "/" +
                reply);

        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_MSG"));
        Assert.assertTrue((reply.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER")
                .intValue() == 10000));
        // Resets TRIP_TYPE to "O" on the shared map, but only after the asserts pass, since a
        // failing assert leaves the method first.
        m_request.put("TRIP_TYPE", "O");
    }

    /**
     * One one-way leg with a later B_DATE than the other tests use; the first message number must
     * be 10032.
     */
    public void no_testDateTooLate() throws Exception {
        m_request.put("TRIP_TYPE", "O");
        DataMap destination;

        destination = new DataMap();
        m_requestDestinations.clear();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "CDG");
        destination.put("B_DATE", "200402010800");

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_MSG"));
        Assert.assertTrue((reply.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER")
                .intValue() == 10032));
        System.out.println("testDateTooLate:" + (after - before) + "ms " + m_request + "/" +
                reply);
    }

    /**
     * Same body as testOneWayTrip below, kept out of the default run by its name.
     */
    public void no_testOneWayTrip() throws Exception {
        m_request.put("TRIP_TYPE", "O");

        DataMap destination;
        String dC;
        String aC;
        String dT;

        m_requestDestinations.clear();

        destination = new DataMap();
        m_requestDestinations.add(destination);
        dC = "NCE";
        aC = "CDG";
        dT = "200107070800";

        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);
        // print without a newline, so the elapsed time, request and reply printed after the call
        // finish the same line.
        System.out.print("testOneWayTrip," + dC + "," + aC + "," + dT);
        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("," + (after - before) + "ms " + m_request + "/" + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList
                ("LIST_FLIGHT"));
    }

    /**
     * One-way NCE to CDG; passes when the reply has LIST_AVAILABILITY and its first entry has
     * LIST_FLIGHT. getDataMapAt(0) assumes at least one availability entry.
     */
    public void testOneWayTrip() throws Exception {
        m_request.put("TRIP_TYPE", "O");

        DataMap destination;
        String dC;
        String aC;
        String dT;

        m_requestDestinations.clear();

        destination = new DataMap();
        m_requestDestinations.add(destination);
        dC = "NCE";
        aC = "CDG";
        dT = "200107070800";

        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);
        System.out.print("testOneWayTrip," + dC + "," + aC + "," + dT);
        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("," + (after - before) + "ms " + m_request + "/" + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList
                ("LIST_FLIGHT"));
    }

    /**
     * Adds FLIGHTS_NEEDED as the string "14" and asserts that the first availability entry lists
     * exactly 14 flights.
     */
    public void no_testOneWayTripWithSpecifiedNumberOfFlights() throws Exception {
        m_request.put("TRIP_TYPE", "O");

        DataMap destination;
        String dC;
        String aC;
        String dT;

        m_requestDestinations.clear();

        destination = new DataMap();
        m_requestDestinations.add(destination);
        dC = "NCE";
        aC = "CDG";
        dT = "200107070800";

        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);
        destination.put("FLIGHTS_NEEDED", "14");
        System.out.print("testOneWayTripWithSpecifiedNumberOfFlights," + dC + "," + aC + "," +
                dT);
        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("," + (after - before) + "ms " + m_request + "/" + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList
                ("LIST_FLIGHT"));
        Assert.assertTrue((reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList
                ("LIST_FLIGHT").getElementCount() == 14));
    }

    /**
     * Repeats a one-way request m_countOfIterations times with a random date each round and prints
     * elapsed time and running average per call.
     */
    public void no_testOneWayHit() throws Exception {
        System.out.println("");
        m_request.put("TRIP_TYPE", "O");

        DataMap destination;
        long so_far = 0;

        for (int i = 0; i < m_countOfIterations; i++) {

            // The destination list is cleared each round so every call sends exactly one leg.
            m_requestDestinations.clear();

            destination = new DataMap();
            m_requestDestinations.add(destination);
            String dC = "NCE";
            String aC = "ZRH";

            // If arrival equals departure, a new arrival is drawn up to three times from the first
            // m_citiesForTest - 1 cities; a fourth match would be sent unchanged.
            if (aC.equalsIgnoreCase(dC)) {
                aC = m_departureCity[m_random.nextInt(m_citiesForTest - 1)];
                if (aC.equalsIgnoreCase(dC)) {
                    aC = m_departureCity[m_random.nextInt(m_citiesForTest - 1)];
                    if (aC.equalsIgnoreCase(dC)) {
                        aC = m_departureCity[m_random.nextInt(m_citiesForTest - 1)];
                    }
                }
            }
            destination.put("B_LOCATION", dC);
            destination.put("E_LOCATION", aC);

            // nextInt(5) gives 0 to 4 and nextInt(7) gives 0 to 6; for example 2 and 4 build
            // "20010" + 9 + "0" + 5 + "0800" = "200109050800".
            String dT = "20010" + (7 + m_random.nextInt(5)) + "0" + (1 + m_random.nextInt
                    (7)) + "0800";

            destination.put("B_DATE", dT);
            System.out.print("testOneWayHit," + (i + 1) + "," + dC + "," + aC + "," + dT);

            long before = System.currentTimeMillis();
            DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
            long after = System.currentTimeMillis();
            // so_far adds up every call's time, and so_far / (i + 1) is long division; calls of
            // 120 ms and 90 ms print 210 / 2 = 105.
            so_far += (after - before);
            System.out.println("," + (after - before) + "," + so_far / (i + 1) + "," + m_request
                    + "/" + reply);

            if (m_showXml) {
                PrintStream printer = System.out;
                if (m_printToFile) {
                    // The file name joins the iteration number with the start time in
                    // milliseconds, so each round writes its own file.
                    printer = new PrintStream(new FileOutputStream(m_filePath +
                            "testOneWayHit_iteration_" + (i + 1) + "_" + before + ".Xml"));
                }
                // The visitor walks the reply map and builds its XML text, which getXmlCode
                // returns after accept.
                XmlVisitor xmlVisitor = new XmlVisitor();
                reply.accept(xmlVisitor);
                printer.println(xmlVisitor.getXmlCode());
            }
        }
    }

    /**
     * Round trip with two legs on different routes; besides LIST_FLIGHT in the first entry,
     * LIST_AVAILABILITY must hold exactly 2 entries, one per leg.
     */
    public void no_testRoundTrip() throws Exception {
        m_request.put("TRIP_TYPE", "R");

        DataMap destination;

        m_requestDestinations.clear();

        destination = new DataMap();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "ZRH");
        destination.put("B_DATE", "200108010800");

        destination = new DataMap();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "CDG");
        destination.put("E_LOCATION", "ZRH");
        destination.put("B_DATE", "200109110800");

        long before = System.currentTimeMillis();
        DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
        long after = System.currentTimeMillis();
        System.out.println("testRoundTrip:" + (after - before) + "ms " + m_request + "/" + reply);
        Assert.assertNotNull(reply);
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        Assert.assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList
                ("LIST_FLIGHT"));
        Assert.assertTrue((reply.getAsDataList("LIST_AVAILABILITY").getElementCount() == 2));
    }

    /**
     * Sends the same two-leg round trip m_countOfIterations times and prints per-call time and
     * running average, with no asserts, so it can only fail by an exception from the call.
     */
    public void no_testRoundTripHit() throws Exception {
        m_request.put("TRIP_TYPE", "R");

        DataMap destination;

        long so_far = 0;
        for (int i = 0; i < m_countOfIterations; i++) {

            // Clearing first keeps the list at two legs; without it each round would append two
            // more.
            m_requestDestinations.clear();

            destination = new DataMap();
            m_requestDestinations.add(destination);
            destination.put("B_LOCATION", "NCE");
            destination.put("E_LOCATION", "ZRH");
            destination.put("B_DATE", "200102010800");

            destination = new DataMap();
            m_requestDestinations.add(destination);
            destination.put("B_LOCATION", "ZRH");
            destination.put("E_LOCATION", "NCE");
            destination.put("B_DATE", "200102110800");

            System.out.print("testRoundTripHit," + (i + 1));
            long before = System.currentTimeMillis();
            DataMap reply = m_availabilityEjb.processAvailability(m_request, m_context);
            long after = System.currentTimeMillis();
            so_far += (after - before);
            // Unlike no_testOneWayHit, the request is not printed, only the round number, times
            // and reply.
            System.out.println("," + (after - before) + "," + so_far / (i + 1) + "," + reply);

        }
    }
}
