/*
 * JUnit 3 tests that look up the AirAvailability bean home through JNDI, create a bean, and send
 * it request DataMaps for one-way searches with different options. setUp runs before each test and
 * builds a request map holding a destination list, office, site and language. Each test clears and
 * refills that destination list and adds its own keys. It then times processAvailability, prints
 * the request and reply, and asserts that the first availability entry carries a flight list.
 * Because setUp creates m_request again, keys that one test adds, such as AIRLINE_BIAS or
 * VIA_LOCATION, are not present in the next test.
 */
package com.dalrotia.ocg.standard.business.air.availability.test.mgds;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Random;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestPassAirAvailability extends TestCase {
    /**
     * Site context found in setUp from the site code and language; it is passed with every service
     * call.
     */
    SiteContext m_context = null;

    /**
     * Remote bean created in setUp and shared by all calls made within one test.
     */
    AirAvailability m_availabilityEjb = null;

    DataMap m_request = null;

    /**
     * Stored under LIST_DESTINATION in m_request, so tests change this list in place and the
     * request sees the change without being put again.
     */
    DataList m_requestDestinations = null;

    boolean m_showHTML = false;
    boolean m_showXml = false;
    boolean m_printToFile = false;
    int m_countOfIterations = 10;
    String m_siteCode = "XDEFXDEF";
    String m_officeId = "MUCWW28AA";
    String m_languageCode = "GB";
    String m_departureCity[] = { "LON", "PAR", "MUC", "BRU", "FRA", "AMS",
            "MIL", "MAD", "ZRH", "NCE", "NYC", "BCN", "GVA", "HEL", "LIS",
            "ROM", "CPH", "VIE", "STO", "OSL", "YYZ", "NRT", "HAM", "CDG",
            "TYO", "YYZ", "PRG", "MOW", "BJS", "SYD", "ZAG", "SIN", "CHI",
            "LAX", "SFO", "HOU", "ORL", "DEN", "DFW", "BEG" };
    int m_citiesForTest = 7;
    Random m_random;

    String m_filePath = "d:\\data\\Xml\\";

    /**
     * Constructor for TestPassAirAvailability.
     * 
     * @param name
     */
    public TestPassAirAvailability(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The JNDI name is the bean interface's fully qualified class name.
        Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
        Object object = ctx
                .lookup("com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability");
        // The looked-up object is narrowed rather than cast, because JNDI may hand back a remote
        // stub that a plain cast would not accept.
        AirAvailabilityHome airHome = (AirAvailabilityHome) PortableRemoteObject
                .narrow(object, AirAvailabilityHome.class);
        // create() returns the remote interface, which is narrowed again in the same way before
        // use.
        m_availabilityEjb = (AirAvailability) PortableRemoteObject
                .narrow(airHome.create(), AirAvailability.class);

        // The key uses the same site code and language that go into the request, so the context
        // and the request agree.
        SiteLangPK key = new SiteLangPK(m_siteCode, m_languageCode);
        m_context = (SiteContext) ServiceLocator.locateService("SiteContext",
                key);

        // Construction of DataMap as used as Service input
        m_request = new DataMap();
        m_requestDestinations = new DataList();
        m_request.put("LIST_DESTINATION", m_requestDestinations);
        m_request.put("OFFICE_ID", m_officeId);
        m_request.put("SITE", m_siteCode);
        m_request.put("LANGUAGE", m_languageCode);

        m_random = new Random();
    }


    public void testOneWayTrip() throws Exception {
        m_request.put("TRIP_TYPE", "O");
        // Clearing keeps only the one leg added below, whatever the list held before.
        m_requestDestinations.clear();
        DataMap destination = new DataMap();
        m_requestDestinations.add(destination);

        String dC;
        String aC;
        String dT;
        dC = "NCE";
        aC = "LHR";
        dT = "200203100800";

        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);

        // No newline is printed here; the println after the call ends the same line, giving one
        // comma-separated row of test name, cities, date and elapsed milliseconds.
        System.out.print("testOneWayTrip," + dC + "," + aC + "," + dT);
        long before;
        long after;
        // The timing covers only the remote call, not the building of the request.
        before = System.currentTimeMillis();

        // Service call
        DataMap reply = m_availabilityEjb.processAvailability(m_request,
                m_context);
        after = System.currentTimeMillis();
        System.out.println("," + (after - before) +  "ms " + m_request + "/" +
         reply);
        // Check if we have any LIST_AVAILABILITY and LIST_FLIGHT
        assertNotNull(reply);
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        // Only the first availability entry is checked for a LIST_FLIGHT list; any later entries
        // are not inspected.
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList("LIST_FLIGHT"));
    }


    public void testFlightSpecificTrip() throws Exception {
        m_request.put("TRIP_TYPE", "O");
        m_requestDestinations.clear();
        DataMap destination = new DataMap();
        m_requestDestinations.add(destination);

        String dC;
        String aC;
        String dT;
        dC = "NCE";
        aC = "LHR";
        dT = "200203100800";
        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);
        // Preferences List associated with the destination
        DataList m_requestPreferences = new DataList();
        m_request.put("LIST_FLIGHT_PREFERENCE", m_requestPreferences);

        // Preferences data associated with the destination
        DataMap preferences = new DataMap();
        m_requestPreferences.add(preferences);
        String flNo;
        String aCode;
        // The flight number is sent exactly as written, trailing space included.
        flNo = "341 ";
        aCode = "BA";
        preferences.put("FLIGHT_NUMBER", flNo);
        preferences.put("AIRLINE", aCode);

        // The row adds flight number and airline after the city and date fields.
        System.out.print("testFlightSpecificTrip," + dC + "," + aC + "," + dT + ","
                + flNo + "," + aCode);
        long before;
        long after;
        before = System.currentTimeMillis();

        // Service call
        DataMap reply = m_availabilityEjb.processAvailability(m_request,
                m_context);
        after = System.currentTimeMillis();
        System.out.println("," + (after - before) +  "ms " + m_request + "/" +
         reply);
        // Check if we have any LIST_AVAILABILITY and LIST_FLIGHT
        assertNotNull(reply);
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList("LIST_FLIGHT"));
    }

    public void testAllianceCode() throws Exception {
        m_request.put("TRIP_TYPE", "O");
        m_requestDestinations.clear();
        DataMap destination = new DataMap();
        m_requestDestinations.add(destination);

        String dC;
        String aC;
        String dT;
        String alliCode;
        dC = "FRA";
        aC = "LHR";
        dT = "200204100800";
        alliCode = "*a";
        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);
        // AIRLINE_BIAS is a request-level key, so it applies to the whole search rather than to
        // one leg.
        m_request.put("AIRLINE_BIAS", alliCode);

        System.out.print("testAllianceCode," + dC + "," + aC + "," + dT + "," + alliCode);
        long before;
        long after;
        before = System.currentTimeMillis();

        // Service call
        DataMap reply = m_availabilityEjb.processAvailability(m_request,
                m_context);
        after = System.currentTimeMillis();
        System.out.println("," + (after - before) +  "ms " + m_request + "/" +
         reply);
        // Check if we have any LIST_AVAILABILITY and LIST_FLIGHT
        assertNotNull(reply);
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList("LIST_FLIGHT"));
    }
    public void testAllianceCodeWithPrefAirline() throws Exception {
        m_request.put("TRIP_TYPE", "O");
        m_requestDestinations.clear();
        DataMap destination = new DataMap();
        m_requestDestinations.add(destination);

        String dC;
        String aC;
        String dT;
        String alliCode;
        dC = "FRA";
        aC = "LHR";
        dT = "200204100800";
        // Same route and date as testAllianceCode, but with a different bias value and three
        // preferred airlines added below.
        alliCode = "OW";
        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);
        m_request.put("AIRLINE_BIAS", alliCode);
        
        //Creation of Flight Preference List with three Airline codes
        DataList m_requestPreferences = new DataList();
        // Each of the three airline codes gets its own map in this list, in the order BA, BD, AF.
        m_request.put("LIST_FLIGHT_PREFERENCE", m_requestPreferences);
        DataMap preferences1 = new DataMap();
        m_requestPreferences.add(preferences1);
        String aCode;
        aCode = "BA";
        preferences1.put("AIRLINE", aCode);
        DataMap preferences2 = new DataMap();
        m_requestPreferences.add(preferences2);
        String bCode;
        bCode = "BD";
        preferences2.add("AIRLINE", bCode);
        DataMap preferences3 = new DataMap();
        m_requestPreferences.add(preferences3);
        String cCode;
        cCode = "AF";
        preferences3.add("AIRLINE", cCode);

        // All three preferred airline codes are printed, so the row has more fields than the other
        // tests' rows.
        System.out.print("testAllianceCodeWithPrefAirline," + dC + "," + aC 
                + "," + dT + "," + alliCode + "," + aCode + "," + bCode + "," + cCode);
        long before;
        long after;
        before = System.currentTimeMillis();

        // Service call
        DataMap reply = m_availabilityEjb.processAvailability(m_request,
                m_context);
        after = System.currentTimeMillis();
        System.out.println("," + (after - before) +  "ms " + m_request + "/" +
         reply);
        // Check if we have any LIST_AVAILABILITY and LIST_FLIGHT
        assertNotNull(reply);
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList("LIST_FLIGHT"));
    }
    
    public void testConnectionTrip() throws Exception {
        m_request.put("TRIP_TYPE", "O");
        m_requestDestinations.clear();
        DataMap destination = new DataMap();
        m_requestDestinations.add(destination);

        String dC;
        String viaC;
        String aC;
        String dT;
        dC = "DEL";
        viaC = "FRA";
        aC = "LHR";
        dT = "200203100800";

        destination.put("B_LOCATION", dC);
        destination.put("E_LOCATION", aC);
        destination.put("B_DATE", dT);
        // The via city is put on the request, while origin and final destination stay in the
        // single leg map.
        m_request.put("VIA_LOCATION",viaC);
        System.out.print("testConnectionTrip," + dC + "," + aC + "," + viaC + "," + dT);
        long before;
        long after;
        before = System.currentTimeMillis();

        // Service call
        DataMap reply = m_availabilityEjb.processAvailability(m_request,
                m_context);
        after = System.currentTimeMillis();
        System.out.println("," + (after - before) +  "ms " + m_request + "/" +
         reply);
        // Check if we have any LIST_AVAILABILITY and LIST_FLIGHT
        assertNotNull(reply);
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY"));
        assertNotNull(reply.getAsDataList("LIST_AVAILABILITY").getDataMapAt(0).getAsDataList("LIST_FLIGHT"));
    }
    
   

    public static void main(String[] args) {
        // Runs whatever suite() returns through the text runner, printing results to the console.
        TestRunner.run(suite());
    }

    /**
     * Only testAllianceCodeWithPrefAirline is added, so running main executes just that one test.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();

        suite.addTest(new TestPassAirAvailability("testAllianceCodeWithPrefAirline"));
        return suite;
    }
}
