package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.ItineraryQuery;

/**
 * Builder class for Itinerary tag
 * 
 * 
 */
public class TicketChangerCalendarItineraryQuery  extends ItineraryQuery
{
	/**
	 * Class constructor
	 * 
	 * @param mpr
	 *            The request instance
	 * 
	 */
	public TicketChangerCalendarItineraryQuery(CommonFareDrivenRequest mpr)
	{
		// This uses the same tag names as the upsell itinerary builder. Only the inherited
		// itinerary layout applies here.
		super(mpr,"segRef","rangeQualifier");
	}
}
