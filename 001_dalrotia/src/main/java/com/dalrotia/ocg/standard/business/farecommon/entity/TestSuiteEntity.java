package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test suite containing the entity test classes.
 * 
 */
public class TestSuiteEntity extends ExtendedTestSuite {
    /**
     * addTestSuite follows JUnit 3 rules: every public no-argument method whose name starts with
     * test is run, whatever annotations it carries.
     */
    public static Test suite() {
        TestSuite suite = new TestSuiteEntity();
        // Then add the tests we want to execute. Beware to put the order
        // between tests (if any) because they will be executed in the added
        // order, for each "addTestSuite"
        suite.addTestSuite(TestAmount.class);
        suite.addTestSuite(SearchTestCase.class);
        suite.addTestSuite(TestElementActionGroup.class);
        suite.addTestSuite(RedemptionTestCase.class);
        suite.addTestSuite(DestinationTravellerInfoTestCase.class);
        suite.addTestSuite(TestTierLevel.class);
        suite.addTestSuite(TestServiceLevel.class);
        suite.addTestSuite(TestSegment.class);
        return suite;
    }
}
