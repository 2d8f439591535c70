/*
 * Builds a JUnit 3 suite for the fee-management tests; only TestMarkupDiscountOperations is added,
 * and the JUnit 4 runner-based class is not included.
 */
package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonFeeManagement extends ExtendedTestSuite {

	public static Test suite() {
		final TestSuiteFarecommonFeeManagement suite = new TestSuiteFarecommonFeeManagement();
		suite.addTestSuite(TestMarkupDiscountOperations.class);
		
		return suite;
	}
}
