/*
 * Validates an itinerary by running ElementCheck on its embedded ELEMENT map, with error code 4014
 * in both error positions.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.directfare;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.EmbeddedDataMapCheck;

public class ItineraryCheck extends DataMapCheck
{
	public ItineraryCheck()
	{
		addCheck(new EmbeddedDataMapCheck("ELEMENT", new ElementCheck(), true, true, 4014, 4014));
	}		
}
