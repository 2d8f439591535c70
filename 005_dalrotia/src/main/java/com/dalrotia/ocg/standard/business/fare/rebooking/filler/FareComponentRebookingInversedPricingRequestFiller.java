/*
 * Fills one fare component of a pricing request with its direction inverted. Each From getter
 * reads the matching To value from the TripListResponse and each To getter reads the From value.
 * This covers the component's own locations, its IATA checks, its class differentials and their
 * IATA checks, always for the current traveller and m_fareComponentIndex. Segments inside the
 * component go in reverse order to FareComponentSegmentRebookingInversedPricingRequestFiller
 * instances, which swap locations in the same way.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareComponentPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareComponentSegmentPricingRequestFiller;

public class FareComponentRebookingInversedPricingRequestFiller extends FareComponentPricingRequestFiller
{
	/**
	 * The index received is the already mirrored one computed by
	 * FareCalculationRebookingInversedPricingRequestFiller, and it addresses the response
	 * directly.
	 */
	public FareComponentRebookingInversedPricingRequestFiller(int fareComponentIndex)
	{
		super(fareComponentIndex);
	}

	@Override
	protected String getLocationFrom(TripListResponse tripListResponse)
	{
		// Example: a component stored from A to B is written as from B to A.
		return tripListResponse.getFareComponentLocationTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
	}

	@Override
	protected String getLocationTo(TripListResponse tripListResponse)
	{
		return tripListResponse.getFareComponentLocationFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex);
	}

	@Override
	protected String getIataCheckLocationFrom(TripListResponse tripListResponse, int iataCheckIndex)
	{
		// IATA check points are swapped per iataCheckIndex within the same component, keeping
		// their index while exchanging ends.
		return tripListResponse.getFareComponentIataCheckLocationTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, iataCheckIndex );
	}

	@Override
	protected String getIataCheckLocationTo(TripListResponse tripListResponse, int iataCheckIndex)
	{
		return tripListResponse.getFareComponentIataCheckLocationFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, iataCheckIndex );
	}

	@Override
	protected String getClassDifferentialLocationFrom(TripListResponse tripListResponse, int classDifferentialIndex)
	{
		// Class differential locations are swapped in the same way, indexed by
		// classDifferentialIndex within this component.
		return tripListResponse.getFareComponentClassDifferentialTo(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex );
	}

	@Override
	protected String getClassDifferentialLocationTo(TripListResponse tripListResponse, int classDifferentialIndex)
	{
		return tripListResponse.getFareComponentClassDifferentialFrom(tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex );
	}

	@Override
	protected String getClassDifferentialIataCheckLocationFrom(TripListResponse tripListResponse, int classDifferentialIndex, int iataCheckIndex)
	{
		return tripListResponse.getFareComponentClassDifferentialIataCheckLocationTo(
				tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex, iataCheckIndex );
	}

	@Override
	protected String getClassDifferentialIataCheckLocationTo(TripListResponse tripListResponse, int classDifferentialIndex, int iataCheckIndex)
	{
		return tripListResponse.getFareComponentClassDifferentialIataCheckLocationFrom(
				tripListResponse.getCurrentTravellerIndex(), m_fareComponentIndex, classDifferentialIndex, iataCheckIndex );
	}

  /**
   * Create a FareComponentSegmentPricingRequestFiller object
   * 
   * @param numberOfSegments - number of segments in the fare component
   * @param segmentIndex - index of the segment to create the filler for
   * @return FareComponentSegmentPricingRequestFiller - the requested filler object
   */
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.filler.FareComponentPricingRequestFiller#createFareComponentSegmentFiller(int, int)
	 */
  @Override
  protected FareComponentSegmentPricingRequestFiller createFareComponentSegmentFiller(int numberOfSegments,
                                                                                     int segmentIndex)
  {
    // With 2 segments, index 0 reads stored segment 1 and index 1 reads segment 0, so segments are
    // filled last to first.
    int inversedSegmentIndex = numberOfSegments - segmentIndex - 1;
    return new FareComponentSegmentRebookingInversedPricingRequestFiller(m_fareComponentIndex, inversedSegmentIndex);
  }
	
	@Override
	protected String getViaPointIndicator(final TripListResponse p_tripListResponse, int p_sectorIndex)
	{
		// Via point indicators are not swapped; the sector index is passed through unchanged.
		return super.getViaPointIndicator(p_tripListResponse, p_sectorIndex);
		
	}
}
