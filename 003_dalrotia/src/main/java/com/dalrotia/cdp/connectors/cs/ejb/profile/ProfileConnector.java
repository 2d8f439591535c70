/*
 * Sends a Profile_CDP request that activates or deactivates a profile to the reservation system,
 * using the send method inherited from CSConnector and passing the caller's context along
 * unchanged.
 */
package com.dalrotia.cdp.connectors.cs.ejb.profile;

import amadeus.engine.StructureContainer;
import amadeus.grammars.Profile_CDP.structures.messages.ActivationOrDeactivationProfileRequestMessage;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the profiles services of the reservation system (Profile_CDP messages).
 */
public class ProfileConnector extends CSConnector
{
	/**
	 * Activates or deactivates a profile.
	 * @param context the context of the request
	 * @param request the request message
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public void deactivateProfile( CSConnectorContext context, ActivationOrDeactivationProfileRequestMessage request ) throws ConnectorException
	{
		// The reply is requested as a plain StructureContainer and then dropped, because the
		// caller gets nothing back; a failure reaches the caller as the declared
		// ConnectorException.
		send( context, request, StructureContainer.class );
	}
}
