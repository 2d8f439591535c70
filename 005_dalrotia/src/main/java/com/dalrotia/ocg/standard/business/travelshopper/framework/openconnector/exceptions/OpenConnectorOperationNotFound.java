package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

/**
 * Indicates that the call of the operation on the Open Connector is not found.
 */
public class OpenConnectorOperationNotFound extends OpenConnectorCallException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -5228606824386793791L;

	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *            Open connector location
	 * @param operation
	 *            Name of the operation
	 * @param cause
	 *            Source exception
	 */
	public OpenConnectorOperationNotFound(String connectorType, String connectorLocation, String operation, Throwable cause) {
		// Wraps the NoSuchMethodException built in JavaOpenConnector.call, whose message lists the
		// operation, the input class and the expected return class.
		super(connectorType, connectorLocation, operation, "Operation not found.", cause);
	}

}
