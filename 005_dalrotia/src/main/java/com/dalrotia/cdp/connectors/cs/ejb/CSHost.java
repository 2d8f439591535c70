package com.dalrotia.cdp.connectors.cs.ejb;

import amadeus.engine.StructureContainer;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * The reservation system as the connectors see it: the point where a request leaves the process.
 * The implementation is found with java.util.ServiceLoader (a
 * META-INF/services/com.dalrotia.cdp.connectors.cs.ejb.CSHost entry); without one, every request
 * fails with a ConnectorException "no host configured".
 */
public interface CSHost
{
	/**
	 * Sends a request and returns the reply: the reply message of the request, or a
	 * GenericResponse when the reservation system answers with errors.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply message
	 * @throws ConnectorException when the request cannot be sent or answered
	 */
	StructureContainer send( CSConnectorContext context, StructureContainer request ) throws ConnectorException;
}
