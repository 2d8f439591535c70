/*
 * Builds the JUnit suite for the masterpricer business package by nesting the suites of its
 * subpackages, the single TestSubsequentPreProcessor class and the starpricer suite, which then
 * run in the order they are added here.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.ocg.standard.business.masterpricer.command.TestSuiteMasterPricerCommand;
import com.dalrotia.ocg.standard.business.masterpricer.feemanagement.TestSuiteMasterPricerFeeManagement;
import com.dalrotia.ocg.standard.business.masterpricer.filler.TestSuiteMasterPricerFiller;
import com.dalrotia.ocg.standard.business.masterpricer.input.TestSuiteMasterPricerInput;
import com.dalrotia.ocg.standard.business.masterpricer.request.TestSuiteMasterPricerRequest;
import com.dalrotia.ocg.standard.business.masterpricer.subsequent.TestSuiteMasterPricerSubsequent;
import com.dalrotia.ocg.standard.business.masterpricer.validation.TestSuiteMasterPricerValidation;
import com.dalrotia.ocg.standard.business.starpricer.TestSuiteBusinessStarPricer;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteBusinessMasterPricer extends ExtendedTestSuite {

	public static Test suite() {
		TestSuite suite = new TestSuiteBusinessMasterPricer();

		suite.addTest(TestSuiteMasterPricerValidation.suite());
		suite.addTest(TestSuiteMasterPricerInput.suite());
		suite.addTest(TestSuiteMasterPricerRequest.suite());
		suite.addTest(TestSuiteMasterPricerFiller.suite());
		suite.addTest(TestSuiteMasterPricerFeeManagement.suite());
		suite.addTest(TestSuiteMasterPricerSubsequent.suite());
		suite.addTest(TestSuiteMasterPricerCommand.suite());


		// addTestSuite takes the class itself and collects its test methods, unlike the lines
		// above, which add the Test objects returned by suite() methods.
		suite.addTestSuite(TestSubsequentPreProcessor.class);

		// Nesting the starpricer suite means running this suite also runs those tests, after all
		// the masterpricer ones.
		suite.addTest(TestSuiteBusinessStarPricer.suite());

		return suite;
	}

}
