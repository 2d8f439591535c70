/*
 * Describes one capability of a fare display provider: whether it returns YY fares.
 */
package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

public interface FareDisplayProviderFeatures
{
	boolean isYYFaresReturned();
}
