/*
 * A test resolver that builds its parent with a fixed set of three airline codes and gives the
 * same cabin answer for every airline, route, class, equipment and date.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.HashSet;
import java.util.Set;

public class MockCabinFromRBDResolver extends CabinFromRBDResolver
{
    public MockCabinFromRBDResolver(final SiteContext siteContext)
    {
        super (siteContext, createFakeAirline());
    }

    private static Set createFakeAirline()
    {
        final Set airlines = new HashSet();
        airlines.add("AF");
        airlines.add("BA");
        airlines.add("QF");
        return airlines;
    }

    public String solveCabinFromClassOfService(final String airline, final String departurePoint, final String arrivalPoint, final String classOfService,
            final String equipment, final String departureDate)
    {
        // Constant result: every argument combination maps to "E".
        return "E";
    }
}
