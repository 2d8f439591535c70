package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This TestSuite contains all test cases for the package.
 * This SuiteTestCase only display test for the package and not its subpackages
 */
public class TestSuiteFareTodictionaly extends ExtendedTestSuite {

  /**
   * @return TestSuite
   */
  public static Test suite() {
    TestSuite suite = new TestSuiteFareTodictionaly(); //NOPMD
    // Only classes added here run in this suite; the helper adds no subpackage tests.
    suite.addTest(new TestSuite(TestTripFaringDataMapBuilderTest.class));
    return suite;
  }

}
