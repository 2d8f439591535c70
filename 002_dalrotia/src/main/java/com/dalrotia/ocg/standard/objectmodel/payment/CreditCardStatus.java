/*
 * Groups int status codes for a credit card transaction: authorization codes in the tens, reversal
 * in the twenties, capture in the thirties, with OK ending in 0 and KO in 1.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

/**
 * States the valid status for a credit card transaction
 */
public interface CreditCardStatus {

	/**
	 * Every status value here is distinct, so a code maps back to exactly one constant.
	 */
	public final static int STATUS_UNKNOWN = -1;

	// Authorization
	public final static int STATUS_AUTHORIZATION_OK = 10;

	public final static int STATUS_AUTHORIZATION_KO = 11;

	public final static int STATUS_AUTHORIZATION_GRACEFUL_FAILURE = 12;

	public final static int STATUS_AUTHORIZATION_NOT_ASKED = 13;

	// Authorization reversal
	public final static int STATUS_AUTHORIZATION_REVERSAL_OK = 20;

	public final static int STATUS_AUTHORIZATION_REVERSAL_KO = 21;

	// Charge
	public final static int STATUS_CAPTURE_OK = 30;

	public final static int STATUS_CAPTURE_KO = 31;

	public final static int STATUS_SWAPPED = -10;

	public final static int STATUS_ACTIVE = 1;

	public final static int STATUS_RETRIEVED = -20;

	public final static int STATUS_INACTIVE = -15;
}
