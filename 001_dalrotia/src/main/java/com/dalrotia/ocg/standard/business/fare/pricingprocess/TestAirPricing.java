/*
 * Tests AirPricing.overrideFareCommandWithCarrierBasedValue. Each test builds fare commands with a
 * preset command, a mock site context and a one-element carrier list. It then checks either the
 * resulting command or that no exception escapes. In the passing case LCC booking is on, the
 * store-fare-option list exists, the pass GDS is "1V" and the carrier is "B6", and command 2
 * becomes 0. Each negative case changes one of these inputs and expects 2 to remain.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This is the test class of air pricing
 * 
 */

public class TestAirPricing extends ExtendedTestCase {
    /**
     * Every condition is met, since "1V" and "B6" appear together in the first list row, so
     * command 2 is expected to become 0.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_ValidOverride() {

        FareCommandsCommon fareCmds = initFareCommands(2);

        AirPricing.overrideFareCommandWithCarrierBasedValue(fareCmds, initSiteContext(true, true, "1V"),
                initCarrierCodes("B6"));

        // CHECKS
        assertEquals(fareCmds.getFareCommand(), 0);
    }

    /**
     * Succeeds as long as a null fare commands argument raises no exception; there is nothing else
     * to assert.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_RobustnessNoFareCommands() {
        try {
            AirPricing.overrideFareCommandWithCarrierBasedValue(null, initSiteContext(true, true, "1V"),
                    initCarrierCodes("B6"));
        }
        catch (Exception e) {
            fail("overrideFareCommandWithCarrierBasedValue() should not fail even if called with null as fareCommands parameter");
        }
    }

    /**
     * A bare MockSiteContext has neither SITE_ALLOW_LCC_BOOKING nor the SITE_STORE_FARE_OPTION
     * list, so both lookups meet missing data.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_RobustnessNoLCCParameter() {
        try {
            AirPricing.overrideFareCommandWithCarrierBasedValue(
                    initFareCommands(2), new MockSiteContext(),
                    initCarrierCodes("B6"));
        }
        catch (Exception e) {
            fail("overrideFareCommandWithCarrierBasedValue() should not fail even if isLCC site parameter is not defined");
        }
    }

    public void testOverrideFareCommandWithCarrierBasedValue_RobustnessNoCarrierCode() {
        try {
            AirPricing.overrideFareCommandWithCarrierBasedValue(
                    initFareCommands(2),
                    initSiteContext(true, true, "1V"), null);
        }
        catch (Exception e) {
            fail("overrideFareCommandWithCarrierBasedValue() should not fail even if it's called with no carrier codes");
        }
    }

    /**
     * Passing false for bCreateGlobalList leaves SITE_STORE_FARE_OPTION unstored while LCC and the
     * GDS stay valid.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_RobustnessNoGlobalList() {
        try {
            AirPricing.overrideFareCommandWithCarrierBasedValue(
                    initFareCommands(2),
                    initSiteContext(true, false, "1V"), initCarrierCodes("B6"));
        }
        catch (Exception e) {
            fail("overrideFareCommandWithCarrierBasedValue() should not fail when PRICE_AND_STORE_TICKET_IMAGE is not defined");
        }
    }

    /**
     * Command 1 is expected to come back as 1, while the same inputs turn command 2 into 0.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_NegativeConditionsFareCommandNotPriceAndStore() {

        FareCommandsCommon fareCmds = initFareCommands(1);

        AirPricing.overrideFareCommandWithCarrierBasedValue(fareCmds, initSiteContext(true, true, "1V"),
                initCarrierCodes("B6"));

        // CHECKS
        assertEquals(fareCmds.getFareCommand(), 1);

    }

    /**
     * Only LCC booking is turned off, and command 2 must remain.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_NegativeConditionsCommunityNotLCC() {

        FareCommandsCommon fareCmds = initFareCommands(2);

        AirPricing.overrideFareCommandWithCarrierBasedValue(fareCmds, initSiteContext(false, true, "1V"),
                initCarrierCodes("B6"));

        // CHECKS
        assertEquals(fareCmds.getFareCommand(), 2);
    }

    /**
     * "1G" appears in no row where "1V" does, so no row pairs it with "B6" and the command stays
     * 2.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_NegativeConditionsGdsNotDefined() {

        FareCommandsCommon fareCmds = initFareCommands(2);

        AirPricing.overrideFareCommandWithCarrierBasedValue(fareCmds, initSiteContext(true, true, "1G"),
                initCarrierCodes("B6"));

        // CHECKS
        assertEquals(fareCmds.getFareCommand(), 2);
    }

    /**
     * "DL" is not among the carriers in the list ("B6", "WS"), so no override is expected.
     */
    public void testOverrideFareCommandWithCarrierBasedValue_NegativeConditionsAirlineNotDefined() {

        FareCommandsCommon fareCmds = initFareCommands(2);

        AirPricing.overrideFareCommandWithCarrierBasedValue(fareCmds, initSiteContext(true, true, "1V"),
                initCarrierCodes("DL"));

        // CHECKS
        assertEquals(fareCmds.getFareCommand(), 2);
    }

