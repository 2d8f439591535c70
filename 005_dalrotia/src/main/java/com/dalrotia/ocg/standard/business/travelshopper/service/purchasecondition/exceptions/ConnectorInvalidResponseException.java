/*
 * Service exception whose message names the provider connector ID and describes what was invalid
 * in its response.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition.exceptions;

public class ConnectorInvalidResponseException extends PurchaseConditionException
{

	private static final long serialVersionUID = -5820760639791657305L;

	public ConnectorInvalidResponseException(String connectorID, String message)
    {
		super("Provider connector '" + connectorID + "' returned an invalid response: " + message);
	}
}
