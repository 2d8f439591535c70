/*
 * Builds the JUnit 3 style suite for the Rio Grande business tests. Each test class is wrapped in
 * its own TestSuite, and the data check suite is nested under the same root. The root is an
 * instance of this ExtendedTestSuite subclass.
 */
package com.dalrotia.ocg.standard.business.riogrande;

import com.dalrotia.ocg.standard.business.riogrande.api.TestBuildRecommendationList;
import com.dalrotia.ocg.standard.business.riogrande.api.TestPaxReferenceQuery;
import com.dalrotia.ocg.standard.business.riogrande.api.TestSubsequentApiCallMerging;
import com.dalrotia.ocg.standard.business.riogrande.api.TestTravelFlightInfoQuery;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.TestSuiteRiograndeDataCheck;
import com.dalrotia.ocg.standard.business.riogrande.implementation.TestGroupingAfterAPI;
import com.dalrotia.ocg.standard.business.riogrande.implementation.TestRgServiceUtils;
import com.dalrotia.ocg.standard.business.riogrande.recommendation.TestRecommendation;
import com.dalrotia.ocg.standard.business.riogrande.recommendation.TestSorter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The Class TestSuiteBusinessRioGrande.
 */
public class TestSuiteBusinessRioGrande extends ExtendedTestSuite {

	/**
	 * Suite.
	 *
	 * @return the test
	 */
	public static Test suite() {
		// Uses this class as the root, so the ExtendedTestSuite behaviour applies to every nested
		// test.
		final TestSuite suite = new TestSuiteBusinessRioGrande();
		// Tests run in the order they are added here, because JUnit's TestSuite runs its children
		// in order.
		suite.addTest(new TestSuite(TestBuildRecommendationList.class));
		suite.addTest(new TestSuite(TestPaxReferenceQuery.class));
		suite.addTest(new TestSuite(TestSubsequentApiCallMerging.class));
		suite.addTest(new TestSuite(TestTravelFlightInfoQuery.class));
		suite.addTest(new TestSuite(TestGroupingAfterAPI.class));
		suite.addTest(new TestSuite(TestRecommendation.class));
		suite.addTest(new TestSuite(TestRgServiceUtils.class));
		suite.addTest(new TestSuite(TestSorter.class));
		// The data check tests are added through their own suite() method rather than by class,
		// which keeps the grouping that suite defines.
		suite.addTest(TestSuiteRiograndeDataCheck.suite());
		return suite;
	}
}
