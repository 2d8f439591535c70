/*
 * Prices a PNR itinerary with the common PNR preparation and request updates, using an itinerary
 * requester and doing nothing after pricing. Unlike the booked-itinerary strategy, it has no
 * partial mode and sends no ticket creation request.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

/**
 * Strategy for itinerary PNR pricing, with nothing done after pricing.
 */
public class PnrPricingStrategy extends CommonPnrPricingStrategy
{
	/**
	 * getLogger returns this logger, so the info lines written by the common preparation and
	 * update methods go to this class's logger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(PnrPricingStrategy.class);

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#createAirPricingRequester(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(FareContext fareContext, PriceRequest priceRequest)
	{
		// A new ItineraryPricingRequester is returned on each call, and no site parameter is read
		// to configure it.
		return new ItineraryPricingRequester();
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#getLogger()
	 */
	@Override
	protected Logger getLogger()
	{
		return s_logger;
	}

	/**
	 * do nothing
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#finishPricing(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
	 */
	@Override
	public void finishPricing(FareContext fareContext, TripList tripList) throws FareBaseException
	{
		//do nothing
	}
}
