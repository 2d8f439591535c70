/*
 * Fills one segment of a fare component with its endpoints swapped. The From location is read from
 * the segment's stored To location and the To location from its From location, for the current
 * traveller at the given component and segment indexes.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareComponentSegmentPricingRequestFiller;

public class FareComponentSegmentRebookingInversedPricingRequestFiller extends
		FareComponentSegmentPricingRequestFiller
{
	/**
	 * Both indexes arrive already mirrored from the fare component filler.
	 */
	public FareComponentSegmentRebookingInversedPricingRequestFiller(int fareComponentIndex, int segmentIndex)
	{
		super(fareComponentIndex, segmentIndex);
	}

	@Override
	protected String getLocationFrom(TripListResponse tripListResponse)
	{
		return tripListResponse.getFareComponentSegmentLocationTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);
	}

	@Override
	protected String getLocationTo(TripListResponse tripListResponse)
	{
		return tripListResponse.getFareComponentSegmentLocationFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, m_segmentIndex);
	}
	
}
