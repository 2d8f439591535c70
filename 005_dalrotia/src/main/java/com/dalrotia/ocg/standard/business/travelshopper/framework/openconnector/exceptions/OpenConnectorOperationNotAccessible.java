package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

/**
 * Indicates that the call of the operation on the Open Connector is not accessible.
 */
public class OpenConnectorOperationNotAccessible extends OpenConnectorCallException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 5478398946051002111L;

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
	public OpenConnectorOperationNotAccessible(String connectorType, String connectorLocation, String operation, Throwable cause) {
		// Wraps the IllegalAccessException from Method.invoke in JavaOpenConnector.call; the fixed
		// text follows the location in the message.
		super(connectorType, connectorLocation, operation,"Operation not accessible.", cause);
	}

}
