/*
 * Decodes one trip fare recommendation: each LIST_TRIP_PRICE entry gets price decoding, each
 * LIST_PNR entry PNR decoding and each LIST_ITINERARY entry itinerary decoding.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.decode;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.log.Log;

public class TripFareDecode extends DataMapCheck
{
	public TripFareDecode()
	{
		Log.info( this , "TripFareDecode()" );

		addCheck(new DataListCheck("LIST_TRIP_PRICE", new PriceDecode()));	
		addCheck(new DataListCheck("LIST_PNR", new PnrDecode()));	
		addCheck(new DataListCheck("LIST_ITINERARY", new ItineraryDecode()));
	}
}
