/*
 * Fills the fare calculation part of a pricing request for a rebooking in inverted order. Fare
 * components are visited last to first, each handled by a
 * FareComponentRebookingInversedPricingRequestFiller that swaps from and to locations. The IATA
 * check and surcharge getters here read From as From and To as To for the current traveller. One
 * shared instance serves all callers.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareCalculationPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.FareComponentPricingRequestFiller;

public class FareCalculationRebookingInversedPricingRequestFiller extends FareCalculationPricingRequestFiller
{
	private final static FareCalculationRebookingInversedPricingRequestFiller m_instance = new FareCalculationRebookingInversedPricingRequestFiller();


	private FareCalculationRebookingInversedPricingRequestFiller()
	{
		super();
	}

	public static FareCalculationPricingRequestFiller getInstanceOf()
	{
		return m_instance;
	}	

	@Override
	protected String getIataCheckLocationFrom(TripListResponse tripListResponse, int iataCheckIndex)
  {
    // The traveller index comes from the response, so the response must already point at the
    // traveller being filled.
    return tripListResponse.getFareCalculationIataCheckLocationFrom(tripListResponse.getCurrentTravellerIndex(), 
                                                                    iataCheckIndex);
	}

	@Override
	protected String getIataCheckLocationTo(TripListResponse tripListResponse, int iataCheckIndex)
	{
		return tripListResponse.getFareCalculationIataCheckLocationTo(tripListResponse.getCurrentTravellerIndex(),
				iataCheckIndex);
	}

	@Override
	protected String getSurchargeLocationFrom(TripListResponse tripListResponse, int surchargeIndex)
	{
		return tripListResponse.getSurchargeLocationFrom(tripListResponse.getCurrentTravellerIndex(),
				surchargeIndex);
	}

	@Override
	protected String getSurchargeLocationTo(TripListResponse tripListResponse, int surchargeIndex)
	{
		return tripListResponse.getSurchargeLocationTo(tripListResponse.getCurrentTravellerIndex(),
				surchargeIndex);
	}

  @Override
  protected FareComponentPricingRequestFiller createFareComponentSegmentFiller(int numberOfFareComponents,
                                                                               int fareComponentIndex)
  {
    // Mirrors the index: with 3 fare components, index 0 maps to 2, 1 to 1 and 2 to 0.
    // fareComponentIndex must stay below numberOfFareComponents, or the result turns negative.
    int inversedFareComponentIndex = numberOfFareComponents - fareComponentIndex - 1;
    return new FareComponentRebookingInversedPricingRequestFiller(inversedFareComponentIndex);
  }
}
