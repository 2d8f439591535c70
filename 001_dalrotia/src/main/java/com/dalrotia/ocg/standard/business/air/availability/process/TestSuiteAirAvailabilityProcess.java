package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.standard.business.air.availability.process.deferred.TestSuiteAirAvailabilityProcessDeferred;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Test suite for the process of updating the response of an availability request
 */
@RunWith(value=Suite.class)
@Suite.SuiteClasses(value={TestAvailabilityProcessOrchestrator.class, TestProcessAvailabilitiesAndDeferredMoveDowns.class, 
					 TestAirProcessAvailability.class, TestAddCO2EmissionInformation.class, 
					 TestSuiteAirAvailabilityProcessDeferred.class})
public class TestSuiteAirAvailabilityProcess {
	
}
