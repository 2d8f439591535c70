/*
 * Sends an inventory adjustment request through CSConnector.send and accepts only an
 * InventoryAdjustmentResponseMessage in reply.
 */
package com.dalrotia.cdp.connectors.cs.ejb.fare;

import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentRequestMessage;
import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentResponseMessage;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the fares services of the reservation system (Fare_CDP messages).
 */
public class FareConnector extends CSConnector
{
	/**
	 * Sells the flights of a recommendation at the lowest fare.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public InventoryAdjustmentResponseMessage lowestFareSellFromRecommendation( CSConnectorContext context, InventoryAdjustmentRequestMessage request ) throws ConnectorException
	{
		// All checking is done in send: no host, a GenericResponse, a null reply or a reply of
		// another class each ends in an exception, so a returned value is always of the expected
		// class.
		return send( context, request, InventoryAdjustmentResponseMessage.class );
	}
}
