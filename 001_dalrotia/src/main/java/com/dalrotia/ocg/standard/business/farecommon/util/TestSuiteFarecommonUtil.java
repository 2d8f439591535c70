/*
 * Builds one JUnit 3 suite that runs nine farecommon-related test classes. suite() is the static
 * method a JUnit 3 runner looks for.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.fare.util.TestFareFamilyFiltering;
import com.dalrotia.ocg.standard.business.farecommon.converter.util.TestOutputConversionUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.split.TestSplit;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonUtil extends ExtendedTestSuite {

	/**
     * Builds the suite of the farecommon util tests.
     * @return a test suite containing the farecommon util tests
     */
    public static Test suite() {

        // The suite object is an instance of this class, so ExtendedTestSuite's behaviour covers
        // the whole run.
        TestSuite suite = new TestSuiteFarecommonUtil();
        
        suite.addTestSuite(TestApiPassengerTypeResolver.class);
        suite.addTestSuite(TestListMessageHandler.class);
        suite.addTestSuite(TestObtainLargestWeightCommand.class);
        suite.addTestSuite(TestPointOfSaleOrTicketingSolver.class);
        // TestSplit, TestFareFamilyFiltering and TestOutputConversionUtil come from other
        // packages, imported above.
        suite.addTestSuite(TestSplit.class);
        suite.addTestSuite(TestFareDatabaseHandler.class);
        suite.addTestSuite(TestFareFamilyFiltering.class);
        suite.addTestSuite(TestDateRange.class);
        suite.addTestSuite(TestOutputConversionUtil.class);

        return suite;
        
    }
    
}
