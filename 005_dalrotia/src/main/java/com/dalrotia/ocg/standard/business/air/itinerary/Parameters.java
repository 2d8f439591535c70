/*
 * Adds three itinerary result codes to the inherited availability Parameters. For example,
 * ProcessAppendElements reports ERROR_BAD_REQUEST when LIST_APPEND is absent.
 */
package com.dalrotia.ocg.standard.business.air.itinerary;

public interface Parameters extends
		com.dalrotia.ocg.standard.business.air.availability.util.Parameters {
	// ERRORS
	/** error code. */
	public final static int ERROR_TOO_MANY_FLIGHTS = 10211;

	/** warning code. */
	public final static int WARNING_ALL_FLIGHTS_DELETED = 9112;

	/** error code. */
	public final static int ERROR_BAD_REQUEST = 9111;
}
