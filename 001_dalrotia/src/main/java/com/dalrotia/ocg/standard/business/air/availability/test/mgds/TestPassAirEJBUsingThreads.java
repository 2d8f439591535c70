/*
 * Load driver that calls the AirAvailability bean repeatedly from one or more threads. Each
 * instance gets its own bean, site context and round-trip request in the constructor through
 * setUp. run() then sends the same request m_countOfIterations times, printing each call's time
 * and the running average and sleeping 30 ms between calls. main starts threads 1200 ms apart, and
 * printing is done under a lock on a static field so each call's two lines stay together.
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

public class TestPassAirEJBUsingThreads implements Runnable {
    SiteContext m_context = null;

    AirAvailability m_availabilityEjb = null;

    DataMap m_request = null;

    DataList m_requestDestinations = null;
    
    int m_countOfIterations = 1;
    String m_siteCode = "XDEFXDEF";
    String m_officeId = "MUCWW28AA";
    String m_languageCode = "GB";
    /**
     * Label printed at the start of each output line to tell threads apart.
     */
    String m_name;

    // Shared lock so that the output of the threads does not interleave
    static String m_static = "a";
    String m_departureCity[] = { "LON", "PAR", "MUC", "BRU", "FRA", "AMS",
            "MIL", "MAD", "ZRH", "NCE", "NYC", "BCN", "GVA", "HEL", "LIS",
            "ROM", "CPH", "VIE", "STO", "OSL", "YYZ", "NRT", "HAM", "CDG",
            "TYO", "YYZ", "PRG", "MOW", "BJS", "SYD", "ZAG", "SIN", "CHI",
            "LAX", "SFO", "HOU", "ORL", "DEN", "DFW", "BEG" };

    int m_citiesForTest = 7;
    Random m_random;

   
    /**
     * Exceptions from setUp are dropped here; if lookup fails, the bean and request stay null, the
     * first call in testRoundTripHit throws, and run() prints the stack trace.
     */
    public TestPassAirEJBUsingThreads(String name, int count) {
        m_countOfIterations = count;
        m_name = name;
        try {
            setUp();
        } catch (Exception e) {
        }
    }

    protected void setUp() throws Exception {
        Context ctx = com.dalrotia.ocg.util.naming.Context.getInitialContext();
        AirAvailabilityHome airHome = (AirAvailabilityHome) PortableRemoteObject
                .narrow(
                        ctx
                                .lookup("com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability"),
                        AirAvailabilityHome.class);
        m_availabilityEjb = (AirAvailability) PortableRemoteObject
                .narrow(airHome.create(), AirAvailability.class);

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

    public void testRoundTripHit() throws Exception {
        // Trip type R with two legs, outbound and return, added to the destination list in that
        // order.
        m_request.put("TRIP_TYPE", "R");
        m_requestDestinations.clear();
        DataMap destination;
        destination = new DataMap();
        m_requestDestinations.add(destination);
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "SYD");
        destination.put("B_DATE", "200203100800");
        // The first leg map is already in the list, so reusing the variable only starts the second
        // leg.
        destination = new DataMap();
        m_requestDestinations.add(destination);

        destination.put("B_LOCATION", "SYD");
        destination.put("E_LOCATION", "NCE");
        destination.put("B_DATE", "200204190800");

        long so_far = 0;
        for (int i = 0; i < m_countOfIterations; i++) {
            
            long before;
            long after;

            
            before = System.currentTimeMillis();
            DataMap reply = m_availabilityEjb.processAvailability(m_request,
                    m_context);
            after = System.currentTimeMillis();
            
            // The average divides the running total by the call count using integer division; for
            // example, calls of 120 ms and 81 ms give 201 / 2 = 100 ms.
            so_far += (after - before);
            long sleeping = 30;
            // m_static is shared by every instance, so only one thread prints at a time and a
            // call's two lines are never split.
            synchronized (m_static) {
                System.out.println(m_name + ": Call " + (i + 1) + " of "
                        + m_countOfIterations + ", elapsed time " + (after - before)
                        + " ms, average time so far " + (so_far / (i + 1))
                        + " ms, sleeping for " + sleeping + " ms.");
                System.out.println(" Replied:" + reply); 
            }
            // Sleeping happens outside the lock, so other threads can print while this one waits.
            Thread.sleep(sleeping);
        }
    }

    @Override
    public void run() {
        try {
            // Any exception ends only this thread's loop; other threads keep running.
            testRoundTripHit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        
        // The loop runs once, so exactly one thread, Thread#1, makes 50 calls; a higher bound
        // would start more threads 1200 ms apart, each with its own bean and request.
        for (int i = 0; i < 1; i++) {
            try {
                new Thread(new TestPassAirEJBUsingThreads("Thread#" + (i + 1),50)).start();
                Thread.sleep(1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
