/*
 * Gathers flex pricer fare test classes into one JUnit 3 suite, returned by the static suite()
 * method that a JUnit runner calls to discover tests. The suite object is an instance of this
 * class, so whatever ExtendedTestSuite adds covers every test registered here. Test classes are
 * added one by one and JUnit runs them in the order they were added.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TestFlexPricerCalendarPanel1AXMLMessage;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TestFlexPricerCalendarPanelAPIMessageParsing;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TestFlexPricerFamilyPanel1AXMLMessage;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TestFlexPricerFamilyPanelAPIMessageParsing;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.TestTicketChangerCalendarHandler;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.TestFlexPricerAwardCalendarCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.TestFlexPricerAwardUpsellCommandImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test cases suite for FareDrivenPoweredFlexPricer Services family.
 * 
 * 
 */
public class TestSuitePoweredFareFlexPricer extends ExtendedTestSuite {

    /**
     * build the test suite for the FareDrivenPoweredFlexPricer Services
     * family.
     * 
     * @return the test suite to execute.
     */
    public static Test suite() {
        // Built as this subclass rather than a plain TestSuite so the ExtendedTestSuite behaviour
        // wraps the whole run.
        TestSuite suite = new TestSuitePoweredFareFlexPricer();
        suite
                .addTest(new TestSuite(
                        TestFlexPricerCalendarPanelAPIMessageParsing.class));
        suite
                .addTest(new TestSuite(
                        TestFlexPricerFamilyPanelAPIMessageParsing.class));
        // addTestSuite(Class) is JUnit shorthand for addTest(new TestSuite(Class)), so this class
        // is registered the same way as the others.
        suite.addTestSuite(TestTicketChangerCalendarHandler.class);
        suite
                .addTest(new TestSuite(
                        TestFlexPricerAwardCalendarCommandImpl.class));
        suite
                .addTest(new TestSuite(
                        TestFlexPricerAwardUpsellCommandImpl.class));
        suite
                .addTest(new TestSuite(
                        TestFlexPricerCalendarPanel1AXMLMessage.class));
        suite
        .addTest(new TestSuite(
                TestFlexPricerFamilyPanel1AXMLMessage.class));
        return suite;
    }
}
