/*
 * Holds the rbd, bookingModifier, cabin and avlStatus texts of one cabinProduct element, filled by
 * its handler or from a DataMap.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class CabinProduct extends ResponseElement
{
	String rbd = null;
	String bookingModifier = null;
	String cabin = null;
	String avlStatus = null;
	
	CabinProduct(){super();};
	
	CabinProduct(DataMap map)
	{
		// A null map leaves all four null.
		if (map != null)
		{
			rbd = map.getString("rbd");
			bookingModifier = map.getString("bookingModifier");
			cabin = map.getString("cabin");
			avlStatus = map.getString("avlStatus");
		}
	}

}
