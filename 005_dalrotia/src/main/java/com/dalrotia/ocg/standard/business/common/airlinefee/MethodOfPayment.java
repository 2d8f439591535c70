package com.dalrotia.ocg.standard.business.common.airlinefee;

/**
 * Constants for method of payment
 */
public class MethodOfPayment {
	// MOP code from sites list
	public static final String SITE_MOP_CALL_ME = "SITE_MOP_CALL_ME"; // "Call me" mop
	/**
	 * Each constant holds a site list entry name identical to the constant name. The trailing note
	 * names the method of payment it stands for.
	 */
	public static final String SITE_MOP_AS_PER_AGREEMENT = "SITE_MOP_AS_PER_AGREEMENT"; // "As per agreement" mop
	public static final String SITE_MOP_INVOICE_CORP = "SITE_MOP_INVOICE_CORP"; //MOP "Invoice Corp"
	public static final String SITE_MOP_CREDIT_CARD = "SITE_MOP_CREDIT_CARD"; // Mop "Credit card";
	public static final String SITE_MOP_IB = "SITE_MOP_IB"; // MOP "IB"
	public static final String SITE_MOP_EXT = "SITE_MOP_EXT"; // MOP "ext"
	public static final String SITE_MOP_PAY_LATER = "SITE_MOP_PAY_LATER"; // MOP "PAY LATER";
	public static final String SITE_MOP_OFFLINE = "SITE_MOP_OFFLINE"; // MOP "offline"
}
