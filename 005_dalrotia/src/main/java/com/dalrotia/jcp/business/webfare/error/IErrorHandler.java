package com.dalrotia.jcp.business.webfare.error;

/**
 * Turns the TransactionStatus of a Webfare reply into errors. Implementations are made by the
 * object factory with the status map, the site context and the error list to fill.
 */
public interface IErrorHandler {

	/**
	 * Adds the errors of the status to the error list.
	 * @return the transaction status: 0 when the transaction succeeded, else the number of the
	 * 	first error
	 */
	Integer processErrors();
}