    // PRIVATE METHODS

    /**
     * Helper to intialize matching and non matching carrier codes
     * 
     * @param strCarrierCode
     * @return
     */
    private DataList initCarrierCodes(String strCarrierCode) {
        // Always a single-element list, so each test checks exactly one carrier.
        DataList dlCarrierCodes = new DataList();
        dlCarrierCodes.add(strCarrierCode);
        return dlCarrierCodes;
    }

    /**
     * Helper to init fare commands
     * 
     * @param fareCommand
     *            the fare command
     * @return a fare commands
     */

    private FareCommandsCommon initFareCommands(int fareCommand) {
        // This site context exists only to build Settings. It is not the one later passed to the
        // method under test.
        MockSiteContext mockSiteContext = new MockSiteContext();
        Settings mockSettings = new Settings();
        mockSettings.standardInitWithFlowSignature(null, mockSiteContext);
        MockFareContext fareContext = new MockFareContext();
        fareContext.setSettings(mockSettings);

        // The factory picks the implementation from an empty input map and the mock fare context.
        FareCommandsCommon fareCmds = FareCommandsFactory.getFareCommandsImplementation(new DataMap(), fareContext);

        // Set after the factory call, so the tested command replaces whatever the new object
        // started with.
        fareCmds.setFareCommand(fareCommand);

        return fareCmds;
    }

    /**
     * Helper to init site context
     * 
     * @param isLCC
     *            true if LCC community
     * @return a site context
     */
    private SiteContext initSiteContext(boolean isLCC, boolean bCreateGlobalList, String strGDS) {
        MockSiteContext mockSiteContext = new MockSiteContext();

        mockSiteContext.putParameter("SITE_ALLOW_LCC_BOOKING", new Boolean(isLCC));
        // SITE_GDS_USED is always "XX"; the tests vary only SITE_PASS_GDS.
        mockSiteContext.putParameter("SITE_GDS_USED", "XX");
        mockSiteContext.putParameter("SITE_PASS_GDS", strGDS);
        if (bCreateGlobalList) {
            // Four columns per row. The passing test matches "1V" in the second column and "B6" in
            // the third, while the negative tests change one of them to a value absent from its
            // column.
            String strGlobalList[][] = { 
                    { "XDEFXDEF", "1V", "B6", "N" },
                    { "XDEFXDEF", "1V", "WS", "N" }
            };
            // Stored under SITE_STORE_FARE_OPTION, the list the method is expected to read.
            mockSiteContext.putDoubleStoreProcFromArray("SITE_STORE_FARE_OPTION", strGlobalList);
        }
        return mockSiteContext;
    }

}
