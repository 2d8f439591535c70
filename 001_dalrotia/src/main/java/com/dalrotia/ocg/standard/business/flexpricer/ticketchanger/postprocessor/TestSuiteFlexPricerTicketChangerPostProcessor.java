/*
 * Groups the fictitious-flights filter post-processor test into one JUnit suite so it runs as a
 * single batch.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.postprocessor;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ TestTicketChangerFictitiousFlightsFilterPostProcessor.class })
public class TestSuiteFlexPricerTicketChangerPostProcessor {

}
