package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.standard.business.flexpricer.filter.util.TestFareFamilyFilterTool;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Class to run tests related to the filter module
 * 
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ TestFareFamilyFilterTool.class, TestFlightIdRecommendationFilter.class,
		TestRebookingCalendarDayFilter.class })
public class TestSuiteFlexPricerFilter {
}
