/*
 * Drives a simple load test against the remote AirAvailability bean from plain threads. The
 * constructor runs setUp, which looks up the bean's home through JNDI, creates a bean, resolves a
 * SiteContext through the ServiceLocator and builds the request map. run calls testRoundTripHit,
 * which fills in a two-leg round trip and calls processAvailability the configured number of
 * times. Each call prints its elapsed time and the running average. Bean, request and context are
 * instance fields, so threads share only the static string used as a print lock.
 */
package com.dalrotia.ocg.standard.business.air.availability.test;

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

/**
 * A primitive multi-threaded load test for the AirAvailability EJB.
 */

public class TestEJBUsingThreads implements Runnable {
    SiteContext m_context = null;

    AirAvailability m_availabilityEjb = null;

    DataMap m_request = null;

    DataList m_requestDestinations = null;

    int m_countOfIterations = 1;

    String m_siteCode = "0JT";

    String m_officeId = "MUCWW28AA";

    String m_languageCode = "GB";

    String m_name;

    static String m_static = "a";

    String[] m_departureCity = { "LON", "PAR", "MUC", "BRU", "FRA", "AMS",
            "MIL", "MAD", "ZRH", "NCE", "NYC", "BCN", "GVA", "HEL", "LIS",
            "ROM", "CPH", "VIE", "STO", "OSL", "YYZ", "NRT", "HAM", "CDG",
            "TYO", "YYZ", "PRG", "MOW", "BJS", "SYD", "ZAG", "SIN", "CHI",
            "LAX", "SFO", "HOU", "ORL", "DEN", "DFW", "BEG" };

    int m_citiesForTest = 7;

    Random m_random;

    /**
     * If setUp throws, the exception is dropped here and the fields it would have set stay null;
     * run then prints whatever exception testRoundTripHit raises as a result.
     */
    public TestEJBUsingThreads(String name, int count) {
        m_countOfIterations = count;
        m_name = name;
        try {
            setUp();
        } catch (Exception e) {
        }
    }

    protected void setUp() throws Exception {
        Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();

        // narrow converts the looked-up remote reference to the home interface, as RMI-IIOP
        // requires in place of a plain Java cast.
        AirAvailabilityHome airHome = (AirAvailabilityHome) PortableRemoteObject
                .narrow(
                        ctx
                                .lookup("com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability"),
                        AirAvailabilityHome.class);

        m_availabilityEjb = (AirAvailability) PortableRemoteObject
                .narrow(airHome.create(), AirAvailability.class);

        // The site and language codes form the key for the context, and that same context is
        // passed on every processAvailability call.
        SiteLangPK key = new SiteLangPK(m_siteCode, m_languageCode);
        m_context = (SiteContext) ServiceLocator.locateService("SiteContext",
                key);

        m_request = new DataMap();
        m_requestDestinations = new DataList();
        m_request.put("LIST_DESTINATION", m_requestDestinations);

        m_request.put("OFFICE_ID", m_officeId);
        m_request.put("SITE", m_siteCode);
        m_request.put("LANGUAGE", m_languageCode);
        m_random = new Random();
    }

    public void testRoundTripHit() throws Exception {
        m_request.put("TRIP_TYPE", "R");
        m_requestDestinations.clear();

        // Two legs make the round trip, NCE to ZRH and back; clearing the list first keeps
        // repeated calls of this method from piling up legs.
        DataMap destination = new DataMap();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "ZRH");
        destination.put("B_DATE", "200102010800");

        destination = new DataMap();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "ZRH");
        destination.put("E_LOCATION", "NCE");
        destination.put("B_DATE", "200102110800");

        long so_far = 0;
        for (int i = 0; i < m_countOfIterations; i++) {
            long before = System.currentTimeMillis();
            DataMap reply = m_availabilityEjb.processAvailability(m_request,
                    m_context);

            long after = System.currentTimeMillis();
            // so_far holds the total milliseconds, and dividing by i + 1 gives the truncated mean:
            // calls of 120 and 81 ms print an average of 100 ms after the second.
            so_far = so_far + after - before;

            long sleeping = 30;
            // Locking on the shared static string keeps one thread's two println lines from
            // interleaving with another's; it serializes only printing, not the remote calls.
            synchronized (m_static) {
                System.out.println(m_name + ": Call " + (i + 1) + " of "
                        + m_countOfIterations + ", elapsed time "
                        + (after - before) + " ms, average time so far "
                        + (so_far / (i + 1)) + " ms, sleeping for " + sleeping
                        + " ms.");
                System.out.println(" Replied:" + reply);
            }
            // The sleep runs outside the lock so other threads can print meanwhile; an
            // InterruptedException ends the loop and is printed by run.
            Thread.sleep(sleeping);
        }
    }

    public void run() {
        try {
            testRoundTripHit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        // The loop bound sets the thread count, here one thread making 50 calls; the 1200 ms sleep
        // staggers the thread starts.
        for (int i = 0; i < 1; i++) {
            try {
                new Thread(new TestEJBUsingThreads("Thread#" + (i + 1), 50))
                        .start();
                Thread.sleep(1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
