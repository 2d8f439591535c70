/*
 * Groups tests into one suite whose only child is the powered fare access suite, and a JUnit
 * runner gathers it through the static suite method.
 */
package com.dalrotia.ocg.standard.access.powered;

import com.dalrotia.ocg.standard.access.powered.fare.TestSuiteAccessPoweredFare;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test Suite.
 * 
 */
public class TestSuiteFARAccessPowered extends ExtendedTestSuite {

    public static Test suite(){
        TestSuite suite = new TestSuiteFARAccessPowered();

        suite.addTest(TestSuiteAccessPoweredFare.suite());

        return suite;
    }
}
