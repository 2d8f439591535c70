package com.dalrotia.jcp.standard.access.interfaces.pnr.air;

/**
 * Access to the air bookings of the reservation systems.
 */
public interface IAirBookingAccessService {

	/**
	 * @param provider the provider code, for example 1A
	 * @return the factory of the air booking commands of that provider
	 */
	AirBookingCommandFactory getAirBookingAccessCommandfactory(String provider);
}
