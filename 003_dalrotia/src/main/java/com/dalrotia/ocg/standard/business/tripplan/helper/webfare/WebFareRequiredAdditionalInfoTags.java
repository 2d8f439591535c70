package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

/**
 * Here's an overview of the CCR values:
 * 
 * APIS: This boolean notifies us whether or not this FareRequirement is supported.
 * If we don't see it in the CCR anywhere, then we assume it is not supported.
 * 
 * LIST_SERVICE: This is the list of required services. If no service is required
 * then it means the request is not supported.
 * 
 * IDENTIFICATION: This is the type of identification (Tag) required for that service.
 * 
 * PAYMENT: This is the array of allowed payment types for this service.
 * 
 * Inside each payment type there is a list of required payment cards [PAYMENT_CARD]
 * (if no payment card is required for that payment type [such as pay later] this
 * list will be empty).
 */
public interface WebFareRequiredAdditionalInfoTags {
	/**
	 * This boolean notifies us whether or not this FareRequirement is supported.
	 * If we don't see it in the CCR anywhere, then we assume it is not supported.
	 */
	public static final String APIS = "APIS"; //$NON-NLS-1$
	/**
	 * This is the list of required services. If no service is required
	 * then it means the request is not supported.
	 */
	public static final String LIST_SERVICE = "LIST_SERVICE"; //$NON-NLS-1$
	/**
	 * This is the type of identification (Tag) required for that service.
	 */
	public static final String IDENTIFICATION = "IDENTIFICATION"; //$NON-NLS-1$
	/**
	 * This is the array of allowed payment types for this service.
	 */
	public static final String PAYMENT = "PAYMENT"; //$NON-NLS-1$
	/**
	 * This is a boolean that tells whether or not this field is required for this
	 * told type.
	 */
	public static final String IS_DEFINED = "IS_DEFINED"; //$NON-NLS-1$
}
