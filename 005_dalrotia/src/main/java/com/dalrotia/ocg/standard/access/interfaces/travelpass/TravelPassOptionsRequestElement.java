/*
 * Option accessors: the account number is looked up by passenger tag, and the product type and
 * name by index.
 */
package com.dalrotia.ocg.standard.access.interfaces.travelpass;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Describes the TravelPass-specific options structure.
 */
public interface TravelPassOptionsRequestElement extends RequestElement {
	/**
	 * Takes a passenger tag, not a list position as the product getters do.
	 */
	String getAccountNumberForPassenger(int passengerTag);
	String getProductType(int index);
	String getProductName(int index);

}
