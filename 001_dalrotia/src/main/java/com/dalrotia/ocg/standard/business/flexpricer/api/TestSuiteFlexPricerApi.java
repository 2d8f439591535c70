/*
 * Groups five flex-pricer API test classes so that JUnit's Suite runner executes them together
 * under the ExtendedTestSuite base.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)

@Suite.SuiteClasses( { 
	TestAbstractRequest.class ,
	TestCalendarTicketChangerRequest.class ,
	TestCalendarTicketChangerRequestWithSameCFF.class,
	TestFamilyPanelTicketChangerRequest.class,
	TestAbstractFlexPricerRequestImpl.class
})
public class TestSuiteFlexPricerApi extends ExtendedTestSuite {

}
