package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

/**
 * The Open Connector has been released.
 */
public class OpenConnectorReleased extends OpenConnectorCallException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 4637959305737620439L;

	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *            Open connector location
	 * @param operation
	 *            Name of the operation
	 */
	public OpenConnectorReleased(String connectorType, String connectorLocation, String operation) {
		// Has no cause: raised by call() after release(), and the location reported is the loaded
		// class name.
		super(connectorType, connectorLocation, operation, "Connector already released.");
	}

}
