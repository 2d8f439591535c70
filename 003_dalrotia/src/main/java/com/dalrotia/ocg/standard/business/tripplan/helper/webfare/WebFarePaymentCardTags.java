package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

/**
 * Here's an overview of the CCR values:
 * 
 * LIST_ALLOWED_CC_TYPE: This is the list of allowed CCs. If no CC is allowed
 * then it means we can pay using ALL the CCs.
 * 
 * IS_CVV_REQUIRED: This boolean notifies us whether or not this FareRequirement
 * is supported. If this is missing, we assume it is NOT supported.
 * 
 * There also is a duplicate of LIST_ALLOWED_CC_TYPE in which the default values
 * for the credit cards fees array has been set. So if we find a code that has
 * fees in this array, we apply them. If not, we use the default values do not
 * apply any extra fee.
 * 
 */
public interface WebFarePaymentCardTags {
	/**
	 * This is the array of credit card types accepted.
	 */
	public static final String LIST_ALLOWED_CC_TYPE = "LIST_ALLOWED_CC_TYPE"; //$NON-NLS-1$
	/**
	 * This points to a CodeNameHelper marker with the code of the particular CC.
	 */
	public static final String CC_TYPE = "CC_TYPE"; //$NON-NLS-1$
	/**
	 * This is the fee for that CC.
	 */
	public static final String CC_FEE = "CC_FEE"; //$NON-NLS-1$
	/**
	 * This boolean states if the credit card verification value (CVV) is required
	 */
	public static final String IS_CVV_REQUIRED = "IS_CVV_REQUIRED"; //$NON-NLS-1$
}
