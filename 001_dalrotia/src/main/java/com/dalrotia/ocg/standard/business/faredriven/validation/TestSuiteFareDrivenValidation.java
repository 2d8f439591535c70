/*
 * Builds the JUnit suite for fare-driven validation; suite() creates a
 * TestSuiteFareDrivenValidation and registers only the multi-destination element group validator
 * test class.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFareDrivenValidation extends ExtendedTestSuite
{
    /** Constructs the test suite */
    public static Test suite()
    {
        TestSuite suite = new TestSuiteFareDrivenValidation();

        suite.addTestSuite(TestFareDrivenRequestedTransportationElementGroupValidator_MultiDest.class);

        return suite;
    }
}
