/*
 * Holds the ticketDesignator of an additionalFareDetails element, set by its handler or read from
 * a DataMap.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class AdditionalFareDetails extends ResponseElement
{
	String ticketDesignator = null;
	
	AdditionalFareDetails() {super();}
	
	AdditionalFareDetails(DataMap map)
	{
		super();
		// A null map leaves ticketDesignator null.
		if (map != null)
		{
			ticketDesignator = map.getString("ticketDesignator");
		}
	}
	
}
