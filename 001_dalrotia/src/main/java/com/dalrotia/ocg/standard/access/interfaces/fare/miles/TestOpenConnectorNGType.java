/*
 * Declares JUnit 4 tests for the miles port type executions and their exception cases. They run
 * under PowerMockRunner, which loads the two web service command classes named in PrepareForTest
 * through its own class loader so they can be mocked. Each test method is independent, and setUp
 * runs before every one of them.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.webservices.ng.WebServiceNGCommand;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_getMinimumMilesForFareFamilyWSNGCommand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

// TODO compléter les tests 
@PrepareForTest({MilesProvider_getMinimumMilesForFareFamilyWSNGCommand.class, WebServiceNGCommand.class})
@RunWith(PowerMockRunner.class)
public class TestOpenConnectorNGType {

    @Before
    public void setUp() throws CommandException {
    }

    @Test
    public void testExecuteGetMinimumMiles() throws CommandException {
        // TODO implementer les tests
    }

    @Test
    public void testExecuteGetMinimumMilesException() {

    }

    @Test
    public void testExecuteGetMinimumMilesByCabin() {
        // TODO implementer les tests
    }

    @Test
    public void testExecuteGetMinimumMilesByCabinException() {
        // TODO à imeplementer
    }

    @Test
    public void testExecuteGetTripMiles() {
        // TODO à implementer
    }

    @Test
    public void testExecuteGetTripMilesException() {
        // TODO à implementer
    }

    @Test
    public void testExecuteGetMinimumMilesByFareFamily() {
        // TODO à implementer
    }

    @Test
    public void testExecuteGetMinimumMilesByFareFamilyException() {
        // TODO à implementer
    }

}
