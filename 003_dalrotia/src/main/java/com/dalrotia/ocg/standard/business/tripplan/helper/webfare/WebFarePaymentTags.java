package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

/**
 * Here's an overview of the CCR values:
 * 
 * LIST_ALLOWED_PAYMENT_TYPE: This is the list of allowed payment types. If no
 * payment type is allowed then it means we can pay using ALL the payment types.
 * 
 * The payment types are:
 * - PAYMENT_CARD: credit card
 * - INVOICE: invoice
 * - CASH: cash
 * - CHECK: check
 * - AGENCY_ACCOUNT: agency account
 * - PAY_LATER: pay later
 * 
 * PAYMENT_CARD: This is the description of the credit card that is being used.
 */
public interface WebFarePaymentTags {
	/**
	 * This is the array of payment types accepted.
	 */
	public static final String LIST_ALLOWED_PAYMENT_TYPE = "LIST_ALLOWED_PAYMENT_TYPE"; //$NON-NLS-1$
	/**
	 * This contains a PaymentCard object that describes the credit card to use
	 * to pay.
	 */
	public static final String PAYMENT_CARD = "PAYMENT_CARD"; //$NON-NLS-1$
	
	
	/**
	 * Payment type values, not keys. ALL_SUPPORTED is the one value not listed in the class
	 * comment.
	 */
	public static final String PAYMENT_TYPE_ALL_SUPPORTED = "ALL_SUPPORTED"; //ALL SUPPORTED FORM OF PAYMENT 
	/**
	 * Same string as the PAYMENT_CARD key above. Read it here only as a value.
	 */
	public static final String PAYMENT_TYPE_PAYMENT_CARD = "PAYMENT_CARD"; // PAYMENT CARD
	public static final String PAYMENT_TYPE_INVOICE = "INVOICE"; // INVOICE
	public static final String PAYMENT_TYPE_CASH = "CASH"; // CASH
	public static final String PAYMENT_TYPE_CHECK = "CHECK"; // CHECK
	/**
	 * The constant name says ACCOUNT, but the value is "AGENCY_ACCOUNT", matching the class
	 * comment.
	 */
	public static final String PAYMENT_TYPE_ACCOUNT = "AGENCY_ACCOUNT"; // AGENCY ACCOUNT
	public static final String PAYMENT_TYPE_PAY_LATER = "PAY_LATER"; // PAY LATER
	
}
