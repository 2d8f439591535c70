/*
 * Sends the two Security_CDP requests to the reservation system: one for local security values and
 * one for an office profile. Both methods hand the caller's context and request to the send method
 * inherited from CSConnector and name the reply class, so the reply comes back typed. No state is
 * kept between calls.
 */
package com.dalrotia.cdp.connectors.cs.ejb.security;

import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiRequest;
import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiResponse;
import amadeus.grammars.Security_CDP.structures.messages.OfficeProfileEdifactMessage;
import amadeus.grammars.Security_CDP.structures.messages.OfficeProfileEdifactResponse;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the security services of the reservation system (Security_CDP messages).
 */
public class SecurityConnector extends CSConnector
{
	/**
	 * Gets the local security values of attributes.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public LocalSecurityEdiResponse getLocalSecurity( CSConnectorContext context, LocalSecurityEdiRequest request ) throws ConnectorException
	{
		// send is told to expect LocalSecurityEdiResponse, and its result is returned unchanged.
		return send( context, request, LocalSecurityEdiResponse.class );
	}

	/**
	 * Gets the profile of an office.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public OfficeProfileEdifactResponse getOfficeProfile( CSConnectorContext context, OfficeProfileEdifactMessage request ) throws ConnectorException
	{
		// The office profile query and its reply pass through as they are; send types the reply as
		// OfficeProfileEdifactResponse.
		return send( context, request, OfficeProfileEdifactResponse.class );
	}
}
