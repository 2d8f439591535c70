/*
 * Adds no checks or members, so behaves exactly as an inherited DataMapCheck.
 */
package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

public class AppendFlightToItineraryCheck
	extends DataMapCheck
{
	// NOP Class
}
