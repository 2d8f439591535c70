/*
 * Sends a PNR retrieve query through CSConnector.send and returns the answer only as a PNRReply.
 */
package com.dalrotia.cdp.connectors.cs.ejb.pnr;

import amadeus.grammars.PNR_CDP.structures.messages.PNRReply;
import amadeus.grammars.PNR_CDP.structures.messages.PNRRetrieveQuery;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the PNR services of the reservation system (PNR_CDP messages).
 */
public class PNRConnector extends CSConnector
{
	/**
	 * Retrieves the PNR active in the context.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public PNRReply retrieve( CSConnectorContext context, PNRRetrieveQuery request ) throws ConnectorException
	{
		// A GenericResponse from the host becomes a GenericResponseException, and a null or other
		// reply becomes a ConnectorException, so callers never get a reply of the wrong type.
		return send( context, request, PNRReply.class );
	}
}
