/*
 * Groups seven JUnit 3 test classes into one suite: the entity conversion tests plus the port type
 * test. It creates an instance of this ExtendedTestSuite subclass instead of a plain TestSuite.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteTripMilesPortType extends ExtendedTestSuite {

    /**
     * The static suite method that JUnit 3 runners look for by name.
     */
    public static Test suite() {
        TestSuite suite = new TestSuiteTripMilesPortType();
        // addTestSuite adds every test method of the given class. The classes run in the order
        // they are added.
        suite.addTestSuite(TestExternalSystemBoundWithSegments.class);
        suite.addTestSuite(TestExternalSystemMilesPerFarePartition.class);
        suite.addTestSuite(TestExternalSystemMilesInfoPerBound.class);
        suite.addTestSuite(TestExternalSystemTotalMilesInfo.class);
        suite.addTestSuite(TestTripMilesPortType.class);
        suite.addTestSuite(TestExternalSystemItineraryMiles.class);
        suite.addTestSuite(TestExternalSystemStructurePromotionCode.class);
        return suite;
    }

}
