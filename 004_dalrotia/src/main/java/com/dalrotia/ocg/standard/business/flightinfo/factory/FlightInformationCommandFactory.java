/*
 * Declares a single no-argument method that supplies new FlightInformationCommand instances.
 */
package com.dalrotia.ocg.standard.business.flightinfo.factory;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;

public interface FlightInformationCommandFactory {
	public FlightInformationCommand newFlightInformationCommand();
}
