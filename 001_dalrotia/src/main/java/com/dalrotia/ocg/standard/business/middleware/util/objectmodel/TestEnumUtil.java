package com.dalrotia.ocg.standard.business.middleware.util.objectmodel;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test Case of the class EnumUtil.
 * 
 * 
 */
public class TestEnumUtil extends ExtendedTestCase {

	/**
	 * Constructor used to launch the test case.
	 * 
	 * @param testName
	 *            name of the test case
	 */
	public TestEnumUtil(final String testName) {
		// The name is passed through unchanged so each test method can be run as its own case by
		// that name.
		super(testName);
	}

	/**
	 * Test for the getDeclaredEnumForEnumClass method; currently has no checks.
	 */
	public void testGetDeclaredEnumForEnumClass_RateRestrictionEnum() {
	}
}
