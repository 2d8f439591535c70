package com.dalrotia.cdp.connectors.jres.ejb;

import javax.xml.bind.Element;

import com.dalrotia.cdp.connectors.context.JresConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * The JRES booking host as the connector sees it: the point where a request leaves the process.
 * The implementation is found with java.util.ServiceLoader (a
 * META-INF/services/com.dalrotia.cdp.connectors.jres.ejb.JresHost entry); without one, every
 * request fails with a ConnectorException "no host configured".
 */
public interface JresHost
{
	/**
	 * Sends a request and returns the reply: the reply message of the request, or an error
	 * output (such as a GenericErrorOutput) when the host answers with errors.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply message
	 * @throws ConnectorException when the request cannot be sent or answered
	 */
	Element send( JresConnectorContext context, Element request ) throws ConnectorException;
}
