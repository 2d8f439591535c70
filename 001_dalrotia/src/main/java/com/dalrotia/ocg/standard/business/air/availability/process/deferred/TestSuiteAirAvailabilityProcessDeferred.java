/*
 * Gathers the deferred availability process tests, plus the CO2 emission information test from the
 * parent process package, into one JUnit 4 suite.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred;

import com.dalrotia.ocg.standard.business.air.availability.process.TestAddCO2EmissionInformation;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.TestAirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.TestDeferredProcessBusinessResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The Suite runner runs the classes listed in SuiteClasses, in the order given.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses
({
    // A new test class in this package runs with the suite only once it is added to this list.
    TestSendRequestWithDeferredMoveDowns.class
    ,TestDeferredProcessOrchestrator.class
    ,TestAirAvailabilityDeferredProcessRequest.class
    ,TestAddCO2EmissionInformation.class
    ,TestDeferredProcessBusinessResponse.class
})
public class TestSuiteAirAvailabilityProcessDeferred extends ExtendedTestSuite 
{
}
