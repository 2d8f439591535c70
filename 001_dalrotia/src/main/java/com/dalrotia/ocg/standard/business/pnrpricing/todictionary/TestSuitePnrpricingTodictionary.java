package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This TestSuite groups the pnrpricing todictionary data map builder tests.
 */
public class TestSuitePnrpricingTodictionary extends ExtendedTestSuite
{

  /*-********************************************************************
   *                                METHODS                             *
   *********************************************************************/
  /**
   * Method reserved by JUnit
   * 
   * @return The test suite with the grouped tests
   */
  public static Test suite()
  {
    TestSuite result = new TestSuitePnrpricingTodictionary();
    // addTestSuite runs every public test method of each class, in the order they are added.
    result.addTestSuite(TestTripPnrPricingDataMapBuilder.class);
    result.addTestSuite(TestNonInfantPnrPricingDataMapBuilder.class);
    return result;
  }
}
