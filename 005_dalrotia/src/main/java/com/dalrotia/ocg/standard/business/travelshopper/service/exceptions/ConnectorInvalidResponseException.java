package com.dalrotia.ocg.standard.business.travelshopper.service.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityException;

/**
 * Exception which is thrown to indicate that a connector 
 * returned an invalid response.
 *
 */
public class ConnectorInvalidResponseException 
	extends AvailabilityException
{
	/**
	 * Keep unchanged while the serialized form must stay compatible.
	 */
	private static final long serialVersionUID = 9050665505792194224L;

	public ConnectorInvalidResponseException(String connectorID, String message)
	{
		// For connector "X" and message "m" this gives: Provider connector 'X' returned an invalid
		// response: m.
		super("Provider connector '" + connectorID + "' returned an invalid response: " + message);
	}
}
