/*
 * Groups the two master pricer command test classes into one JUnit suite, adding all
 * TestMasterPricer tests before the TestGroupedParallelMasterPricer tests.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteMasterPricerCommand extends ExtendedTestSuite {
    public static Test suite() {
        ExtendedTestSuite result = new TestSuiteMasterPricerCommand();
        
        result.addTest(new TestSuite(TestMasterPricer.class));
        result.addTest(new TestSuite(TestGroupedParallelMasterPricer.class));
        return result;
    }
    
}
