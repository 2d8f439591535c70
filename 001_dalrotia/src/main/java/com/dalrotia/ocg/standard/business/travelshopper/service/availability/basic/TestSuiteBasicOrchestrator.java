/*
 * Builds a TestSuiteBasicOrchestrator suite holding every public test method of
 * TestBasicOrchestrator, returned from the static suite() that JUnit runners call.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteBasicOrchestrator extends ExtendedTestSuite
{
	public static Test suite()
	{
		TestSuite suite = new TestSuiteBasicOrchestrator();
		
		suite.addTest(new TestSuite(TestBasicOrchestrator.class));
		
		return suite;
	}
}
