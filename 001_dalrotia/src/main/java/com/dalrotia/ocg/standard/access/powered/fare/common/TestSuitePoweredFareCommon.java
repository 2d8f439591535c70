package com.dalrotia.ocg.standard.access.powered.fare.common;

import com.dalrotia.ocg.standard.access.powered.fare.common.query.TestCommonFareOptionsQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TestCommonPaxReferenceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.TestFareFamiliesQuery;
import com.dalrotia.ocg.standard.access.util.query.TestXMLWriter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/** Contains all the test of the common parts between fare driven and master pricer powered accesses. */
public class TestSuitePoweredFareCommon extends ExtendedTestSuite {

    /**
     * @return Creates the test suite.
     */
    public static Test suite() {
        // new TestSuite(Class) picks up every public no-argument method whose name starts with
        // "test", so new tests in these classes need no registration here.
        TestSuite suite = new TestSuitePoweredFareCommon();

        // Add the test of the FareFamiliesQuery
        suite.addTest(new TestSuite(TestFareFamiliesQuery.class));

        // Add the test of the PaxReference
        suite.addTest(new TestSuite(TestCommonPaxReferenceQuery.class));

        // Add the test of the XMLWriter
        suite.addTest(new TestSuite(TestXMLWriter.class));

        suite.addTest(new TestSuite(TestCommonFareOptionsQuery.class));

        return suite;
    }

}
