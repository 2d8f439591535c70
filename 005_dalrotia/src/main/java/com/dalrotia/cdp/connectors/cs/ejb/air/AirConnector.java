/*
 * Sends a low cost carrier schedule query through CSConnector.send and returns only a
 * ScheduleLowCostCarrierRetrieveResponse.
 */
package com.dalrotia.cdp.connectors.cs.ejb.air;

import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveQuery;
import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveResponse;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the low cost carrier schedules services of the reservation system (Air_CDP messages).
 */
public class AirConnector extends CSConnector
{
	/**
	 * Retrieves the availability of low cost carrier flights.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public ScheduleLowCostCarrierRetrieveResponse aPIRequestLCCAvailability( CSConnectorContext context, ScheduleLowCostCarrierRetrieveQuery request ) throws ConnectorException
	{
		// The reply class passed here is the only one accepted: a GenericResponse or a reply of
		// any other type raises an exception instead of being returned. The context goes to the
		// host unchanged.
		return send( context, request, ScheduleLowCostCarrierRetrieveResponse.class );
	}
}
