package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Indicates that the open connector call fails for an unknown reason.
 */
public class OpenConnectorCallException extends TravelShopperException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 3378197034598955422L;


	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *            Open connector location
	 * @param operation
	 * 			   Name of the operation to call
	 * @param message
	 *            Error message
	 * @param cause
	 *            Source exception
	 */
	public OpenConnectorCallException(String connectorType, String connectorLocation, String operation, String message, Throwable cause) {
		// Example: operation "search", type "Java Local", location "p.C" and message "Operation
		// not found." give "Unable to call the operation 'search' on the Java Local Open Connector
		// 'p.C': Operation not found."
		super("Unable to call the operation '" + operation + "' on the " + connectorType + " Open Connector '" + connectorLocation + "': "+ message, cause);
	}
	
	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *             Open connector location
	 * @param operation
	 * 			   Name of the operation to call
	 * @param message
	 *             Error message
	 */
	public OpenConnectorCallException(String connectorType, String connectorLocation, String operation, String message) {
		// Builds the same message as the constructor above, with no source exception.
		super("Unable to call the operation '" + operation + "' on the " + connectorType + " Open Connector '" + connectorLocation + "': "+ message, null);
	}

}
