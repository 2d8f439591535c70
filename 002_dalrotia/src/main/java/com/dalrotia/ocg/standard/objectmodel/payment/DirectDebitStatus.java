package com.dalrotia.ocg.standard.objectmodel.payment;

/**
 * States the valid status for a direct debit request
 * 
 */
public interface DirectDebitStatus {

	/**
	 * Values are 0, 1 and 3; 2 is not used.
	 */
	public final static int STATUS_OK = 0;

	public final static int STATUS_KO = 1;

	public final static int STATUS_UNKNOWN = 3;

}
