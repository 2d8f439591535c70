/*
 * Groups the FlexPricerSort tests into one JUnit 4 suite.
 */
package com.dalrotia.ocg.standard.business.flexpricer.sort;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ TestFlexPricerSort.class, })
public class TestSuiteSorting {
}
