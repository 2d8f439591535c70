/*
 * Wraps the cryptic fare test suite inside a suite of its own type, so running this suite runs
 * those tests.
 */
package com.dalrotia.ocg.standard.access.cryptic;

import com.dalrotia.ocg.standard.access.cryptic.fare.TestSuiteCrypticFare;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFARAccessCryptic extends ExtendedTestSuite
{
   public static Test suite()
   {
      TestSuite suite = new TestSuiteFARAccessCryptic();

      suite.addTest(TestSuiteCrypticFare.suite());

      return suite;
   }
}
