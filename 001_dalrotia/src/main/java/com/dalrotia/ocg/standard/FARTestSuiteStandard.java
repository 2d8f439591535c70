/*
 * Builds a standard test suite of its own type and nests the utility test suite inside it, so
 * running this suite runs those tests.
 */
package com.dalrotia.ocg.standard;

import com.dalrotia.ocg.standard.util.TestSuiteFARStandardUtil;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class FARTestSuiteStandard extends ExtendedTestSuite
{
   public static Test suite()
   {
      TestSuite suite = new FARTestSuiteStandard();

      suite.addTest(TestSuiteFARStandardUtil.suite());

      return suite;
   }
}
