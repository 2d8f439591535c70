/*
 * Tests how addZapOff writes a ticket designator override into an air pricing input DataMap under
 * "ZAP_OFF". Each test builds a TripList with a designator, a new Extended filler and an empty
 * input map, then reads "ZAP_OFF" back. An accepted designator gives an entry with Float VALUE
 * 0.0, Integer TYPE 1 and the override string. When the designator is rejected and the site
 * parameter SITE_TICKET_DESIGNATOR is set, the test expects that parameter as the override. When
 * the designator is rejected and no parameter is set, it expects no entry at all.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestTripListPricingRequestFiller extends ExtendedTestCase {

    private MockSiteContext         m_mockSiteContext;
    private TripListPricingRequestFiller m_filler;

    /**
     * Constructor
     *
     * @param name
     *            The test name.
     */
    public TestTripListPricingRequestFiller(String name) {
        super(name);
    }

    /**
     * Test setup.
     */
    @Override
    public void setUp() {
        // A new site context is built for every test, so a parameter put by one test does not leak
        // into another.
        m_mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_mockSiteContext);
    }

    public void testAddZapOffInput() {

        TripList tl = new TripList();
        tl.setTicketDesignator("BLOP");
        DataMap airPricingInputDatamap = new DataMap();
        m_filler = new ExtendedTripListPricingRequestFiller();
        m_filler.addZapOff(m_mockSiteContext, airPricingInputDatamap, tl);

        DataMap TDOverride = airPricingInputDatamap.getDataMap("ZAP_OFF");

        // check that it was created with value+type
        Float s = (Float) TDOverride.get("VALUE");
        // Float.equals is true only for a Float argument with the same value, so a Double 0.0
        // stored under VALUE would fail here.
        if (!new Float(0.0).equals(TDOverride.get("VALUE"))) {
            fail();
        }
        // The cast requires TYPE to be stored as an Integer; here it must equal 1.
        assertEquals(((Integer) TDOverride.get("TYPE")).intValue(), 1);

        // check that the override string is right
        assertEquals((String) TDOverride.get("ZO_TKT_DESIGNATOR_OVERRIDE"), "BLOP");
    }

    public void testAddZapOffDB() {

        TripList tl = new TripList();
        // Too long to be accepted, so the test expects the site parameter set below to be used
        // instead.
        tl.setTicketDesignator("BLOPNOTVALIDBECAUSETOOLONG");
        DataMap airPricingInputDatamap = new DataMap();
        m_filler = new ExtendedTripListPricingRequestFiller();
        // Set before the call so addZapOff can read it from the site context.
        m_mockSiteContext.putParameter("SITE_TICKET_DESIGNATOR", "BLIP");
        m_filler.addZapOff(m_mockSiteContext, airPricingInputDatamap, tl);

        DataMap TDOverride = airPricingInputDatamap.getDataMap("ZAP_OFF");

        // check that it was created with value+type
        Float s = (Float) TDOverride.get("VALUE");
        if (!new Float(0.0).equals(TDOverride.get("VALUE"))) {
            fail();
        }
        assertEquals(((Integer) TDOverride.get("TYPE")).intValue(), 1);

        // check that the override string is right
        assertEquals((String) TDOverride.get("ZO_TKT_DESIGNATOR_OVERRIDE"), "BLIP");
    }

    public void testAddZapOffWrongTicketDesignator1() {

        TripList tl = new TripList();
        // Rejected designator with no site parameter set, so no "ZAP_OFF" map is expected.
        tl.setTicketDesignator(":-)");
        DataMap airPricingInputDatamap = new DataMap();
        m_filler = new ExtendedTripListPricingRequestFiller();
        m_filler.addZapOff(m_mockSiteContext, airPricingInputDatamap, tl);

        DataMap TDOverride = airPricingInputDatamap.getDataMap("ZAP_OFF");
        assertNull(TDOverride);
    }

    public void testAddZapOffWrongTicketDesignator2() {
        TripList tl = new TripList();
        // Same as testAddZapOffDB but without SITE_TICKET_DESIGNATOR, so getDataMap is expected to
        // return null.
        tl.setTicketDesignator("TICKETWAAAAAYYYYYYTOOLONG");
        DataMap airPricingInputDatamap = new DataMap();
        m_filler = new ExtendedTripListPricingRequestFiller();
        m_filler.addZapOff(m_mockSiteContext, airPricingInputDatamap, tl);

        DataMap TDOverride = airPricingInputDatamap.getDataMap("ZAP_OFF");
        assertNull(TDOverride);
    }

}
