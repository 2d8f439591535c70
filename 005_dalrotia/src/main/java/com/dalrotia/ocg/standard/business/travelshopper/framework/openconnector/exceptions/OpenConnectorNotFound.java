package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

/**
 * Indicates that the open connector target was not found.
 */
public class OpenConnectorNotFound extends OpenConnectorCreationException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -3960857165336142866L;

	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *            Open connector location
	 * @param cause
	 *            Source exception
	 */
	public OpenConnectorNotFound(String connectorType, String connectorLocation, Throwable cause) {
		// Raised when the class cannot be loaded, or the jar URL is malformed; the location passed
		// is the class name.
		super(connectorType, connectorLocation, "Open Connector not found", cause);
	}
	
	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *            Open connector location
	 */
	public OpenConnectorNotFound(String connectorType, String connectorLocation) {
		// For failures with no underlying exception; the cause stays null.
		this(connectorType, connectorLocation, null);
	}

}
