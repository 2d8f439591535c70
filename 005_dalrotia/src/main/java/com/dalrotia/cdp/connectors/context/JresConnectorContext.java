/*
 * Adds no fields: it carries only the transaction id inherited from ConnectorContext.
 */
package com.dalrotia.cdp.connectors.context;

/**
 * Connector context of the requests sent to the JRES booking host: the transaction id under
 * which the request is logged.
 */
public class JresConnectorContext extends ConnectorContext
{
	private static final long serialVersionUID = 1L;
}
