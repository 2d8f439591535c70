/*
 * Sends a generic fee compute request through CSConnector.send and accepts only a
 * GenericFeeComputeResponse.
 */
package com.dalrotia.cdp.connectors.cs.ejb.servicefee;

import amadeus.grammars.ServiceFee_CDP.structures.messages.GenericFeeComputeRequest;
import amadeus.grammars.ServiceFee_CDP.structures.messages.GenericFeeComputeResponse;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the service fees services of the reservation system (ServiceFee_CDP messages).
 */
public class ServiceFeeConnector extends CSConnector
{
	/**
	 * Computes the service fees of a request.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public GenericFeeComputeResponse computeGenericFee( CSConnectorContext context, GenericFeeComputeRequest request ) throws ConnectorException
	{
		// Without a registered CSHost, this fails at once with "no host configured" before
		// anything is sent. Otherwise send checks the reply against the response class given here
		// and casts it.
		return send( context, request, GenericFeeComputeResponse.class );
	}
}
