package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * Indicates that an exception has been thrown by the method invoked on the open connector.
 */
public class OpenConnectorExceptionThrown extends TravelShopperException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -6017509406881204879L;

	/**
	 * Constructor.
	 * @param cause
	 *            Source exception
	 */
	public OpenConnectorExceptionThrown(Throwable cause) {
		// JavaOpenConnector passes the InvocationTargetException wrapper, so the connector's own
		// exception is getCause().getCause().
		super(cause);
	}

}
