/*
 * Reprices a booked itinerary through the backend requester while reusing the booked-itinerary
 * strategy's execute and finishPricing. The implicit constructor leaves isPartialPricing false, so
 * execute never filters the itinerary and finishPricing always sends the ticket creation request
 * after pricing. Both preparePricing and updatePricingRequest are empty overrides. As a result
 * none of the fare discounts, the price scheme reference override or the segment display number
 * updates of the common PNR strategy run, and the price request reaches the requester as given.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.backendrepricingprocess.BackendRepricingRequester;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

import java.util.List;

/**
 * Class for strategy of Backend reprice-and-booked itinerary PNR pricing
 */
public class BackendRepriceAndBookStrategy extends PnrItineraryAndBookPricingStrategy
{
	/**
	 * Does nothing.
	 * 
	 * @see com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.CommonPnrPricingStrategy#preparePricing(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.fare.factory.FareFactory, com.dalrotia.ocg.standard.business.farecommon.entity.TripList,
	 *      com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
	 */
	@Override
	public void preparePricing(FareContext fareContext, FareFactory fareFactory, TripList tripList, PriceRequest priceRequest) throws FareBaseException
	{
	}

	/**
	 * Does nothing: the pricing request is not updated.
	 * 
	 * @see com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.CommonPnrPricingStrategy#updatePricingRequest(com.dalrotia.ocg.standard.business.fare.FareContext,com.dalrotia.ocg.standard.business.farecommon.entity.TripList,com.dalrotia.ocg.standard.business.fare.request.RequestFiller,com.dalrotia.ocg.standard.business.fare.request.PriceRequest,
	 *      java.util.List, int)
	 */
	@Override
	protected void updatePricingRequest(FareContext fareContext, TripList tripList, RequestFiller priceRequestFiller, PriceRequest priceRequest, List listRequestedSegment,
			int requestedSegmentIndex) throws FareBaseException
	{

	}

	/**
	 * @see com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy.PnrItineraryAndBookPricingStrategy#createAirPricingRequester(com.dalrotia.ocg.standard.business.fare.FareContext,com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(FareContext fareContext, PriceRequest priceRequest)
	{

		// A new BackendRepricingRequester is built on each call; unlike the parent, no site
		// parameter is read here, so no bound-last-segment flag is set on it.
		return new BackendRepricingRequester();
	}
}
