/*
 * Collects the decode tests into one JUnit suite for batch runs; only TestAbstractDecoding is
 * added to it.
 */
package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonDecode extends ExtendedTestSuite {

	public TestSuiteFarecommonDecode() {
		super();
	}

	public static Test suite() {
		TestSuite suite = new TestSuiteFarecommonDecode();

		suite.addTestSuite(TestAbstractDecoding.class);

		return suite;
	}

}
