/*
 * Sends a consolidator booking request through the first JresHost that the service loader finds,
 * and returns that host's reply unchanged, whether it is a booking response or an error output.
 */
package com.dalrotia.cdp.connectors.jres.ejb;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.xml.bind.Element;

import jaxb.jres.ConsolidatorBookRequest.ConsolidatorBookRequest;

import com.dalrotia.cdp.connectors.context.JresConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector to the JRES booking host: sends the consolidator booking requests through the
 * JresHost and hands back its reply as it comes.
 */
public class JresConnector
{
	/**
	 * Books a consolidator recommendation.
	 * @param context the context of the request
	 * @param request the booking request
	 * @return the reply of the host: a ConsolidatorBookResponse, or an error output
	 * @throws ConnectorException when no host is configured or the request fails
	 */
	public Element bookConsolidator( JresConnectorContext context, ConsolidatorBookRequest request )
			throws ConnectorException
	{
		// The provider lookup runs again on every call, using the thread's context class loader.
		// Only the first provider found is used, and any others are ignored.
		Iterator<JresHost> hosts = ServiceLoader.load( JresHost.class ).iterator();
		if ( !hosts.hasNext() )
			throw new ConnectorException( "no host configured" );
		// The request is handed on as a plain Element. Neither context nor request is checked for
		// null here; both go to the host as given.
		return hosts.next().send( context, request );
	}
}
