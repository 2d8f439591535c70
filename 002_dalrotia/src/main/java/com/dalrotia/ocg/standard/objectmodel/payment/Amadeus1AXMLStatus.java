package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * Contains the 1AXML errors in case of problems
 * 
 */
public interface Amadeus1AXMLStatus extends Serializable {
	/**
	 * Returns the status code which enables acting depending on the status
	 * 
	 */
	public int getStatusCode();

	/**
	 * Returns the status code of the current 1AXML transaction.
	 * 
	 */
	public int getTransactionStatusCode();

	/**
	 * Returns the status code of the current payment
	 * 
	 */
	public int getPaymentStatusCode();

	/**
	 * Returns the error code returned by 1AXML in case of error
	 * 
	 */
	public String get1AXMLErrorCode();

	/**
	 * Returns the error message returned by 1AXML in case of erroneous RSP
	 * 
	 */
	public String get1AXMLErrorMessage();

	/**
	 * Returns the error code returned by the provider in case of error(authCode)
	 * 
	 */
	public String getProviderErrorCode();

	/**
	 * Returns the error message returned by the provider in case of error
	 * (authMsg)
	 * 
	 */
	public String getProviderErrorMessage();

	/** True if status has a 1AXML error **/
	public boolean has1AXMLError();

	/** True if status has a provider error **/
	public boolean hasProviderError();

	/**
	 * Returns a friendly user version of the status
	 * 
	 */
	public String toFriendlyString();

}
