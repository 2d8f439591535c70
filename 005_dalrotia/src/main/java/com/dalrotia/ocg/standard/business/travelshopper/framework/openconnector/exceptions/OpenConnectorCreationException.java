package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Indicates that the open connector creation fails for an unknown reason.
 */
public class OpenConnectorCreationException extends TravelShopperException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -6288536475686025310L;

	/**
	 * Constructor.
	 * 
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *             Open connector location
	 * @param message
	 *             Error message
	 * @param cause
	 *             Source exception
	 */
	public OpenConnectorCreationException(String connectorType, String connectorLocation, String message, Throwable cause) {
		// Example: type "Java Remote", location "file:/a.jar#p.C" and message "Invalid location"
		// give "Unable to create the Java Remote Open Connector 'file:/a.jar#p.C': Invalid
		// location".
		super("Unable to create the " + connectorType + " Open Connector '" + connectorLocation + "': " + message, cause);
	}

	/**
	 * Constructor.
	 * 
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *             Open connector location
	 * @param message
	 *             Error message
	 */
	public OpenConnectorCreationException(String connectorType, String connectorLocation, String message) {
		// Delegates with a null cause so both constructors build the same message.
		this(connectorType, connectorLocation, message, null);
	}

}
