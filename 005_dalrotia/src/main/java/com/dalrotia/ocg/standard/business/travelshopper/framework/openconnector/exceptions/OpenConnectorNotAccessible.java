package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

/**
 * Indicates that the open connector was not accessible.
 */
public class OpenConnectorNotAccessible extends OpenConnectorCreationException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -2676765547254153644L;

	/**
	 * Constructor.
	 * @param connectorType
	 * 			   Type of open connector
	 * @param connectorLocation
	 *             Open connector location
	 * @param cause
	 *             Source exception
	 */
	public OpenConnectorNotAccessible(String connectorType, String connectorLocation, Throwable cause) {
		// Fixed message; raised when newInstance reports IllegalAccessException. Handlers catching
		// OpenConnectorCreationException also catch this.
		super(connectorType, connectorLocation, "Open Connector not accessible", cause);
	}

}
