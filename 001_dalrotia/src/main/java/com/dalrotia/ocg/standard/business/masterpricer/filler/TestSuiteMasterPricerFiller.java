/*
 * Groups six filler-related JUnit test classes into one suite, run in the order they are added. A
 * test class not added here is not part of this suite.
 */
package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteMasterPricerFiller extends ExtendedTestSuite {

    public static Test suite() {
        // The suite is an instance of this class, so ExtendedTestSuite behaviour applies to every
        // test added to it.
        TestSuite suite = new TestSuiteMasterPricerFiller();

        suite.addTest( new TestSuite( TestMasterPricerPanelFiller.class ) );
        suite.addTest( new TestSuite( TestDayProposalDateCombinationKey.class ) );
        suite.addTest( new TestSuite( TestMasterPricerFeesFiller.class ) );
        suite.addTest( new TestSuite( TestParallelMasterPricerPanelFiller.class ) );
        suite.addTest( new TestSuite( TestGroupedParallelMasterPricerPanelFiller.class ) );
        suite.addTest( new TestSuite( TestMasterPricerPanelSplitter.class ) );

        return suite;
    }
}
