/*
 * Groups the JUnit 3 test classes for this package's data-map builders into one suite, so a runner
 * calling the static suite() method runs all twelve classes together.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonTodictionary extends ExtendedTestSuite 
{

    /**
     * TestSuite for com.dalrotia.ocg.standard.business.farecommon.todictionnary package.
     */
    public static Test suite() 
    {
        // The suite is an instance of this ExtendedTestSuite subclass, not a plain TestSuite; each
        // TestSuite(Class) below collects that class's public test methods.
        TestSuiteFarecommonTodictionary suite = new TestSuiteFarecommonTodictionary();

        suite.addTest(new TestSuite(TestFareCalculationDataMapBuilder.class));
        suite.addTest(new TestSuite(TestFareCalculationRawDataMapBuilder.class));
        suite.addTest(new TestSuite(TestMilesDataMapBuilder.class));
        suite.addTest(new TestSuite(TestPnrTicketsFaringDataMapBuilder.class));
        suite.addTest(new TestSuite(TestPromotionCodeDataMapBuilder.class));
        suite.addTest(new TestSuite(TestRedemptionDataMapBuilder.class));
        suite.addTest(new TestSuite(TestTicketDataMapBuilder.class));
        suite.addTest(new TestSuite(TestTicketSegmentDataDataMapBuilder.class));
        suite.addTest(new TestSuite(TestTripListDataMapBuilder.class));
        suite.addTest(new TestSuite(TestDataMapBuilderCache.class));
        suite.addTest(new TestSuite(TestListPricingCommandDataMapBuilder.class));
        // A new test class in this package runs through this suite only if a line like these is
        // added.
        suite.addTest(new TestSuite(TestServiceLevelDataMapBuilder.class));
        return suite;
    }
}
