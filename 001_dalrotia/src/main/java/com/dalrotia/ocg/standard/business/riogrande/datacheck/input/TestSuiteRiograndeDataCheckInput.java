/*
 * Groups the same-day, consecutive-day and TestCheckEjbInput test classes into one JUnit suite
 * built on the project's ExtendedTestSuite, through the static suite() method that a JUnit runner
 * calls.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteRiograndeDataCheckInput extends ExtendedTestSuite {

    public static Test suite() {
        TestSuite suite = new TestSuiteRiograndeDataCheckInput();
        suite.addTest(new TestSuite(TestSameDayRequest.class));
        suite.addTest(new TestSuite(TestConsecutiveDayRequest.class));
        suite.addTest(new TestSuite(TestCheckEjbInput.class));
        return suite;
    }
}
