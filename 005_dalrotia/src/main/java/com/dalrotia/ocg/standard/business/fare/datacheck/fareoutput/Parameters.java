/*
 * Declares an error code constant for a mandatory tag missing from the data.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public interface Parameters
{
	public static final int ERROR_MANDATORY_TAG_IS_NOT_PRESENT = 10001;
}
