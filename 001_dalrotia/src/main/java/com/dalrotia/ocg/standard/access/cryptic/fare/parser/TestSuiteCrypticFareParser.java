/*
 * Gathers the cryptic fare parser test classes into one JUnit suite. suite() builds a
 * TestSuiteCrypticFareParser, which extends ExtendedTestSuite, and adds one TestSuite per listed
 * class. The JUnit 3 TestSuite(Class) constructor collects that class's public test methods, so a
 * parser test class runs through this suite only if it is listed here.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteCrypticFareParser extends ExtendedTestSuite {
    public static Test suite() {
        TestSuite suite = new TestSuiteCrypticFareParser();
        suite.addTest(new TestSuite(TestCreateSubscriberParser.class));
        suite.addTest(new TestSuite(TestDisplayFareComponentsParser.class));
        suite.addTest(new TestSuite(TestDisplayFareRulesParser.class));
        suite.addTest(new TestSuite(TestDisplayMinimumConnectingTimeParser.class));
        suite.addTest(new TestSuite(TestFareCalculationSpecialCharge.class));
        suite.addTest(new TestSuite(TestFareCrypticParser.class));
        suite.addTest(new TestSuite(TestMultiplePriceItineraryParser.class));
        suite.addTest(new TestSuite(TestPriceItineraryParser.class));
        suite.addTest(new TestSuite(TestVerticalFareLadderParser.class));
        return suite;
    }
}
