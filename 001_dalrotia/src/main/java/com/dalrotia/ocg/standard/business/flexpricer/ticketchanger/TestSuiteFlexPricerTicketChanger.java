/*
 * Collects the origin/destination change check tests and two nested ticket-changer suites, for
 * post-processing and data checks, into one JUnit 4 suite; the Suite runner runs each listed class
 * in turn.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger;

import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck.TestSuiteTicketChangerDataCheck;
import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.postprocessor.TestSuiteFlexPricerTicketChangerPostProcessor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
		// Unit tests.
		TestOriginDestinationChangeCheck.class,
		// Sub test suites.
		TestSuiteFlexPricerTicketChangerPostProcessor.class,
		TestSuiteTicketChangerDataCheck.class })
public class TestSuiteFlexPricerTicketChanger extends ExtendedTestSuite {
}
