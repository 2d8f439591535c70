/*
 * Hands out the connectors to the reservation system through static methods, one per connector
 * type, and each method builds a fresh instance with the connector's no-argument constructor. No
 * state is kept between calls. Two callers therefore never receive the same connector object, and
 * the order in which the methods are called makes no difference.
 */
package com.dalrotia.cdp.connectors.factories;

import com.dalrotia.cdp.connectors.cs.ejb.air.AirConnector;
import com.dalrotia.cdp.connectors.cs.ejb.fare.FareConnector;
import com.dalrotia.cdp.connectors.cs.ejb.information.InformationConnector;
import com.dalrotia.cdp.connectors.cs.ejb.profile.ProfileConnector;
import com.dalrotia.cdp.connectors.cs.ejb.profileleisure.ProfileLeisureConnector;
import com.dalrotia.cdp.connectors.cs.ejb.security.SecurityConnector;
import com.dalrotia.cdp.connectors.cs.ejb.servicefee.ServiceFeeConnector;
import com.dalrotia.cdp.connectors.cs.ejb.ticketing.TicketingConnector;

/**
 * Creates the connectors to the reservation system; a new connector for each call.
 */
public final class CSConnectorFactory
{
	/**
	 * The private constructor, together with the final class, keeps the factory from being
	 * instantiated or subclassed, so the static methods are its only entry points.
	 */
	private CSConnectorFactory()
	{
	}

	/**
	 * @return a new AirConnector
	 */
	public static AirConnector createAirConnector()
	{
		// Nothing is cached or pooled. Every call, here and in the sibling methods, runs the
		// constructor again, so whatever setup a connector does in its constructor happens once
		// per call.
		return new AirConnector();
	}

	/**
	 * @return a new FareConnector
	 */
	public static FareConnector createFareConnector()
	{
		return new FareConnector();
	}

	/**
	 * @return a new InformationConnector
	 */
	public static InformationConnector createInformationConnector()
	{
		return new InformationConnector();
	}

	/**
	 * @return a new ProfileConnector
	 */
	public static ProfileConnector createProfileConnector()
	{
		return new ProfileConnector();
	}

	/**
	 * @return a new ProfileLeisureConnector
	 */
	public static ProfileLeisureConnector createProfileLeisureConnector()
	{
		return new ProfileLeisureConnector();
	}

	/**
	 * @return a new SecurityConnector
	 */
	public static SecurityConnector createSecurityConnector()
	{
		return new SecurityConnector();
	}

	/**
	 * @return a new ServiceFeeConnector
	 */
	public static ServiceFeeConnector createServiceFeeConnector()
	{
		return new ServiceFeeConnector();
	}

	/**
	 * @return a new TicketingConnector
	 */
	public static TicketingConnector createTicketingConnector()
	{
		return new TicketingConnector();
	}
}
