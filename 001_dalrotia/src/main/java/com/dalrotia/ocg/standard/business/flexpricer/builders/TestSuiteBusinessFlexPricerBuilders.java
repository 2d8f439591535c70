/*
 * Groups the flex pricer builder test classes so that JUnit's Suite runner executes them as one
 * run; a new test class runs here only after it is added to the list.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ TestStandardFlowEntityBuilder.class,
		TestDualFlowEntityBuilder.class, TestTicketSegmentDataMapBuilder.class,
		TestFlexPricerEntityBuilder.class,
		TestFlexPricerATCDataMapBuilder.class,
		TestMilesRedemptionHelper.class,
		TestMilesCostCatalogInit.class,
		TestItineraryMilesCostDataMapBuilder.class})
public class TestSuiteBusinessFlexPricerBuilders {
}
