/*
 * Sends an advertisement request through CSConnector.send and returns the GetAdvertisementResponse
 * it expects.
 */
package com.dalrotia.cdp.connectors.cs.ejb.information;

import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementRequest_1;
import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementResponse;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the information (advertisements) services of the reservation system (Information_CDP messages).
 */
public class InformationConnector extends CSConnector
{
	/**
	 * Gets the advertisements (air features) of flights.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public GetAdvertisementResponse getAdvertisementRequest101( CSConnectorContext context, GetAdvertisementRequest_1 request ) throws ConnectorException
	{
		// The request is passed on unchanged. A GenericResponse becomes a
		// GenericResponseException, and a reply of any class other than GetAdvertisementResponse,
		// or none at all, raises a ConnectorException whose message names the request's class.
		return send( context, request, GetAdvertisementResponse.class );
	}
}
