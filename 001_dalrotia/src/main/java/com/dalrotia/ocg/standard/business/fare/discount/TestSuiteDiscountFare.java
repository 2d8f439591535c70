/*
 * Groups the fare discount tool tests and the discount credential check tests into one
 * ExtendedTestSuite subclass instance, which JUnit runners obtain from the static suite method,
 * with the two classes in the order added.
 */
package com.dalrotia.ocg.standard.business.fare.discount;

import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Suite runner of DiscountFare JUnit test cases.
 */
public class TestSuiteDiscountFare extends ExtendedTestSuite
{

	public static Test suite()
	{
		TestSuite suite = new TestSuiteDiscountFare();
		suite.addTest(new TestSuite(TestFareDiscountTools.class));
		suite.addTest(new TestSuite(TestDiscountCredentialsDataCheck.class));
		return suite;
	}

}
