/*
 * Groups the minimum connecting time tests into one JUnit suite, and every test method of each
 * added class runs as part of it.
 */
package com.dalrotia.ocg.standard.business.fare.minimumconnectingtime;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteMinimumConnectingTime extends ExtendedTestSuite {
	public static Test suite() {
		  TestSuite suite =
		   new TestSuiteMinimumConnectingTime();
		  // add Test Classes here
		  suite.addTest(new TestSuite(TestCheckMinimumConnectingTimeResponseImpl.class));
		  return suite;
	}

}
