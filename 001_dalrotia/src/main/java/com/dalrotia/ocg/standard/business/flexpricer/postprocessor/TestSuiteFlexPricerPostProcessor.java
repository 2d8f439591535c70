/*
 * Runs the five listed test classes as one JUnit 4 suite through the Suite runner. The class body
 * is empty because the runner takes the class list only from the annotations. To include another
 * test class in this run, add it to the SuiteClasses array.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor;

import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.affinity.TestFlexPricerFromAffinityDiscrepancyChecker;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat.TestLSARule;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat.TestLSARuleManager;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.lastseat.TestLastSeatAvailabiltyPP;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.recommendation.TestUselessRecommendationPostProcess;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses(
{ TestLSARuleManager.class, TestLSARule.class, TestLastSeatAvailabiltyPP.class,
		TestFlexPricerFromAffinityDiscrepancyChecker.class, 
		TestUselessRecommendationPostProcess.class
})
public class TestSuiteFlexPricerPostProcessor extends ExtendedTestSuite
{

}
