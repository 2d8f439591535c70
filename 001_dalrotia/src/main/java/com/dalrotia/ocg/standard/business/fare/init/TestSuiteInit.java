/*
 * Gathers the arrival init tests and the commercial fare family set init tests into one JUnit 3
 * suite, which suite() returns to a runner.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteInit extends ExtendedTestSuite
{

  public static Test suite()
  {
    final TestSuite suite = new TestSuiteInit();
    // Test Init
    suite.addTestSuite(TestArrivalFaringInitImpl.class);
    suite.addTestSuite(TestCommercialFareFamilySetFaringInitImpl.class);

    return suite;
  }

}
