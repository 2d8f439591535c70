/*
 * Builds a JUnit 3 suite for the postprocess package that currently holds only the
 * TestPostProcessorRunner tests.
 */
package com.dalrotia.ocg.standard.business.farecommon.postprocess;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonPostProcess {
	
	public static Test suite() {
		TestSuite suite = new TestSuite("Test for com.dalrotia.ocg.standard.business.farecommon.postprocess");
		//$JUnit-BEGIN$
		
		suite.addTest(new TestSuite(TestPostProcessorRunner.class)); 
		
		//$JUnit-END$
		return suite;
	}
}
