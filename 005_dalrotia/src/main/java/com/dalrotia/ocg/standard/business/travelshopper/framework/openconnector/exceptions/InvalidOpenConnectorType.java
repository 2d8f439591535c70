package com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * The type of the open connector requested is invalid.
 */
public class InvalidOpenConnectorType extends TravelShopperException {

	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 8234607573829966470L;

	/**
	 * Constructor.
	 * @param type
	 *            the invalid type
	 */
	public InvalidOpenConnectorType(int type) {
		// The type is an int code, so the message shows the raw number that was rejected.
		super("Invalid open connector type " + type);
	}

}
