package com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <p>Title: TestSuiteFlightPrice</p>
 * <p>Description: Regroups the JUnit tests for the Fare Pricing output classes</p>
 */
public class TestSuiteFlightPrice extends ExtendedTestSuite {
  public TestSuiteFlightPrice() {
    super();
  }

  /**
   * JUnit 3 runners look for a static suite() method as the entry point. Only
   * TestFlightPriceResponseImpl is added here.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuiteFlightPrice();
    
    suite.addTest(new TestSuite(TestFlightPriceResponseImpl.class));
   
    return suite;
  }
}
