/*
 * Gives every connector one send method: the request goes to the CSHost found once at class load.
 * The reply is checked first for a GenericResponse, then for the type the caller expects, and only
 * then is it returned cast.
 */
package com.dalrotia.cdp.connectors.cs.ejb;

import java.util.Iterator;
import java.util.ServiceLoader;

import amadeus.engine.StructureContainer;
import amadeus.grammars.JAPICommand.structures.messages.GenericResponse;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.connectors.helpers.GenericResponseException;

/**
 * Base of the connectors: sends a request message to the reservation system through the CSHost
 * and checks that the reply is the one expected.
 */
public abstract class CSConnector
{
	/** The host registered through java.util.ServiceLoader, looked up once; null when none is. */
	private static final CSHost s_host = findHost();

	private static CSHost findHost()
	{
		Iterator<CSHost> hosts = ServiceLoader.load( CSHost.class ).iterator();
		// Only the first registered provider is used; any others are ignored.
		return hosts.hasNext() ? hosts.next() : null;
	}

	/**
	 * @param context the context of the request
	 * @param request the request message
	 * @param replyType the class of the reply expected
	 * @return the reply
	 * @throws GenericResponseException when the reservation system answers with a generic response
	 * @throws ConnectorException when no host is configured, the request fails or the reply is
	 *             not of the type expected
	 */
	protected <T extends StructureContainer> T send( CSConnectorContext context, StructureContainer request,
			Class<T> replyType ) throws ConnectorException
	{
		// Checked on every call, because findHost leaves the host null when nothing is registered.
		if ( s_host == null )
			throw new ConnectorException( "no host configured" );
		StructureContainer reply = s_host.send( context, request );
		// Checked before the type test, so an error reply raises GenericResponseException whatever
		// replyType is.
		if ( reply instanceof GenericResponse )
			throw new GenericResponseException( (GenericResponse)reply );
		// isInstance is false for null, so a missing reply also fails, for example with
		// "Unexpected reply to PNRRetrieveQuery: none".
		if ( !replyType.isInstance( reply ) )
			throw new ConnectorException( "Unexpected reply to " + request.getClass().getSimpleName() + ": "
					+ (reply == null ? "none" : reply.getClass().getSimpleName()) );
		return replyType.cast( reply );
	}
}
