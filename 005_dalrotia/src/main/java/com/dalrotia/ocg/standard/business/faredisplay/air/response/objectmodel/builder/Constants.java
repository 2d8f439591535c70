package com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder;

/**
 * the list of constants used by the builders of air fare display response objects
 *
 */
interface Constants {

	/**
	 * Location qualifier passed to the pool for via points and alternative origins and
	 * destinations.
	 */
	static final String UNKNOWN_LOCATION_QUALIFIER 							= "UNKNOWN_LOCATION_TYPE";
	static final String NUC_CURRENCY 										= "NUC";
}
