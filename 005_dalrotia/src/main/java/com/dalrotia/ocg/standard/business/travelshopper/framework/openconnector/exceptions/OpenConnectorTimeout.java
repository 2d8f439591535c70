package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Time out during an call to an open connector.
 */
public class OpenConnectorTimeout extends TravelShopperException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -6326520697929005064L;
	
	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 * 		       Open connector location
	 */
	public OpenConnectorTimeout(String connectorType, String connectorLocation) {
		// Extends TravelShopperException directly, so handlers for OpenConnectorCallException do
		// not catch timeouts. Example message: "Java Remote Open Connector 'file:/a.jar#p.C':
		// Timeout".
		super(connectorType + " Open Connector '" + connectorLocation + "': Timeout");
	}
	
	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 * 		       Open connector location
	 * @param cause
	 * 		       Source exception
	 */
	public OpenConnectorTimeout(String connectorType, String connectorLocation, Throwable cause) {
		// Same message, keeping the source exception.
		super(connectorType + " Open Connector '" + connectorLocation + "': Timeout", cause);
	}

}
