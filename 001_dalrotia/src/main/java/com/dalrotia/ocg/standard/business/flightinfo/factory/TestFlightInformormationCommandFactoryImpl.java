/*
 * Checks that a new FlightInformationCommandFactoryImpl returns a non-null command from
 * newFlightInformationCommand.
 */
package com.dalrotia.ocg.standard.business.flightinfo.factory;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;

import org.junit.Test;

/**
 * JUnit Test for FlightInformationCommandFactoryImpl
 */
public class TestFlightInformormationCommandFactoryImpl {
    @Test
    public void testNewFlightInformationCommand() {
        FlightInformationCommand command = new FlightInformationCommandFactoryImpl().newFlightInformationCommand();
        // This Java assert is checked only when the JVM runs with assertions enabled (-ea).
        assert command!= null;
    }
}
