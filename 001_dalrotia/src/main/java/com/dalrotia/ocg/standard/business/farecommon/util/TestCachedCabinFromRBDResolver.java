package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashSet;
import java.util.Set;

/**
 * Unit tests for class {@link CachedCabinFromRBDResolver}.
 */
public class TestCachedCabinFromRBDResolver extends ExtendedTestCase
{
    /**
     * Default constructor.
     * @param name the name of this test case
     */
    public TestCachedCabinFromRBDResolver(final String name)
    {
        super(name);
    }

    /** 
     * Routine runs before each test.
     * @throws Exception if the fixture cannot be set up
     */    
    protected void setUp() throws Exception 
    {
        super.setUp();
        // Rebuilt before every test, so a test that changes the set cannot affect the next one.
        airlines = new HashSet();
        airlines.add("00");
        airlines.add("BA");
        airlines.add("LO");
        additionalAirlines = new DataList();
        additionalAirlines.add("AA");
    }

    Set airlines = null;
    DataList additionalAirlines = null;

    /** 
     * Tests the cached airline set built from the constructor parameter.
     */
    public void testUpdate() throws Exception
    {
        MockSiteContext mockSiteContext = new MockSiteContext();
        mockSiteContext.putParameter(Parameters.SITE_CABIN_DEF_PROCESS, "TP_AIRIMP");
        CachedCabinFromRBDResolver cabinFromRBDResolver = new CachedCabinFromRBDResolver(mockSiteContext, this.airlines);
        // Three airlines are passed in, yet with this cabin definition process the cached set is
        // expected to stay empty.
        Set cachedAirlines = cabinFromRBDResolver.getCachedAirlineSet();
        assertEquals(0, cachedAirlines.size());
    }
}
